/*
 * Fetches one ticket order's details by serializing the value object to JSON with Gson and posting
 * it. The result arrives in the caller's observer on the main thread.
 */
package com.gardavan.jukemovice.presenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FilmTicketOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.FilmTicketOrderDetailsVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FilmTicketOrderDetailsPresenter extends BasePresenter {

    public void getFilmTicketDetails(FilmTicketOrderDetailsVo filmTicketOrderDetailsVo, BaseObserver<ResultBean<FilmTicketOrderDetailsBean>> observer) {
        // A new Gson is built on each call. With HTML escaping off, characters such as < > & =
        // stay literal in the body.
        Gson gson =new GsonBuilder().disableHtmlEscaping().create();
        String obj = gson.toJson(filmTicketOrderDetailsVo);
        // The JSON keys come from the fields of FilmTicketOrderDetailsVo as Gson maps them, so
        // renaming a field there changes the request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj);
        RetrofitManager.getSingleton().RetrofitService().getFilmTicketDetails(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
