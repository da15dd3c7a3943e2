/*
 * A gift-card screen that shows two tabs, film coupon cards and stored value cards, each a
 * fragment in a ViewPager linked to a SlidingTabLayout. Apart from setting up the tabs and the
 * status bar, the screen only handles the back button; initData does nothing.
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
import com.gardavan.jukemovice.presenter.GiftCardPresenter;
import com.gardavan.jukemovice.ui.fragment.FilmCouponCardFragment;
import com.gardavan.jukemovice.ui.fragment.StoredValueCardFragment;

import java.util.ArrayList;

public class GiftCardActivity extends MvpActivity<GiftCardPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public GiftCardPresenter initPresenter() {
        return new GiftCardPresenter();
    }

    @Override
    public void initStatusBar() {
        // Uses dark status-bar icons and passes the bound view to ImmersionBar as the status-bar
        // spacer.
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_gift_card;
    }

    @Override
    public void initView() {
        initTabLayout();
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.back)
    public void onClick(View v){
        if (v.getId() == R.id.back){
            finish();
        }
    }

    private void initTabLayout() {
        // Titles match fragments by index: 0 is film_coupon_card for FilmCouponCardFragment, and 1
        // is gift_card_tab for StoredValueCardFragment.
        String[] titles = new String[]{getString(R.string.film_coupon_card), getString(R.string.gift_card_tab)};

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FilmCouponCardFragment());
        fragmentList.add(new StoredValueCardFragment());
        // Passing the activity lets the tab layout host the fragment list in the pager.
        tabLayout.setViewPager(viewPager, titles, this, fragmentList);
    }
}
