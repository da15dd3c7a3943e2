/*
 * Loads a user's friend list 25 entries per page, using the public page field as the index. The
 * two lists and follow flags are state the screen keeps; this class does not change them.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FriendBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.FriendInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取好友页面Presenter
 */
public class FindFriendPresenter extends BasePresenter {

    public int page = 0;
    public boolean is_follow;
    public boolean common_follow;
    public List<FriendInfo> followList = new ArrayList<>();
    public List<FriendInfo> oldFollowList = new ArrayList<>();

    /**
     * 获取好友列表
     * @param token
     * @param user_id
     * @param observer
     */
    public void getFriendList(String token,String user_id, BaseObserver<ResultBean<FriendBean>> observer) {
        // page is read at call time and 25 is a fixed page size. The token and user_id are sent as
        // separate arguments.
        RetrofitManager.getSingleton().RetrofitService().getFriendList(2, token, user_id, page, 25)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
