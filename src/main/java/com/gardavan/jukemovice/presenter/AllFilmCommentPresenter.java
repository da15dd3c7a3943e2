/*
 * Requests a film's details by wrapping the given show id in a small JSON object and posting it as
 * the body. The response goes to the caller's observer on the main thread. The public page and
 * commentList fields are left for callers to manage.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FilmDetailsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AllFilmCommentPresenter extends BasePresenter {

    public int page = 0;
    public List<FilmDetailsBean.Comment> commentList = new ArrayList<>();

    //获取电影详情
    public void getFilmInfo(String id, BaseObserver<ResultBean<FilmDetailsBean>> filmInfoObservable) {

        // The id is placed between quotes as given, so id "42" yields {"show_id":"42"}.
        String bjson = "{\"show_id\":\"" + id + "\"}";

        // Sent as a UTF-8 JSON request body rather than as form fields.
        RequestBody body = RequestBody.create(bjson, MediaType.parse("application/json; charset=utf-8"));

        RetrofitManager.getSingleton().RetrofitService().getFilmInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filmInfoObservable);
    }
}
