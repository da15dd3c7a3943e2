/*
 * Loads the products of one recharge category and places a recharge order for a chosen product.
 * Both requests send JSON bodies. The product query builds its JSON by string concatenation, and
 * the order builds a map and serializes it with Gson. categorys and products are public lists for
 * the caller. The WeChat check is passed to a new ShopPaymentPresenter.
 */
package com.gardavan.jukemovice.presenter;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.RechargeCategoryBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.ShopOrderBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 充值商品详情
 */
public class ShopRechargeCategoryDetailPresenter extends BasePresenter {

    public List<RechargeCategoryBean.RechargeProductsBean.ListBean.CategoryBean> categorys = new ArrayList<>();
    public List<RechargeCategoryBean.RechargeProductsBean.ListBean.CategoryBean.ProductsBean> products = new ArrayList<>();

    /**
     * 获得充值分类下的商品, body {"group_id":2,"category_id":rechargeId}
     */
    public void getRechargeProducts(int rechargeId, BaseObserver<ResultBean<RechargeCategoryBean.RechargeProductsBean>> observer) {
        // rechargeId is an int, so it lands unquoted and the JSON stays valid with no escaping;
        // with 15 the body ends in "category_id":15}.
        RetrofitManager.getSingleton().RetrofitService()
                .getRechargeProducts(RequestBody.create("{\"group_id\":2,\"category_id\":" + rechargeId + "}",
                        MediaType.parse("application/json; charset=utf-8")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 充值下单: the chosen product for account, paid by payType (1 balance, 2 Alipay, 3 WeChat)
     */
    public void rechargePey(String token, String account, int rechargeId, int payType, BaseObserver<ResultBean<ShopOrderBean.OrderPayBean>> observer) {
        // A HashMap keeps no order, so the five keys may be serialized in any order; the server
        // receives the same fields either way.
        HashMap<String, Object> map = new HashMap<>();
        map.put("group_id", 2);
        map.put("token", token);
        map.put("account", account);
        map.put("product_id", rechargeId);
        map.put("pay_type", payType);
        RequestBody requestBody = RequestBody.create(new GsonBuilder().disableHtmlEscaping().create().toJson(map),
                MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService()
                .productsCreateOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 判断微信是否安装 (same check as the shop payment)
     */
    public boolean isWeixinAvilible(Context context) {
        return new ShopPaymentPresenter().isWeixinAvilible(context);
    }
}
