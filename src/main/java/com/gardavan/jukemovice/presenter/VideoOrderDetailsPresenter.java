/*
 * Fetches one audio-visual order's details. It serializes the caller's VideoOrderDetailsVo to JSON
 * with Gson and posts it as an application/json body. The call runs on the io scheduler, and the
 * result reaches the caller's observer on the main thread; no state is kept.
 */
package com.gardavan.jukemovice.presenter;

import com.google.gson.Gson;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VideoOrderDetailsBean;
import com.gardavan.jukemovice.entity.vo.VideoOrderDetailsVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 影音订单详情
 */
public class VideoOrderDetailsPresenter extends BasePresenter {

    public void getVideoOrderDetails(VideoOrderDetailsVo vo, BaseObserver<ResultBean<VideoOrderDetailsBean>> observer) {
        RequestBody body = RequestBody.create(new Gson().toJson(vo), MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService().getVideoOrderDetails(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
