/*
 * Loads another user's profile and follows that user, sending two user ids behind a fixed leading
 * 2 on the io scheduler and reporting on the main thread. userInfo is held for the caller and is
 * not set here.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FollowBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UserInfoBean;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户视频信息
 */

public class UserVideoInfoPresenter extends BasePresenter {

    public UserInfo userInfo;

    /**
     * Passes user_id then user_id1 in that order, the same order follow uses.
     */
    public void getUserInfo(String user_id,String user_id1,BaseObserver<ResultBean<UserInfoBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getOtherUserInfo(2,user_id,user_id1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void follow(String user_id,String user_id1,BaseObserver<ResultBean<FollowBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .follow(2,user_id,user_id1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
