/*
 * Loads a cinema's goods categories and the goods of one category, and holds the menu list, goods
 * list and per-category map that callers read. Requests run on an IO thread and deliver to
 * observers on the main thread. loadData then copies both results into the held state, and
 * changeSelectMenu moves the single selected menu flag.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.GoodsListBean;
import com.gardavan.jukemovice.entity.bean.GoodsSortBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.GoodsInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsShopPresenter extends BasePresenter {

    public int cinema_id;
    public int selectMenuPosition = 0;
    public String category_id;
    public double price = 0.0;
    public double vipPrice = 0.0;

    public List<GoodsSortBean.GoodsSortInfo> menuList = new ArrayList<>();             //菜单
    public List<GoodsInfo> goodsInfoList = new ArrayList<>();    //商品
    public Map<String, List<GoodsInfo>> map = new HashMap<>();  //按分类ID存放商品列表
    public Map<String,GoodsInfo> goodsListMap = new HashMap<>();

    private CompositeDisposable disposable = new CompositeDisposable();

    public void getGoodsSort(int cinemaId,  BaseObserver<ResultBean<GoodsSortBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getGoodsSort(2,cinemaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getGoodsList(int selectPosition, String categoryId,  BaseObserver<ResultBean<GoodsListBean>> baseObserver){
        // Disposes the previous goods request's observer, so if the user picks category A and then
        // B before A answers, only B's response is delivered. getGoodsSort calls are not tracked
        // this way.
        disposable.clear();

        RetrofitManager.getSingleton().RetrofitService()
                .getGoodsList(2,selectPosition,categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);

        // This compiles because BaseObserver is a Disposable, and it is added after subscribing so
        // that the next call's clear() can cancel it.
        disposable.add(baseObserver);
    }

    public void loadData(List<GoodsSortBean.GoodsSortInfo> sortList, List<GoodsInfo> goodsList){

        menuList.clear();
        goodsInfoList.clear();
        goodsListMap.clear();
        map.clear();

        menuList.addAll(sortList);
        goodsInfoList.addAll(goodsList);

        // Stores the caller's goodsList itself, not the copy in goodsInfoList, under category_id.
        // category_id must therefore already hold the shown category, and goodsListMap stays empty
        // after this call.
        map.put(category_id,goodsList);

        if (menuList.size() != 0){
            menuList.get(0).isSelect = true;
        }
    }

    public void changeSelectMenu(int position){

        // Acts only when the target is unselected and some other entry is selected: the loop
        // clears that entry and marks position. If no entry is selected nothing changes, and a
        // position outside menuList throws IndexOutOfBoundsException.
        if (!menuList.get(position).isSelect){
            for (int i = 0; i < menuList.size(); i++) {
                if (menuList.get(i).isSelect){
                    menuList.get(i).isSelect = false;
                    menuList.get(position).isSelect = true;
                }
            }
        }
    }
}
