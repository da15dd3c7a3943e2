/*
 * Fetches the user's collected cinemas. getCollectionCinemaList passes the request Vo through
 * ObjectUtil.toBeanMap, runs the service call on the RxJava io scheduler and delivers the result
 * to the caller's observer on the Android main thread. The presenter keeps no result itself.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.CollectionCinemaListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.CinemaInfo;
import com.gardavan.jukemovice.entity.vo.CollectionCinemaListVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.ObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的影院列表
 */
public class CollectionCinemaListPresenter extends BasePresenter {

    /**
     * Starts empty, and nothing in this class adds to it or clears it, so the caller owns its
     * contents.
     */
    public List<CinemaInfo> cinemaList = new ArrayList<>();

    public void getCollectionCinemaList(CollectionCinemaListVo collectionCinemaListVo, BaseObserver<ResultBean<CollectionCinemaListBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getCollectionCinemaList(ObjectUtil.toBeanMap(collectionCinemaListVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
