/*
 * Loads the shop home data and pages of goods, and holds the category and recommended-goods lists
 * the screen reads. getShopData fires the banner, category and recommended-goods requests
 * together, and getGoodList fetches one page. removeCategoryListDataById and clearList edit the
 * held lists.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsCategoryBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.retrofit.RetrofitService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeShopPresenter extends BasePresenter{

    public List<ShopGoodsCategoryBean.GoodsCategory> titleCategoryList = new ArrayList<>();
    /**
     * A copy-on-write list, so removeCategoryListDataById can remove while iterating without a
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<ShopGoodsCategoryBean.GoodsCategory> categoryList = new CopyOnWriteArrayList<>();
    public List<ShopGoodsBean.Good> recGoods = new ArrayList<>();
    public int defaultSize = 0;

    public void getShopData(BaseObserver<Object> observer){
        RetrofitService service = RetrofitManager.getSingleton().RetrofitService();
        // merge emits each response as it arrives, in no fixed order, so the observer gets Object
        // values and must tell them apart by type. An error from any of the three requests ends
        // the merged stream.
        Observable.merge(
                service.getShopBanner(2),
                service.getGoodsCategory(2,0),
                service.getRecommendGoods(2)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getGoodList(int page, BaseObserver<ResultBean<ShopGoodsBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getGoodList(2,0,6,page,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void removeCategoryListDataById(int id) {
        // Removes only the first category whose id matches, and the loop walks a snapshot, so the
        // removal does not disturb it.
        for (ShopGoodsCategoryBean.GoodsCategory category : categoryList) {
            if (category.id.intValue() == id){
                categoryList.remove(category);
                break;
            }
        }
    }

    public void clearList(){
        // defaultSize is not reset here.
        titleCategoryList.clear();
        categoryList.clear();
        recGoods.clear();
    }

}
