/*
 * Submits a rating with a text message for a show, with one request for the film and one for the
 * cinema. Both take the same token, show id, message and star value, and both report through the
 * caller's observer on the main thread.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FilmTicketAndCinemaCommentPresenter extends BasePresenter {

    /**
     * 评价电影
     * @param token
     * @param show_id
     * @param eval_msg
     * @param star
     * @param observer
     */
    public void makeFilmComment(String token, String show_id, String eval_msg, String star, BaseObserver<ResultBean<IsOkBean>> observer) {
        // star is a String and is sent exactly as given, so any range check on the rating has to
        // happen before this call.
        RetrofitManager.getSingleton().RetrofitService().makeFilmComment(2, token, show_id, eval_msg, star)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 评价影院
     * @param token
     * @param show_id
     * @param eval_msg
     * @param star
     * @param observer
     */
    public void makeCinemaComment(String token, String show_id, String eval_msg, String star, BaseObserver<ResultBean<IsOkBean>> observer) {
        // The arguments are identical to makeFilmComment and only the endpoint differs, so the
        // same show id identifies the cinema being rated.
        RetrofitManager.getSingleton().RetrofitService().makeCinemaComment(2, token, show_id, eval_msg, star)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
