/*
 * Shows a user's follow list and fans list as two tabs whose titles carry the counts, and keeps
 * those counts current while the screen is open. The user id, title, starting tab and both counts
 * come from the launching intent. The numeric counts live on the presenter and fall back to the
 * signed-in user's values. Follow and fans events received on the main thread change them by one.
 * The event-bus registration made in initView is undone in onDestroy.
 */
package com.gardavan.jukemovice.ui.activity;

import android.os.Bundle;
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
import com.gardavan.jukemovice.event.FansCountsEvent;
import com.gardavan.jukemovice.event.FollowCountsEvent;
import com.gardavan.jukemovice.presenter.MyFollowAndFansPresenter;
import com.gardavan.jukemovice.ui.fragment.FansListFragment;
import com.gardavan.jukemovice.ui.fragment.FollowListFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的关注与粉丝页面
 */
public class MyFollowAndFansActivity extends MvpActivity<MyFollowAndFansPresenter> {

    @BindView(R.id.followAndFansTabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.followAndFansViewPager)
    ViewPager viewPager;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.titleCenter)
    TextView titleCenter;

    @Override
    public int getLayout() {
        return R.layout.activity_my_follow_and_fans;
    }

    @Override
    public MyFollowAndFansPresenter initPresenter() {
        return new MyFollowAndFansPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        titleCenter.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void initData() {
        String fansCounts = getIntent().getStringExtra("fansCounts");
        String followCounts = getIntent().getStringExtra("followCounts");
        // Intent extras win over the stored user info; either way the string must parse as an
        // integer, or parseInt throws NumberFormatException.
        presenter.fans_counts = Integer.parseInt(fansCounts != null ? fansCounts : getUserInfo().fans_counts);
        presenter.follow_counts = Integer.parseInt(followCounts != null ? followCounts : getUserInfo().follow_counts);
        // Runs after the presenter counts are set, though the initial tab titles built below read
        // the raw intent extras rather than the presenter fields.
        initTabLayout();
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
        // Tab 0 is following and tab 1 is fans; this order must match the fragment list and the
        // title indices used by the two event handlers.
        final String[] mTitles = new String[]{getString(R.string.focus) + " " + getIntent().getStringExtra("followCounts"),
                getString(R.string.fans) + " " + getIntent().getStringExtra("fansCounts")};
        ArrayList<Fragment> fragments = new ArrayList<>();
        FollowListFragment fragment1 = new FollowListFragment();
        Bundle b1 = new Bundle();
        b1.putString("userId", getIntent().getStringExtra("userId"));
        fragment1.setArguments(b1);
        FansListFragment fragment2 = new FansListFragment();
        Bundle b2 = new Bundle();
        b2.putString("userId", getIntent().getStringExtra("userId"));
        fragment2.setArguments(b2);
        fragments.add(fragment1);
        fragments.add(fragment2);
        tabLayout.setViewPager(viewPager, mTitles, this, fragments);
        // The "type" extra selects the opening tab, 0 (following) when it is absent.
        tabLayout.setCurrentTab(getIntent().getIntExtra("type", 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFollowCounts(FollowCountsEvent event) {
        // Each event moves the count by exactly one, e.g. 12 becomes 13 on a follow and 11 on an
        // unfollow, and then tab 0's title is rewritten from the presenter value.
        if (event.isFollowChange) {//增加关注
            presenter.follow_counts++;
        } else {
            presenter.follow_counts--;
        }
        tabLayout.getTitleView(0).setText(getString(R.string.focus) + " " + presenter.follow_counts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFansCounts(FansCountsEvent event) {
        if (event.isFansChange) {//增加粉丝
            presenter.fans_counts++;
        } else {
            presenter.fans_counts--;
        }
        tabLayout.getTitleView(1).setText(getString(R.string.fans) + " " + presenter.fans_counts);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering count events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
