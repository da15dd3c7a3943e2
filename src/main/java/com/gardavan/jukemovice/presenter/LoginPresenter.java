/*
 * Wraps four account requests: password login, wxLogin with a code, registration-id upload and
 * user-info fetch. Each one builds its call on the shared RetrofitManager service, subscribes on
 * the io scheduler and observes on the Android main thread, passing results to the caller's
 * BaseObserver. The class keeps no state, so the calls are independent. pushRegistrationId and
 * getUserInfo both need a token, which the caller must supply because nothing here stores one.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UserInfoBean;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter {

    public void login(String mobile, String password, BaseObserver<ResultBean<UserInfo>> baseObserver) {
        // mobile and password are passed to the service as given; this method does no validation.
        RetrofitManager.getSingleton().RetrofitService().login(2, mobile, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    //提交registrationId
    public void pushRegistrationId(String token, String registrationId,
                                   BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // Along with the token and registration id, a fixed "1" is sent as the last argument.
        RetrofitManager.getSingleton().RetrofitService()
                .pushRegistrationId(2, token, registrationId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    //用微信登录
    public void wxLogin(String code, BaseObserver<ResultBean<UserInfo>> baseObserver) {
        // The code is the only caller-supplied value; the user info returned has the same type as
        // a password login.
        RetrofitManager.getSingleton().RetrofitService().wxLogin(2, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    //獲取用戶信息
    public void getUserInfo(String token, BaseObserver<ResultBean<UserInfoBean>> baseObserver) {
        // The result is a UserInfoBean, a different type from the UserInfo that the two login
        // calls return.
        RetrofitManager.getSingleton().RetrofitService().getUserInfo(2, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
