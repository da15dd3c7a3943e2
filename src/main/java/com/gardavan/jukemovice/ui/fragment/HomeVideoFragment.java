/*
 * Hosts the home video tabs: a sliding tab bar over a pager with recommended, followed and
 * placeholder pages. Selecting the third tab never leaves it showing. It opens the user's own
 * videos when logged in, or the login screen otherwise, and then snaps back to the first tab. The
 * fragment registers with the default EventBus in initView and unregisters in onDestroy. While
 * registered it receives CountEvent to update the badge on the followed tab, and it posts
 * VideoHiddenEvent whenever its own visibility changes.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.event.CountEvent;
import com.gardavan.jukemovice.event.VideoHiddenEvent;
import com.gardavan.jukemovice.presenter.HomeVideoPresenter;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.MyVideoActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeVideoFragment extends MvpFragment<HomeVideoPresenter> {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.videoViewPager)
    ViewPager videoViewPager;

    @Override
    public HomeVideoPresenter initPresenter() {
        return new HomeVideoPresenter();
    }


    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initTabLayout();
    }

    /**
     * TabLayout的显示
     */
    private void initTabLayout() {
        // Titles and fragments are matched by index, so both arrays must keep the same order and
        // the same length of three.
        String[] titles = {getString(R.string.rec), getString(R.string.focus), getString(R.string.my_video)};
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new RecommendVideoFragment());
        list.add(new FocusVideoFragment());
        list.add(new EmptyFragment());
        slidingTabLayout.setViewPager(videoViewPager, titles, getActivity(), list);
        //设置点击事件
        slidingTabLayout.setOnPageSelectedClick(new SlidingTabLayout.OnPageSelectedClick() {
            @Override
            public void OnPageSelected(int position) {
                // Position 2 is the EmptyFragment slot. Switching back to tab 0 after starting the
                // activity keeps the blank page from staying selected.
                if (position == 2) {
                    if (isLogin()) {
                        //去我的视频
                        Intent intent = new Intent(getActivity(), MyVideoActivity.class);
                        intent.putExtra("userId", getUserInfo().id);
                        intent.putExtra("isMy", 0);
                        startActivity(intent);
                        slidingTabLayout.setCurrentTab(0);
                    } else {
                        //去登录
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        slidingTabLayout.setCurrentTab(0);
                    }
                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts the new hidden flag so VideoHiddenEvent subscribers can react to this fragment
        // being shown or hidden.
        EventBus.getDefault().post(new VideoHiddenEvent(hidden));
    }

    /**
     * 刷新角标数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeVideosCounts(CountEvent event) {
        // Runs on the main thread because it changes tab views. Tab index 1 is the followed tab: a
        // count of 0 hides its badge, while any other count, for example 5, shows 5 with the badge
        // offset by 23 and 8.
        if (event.count == 0) {
            slidingTabLayout.hideMsg(1);
        } else {
            slidingTabLayout.showMsg(1, event.count);
            slidingTabLayout.setMsgMargin(1, 23, 8);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering CountEvent to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home_video;
    }
}
