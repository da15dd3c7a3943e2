/*
 * Base FragmentActivity for MVP screens. onCreate builds the presenter, sets and binds the
 * subclass layout and creates the SPUtils store, then calls the status bar, view and data hooks in
 * that order. The other methods wrap SPUtils, so screens read and write login state, city, history
 * and user info without handling storage keys.
 */
package com.gardavan.jukemovice.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.util.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * MVPActivity层公共类
 */

public abstract class MvpActivity<P extends BasePresenter> extends FragmentActivity {
    public P presenter;
    private Activity mContext;
    public SPUtils spUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The presenter is created before the layout so it is ready in initView and initData;
        // spUtils is still null during initPresenter, so calling the store methods there throws.
        init();
        setContentView(getLayout());
        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // that was just set.
        ButterKnife.bind(this);
        initSPUtils();
        initStatusBar();//状态栏
        initView();
        initData();
    }

    private void init() {
        presenter = initPresenter();
    }

    private void initSPUtils() {
        spUtils = new SPUtils(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public abstract void initStatusBar();

    public abstract P initPresenter();     //初始化Presenter

    public abstract int getLayout();  //设置布局

    public abstract void initView();

    public abstract void initData();

    //是否登录
    public boolean isLogin() {
        // Returns false when nothing has been saved under is_login.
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

    //保存最近点击的城市
    public void setHistoryCityList(String history)
    {
        spUtils.setHistoryCityList(history);
    }

    //获取最近点击的城市
    public String getHistoryCityList()
    {
        return spUtils.getHistoryCityList();
    }

    //保存最近搜索的电影，电影院
    public void setSearchList(String search)
    {
        spUtils.setSearchList(search);
    }

    //获取最近搜索的电影，电影院
    public List<String> getSearchList()
    {
        // Search history is stored as one JSON string. If that string is null or empty, Gson
        // returns null, which is replaced by an empty list, so callers never get null. Text that
        // isn't a JSON string array makes fromJson throw.
        List<String> searchMovies = null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>(){}.getType();
        searchMovies = gson.fromJson(spUtils.getSearchList(),type);
        if(searchMovies == null)
            searchMovies = new ArrayList<>();
        return searchMovies;
    }

    //是否第一次登录
    public boolean getIsFristLogin(){
        // Defaults to true, so a fresh install counts as a first login until false is stored.
        return spUtils.getBoolean("isFristLogin", true);
    }

    //保存第一次登录状态
    public void setIsFristLogin(boolean isFristLogin) {
        spUtils.putBoolean("isFristLogin", isFristLogin);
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
