/*
 * Shows the user's comments in two tabs, film tickets and goods. Each tab is a fragment in a
 * ViewPager driven by a SlidingTabLayout. initData is empty, so any data loading happens inside
 * the fragments. The back button closes the screen.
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
import com.gardavan.jukemovice.presenter.MyCommentPresenter;
import com.gardavan.jukemovice.ui.fragment.FilmTicketNotCommentFragment;
import com.gardavan.jukemovice.ui.fragment.GoodsNotCommentFragment;

import java.util.ArrayList;

/**
 * 我的评价
 *
 */
public class MyCommentActivity extends MvpActivity<MyCommentPresenter> {

    @BindView(R.id.view)
    View view;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    public MyCommentPresenter initPresenter() {
        return new MyCommentPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void initStatusBar() {
        // Dark status bar text, with the placeholder view sized for the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        initTabLayout();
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


    private void initTabLayout() {
        // Title order matches the fragment order: index 0 is the film ticket fragment and index 1
        // is the goods fragment.
        String[] mTitles = {getString(R.string.film_ticket_comment), getString(R.string.goods_comment)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new FilmTicketNotCommentFragment());
        fragments.add(new GoodsNotCommentFragment());
        // The tab layout builds the pager from these lists; the counts of titles and fragments
        // must match.
        tabLayout.setViewPager(viewPager, mTitles, this, fragments);
    }
}
