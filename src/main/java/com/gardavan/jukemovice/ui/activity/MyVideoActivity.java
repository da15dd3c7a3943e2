/*
 * Shows a user's profile page with a works tab and a liked-videos tab that share one load-more
 * control. initData reads the userId extra and asks the presenter for the profile. On success the
 * profile is stored on the presenter and drawn into the header, and only then are the two list
 * fragments built, because they need the nickname and avatar. The presenter also holds both
 * fragments, so the load-more listener can pass each request to the fragment under the selected
 * tab. When the isMy extra is 1, the friend counts and find-friend button are hidden, and the info
 * button and bio send follow requests instead.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.FollowBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UserInfoBean;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.presenter.MyVideoPresenter;
import com.gardavan.jukemovice.ui.fragment.MyLikeVideoListFragment;
import com.gardavan.jukemovice.ui.fragment.MyVideoListFragment;
import com.gardavan.jukemovice.ui.view.AutofitViewPager;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class MyVideoActivity extends MvpActivity<MyVideoPresenter> {

    @BindView(R.id.videoTabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.videoViewPager)
    AutofitViewPager viewPager;
    @BindView(R.id.headIv)
    RoundedImageView headIv;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.sexIv)
    ImageView sexIv;
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.cinemaTv)
    TextView cinemaTv;
    @BindView(R.id.likeCountTv)
    TextView likeCountTv;
    @BindView(R.id.focusTv)
    TextView focusTv;
    @BindView(R.id.fansTv)
    TextView fansTv;
    @BindView(R.id.friendTv)
    TextView friendTv;
    @BindView(R.id.friendTv1)
    TextView friendTv1;
    @BindView(R.id.userDetail)
    TextView userDetail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.findFriendBtn)
    TextView findFriendBtn;
    @BindView(R.id.changeInfoTv)
    TextView changeInfoTv;
    @BindView(R.id.followIv)
    ImageView followIv;
    @BindView(R.id.companyTv)
    TextView companyTv;
    @BindView(R.id.companyLayout)
    LinearLayout companyLayout;

    @Override
    public int getLayout() {
        return R.layout.activity_my_video;
    }

    @Override
    public MyVideoPresenter initPresenter() {
        return new MyVideoPresenter();
    }

    @Override
    public void initStatusBar() {
        // Alpha 0 leaves the status bar fully transparent over the header.
        ImmersionBar.with(this)
                .statusBarAlpha(0.0f)
                .init();
    }

    @Override
    public void initView() {
        initRefreshLayout();
        // When isMy is 1, the find-friend button keeps its space in the layout but is hidden
        // (INVISIBLE, not GONE), and both friend count views are taken out of the layout.
        if (getIntent().getIntExtra("isMy", 0) == 1) {
            findFriendBtn.setText(getString(R.string.private_letter));
            findFriendBtn.setVisibility(View.INVISIBLE);
            friendTv.setVisibility(View.GONE);
            friendTv1.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // presenter unchanged.
        String userId = getIntent().getStringExtra("userId");
        getUserInfo(userId);
    }

    @OnClick({R.id.back, R.id.changeInfoBtn, R.id.headIv,
            R.id.userDetail, R.id.followLayout, R.id.fansLayout,
            R.id.findFriendBtn, R.id.friendLayout})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The headIv, changeInfoBtn and userDetail cases fall through into each other. When
            // isMy is not 1, a tap on any of the three passes every isMy check and reaches the
            // UserInfoActivity launch. When isMy is 1, headIv does nothing, while changeInfoBtn
            // and userDetail each send a follow request for the shown user.
            case R.id.headIv:
                if (getIntent().getIntExtra("isMy", 0) == 1) {
                    break;
                }
            case R.id.changeInfoBtn:
                if (getIntent().getIntExtra("isMy", 0) == 1) {
                    followUserId(getIntent().getStringExtra("userId"));
                    break;
                }
            case R.id.userDetail:
                if (getIntent().getIntExtra("isMy", 0) == 1) {
                    followUserId(getIntent().getStringExtra("userId"));
                    break;
                }
                intent = new Intent(this, UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.followLayout:
                // Both list screens need the loaded profile for the name and counts, so taps made
                // before the profile request succeeds are ignored.
                if (presenter.userInfo == null) {
                    break;
                }
                intent = new Intent(this, MyFollowAndFansActivity.class);
                intent.putExtra("userId", getIntent().getStringExtra("userId"));
                intent.putExtra("name", presenter.userInfo.nickname);
                intent.putExtra("followCounts", presenter.userInfo.follow_counts);
                intent.putExtra("fansCounts", presenter.userInfo.fans_counts);
                // type is the only extra that differs between the follow and fans taps: 0 here and
                // 1 below.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.fansLayout:
                if (presenter.userInfo == null) {
                    break;
                }
                intent = new Intent(this, MyFollowAndFansActivity.class);
                intent.putExtra("userId", getIntent().getStringExtra("userId"));
                intent.putExtra("name", presenter.userInfo.nickname);
                intent.putExtra("followCounts", presenter.userInfo.follow_counts);
                intent.putExtra("fansCounts", presenter.userInfo.fans_counts);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.findFriendBtn:
                // With isMy 1 the button is invisible, and this check also drops any tap that
                // reaches it.
                if (getIntent().getIntExtra("isMy", 0) == 1) {
                    break;
                }
                intent = new Intent(this, FindFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.friendLayout:
                intent = new Intent(this, FindFriendActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化SmartRefreshLayout
     */
    private void initRefreshLayout() {
        // Pull-to-refresh is turned off, so this layout is used only for load-more, which the
        // listener below routes to a fragment.
        refreshLayout.setEnableRefresh(false);
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The fragments exist only after the profile has arrived. Until then the load-more
                // indicator is finished at once, so it does not stay spinning.
                if (presenter.myVideoListFragment == null || presenter.myLikeVideoListFragment == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Tab 0 is works and any other tab is likes, matching the order the fragments are
                // added in initTabLayout. The activity's own SmartRefreshLayout is handed over so
                // the fragment can end the load.
                if (tabLayout.getCurrentTab() == 0) {
                    presenter.myVideoListFragment.getMoreUserVideoList(MyVideoActivity.this.refreshLayout);
                } else {
                    presenter.myLikeVideoListFragment.getMoreUserLikeVideoList(MyVideoActivity.this.refreshLayout);
                }
            }
        });
    }

    /**
     * 初始化视频列表栏
     */
    private void initTabLayout() {
        // Titles and fragments pair up by index: 0 is works and 1 is like.
        String[] title = new String[]{
                getString(R.string.works),
                getString(R.string.like)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The fragments are kept on the presenter so onLoadMore can reach them. This method reads
        // presenter.userInfo, so it must run only after getUserInfo has stored it.
        presenter.myVideoListFragment = new MyVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", getIntent().getStringExtra("userId"));
        bundle.putString("name", presenter.userInfo.nickname);
        bundle.putString("avatar", presenter.userInfo.avatar);
        presenter.myVideoListFragment.setArguments(bundle);
        fragments.add(presenter.myVideoListFragment);
        presenter.myLikeVideoListFragment = new MyLikeVideoListFragment();
        // The liked list gets only the user id, without the name or avatar.
        Bundle bundle1 = new Bundle();
        bundle1.putString("user_id", getIntent().getStringExtra("userId"));
        presenter.myLikeVideoListFragment.setArguments(bundle1);
        fragments.add(presenter.myLikeVideoListFragment);
        tabLayout.setViewPager(viewPager, title, this, fragments);
        //添加ViewPager切换监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Each tab pages on its own, so a no-more-data state reached in one tab must not block
            // loading in the tab just switched to.
            @Override
            public void onPageSelected(int arg0) {
                //重置“没有更多数据”状态
                refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String userId) {
        // The token comes from the inherited getUserInfo() with no arguments, which is a different
        // method from this one that takes a user id.
        presenter.getUserInfo(getUserInfo().token, userId, new BaseObserver<ResultBean<UserInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<UserInfoBean> bean) {
                if (bean.isSuccessful()) {
                    // The profile is stored before initTabLayout runs, because that method reads
                    // the nickname and avatar from it. An unsuccessful response or an error leaves
                    // the tabs unbuilt, so load-more and the follow and fans taps do nothing.
                    presenter.userInfo = bean.content.userInfo;
                    initUserInfo(bean.content.userInfo);
                    initTabLayout();
                } else {
                    ToastUtil.showShortToast(MyVideoActivity.this, bean.message);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(MyVideoActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 设置用户信息
     */
    private void initUserInfo(UserInfo userInfo) {
        // The avatar field is a path appended to a fixed base URL, and the head_icon drawable
        // shows while the image loads.
        Glide.with(this)
                .load("https://oss.example" + userInfo.avatar)
                .placeholder(R.drawable.head_icon)
                .centerCrop()
                .into(headIv);
        userNameTv.setText(userInfo.nickname);
        // Gender "1" selects the boy icon and "2" the girl icon. Any other value leaves sexIv
        // unchanged.
        if (userInfo.gender.equals("1")) {
            sexIv.setImageResource(R.drawable.boy_iv);
        } else if (userInfo.gender.equals("2")) {
            sexIv.setImageResource(R.drawable.girl_iv);
        }
        if (userInfo.birth_day != null && userInfo.birth_day.length() != 0) {
            // The yyyy-MM-dd birth day is turned by DateUtil.getTimeMillis into numeric text and
            // then parsed to a long, and Long.parseLong throws NumberFormatException if that text
            // is not a number. The span to the current time from DateUtil.getTimeExpend is shown
            // with the age_tv suffix.
            long birth = Long.parseLong(DateUtil.getTimeMillis(userInfo.birth_day, "yyyy-MM-dd"));
            ageTv.setText(DateUtil.getTimeExpend(birth, System.currentTimeMillis()) + getString(R.string.age_tv));
        }
        // With no province the location line is hidden. Otherwise it shows the province and city
        // joined by a bullet.
        if (userInfo.province == null || userInfo.province.length() == 0) {
            cinemaTv.setVisibility(View.GONE);
        } else {
            cinemaTv.setText(userInfo.province + " • " + userInfo.city);
        }
        // A null or empty desc leaves userDetail's text unchanged.
        if (userInfo.desc != null && userInfo.desc.length() != 0) {
            userDetail.setText(userInfo.desc);
        }

        // The company row is shown only when a cert object is present, and it displays the cert's
        // name.
        if (userInfo.cert != null) {
            companyTv.setText(userInfo.cert.name);
            companyLayout.setVisibility(View.VISIBLE);
        } else {
            companyLayout.setVisibility(View.GONE);
        }
        likeCountTv.setText(userInfo.like_counts);
        focusTv.setText(userInfo.follow_counts);
        fansTv.setText(userInfo.fans_counts);
        friendTv.setText(userInfo.friends_count);
        // Follow labels are set only when isMy is 1. A mutual follow takes priority over a one-way
        // follow, and only the mutual case touches followIv here, making it visible.
        if (getIntent().getIntExtra("isMy", 0) == 1) {
            if (userInfo.common_follow) {
                changeInfoTv.setText(getString(R.string.follow_each_other));
                followIv.setVisibility(View.VISIBLE);
            } else if (userInfo.is_follow) {
                changeInfoTv.setText(getString(R.string.follow_user));
            } else {
                changeInfoTv.setText(getString(R.string.add_focus));
            }
        }
    }

    /**
     * 关注用户
     */
    private void followUserId(String userId) {
        // Sends a follow request for the shown user and redraws the button from the common_follow
        // and is_follow flags in the response, so the label follows what the response reports.
        presenter.follow(getUserInfo().token, userId, new BaseObserver<ResultBean<FollowBean>>() {
            @Override
            public void onSuccess(ResultBean<FollowBean> bean) {
                if (bean.isSuccessful()) {
                    // The priority is the same as in initUserInfo: mutual first, then one-way,
                    // then not followed. Unlike initUserInfo, followIv is hidden in the last two
                    // cases.
                    if (bean.content.common_follow) {
                        changeInfoTv.setText(getString(R.string.follow_each_other));
                        followIv.setVisibility(View.VISIBLE);
                    } else if (bean.content.is_follow) {
                        changeInfoTv.setText(getString(R.string.follow_user));
                        followIv.setVisibility(View.GONE);
                    } else {
                        changeInfoTv.setText(getString(R.string.add_focus));
                        followIv.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showShortToast(MyVideoActivity.this, bean.message);
                }
            }

            @Override
            public void onError(String message) {
                // The generic error string is shown, and the message passed in is not used.
                ToastUtil.showShortToast(MyVideoActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
