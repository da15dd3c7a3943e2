/*
 * Shows two pages for the payment flow, a coupon list and a once-card list, in a tab strip over a
 * pager. Each page is told through its arguments that it is being opened for payment. The only
 * control of its own is back, which finishes the activity. initView builds the tabs, and initData
 * does nothing.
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
import com.gardavan.jukemovice.presenter.PayCouponPresenter;
import com.gardavan.jukemovice.ui.fragment.MyCouponFragment;
import com.gardavan.jukemovice.ui.fragment.OnceCardPassFragment;

import java.util.ArrayList;

/**
 * 选择优惠券或次卡 for PayActivity (request 100). The tabs pick in pay mode: a coupon comes back as
 * result 100 with couponInfo, a once card as result 101 with OnceCardInfo. Back returns nothing.
 */
public class PayCouponActivity extends MvpActivity<PayCouponPresenter> {
    @BindView(R.id.view)
    View view;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public PayCouponPresenter initPresenter() {
        return new PayCouponPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay_coupon;
    }

    @Override
    public void initStatusBar() {
        // Dark status bar text, fully applied, with the bound placeholder view standing in for the
        // status bar's space.
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        initTabLayout();
    }

    /**
     * Left empty: all the data is loaded by the two fragments themselves.
     */
    @Override
    public void initData() {

    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        // Only back is bound, so finishing here returns to the caller without setting a result.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initTabLayout() {
        // The titles line up with the fragments by position: title 0 goes to the coupon page and
        // title 1 to the card page. Both arrays must keep the same order.
        String[] mTitles = {getString(R.string.please_choose_coupon), getString(R.string.use_card)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        MyCouponFragment myCouponFragment = new MyCouponFragment();
        Bundle bundle = new Bundle();
        // Each fragment gets its own Bundle with isPay set to true, so the two fragments never
        // share or overwrite each other's arguments.
        bundle.putBoolean("isPay", true);
        myCouponFragment.setArguments(bundle);
        fragments.add(myCouponFragment);
        OnceCardPassFragment onceCardPassFragment = new OnceCardPassFragment();
        Bundle cardBundle = new Bundle();
        cardBundle.putBoolean("isPay", true);
        onceCardPassFragment.setArguments(cardBundle);
        fragments.add(onceCardPassFragment);
        // Hands the pager, the titles, this activity and the fragment list to the tab strip, which
        // sets up the pager's pages and the tabs.
        tabLayout.setViewPager(viewPager, mTitles, this, fragments);
    }
}
