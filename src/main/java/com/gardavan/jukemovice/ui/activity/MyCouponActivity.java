/*
 * Shows the user's cards in two tabs, available and invalid, each backed by a fragment in a
 * ViewPager. The tab shown first is taken from the launching intent. The back button closes the
 * screen, and initData does nothing here.
 */
package com.gardavan.jukemovice.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.presenter.MyCouponPresenter;
import com.gardavan.jukemovice.ui.fragment.InvalidationCouponFragment;
import com.gardavan.jukemovice.ui.fragment.MyCouponFragment;

import java.util.ArrayList;

/**
 * 我的优惠卡
 *
 */
public class MyCouponActivity extends MvpActivity<MyCouponPresenter> {
    @BindView(R.id.view)
    View view;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public MyCouponPresenter initPresenter() {
        return new MyCouponPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_coupon;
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
        String[] mTitles = {getString(R.string.available), getString(R.string.invalid_card)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        MyCouponFragment myCouponFragment = new MyCouponFragment();
        Bundle bundle = new Bundle();
        // The available-cards fragment receives isPay as false through its arguments; the fragment
        // reads the flag itself.
        bundle.putBoolean("isPay",false);
        myCouponFragment.setArguments(bundle);
        fragments.add(myCouponFragment);
        // Index 0 is the available list and index 1 is the invalid list, matching the title order
        // above.
        fragments.add(new InvalidationCouponFragment());
        tabLayout.setViewPager(viewPager, mTitles, this, fragments);
        // The "tab" extra picks the starting tab and defaults to 0. For example, an intent with
        // tab set to 1 opens on the invalid list.
        int currentIndex = getIntent().getIntExtra("tab", 0);
        tabLayout.setCurrentTab(currentIndex);
    }
}
