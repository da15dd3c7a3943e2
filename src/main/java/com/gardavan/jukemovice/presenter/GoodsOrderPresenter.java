/*
 * Requests the user's goods order list, sending the token, the page field and a fixed 100. page
 * starts at 0 and is not advanced here. The call runs on an IO thread and the observer gets its
 * result on the main thread, while goodsOrderList is a holder the caller fills.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.GoodsOrderListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.GoodsOrderInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderPresenter extends BasePresenter{

    public int page = 0;
    public List<GoodsOrderInfo> goodsOrderList = new ArrayList<>();

    public void getGoodsOrderList(String token, BaseObserver<ResultBean<GoodsOrderListBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getGoodsOrderList(2,token,page,100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



}
