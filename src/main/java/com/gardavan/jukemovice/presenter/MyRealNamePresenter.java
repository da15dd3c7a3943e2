/*
 * Wraps the real-name record endpoints of the shared Retrofit service: list, add, edit and delete.
 * Each method builds one request from its arguments, subscribes on the RxJava io scheduler,
 * delivers the result on the Android main thread and hands it to the caller's BaseObserver. The
 * list and page fields are state the caller keeps between loads, because no method here writes
 * them.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.RealNameBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyRealNamePresenter extends BasePresenter {

    /**
     * Records loaded so far. Nothing here fills or clears it, so the caller appends each page's
     * results and empties it on refresh.
     */
    public List<RealNameBean.RealNameInfo> realNameList = new ArrayList<>();
    /**
     * Page sent by getRealNameList. It starts at 0 and is never advanced here, so the caller must
     * increment it for the next page and reset it to 0 on refresh.
     */
    public int page = 0;

    public void getRealNameList(String authorization, BaseObserver<ResultBean<RealNameBean>> baseObserver) {
        // Requests pages of 20 records at the current page.
        RetrofitManager.getSingleton().RetrofitService().getRealNameList(2, authorization, page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Passes is_default through as an int without checking it.
     */
    public void createRealName(String authorization, String real_name, String id_card, String tel , int is_default, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().addRealName(2, authorization, real_name, id_card, tel, is_default)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Edits the record identified by auth_id. The type value is passed through unchanged.
     */
    public void changeRealNameInfo(String authorization, String auth_id, String real_name, String id_card, String tel , int type, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().changeRealNameInfo(2, authorization, auth_id, real_name, id_card, tel, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Only auth_id identifies the record to delete.
     */
    public void deleteRealNameInfo(String authorization, String auth_id, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().deleteRealNameInfo(2, authorization, auth_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
