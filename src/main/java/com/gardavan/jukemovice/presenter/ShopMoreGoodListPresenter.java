/*
 * Loads a shop's goods categories and its goods list. Public fields let the caller keep goods
 * lists and page numbers by key between requests. Requests run on the io scheduler and report to
 * the caller's BaseObserver on the main thread.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsCategoryBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopMoreGoodListPresenter extends BasePresenter {
    public List<ShopGoodsCategoryBean.GoodsCategory> categoryList = new ArrayList<>();
    public HashMap<Integer, List<ShopGoodsBean.Good>> shopGoodsBeanHashMap = new HashMap<>();
    public HashMap<Integer, Integer> pageMap = new HashMap<>();
    public int defaultSize = 0;
    public int goodPage = 0;

    /**
     * 获取商品种类
     *
     * @param shopId
     * @param baseObserver
     */
    public void getGoodsCategory(int shopId, BaseObserver<ResultBean<ShopGoodsCategoryBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService()
                .getGoodsCategory(2, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 获取商品列表
     *
     * @param shopId
     * @param baseObserver
     */
    public void getGoodList(int shopId, BaseObserver<ResultBean<ShopGoodsBean>> baseObserver) {
        // goodPage is read here but never changed, so the caller must advance it before loading
        // the next page and reset it on refresh. Otherwise the same page comes back.
        int firstPage = goodPage;
        int pageSize = 10;
        // Each page holds 10 goods, and the trailing empty string is sent as given.
        RetrofitManager.getSingleton().RetrofitService()
                .getGoodList(2, firstPage, pageSize, shopId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
