/*
 * Requests one page of videos a user liked; the caller keeps page and videoList and moves page
 * forward itself.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UserLikeVideoListBean;
import com.gardavan.jukemovice.entity.info.VideoInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户喜欢视频列表
 */


public class UserLikeVideoListPresenter extends BasePresenter {
    public String userId;

    /**
     * Read as is by each request and never changed here, so the caller must set it before loading
     * the next page.
     */
    public int page = 0;

    public List<VideoInfo> videoList = new ArrayList<>();

    public void getUserLikeVideoList(String user_id,BaseObserver<ResultBean<UserLikeVideoListBean>> observer){
        // Sends the user_id argument and the userId field, then page and the fixed value 12.
        RetrofitManager.getSingleton().RetrofitService()
                .getUserLikeVideoList(2,user_id,userId,page, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
