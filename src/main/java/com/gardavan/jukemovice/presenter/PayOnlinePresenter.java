/*
 * Presenter for paying money online at a cinema. It loads the cinema list and the explanatory
 * remark, and it submits a payment. cinemaList and cinemaInfo hold the loaded cinemas and the
 * chosen one between calls. Each request runs on the io scheduler and delivers to the observer on
 * the main thread.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.AllCinemaBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.PayOnlineRemarkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.CinemaInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PayOnlinePresenter extends BasePresenter {

    public List<CinemaInfo> cinemaList = new ArrayList<>();

    /**
     * The cinema the user picked; nothing here sets it.
     */
    public CinemaInfo cinemaInfo;


    public void getCinemaList(BaseObserver<ResultBean<AllCinemaBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getAllCinema(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getOnlinePayRemark(BaseObserver<ResultBean<PayOnlineRemarkBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getOnlinePayRemark(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The service receives payType before money, the reverse of this method's parameter order, so
     * keep the two aligned when changing either signature.
     */
    public void onlinePayMoney(String token, int cinemaId, String money, String payType, BaseObserver<ResultBean<IsOkBean>> observer){
        RetrofitManager.getSingleton().RetrofitService().onlinePayMoney(2,token,cinemaId,payType,money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
