/*
 * Wraps four network calls for account data: user info, coupon count, a birthday check and a
 * birthday coupon grant. It also offers a helper that opens LoginActivity. Each call runs on an IO
 * thread and hands its ResultBean to the observer on the main thread. The presenter keeps no
 * results, only the inSaveActTime and isFrist fields that callers manage.
 */
package com.gardavan.jukemovice.presenter;

import android.content.Context;
import android.content.Intent;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.CouponCountBean;
import com.gardavan.jukemovice.entity.bean.InfoBean;
import com.gardavan.jukemovice.entity.bean.IsBirthDayBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UserInfoBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.ui.activity.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeMyPresenter extends BasePresenter{
    public long inSaveActTime;      //后台挂起时间
    /**
     * Starts true and is changed only by callers.
     */
    public boolean isFrist = true;

    public void getUserInfo(String token, BaseObserver<ResultBean<UserInfoBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getUserInfo(2,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getCouponCount(String token,String userId,String cinemaId, BaseObserver<ResultBean<CouponCountBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getCouponCount(2,token,userId,cinemaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 判断生日
     * @param token
     * @param observer
     */
    public void isBirthDay(String token, BaseObserver<ResultBean<IsBirthDayBean>> observer){
         // Only checks and grants nothing; takeBirthDayCoupon is the separate call that does.
         RetrofitManager.getSingleton().RetrofitService()
                .isBirthDay(2,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 发放生日卡卷
     * @param token
     * @param userId
     * @param observer
     */
    public void takeBirthDayCoupon(String token,String userId,BaseObserver<ResultBean<InfoBean>> observer){
        // Sends a fixed "1" after the user id, which callers cannot vary.
        RetrofitManager.getSingleton().RetrofitService()
                .takeBirthDayCoupon(2,token,userId,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //启动登录页面
    public void startLoginActivity(Context context){
        // The intent carries no new-task flag, so context should be an Activity.
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
