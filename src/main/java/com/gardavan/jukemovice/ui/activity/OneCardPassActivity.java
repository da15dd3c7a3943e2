/*
 * Shows cards in two tabs, usable and invalid, backed by OnceCardPassFragment and
 * InvalidationOnceCardPassFragment in a ViewPager. The activity registers with the default
 * EventBus in initView and unregisters in onDestroy. Between those two calls, OnceCardCountEvent
 * and InvalidationOnceCardCountEvent are delivered on the main thread and write their counts into
 * the matching tab title. The title order in mTitles, the fragment order in mFragments and the
 * indexes 0 and 1 used by the subscribers must stay aligned.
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
import com.gardavan.jukemovice.event.InvalidationOnceCardCountEvent;
import com.gardavan.jukemovice.event.OnceCardCountEvent;
import com.gardavan.jukemovice.presenter.OneCardPassPresenter;
import com.gardavan.jukemovice.ui.fragment.InvalidationOnceCardPassFragment;
import com.gardavan.jukemovice.ui.fragment.OnceCardPassFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneCardPassActivity extends MvpActivity<OneCardPassPresenter> {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public OneCardPassPresenter initPresenter() {
        return new OneCardPassPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_one_card_pass;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0F)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; the subscriber methods below receive nothing
        // until this has run.
        EventBus.getDefault().register(this);
        initTabLayout();
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initTabLayout() {
        final String[] mTitles = {getString(R.string.available), getString(R.string.invalid_card)};

        ArrayList<Fragment> mFragments = new ArrayList<>();

        OnceCardPassFragment onceCardPassFragment = new OnceCardPassFragment();
        Bundle bundle = new Bundle();
        // The first tab's fragment gets isPay = false through its arguments, which are set before
        // it is handed to the pager.
        bundle.putBoolean("isPay", false);
        onceCardPassFragment.setArguments(bundle);
        mFragments.add(onceCardPassFragment);

        mFragments.add(new InvalidationOnceCardPassFragment());

        // SlidingTabLayout builds the pager's adapter from mFragments and labels the tabs from
        // mTitles, pairing them by index.
        tabLayout.setViewPager(viewPager, mTitles, this, mFragments);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onceCardCount(OnceCardCountEvent event) {
        // Example: a count of 4 sets the first tab to the available string followed by (4); index
        // 0 is the first fragment added above.
        tabLayout.getTitleView(0).setText(getString(R.string.available) + "(" + event.count + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invalidationOnceCardCount(InvalidationOnceCardCountEvent event) {
        tabLayout.getTitleView(1).setText(getString(R.string.invalid_card) + "(" + event.count + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, count events no longer reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
