/*
 * Loads the film ticket comment list 15 entries per request, using the public page field as the
 * index. The screen owns the list, position and page, and advances page between calls.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FilmTicketCommentBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FilmTicketNotCommentPresenter extends BasePresenter {

    public List<FilmTicketCommentBean.FilmTicketComment> filmTicketCommentList = new ArrayList<>();
    public int page = 0;
    public int position;

    public void getFilmTicketCommentList(String token, BaseObserver<ResultBean<FilmTicketCommentBean>> observer) {
        // page is read when the call is made, so changing it later does not affect a request
        // already sent; the next page needs page raised before the next call.
        RetrofitManager.getSingleton().RetrofitService().getFilmTicketCommentList(2, token, page, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
