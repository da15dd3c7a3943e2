/*
 * Shows the single-use card history with two tabs, used and overdue. Each tab is a fragment in a
 * ViewPager linked to a SlidingTabLayout, and the back button finishes the screen. Unlike the
 * coupon history screen, it sets no title text.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.presenter.InvalidationOnceCardPresenter;
import com.gardavan.jukemovice.ui.fragment.OverdueOnceCardFragment;
import com.gardavan.jukemovice.ui.fragment.UseOnceCardFragment;

import java.util.ArrayList;

/**
 * 单次卡
 */
public class InvalidationOnceCardActivity extends MvpActivity<InvalidationOnceCardPresenter> {


    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view)
    View view;


    @Override
    public InvalidationOnceCardPresenter initPresenter() {
        return new InvalidationOnceCardPresenter();
    }


    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .statusBarView(view)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_invalidation_once_card;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initTabLayout();
    }


    @OnClick(R.id.back)
    public void onClick(View view) {
        // Single case, because only the back id is wired to this method.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initTabLayout() {
        // Tab titles pair with fragments by index: used first, then overdue.
        String[] titles = new String[]{
                getString(R.string.used),
                getString(R.string.overdue)
        };

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new UseOnceCardFragment());
        fragmentList.add(new OverdueOnceCardFragment());
        // The activity supplies the fragment manager for the pager's adapter.
        tabLayout.setViewPager(viewPager, titles, this, fragmentList);
    }
}
