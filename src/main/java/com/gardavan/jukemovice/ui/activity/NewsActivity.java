/*
 * Shows a message screen with two swipeable tabs, system news and replies, each backed by its own
 * fragment. initView builds the tab strip and pager once, initData does nothing, and the back view
 * closes the screen.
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
import com.gardavan.jukemovice.presenter.NewsPresenter;
import com.gardavan.jukemovice.ui.fragment.MyReplyFragment;
import com.gardavan.jukemovice.ui.fragment.SystemNewsFragment;

import java.util.ArrayList;

public class NewsActivity extends MvpActivity<NewsPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayout() {
        return R.layout.activity_news;
    }

    @Override
    public NewsPresenter initPresenter() {
        return new NewsPresenter();
    }

    @Override
    public void initStatusBar() {
        // Uses dark status bar icons, and the bound view is used to reserve the status bar's
        // height at the top of the layout.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        initTabLayout();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 初始化消息列表栏
     */
    private void initTabLayout() {
        // Titles and fragments pair up by index, so the two lists must stay in the same order.
        String[] title = new String[]{
                getString(R.string.system_news),
                getString(R.string.cinema_reply)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new SystemNewsFragment());
        fragments.add(new MyReplyFragment());
        tabLayout.setViewPager(viewPager, title, this, fragments);
    }
}
