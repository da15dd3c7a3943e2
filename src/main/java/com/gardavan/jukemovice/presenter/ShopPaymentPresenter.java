/*
 * Wraps the shop checkout requests: it loads the address list, submits a cart as an order, cancels
 * an order, fetches its details and pays it, and it checks whether two payment apps can be reached
 * on the device. Every request goes through the RetrofitManager singleton's service, subscribes on
 * the RxJava io scheduler and reports to the caller's observer on the Android main thread, so
 * results can update views directly. submitOrder and paymentOrder serialize a value object to a
 * JSON body themselves; the other calls pass plain arguments. No state is kept between calls, so
 * the caller supplies mall_order_id to each later call.
 */
package com.gardavan.jukemovice.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.GsonBuilder;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.AddressListBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.entity.bean.ShopOrderBean;
import com.gardavan.jukemovice.entity.vo.ShopPaymentOrderVo;
import com.gardavan.jukemovice.entity.vo.ShopSubmitOrderVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 商城支付
 */

public class ShopPaymentPresenter extends BasePresenter {

    /**
     * 获取地址列表
     * @param group_id
     * @param token
     * @param observer
     */
    public void getAddressList(int group_id,String token , BaseObserver<ResultBean<AddressListBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getAddressList(group_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交订单
     * @param goods
     * @param token
     * @param observer
     */
    public void submitOrder(List<ShopGoodsBean.Good> goods, String token, BaseObserver<ResultBean<ShopOrderBean.BuyOrderBean>> observer){
        // Each good becomes a map with keys id and number, taken from good.id and good.count; e.g.
        // goods (id 7, count 2) and (id 9, count 1) give [{id:7,number:2},{id:9,number:1}]. An
        // empty list sends an empty goods array, and a null list throws before any request is
        // made.
        List<HashMap<String,Integer>> list = new ArrayList<>();
        for (ShopGoodsBean.Good good: goods) {
            HashMap<String,Integer> hashMap = new HashMap<>();
            hashMap.put("id",good.id);
            hashMap.put("number",good.count);
            list.add(hashMap);
        }
        ShopSubmitOrderVo shopSubmitOrderVo = new ShopSubmitOrderVo();
        shopSubmitOrderVo.goods = list;
        shopSubmitOrderVo.token = token;
        RequestBody requestBody = RequestBody.create(new GsonBuilder()
                        .disableHtmlEscaping()
                        .create()
                        .toJson(shopSubmitOrderVo),
                MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService()
                .buyOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 取消订单
     * @param token
     * @param mall_order_id
     * @param observer
     */
    public void cancelOrder(String token ,String mall_order_id, BaseObserver<ResultBean<IsOkBean>> observer){
        // Sends a fixed leading 2, the same value getOrderDetail sends.
        RetrofitManager.getSingleton().RetrofitService()
                .cancelOrder(2,token,mall_order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取订单详情
     * @param token
     * @param mall_order_id
     * @param observer
     */
    public void getOrderDetail(String token ,String mall_order_id, BaseObserver<ResultBean<ShopOrderBean.OrderDetailBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getOrderDetail(2,token,mall_order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 确定支付
     * @param pay_type
     * @param token
     * @param mall_order_id
     * @param address_id
     * @param observer
     */
    public void paymentOrder(int pay_type,String token ,String mall_order_id,int address_id, BaseObserver<ResultBean<ShopOrderBean.OrderPayBean>> observer){
        ShopPaymentOrderVo shopPaymentOrderVo = new ShopPaymentOrderVo();
        shopPaymentOrderVo.token = token;
        shopPaymentOrderVo.pay_type = pay_type;
        shopPaymentOrderVo.mall_order_id = mall_order_id;
        // -1 means no address: the field is then left unassigned on the value object instead of
        // being sent as "-1". Any other id, e.g. 15, is sent as the string "15".
        if (address_id != -1) shopPaymentOrderVo.address_id = String.valueOf(address_id);
        // Uses the same Gson settings as submitOrder, so both JSON bodies are built identically.
        RequestBody requestBody = RequestBody.create(new GsonBuilder()
                        .disableHtmlEscaping()
                        .create()
                        .toJson(shopPaymentOrderVo),
                MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService()
                .orderPay(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 检查支付宝是否安装
     * @param context
     * @return
     */
    public boolean checkAliPayInstalled(Context context) {
        // Resolves a VIEW intent for a custom scheme URI instead of looking up a package name, so
        // the result is true when any installed activity handles that scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no activity matches, which becomes false.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean flag = componentName != null;
        return flag;
    }

    /**
     * 判断微信是否安装
     * @param context
     * @return
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks only for basic package info; the loop returns true at the first package
        // whose name equals the checked name exactly.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // A null list counts as not installed, as does a list with no match.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
