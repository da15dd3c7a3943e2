/*
 * Backs a film details screen with two requests: one loads a show's details, and one collects or
 * cancels the movie. Both report to the caller's observer on the main thread. The public lists,
 * flag and bitmap are shared with the screen, which fills and reads them; this class leaves them
 * at their initial values.
 */
package com.gardavan.jukemovice.presenter;

import android.graphics.Bitmap;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FilmDetailsBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.FilmInfoVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FilmDetailsPresenter extends BasePresenter {

    public FilmDetailsBean filmInfoBean;
    public CompositeDisposable disposable = new CompositeDisposable();
    public List<String> photoList = new ArrayList<>();
    public List<FilmDetailsBean.movieActorsInfo> actorsList = new ArrayList<>();
    public List<FilmDetailsBean.ReplyInfo> replyList = new ArrayList<>();
    public boolean showVideoView = true;
    public Bitmap bitmap = null;

    public void getFilmInfo(FilmInfoVo filmInfoVo, String showId, BaseObserver<ResultBean<FilmDetailsBean>> observer) {
        // The JSON is built by string concatenation, so showId goes in exactly as given; for
        // showId 12 the body is {"show_id":"12"}.
        String obj = "{\"show_id\":\"" + showId + "\"}";
        RequestBody body = RequestBody.create(obj,MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService().getFilmInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Only the details request is tracked here. This compiles because BaseObserver is a
        // Disposable, and clearing or disposing the composite cancels a pending details load so
        // its observer gets no late result.
        disposable.add(observer);
    }

    /**
     * 电影收藏或取消
     */
    public void collectionOrCancelMovice(String token, String movieId, BaseObserver<ResultBean<IsOkBean>> observer) {
        // A single call covers both collecting and cancelling. It carries only the token and movie
        // id, so the server decides which one happens.
        RetrofitManager.getSingleton().RetrofitService().collectionOrCancelMovice(2, token, movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
