/*
 * Requests the user's film coupon cards on an IO thread and hands the response to the caller's
 * observer on the Android main thread. The list field is item storage for a multi-type adapter,
 * and this class never fills it.
 */
package com.gardavan.jukemovice.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FilmCouponCardPresenter extends BasePresenter {

    public List<MultiItemEntity> filmCouponCardList = new ArrayList<>();

    public void getFilmCouponCard(String token, BaseObserver<ResultBean<FilmCouponCardBean>> observer) {
        // The leading 2 and the paging values 0 and 50 are constants, so every call sends the same
        // request apart from the token.
        RetrofitManager.getSingleton().RetrofitService().getFilmCouponCard(2, token, 0, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
