/*
 * Sends verification-code, password-change and verification-init requests. Each runs on an IO
 * thread and delivers its result to the caller's observer on the main thread. The class keeps no
 * state.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.CodeBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * 忘记密码Presenter
 */
public class ForgetPasswordPresenter extends BasePresenter {

    /**
     * 获取验证码
     * @param countryCode
     * @param token
     * @param phoneNum
     * @param state
     */
    public void getCode(String countryCode,String token,String phoneNum,String state,BaseObserver<ResultBean<CodeBean>> observer) {
        // Unlike the other calls here, no leading 2 is sent; countryCode comes first and state is
        // passed through exactly as given.
        RetrofitManager.getSingleton().RetrofitService().getCode(countryCode, token, phoneNum, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改密码
     * @param token
     * @param oldPassword
     * @param newPassword
     */
    public void changePassword(String token,String oldPassword,String newPassword, BaseObserver<ResultBean<UserInfo>> observer) {
        // The result is typed as UserInfo, so the observer receives user data rather than a simple
        // status bean.
        RetrofitManager.getSingleton().RetrofitService().changePassword(2, token, oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The response is a raw ResponseBody, not a ResultBean, so the observer has to read and parse
     * the body itself.
     */
    public void initVerify(String token, BaseObserver<ResponseBody> observer) {
        RetrofitManager.getSingleton().RetrofitService().initVerify(2, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
