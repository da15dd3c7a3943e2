/*
 * Fetches the details of one goods order by token and order id, and delivers the response to the
 * observer on the Android main thread. goodsList and phone start empty and are only holders.
 * Nothing here fills them, so any copying of the response into them happens in the caller.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.GoodsOrderDetailsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderDetailsPresenter extends BasePresenter {

    public List<GoodsOrderDetailsBean.GoodsInfo> goodsList = new ArrayList<>();
    public String phone = "";

    public void getGoodsOrderDetails(String token, String orderId, BaseObserver<ResultBean<GoodsOrderDetailsBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getGoodsOrderDetails(2,token,orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
