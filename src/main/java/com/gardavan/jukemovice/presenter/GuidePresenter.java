/*
 * Fetches ad page data of the given type through the shared Retrofit service. The request runs on
 * an IO thread, and the observer receives the ResultBean on the Android main thread. Nothing is
 * stored in the presenter.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.AdPageBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuidePresenter extends BasePresenter {

    public void getAdPage(int type, BaseObserver<ResultBean<AdPageBean>> observer){
        RetrofitManager.getSingleton().RetrofitService().getAdPage(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
