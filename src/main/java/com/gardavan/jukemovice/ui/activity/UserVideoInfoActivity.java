/*
 * Shows another user's profile (avatar, nickname, gender, counts and a follow button) above two
 * tabs that list that user's own videos and liked videos. The user id arrives as the "user_id"
 * intent extra. It goes both to the two tab fragments and to the presenter's profile request. The
 * profile reply is stored on the presenter as userInfo, and the follow button later reads its id
 * from there. The button's first look comes from the "common_follow" and "is_follow" intent
 * extras, and each follow request then redraws it from the server's reply.
 */
package com.gardavan.jukemovice.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.gardavan.jukemovice.presenter.UserVideoInfoPresenter;
import com.gardavan.jukemovice.ui.fragment.UserLikeVideoListFragment;
import com.gardavan.jukemovice.ui.fragment.UserVideoListFragment;
import com.gardavan.jukemovice.ui.view.AutofitViewPager;
import com.gardavan.jukemovice.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class UserVideoInfoActivity extends MvpActivity<UserVideoInfoPresenter>{

    /**
     * ImmersionBar is given this view as the status bar placeholder in initStatusBar.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.headIv)
    RoundedImageView headIv;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.sexIv)
    ImageView sexIv;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.followIv)
    ImageView followIv;
    @BindView(R.id.followTv)
    TextView followTv;
    @BindView(R.id.followLayout)
    RelativeLayout followLayout;
    @BindView(R.id.followCountsTv)
    TextView followCountsTv;
    @BindView(R.id.fansCountsTv)
    TextView fansCountsTv;
    @BindView(R.id.likeCountsTv)
    TextView likeCountsTv;
    @BindView(R.id.userVideoTabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.userVideoViewPager)
    AutofitViewPager viewPager;

    @Override
    public UserVideoInfoPresenter initPresenter() {
        return new UserVideoInfoPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_video_info;
    }

    @Override
    public void initStatusBar() {
        // Asks for dark status bar icons; 1f is the alpha ImmersionBar applies to the bar on
        // devices where the icon colour can't be changed.
        ImmersionBar.with(this).statusBarDarkFont(true,1f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        initTabLayout();
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, and that null is then passed on as
        // the requested id.
        getUserInfo(getIntent().getStringExtra("user_id"));
    }

    /**
     * One handler serves both buttons: back closes the screen, and the follow layout sends a
     * follow request whose reply redraws the button.
     */
    @OnClick({R.id.back, R.id.followLayout})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;

            case R.id.followLayout:
                followUserId();
                break;
        }
    }

    /**
     * Builds two tabs in a fixed order, works then likes. titles[i] labels fragments.get(i), so
     * the two lists must be edited together. Each fragment gets its own Bundle carrying the same
     * user_id so it can load that user's list.
     */
    private void initTabLayout(){
        String[] titles = new String[]{
                getString(R.string.works),
                getString(R.string.like)
        };

        ArrayList<Fragment> fragments = new ArrayList<>();

        UserVideoListFragment userVideoListFragment = new UserVideoListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("user_id", getIntent().getStringExtra("user_id"));
        userVideoListFragment.setArguments(bundle1);
        fragments.add(userVideoListFragment);

        UserLikeVideoListFragment userLikeVideoListFragment = new UserLikeVideoListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("user_id", getIntent().getStringExtra("user_id"));
        userLikeVideoListFragment.setArguments(bundle2);
        fragments.add(userLikeVideoListFragment);

        // SlidingTabLayout builds the pager adapter over these fragments using this activity's
        // fragment manager and attaches it to viewPager.
        tabLayout.setViewPager(viewPager,titles,this,fragments);
    }


    /**
     * 获取用户详细信息
     */
    private void getUserInfo(String id){
        // Calls the no-argument getUserInfo() overload for the signed-in user's token, not this
        // method. On success the profile is kept on the presenter before being drawn, because
        // followUserId reads presenter.userInfo.id.
        presenter.getUserInfo(getUserInfo().token, id, new BaseObserver<ResultBean<UserInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<UserInfoBean> resultBean) {
                if (resultBean.isSuccessful()){

                    presenter.userInfo = resultBean.content.userInfo;
                    initUserInfo(resultBean.content.userInfo);
                }else{
                    // The server answered but flagged failure, so its own message is shown.
                    ToastUtil.showShortToast(UserVideoInfoActivity.this,resultBean.message);
                }
            }

            @Override
            public void onError(String msg) {
                // Network or parsing failures show a generic error string; msg itself is not
                // displayed.
                ToastUtil.showShortToast(UserVideoInfoActivity.this,getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 关注用户
     */
    private void followUserId(){
        // Sends the follow request for the profile loaded by getUserInfo. The reply picks one of
        // three looks: common_follow is checked first, then is_follow, and otherwise the plain
        // follow prompt is shown.
        presenter.follow(getUserInfo().token, presenter.userInfo.id, new BaseObserver<ResultBean<FollowBean>>() {
            @Override
            public void onSuccess(ResultBean<FollowBean> resultBean) {
                if (resultBean.isSuccessful()) {
                    // 如果互相关注
                    if (resultBean.content.common_follow) {
                        // Unlike the first draw in initUserInfo, these branches also set the text
                        // colour and use the white or mutual-follow shapes, so the button looks
                        // different after a tap.
                        followTv.setText(getString(R.string.follow_each_other));
                        followTv.setTextColor(Color.WHITE);
                        followLayout.setBackgroundResource(R.drawable.shape_follow_each_other_btn);
                        followIv.setImageResource(R.drawable.follow_each_other);
                        followIv.setVisibility(View.VISIBLE);


                    } else {
                        // 如果关注了
                        if (resultBean.content.is_follow) {
                            followTv.setText(R.string.follow_user);
                            followTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                            followLayout.setBackgroundResource(R.drawable.shape_follow_white_btn);
                            followIv.setVisibility(View.GONE);
                        } else {
                            // 没有关注
                            followTv.setText(getString(R.string.focus));
                            followTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                            followLayout.setBackgroundResource(R.drawable.shape_follow_white_btn);
                            followIv.setImageResource(R.drawable.follow_yellow_ic);
                            followIv.setVisibility(View.VISIBLE);
                        }

                    }

                } else {
                    ToastUtil.showShortToast(UserVideoInfoActivity.this, resultBean.message);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(UserVideoInfoActivity.this,getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Fills the header from a loaded profile. The avatar field is a path appended to a fixed host,
     * and Glide shows head_icon until the image arrives.
     */
    private void initUserInfo(UserInfo userInfo){
        Glide.with(this)
                .load("https://oss.media-host.example" + userInfo.avatar)
                .placeholder(R.drawable.head_icon)
                .centerCrop()
                .into(headIv);
        // The three counts are passed straight from the profile fields to setText.
        userNameTv.setText(userInfo.nickname);
        followCountsTv.setText(userInfo.follow_counts);
        fansCountsTv.setText(userInfo.fans_counts);
        likeCountsTv.setText(userInfo.like_counts);
        // Gender "1" picks the boy icon and text, and "2" the girl ones. Any other value leaves
        // sexIv and sexTv as the layout set them.
        if (userInfo.gender.equals("1")) {
            sexIv.setImageResource(R.drawable.boy_white);
            sexTv.setText(getString(R.string.boy));
        } else if (userInfo.gender.equals("2")){
            sexIv.setImageResource(R.drawable.girl_white);
            sexTv.setText(getString(R.string.girl));
        }
        // Made visible here, after getUserInfo has already stored presenter.userInfo.
        followLayout.setVisibility(View.VISIBLE);
        // 如果互相关注
        if (getIntent().getBooleanExtra("common_follow", false)) {
            followTv.setText(getString(R.string.follow_each_other));
            followLayout.setBackgroundResource(R.drawable.shape_follow_btn);
            followIv.setImageResource(R.drawable.follow_each_other);
            followIv.setVisibility(View.VISIBLE);


        } else {
            // 如果关注了
            if (getIntent().getBooleanExtra("is_follow", false)) {
                followTv.setText(R.string.follow_user);
                followLayout.setBackgroundResource(R.drawable.shape_follow_btn);
                followIv.setVisibility(View.GONE);
            } else {
                // 没有关注
                followTv.setText(getString(R.string.focus));
                followLayout.setBackgroundResource(R.drawable.shape_follow_btn);
                followIv.setImageResource(R.drawable.follow_ic);
                followIv.setVisibility(View.VISIBLE);
            }

        }
    }
}
