/*
 * Searches the cinemas where a given once card can be used, near the passed latitude and
 * longitude, and highlights the keyword in result text. The search always asks for page 0 with a
 * size of 100, so only that first page arrives. Highlighting is handed to a fresh
 * SearchCinemaPresenter.
 */
package com.gardavan.jukemovice.presenter;

import android.text.SpannableString;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.CinemaInfoEntity;
import com.gardavan.jukemovice.entity.bean.OnceCardCinemaBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 次卡可用影院搜索
 */
public class SearchOnceCardCinemaPresenter extends BasePresenter {

    public List<CinemaInfoEntity> cinemaList = new ArrayList<>();

    /**
     * First page of 100 cinemas whose name matches keyword.
     */
    public void searchOnceCardCinema(String token, String cardId, String lat, String lng, String keyword, BaseObserver<ResultBean<OnceCardCinemaBean>> observer) {
        // Arguments go in service order: 2, token, cardId, page 0, size 100, then lat, lng and
        // keyword as strings.
        RetrofitManager.getSingleton().RetrofitService().searchOnceCardCinema(2, token, cardId, 0, 100, lat, lng, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 搜索结果中与关键字相匹配的文字标红 (same as the cinema search)
     */
    public SpannableString matcherSearchText(String str, String key) {
        return new SearchCinemaPresenter().matcherSearchText(str, key);
    }
}
