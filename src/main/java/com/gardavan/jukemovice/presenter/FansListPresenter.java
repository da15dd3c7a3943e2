/*
 * Requests one page of a user's fans and sends a follow or unfollow for a user. Each request runs
 * on the io scheduler and reports to the caller's observer on the main thread. page and followList
 * are public state the caller keeps between loads, and neither request reads them.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FollowBean;
import com.gardavan.jukemovice.entity.bean.FollowOrFansListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.FollowOrFansInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表页面Presenter
 */
public class FansListPresenter extends BasePresenter {

    public int page = 0;
    /**
     * Kept for the caller; nothing in this class adds to it or clears it.
     */
    public List<FollowOrFansInfo> followList = new ArrayList<>();

    /**
     * 获取粉丝列表, 15 per page like the follow list
     */
    public void getFansList(String token, String userId, int page, BaseObserver<ResultBean<FollowOrFansListBean>> observer) {
        // The page sent is the argument, not the page field, so the caller must pass the page it
        // wants.
        RetrofitManager.getSingleton().RetrofitService().fansList(2, token, userId, page, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 关注或者取消关注
     */
    public void follow(String token, String userId, BaseObserver<ResultBean<FollowBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().follow(2, token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
