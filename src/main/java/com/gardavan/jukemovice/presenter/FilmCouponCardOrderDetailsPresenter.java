/*
 * Backs a film card order detail screen with two requests keyed by the same token and order id:
 * one fetches the details and the other places the same order again. Both run on the io scheduler
 * and report to the caller's observer on the main thread. The presenter keeps no state between
 * them.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardOrderBuyAgainBean;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 电影卡订单详情
 */
public class FilmCouponCardOrderDetailsPresenter extends BasePresenter {

    public void getFilmCouponCardOrderDetails(String token, String id, BaseObserver<ResultBean<FilmCouponCardOrderDetailsBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getFilmCouponCardOrderDetails(2, token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 再来一单
     */
    public void bugAgainFilmCouponCardOrder(String token, String id, BaseObserver<ResultBean<FilmCouponCardOrderBuyAgainBean>> observer) {
        // Takes the same token and id as the details call, so the id of the order on screen can be
        // reused unchanged.
        RetrofitManager.getSingleton().RetrofitService().bugAgainFilmCouponCardOrder(2, token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
