/*
 * Presenter that loads one order's details for a token and order id. The call runs on the io
 * scheduler and delivers on the main thread. goodsList holds the goods for the screen.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.PreferredOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PreferredOrderDetailsPresenter extends BasePresenter {

    public List<PreferredOrderDetailsBean.GoodsInfo> goodsList=new ArrayList<>();

    public void getPreferredOrderDetails(String token, String order_id, BaseObserver<ResultBean<PreferredOrderDetailsBean>> observer){
        // The order id is passed as a string, with the constant 2 first like the other calls.
        RetrofitManager.getSingleton().RetrofitService().getPreferredOrderDetails(2,token,order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
