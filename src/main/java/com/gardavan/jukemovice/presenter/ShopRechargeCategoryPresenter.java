/*
 * Loads the recharge categories and flattens them into one list of rows for display. getCategory
 * posts a fixed JSON body and hands the response to the caller's observer on the main thread; the
 * caller then passes the categories to buidCategoryEntities, which rebuilds categoryEntities.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.ShopRechargeCategoryEntity;
import com.gardavan.jukemovice.entity.bean.RechargeCategoryBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 充值分类
 */

public class ShopRechargeCategoryPresenter extends BasePresenter {
    /**
     * Rebuilt from scratch on every buidCategoryEntities call; read it only after that call.
     */
    public List<ShopRechargeCategoryEntity> categoryEntities = new ArrayList<>();

    public void getCategory(BaseObserver<ResultBean<RechargeCategoryBean.CategoryBean>> observer) {
        // The JSON body is a literal string, so this request carries no caller input.
        RetrofitManager.getSingleton().RetrofitService()
                .getRechargeCategory(RequestBody.create("{\"group_id\":2}",
                        MediaType.parse("application/json; charset=utf-8")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Emits a title row (type 0, name only) for each category, followed by one child row (type 1,
     * item only) for each of its items; e.g. A with items x, y and B with none give [A, x, y, B].
     * A null argument throws.
     */
    public void buidCategoryEntities(List<RechargeCategoryBean.Category> categorys){
        // Cleared first so a second load replaces the rows instead of appending to them.
        categoryEntities.clear();
        for (RechargeCategoryBean.Category category :categorys) {
            // 0: 分类标题, 1: 分类子项
            ShopRechargeCategoryEntity categoryTitleEntity = new ShopRechargeCategoryEntity(
                    0,
                    category.name,
                    null);
            categoryEntities.add(categoryTitleEntity);
            // A category whose items are null or empty still keeps its title row.
            if (category.items != null && category.items.size() > 0){
                for (RechargeCategoryBean.CategoryChildren categoryChildren : category.items){
                    ShopRechargeCategoryEntity categoryChildrenEntity = new ShopRechargeCategoryEntity(
                            1,null,categoryChildren);
                    categoryEntities.add(categoryChildrenEntity);
                }
            }
        }
    }
}
