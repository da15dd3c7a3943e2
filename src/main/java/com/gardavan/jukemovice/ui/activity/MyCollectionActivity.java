/*
 * Shows the user's saved items in two tabs: a film list and a cinema list. Each tab is a fragment
 * in a ViewPager driven by a SlidingTabLayout. initData does nothing, so any loading is left to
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
import com.gardavan.jukemovice.presenter.MyCollectionPresenter;
import com.gardavan.jukemovice.ui.fragment.CollectionCinemaListFragment;
import com.gardavan.jukemovice.ui.fragment.CollectionFilmListFragment;

import java.util.ArrayList;

/**
 * 我的收藏
 *
 */
public class MyCollectionActivity extends MvpActivity<MyCollectionPresenter> {
    @BindView(R.id.view)
    View view;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public MyCollectionPresenter initPresenter() {
        return new MyCollectionPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_collection;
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
        // Titles are matched to fragments by position: index 0 is the film list and index 1 is the
        // cinema list.
        String[] mTitles = {getString(R.string.film_title), getString(R.string.cinema)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CollectionFilmListFragment());
        fragments.add(new CollectionCinemaListFragment());
        // Gives the titles and fragments to the tab layout, which sets up viewPager with them.
        // Both arrays must have the same length.
        tabLayout.setViewPager(viewPager, mTitles, this, fragments);
    }
}
