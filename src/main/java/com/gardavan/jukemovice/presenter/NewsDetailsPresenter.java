/*
 * Fetches one news item by the stored newsId, running on the io scheduler and delivering to the
 * observer on the main thread.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.SystemNewsBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewsDetailsPresenter extends BasePresenter {

    /**
     * Set by the caller before getNewsDetails. It starts as an empty string, not null.
     */
    public String newsId;

    public NewsDetailsPresenter() {
        newsId = "";
    }

    public void getNewsDetails(String authorization, BaseObserver<ResultBean<SystemNewsBean>> baseObserver) {
        // Sends whatever newsId holds at call time. No check is made on it.
        RetrofitManager.getSingleton().RetrofitService().getNewsDetails(2, authorization, newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
