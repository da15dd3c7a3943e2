/*
 * Loads a goods item's detail and the stores that carry it. Each is one request on the io
 * scheduler, and the caller's BaseObserver gets the result on the main thread. The presenter holds
 * no state of its own.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodDetailBean;
import com.gardavan.jukemovice.entity.bean.ShopStoreBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品详情
 */

public class ShopGoodDetailPresenter extends BasePresenter {
    /**
     * 获取商品详情
     *
     * @param shopGoodId   商品id
     * @param baseObserver
     */
    public void getGoodDetail(int shopGoodId, BaseObserver<ResultBean<ShopGoodDetailBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService()
                .getGoodDetail(2, shopGoodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    /**
     * 获取商品的门店
     *
     * @param shopGoodId   商品id
     * @param baseObserver
     */
    public void getStores(int shopGoodId, BaseObserver<ResultBean<ShopStoreBean>> baseObserver) {
        // The fixed values 0 and 50 follow the goods id, so every call for the same id sends an
        // identical request and the caller cannot ask for other stores through this method.
        RetrofitManager.getSingleton().RetrofitService()
                .getStores(2, shopGoodId, 0, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
