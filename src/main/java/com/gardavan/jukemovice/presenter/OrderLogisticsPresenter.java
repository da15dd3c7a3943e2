/*
 * Fetches an order's logistics by posting a hand-built JSON body through the shared Retrofit
 * service, on the io scheduler with delivery on the main thread. The goods and logistics lists
 * hold data the caller displays and are not written here.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.DeliverListBean;
import com.gardavan.jukemovice.entity.bean.LogisticsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.PreferredOrderInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderLogisticsPresenter extends BasePresenter {
    public List<PreferredOrderInfo.OrderGood> goodList = new ArrayList<>();
    public List<DeliverListBean.ListBean.LogisticsBean> logisticsBeanList = new ArrayList<>();

    public void getLogistics(String authorization, String mall_order_id, BaseObserver<ResultBean<LogisticsBean>> baseObserver) {
        // JSONObject.quote escapes and wraps the id and token, so a quote or backslash in either
        // cannot break the JSON. group_id goes in as the string "2", not a number.
        String jsonStr = "{\"mall_order_id\":" + JSONObject.quote(mall_order_id) + ",\"token\":" + JSONObject.quote(authorization) + ",\"group_id\":\"2\"}";
        // Sent with an application/json UTF-8 content type. This String-first argument order is
        // OkHttp's RequestBody.create(String, MediaType) overload.
        RequestBody requestBody = RequestBody.create(jsonStr, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService().getLogistics(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
