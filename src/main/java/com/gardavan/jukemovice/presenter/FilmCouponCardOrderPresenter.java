/*
 * Pages through film card orders. getFilmCouponCardOrderList sends the page field with 20 per page
 * and passes the response to the caller's observer on the main thread. orderList is a public list
 * the caller keeps, and this class does not touch it.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardOrderBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影卡订单列表
 */
public class FilmCouponCardOrderPresenter extends BasePresenter {

    /**
     * Read when the request is made, so it must be set before each call; it starts at 0.
     */
    public int page = 0;
    public List<FilmCouponCardOrderBean.FilmCouponCardOrderInfo> orderList = new ArrayList<>();

    /**
     * Asks for the current page, 20 per page. The caller advances page.
     */
    public void getFilmCouponCardOrderList(String token, BaseObserver<ResultBean<FilmCouponCardOrderBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getFilmCouponCardOrderList(2, token, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
