/*
 * Base Fragment for MVP screens. onCreate builds the presenter and the SPUtils store; onCreateView
 * inflates and binds the subclass layout, then runs initView and initData. Because onCreate comes
 * before onCreateView, presenter and spUtils are both set when the view hooks run. The store
 * methods match MvpActivity's for login state, city and user info.
 */
package com.gardavan.jukemovice.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.util.SPUtils;

/**
 * MVPFragment层公共类
 */

public abstract class MvpFragment<P extends BasePresenter> extends Fragment {
    public P presenter;
    private Activity mContext;
    private SPUtils spUtils;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here, since onCreate comes after the fragment is attached to its
        // host.
        mContext = this.getActivity();
        init();
        initSPUtils();
    }

    public abstract P initPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root are not applied.
        View view = inflater.inflate(getLayout(), null, false);
        //绑定控件
        ButterKnife.bind(this, view);
        initView();
        initData();
        // Returning true consumes every touch that reaches the root view, so taps on empty areas
        // are not passed to views behind this fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return view;
    }

    private void init() {
        presenter = initPresenter();
    }

    private void initSPUtils() {
        spUtils = new SPUtils(mContext);
    }

    public abstract int getLayout();  //设置布局

    public abstract void initView();

    public abstract void initData();


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //是否登录
    public boolean isLogin() {
        return spUtils.getBoolean("is_login", false);
    }

    //保存登录状态
    public void setLogin(boolean isLogin) {
        spUtils.putBoolean("is_login", isLogin);
    }


    //获取当前城市
    public CityInfo getCityInfo()
    {
        return spUtils.getCityInfo();
    }

    //保存当前城市
    public void setCityInfo(CityInfo cityInfo)
    {
        spUtils.setCityInfo(cityInfo);
    }

    //保存用户信息
    public void setUserInfo(UserInfo userInfo)
    {
        spUtils.setUserInfo(userInfo);
    }

    //获取用户信息
    public UserInfo getUserInfo()
    {
        return spUtils.getUserInfo();
    }

    //退出登录
    public void clearUserInfo()
    {
        spUtils.clearUserInfo();
    }
}
