/*
 * A fragment with no views or data, which only inflates fragment_empty through the base
 * MvpFragment.
 */
package com.gardavan.jukemovice.ui.fragment;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.presenter.EmptyPresenter;

/**
 *
 * @ClassName: EmptyFragment
 * @Description: 空页面
 */
public class EmptyFragment extends MvpFragment<EmptyPresenter> {

    @Override
    public EmptyPresenter initPresenter() {
        return new EmptyPresenter();
    }

    /**
     * Nothing to bind or load: both lifecycle hooks are left empty.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_empty;
    }
}
