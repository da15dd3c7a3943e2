package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.CinemaDetailsBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 影院详情
 */
public class CinemaDetailsPresenter extends BasePresenter {

    public CinemaDetailsBean cinemaDetails;
    /**
     * Holds every request of this screen, so clearing it on destroy drops their callbacks.
     */
    public CompositeDisposable disposable = new CompositeDisposable();

    public void getCinemaDetails(int cinemaId, String token, BaseObserver<ResultBean<CinemaDetailsBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getCinemaDetails(2, cinemaId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposable.add(observer);
    }

    /**
     * 收藏影院
     */
    public void collectionCinema(int cinemaId, String token, BaseObserver<ResultBean<IsOkBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().collectionCinema(2, cinemaId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposable.add(observer);
    }

    /**
     * 取消收藏影院
     */
    public void unCollectionCinema(int cinemaId, String token, BaseObserver<ResultBean<IsOkBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().unCollectionCinema(2, cinemaId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposable.add(observer);
    }
}
