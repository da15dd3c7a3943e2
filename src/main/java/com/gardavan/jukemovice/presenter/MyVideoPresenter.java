/*
 * Serves a user profile screen. It fetches another user's info and toggles a follow through the
 * shared Retrofit service, with results delivered on the main thread. The two list fragments and
 * the UserInfo are stored here for the owning screen and are not set by any method in this class.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FollowBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UserInfoBean;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.ui.fragment.MyLikeVideoListFragment;
import com.gardavan.jukemovice.ui.fragment.MyVideoListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyVideoPresenter extends BasePresenter {
   
    /**
     * Fragment for the user's own videos, kept here by the screen. Not created here.
     */
    public MyVideoListFragment myVideoListFragment;
    public MyLikeVideoListFragment myLikeVideoListFragment;
    /**
     * Profile data the caller stores, for example from getUserInfo's result.
     */
    public UserInfo userInfo;

    public void getUserInfo(String authorization, String user_id, BaseObserver<ResultBean<UserInfoBean>> baseObserver) {
        // Uses the getOtherUserInfo endpoint, so user_id selects whose profile is returned.
        RetrofitManager.getSingleton().RetrofitService().getOtherUserInfo(2,authorization, user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void follow(String authorization, String user_id, BaseObserver<ResultBean<FollowBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().follow(2, authorization, user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

}
