/*
 * Screen with a status-bar placeholder and a title that only reacts to back by closing. initView
 * and initData are empty, so it loads nothing and titleCenter keeps whatever the layout sets.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.presenter.CommentCinemaPresenter;

public class CommentCinemaActivity extends MvpActivity<CommentCinemaPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.titleCenter)
    TextView titleCenter;

    @Override
    public CommentCinemaPresenter initPresenter() {
        return new CommentCinemaPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_comment_cinema;
    }

    @Override
    public void initStatusBar() {
        // Unlike the collection screens, no dark status-bar font is requested; only the
        // placeholder view is registered.
        ImmersionBar.with(this)
                .statusBarView(view).init();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
