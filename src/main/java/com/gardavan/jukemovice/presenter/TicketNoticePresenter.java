/*
 * Fetches the ticket collection notice with one request that takes no user input, subscribing on
 * the io scheduler and reporting to the caller's observer on the main thread.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.RemarkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 取票须知
 */


public class TicketNoticePresenter extends BasePresenter {

    /**
     * The only argument is the fixed value 2, so every call sends an identical request.
     */
    public void getOrderRemark(BaseObserver<ResultBean<RemarkBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getOrderRemark(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
