/*
 * Pages through the user's feedback records. getFeekBackList sends the page field with 20 per page
 * and hands the response to the observer on the main thread, while complaintlist holds what the
 * caller has gathered.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.ComplaintListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.ComplaintInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈
 */
public class FeedBackPresenter extends BasePresenter {

    /**
     * Starts at 0, so the first request asks for page 0; setting it before a call selects another
     * page.
     */
    public int page = 0;
    public List<ComplaintInfo> complaintlist = new ArrayList<>();

    /**
     * Asks for the current page, 20 per page. The caller advances page.
     */
    public void getFeekBackList(String token, BaseObserver<ResultBean<ComplaintListBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getFeekBackList(2, token, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
