/*
 * Shows a coupon history screen with two tabs, used and overdue. Each tab is backed by its own
 * fragment in a ViewPager driven by a SlidingTabLayout. initView sets the title and builds the
 * tabs, and the back button finishes the screen.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.presenter.MyCouponPresenter;
import com.gardavan.jukemovice.ui.fragment.OverdueCouponFragment;
import com.gardavan.jukemovice.ui.fragment.UsedCouponFragment;

import java.util.ArrayList;

/**
 * 优惠券 失效 页面
 */
public class InvalidationActivity extends MvpActivity<MyCouponPresenter> {


    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleCenter)
    TextView titleCenter;
    @BindView(R.id.view)
    View view;


    @Override
    public MyCouponPresenter initPresenter() {
        return new MyCouponPresenter();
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
        // Reuses the coupon layout, which must contain every view bound here, titleCenter
        // included.
        return R.layout.activity_my_coupon;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleCenter.setText(getString(R.string.invalidation));
        initTabLayout();
    }


    @OnClick(R.id.back)
    public void onClick(View view) {
        // Only the back id is wired to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initTabLayout() {
        // Titles and fragments are matched by position, so both lists must keep the same order and
        // length.
        String[] titles = new String[]{
                getString(R.string.used),
                getString(R.string.overdue)
        };

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new UsedCouponFragment());
        fragmentList.add(new OverdueCouponFragment());
        // The activity passed here is what the tab layout uses to obtain the fragment manager for
        // the pager's adapter.
        tabLayout.setViewPager(viewPager, titles, this, fragmentList);
    }
}
