/*
 * Makes the requests behind binding a phone number: initializing verification, requesting a code
 * for a mobile number, and binding a WeChat login to that number. Each method issues one service
 * call on the io scheduler and hands the result to the caller's observer on the main thread.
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
 * 绑定手机号码
 */

public class BindPhonePresenter extends BasePresenter {

    //获取验证码
    public void getCode(String mobile, String type, String register_token, String sign,
                        BaseObserver<ResultBean<CodeBean>> getCodeObservable) {
        RetrofitManager.getSingleton().RetrofitService().getCode(mobile, type, register_token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getCodeObservable);
    }

    //初始化验证码类型
    public void initVerify(String register_token, BaseObserver<ResponseBody> initVerifyObservable) {

        // The constant 2 is sent along with the token, and the raw ResponseBody reaches the
        // observer unparsed, so the caller must read it.
        RetrofitManager.getSingleton().RetrofitService().initVerify(2, register_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(initVerifyObservable);
    }

    //微信登录绑定手机
    public void wxLoginBindMobile(String type, String mobile, String auth_code,
                                  BaseObserver<ResultBean<UserInfo>> wxLoginBindObservable) {
        // Besides type, mobile and auth code, the request carries a fixed leading 2 and trailing
        // "1" that the caller cannot change.
        RetrofitManager.getSingleton().RetrofitService()
                 .wxLoginBindMobile(2, type, mobile, auth_code, "1")
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(wxLoginBindObservable);
    }
}
