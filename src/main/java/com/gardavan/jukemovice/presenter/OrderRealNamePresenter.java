/*
 * Presenter for the order's real-name records: it pages the list, and creates, edits and deletes
 * entries. Each call runs on the io scheduler and reports on the main thread. realNameList is kept
 * here for the screen to fill from responses.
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

public class OrderRealNamePresenter extends BasePresenter {

    public List<RealNameBean.RealNameInfo> realNameList = new ArrayList<>();

    /**
     * Current page offset sent with getRealNameList; the caller advances or resets it, since no
     * method here changes it.
     */
    public int page = 0;

    public void getRealNameList(String token, BaseObserver<ResultBean<RealNameBean>> observer) {
        // Requests the page held in page, 20 entries at a time.
        RetrofitManager.getSingleton().RetrofitService().getRealNameList(2, token, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void createRealName(String token, String name, String id_card, String phone, int is_add, BaseObserver<ResultBean<IsOkBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().addRealName(2, token, name, id_card, phone, is_add)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * old_phone is sent alongside the new details, apart from the new phone value.
     */
    public void changeRealNameInfo(String token, String old_phone, String name, String id_card, String phone, int is_add, BaseObserver<ResultBean<IsOkBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().changeRealNameInfo(2, token, old_phone, name, id_card, phone, is_add)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Removes one record by its id string.
     */
    public void deleteRealNameInfo(String token, String id, BaseObserver<ResultBean<IsOkBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().deleteRealNameInfo(2, token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
