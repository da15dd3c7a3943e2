/*
 * Fetches the system message list for a token on the io scheduler, with results on the main
 * thread; systemNewsList is public storage for the caller and is not filled here.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.SystemNewsBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */

public class SystemNewsPresenter extends BasePresenter {

    public List<SystemNewsBean.SystemNewsInfo> systemNewsList = new ArrayList<>();

    /**
     * Sends a fixed 2 ahead of the token and hands the result unchanged to the observer.
     */
    public void getSystemNewsList(String token,BaseObserver<ResultBean<SystemNewsBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getSystemNewsList(2,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
