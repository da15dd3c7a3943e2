/*
 * Loads a user's follow or fan list, toggles follows, and filters the loaded list locally by
 * nickname. oldFollowList is the source and followList the filtered result, so oldFollowList must
 * be filled before edtSearch is called. The network calls do not change either list.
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
 * 关注列表页面Presenter
 */
public class FollowListPresenter extends BasePresenter {

    public int page = 0;
    public boolean is_follow;
    public boolean common_follow;
    public List<FollowOrFansInfo> followList = new ArrayList<>();
    public List<FollowOrFansInfo> oldFollowList = new ArrayList<>();

    /**
     * 获取关注/粉丝列表
     * @param token
     * @param user_id
     * @param keywords
     * @param type
     * @param observer
     */
    public void getFollowList(String token,String user_id,String keywords,int type, BaseObserver<ResultBean<FollowOrFansListBean>> observer) {
        // The page field is not passed and 15 is a constant. type and keywords are sent as given,
        // so filtering can happen on the server as well as locally in edtSearch.
        RetrofitManager.getSingleton().RetrofitService().followList(2, token, user_id, keywords, type, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 关注或者取消关注
     * @param token
     * @param userId
     * @param observer
     */
    public void follow(String token, String userId, BaseObserver<ResultBean<FollowBean>> observer) {
        // This is the same follow request as in FocusVideoPresenter; the server decides whether
        // the user is followed or unfollowed.
        RetrofitManager.getSingleton().RetrofitService().follow(2, token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Rebuilds followList with the oldFollowList entries whose nickname contains keywords, as a
     * case-sensitive substring, in their original order. Empty keywords match every entry, so
     * followList becomes a full copy. With keywords "an", the nickname "Dan" matches but "AN" does
     * not.
     */
    public void edtSearch(String keywords) {
        followList.clear();
        for (int i = 0; i < oldFollowList.size(); i++) {
            // A null nickname or null keywords throws a NullPointerException here.
            if (oldFollowList.get(i).nickname.contains(keywords)) {
                followList.add(oldFollowList.get(i));
            }
        }
    }
}
