/*
 * Presenter for the list of preferred orders. It pages the list, cancels one order, deletes
 * several, loads the delivery list and confirms receipt. Each request runs on the io scheduler and
 * delivers to the caller's observer on the main thread. page, preferredOrderList and deliverList
 * are screen state kept between calls.
 */
package com.gardavan.jukemovice.presenter;

import com.google.gson.GsonBuilder;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.DeliverListBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.PreferredOrderListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.PreferredOrderInfo;
import com.gardavan.jukemovice.entity.vo.DeleteOrdersVo;
import com.gardavan.jukemovice.entity.vo.DeliverListVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PreferredOrderPresenter extends BasePresenter {

    public int page = 0;
    public List<PreferredOrderInfo> preferredOrderList = new ArrayList<>();
    public List<DeliverListBean.ListBean> deliverList = new ArrayList<>();

    public void getPreferredOrderList(String token, BaseObserver<ResultBean<PreferredOrderListBean>> observer) {
        // Sends the current page with up to 100 orders per request.
        RetrofitManager.getSingleton().RetrofitService().getPreferredOrderList(2, token, page, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void cancelOrder(String token, String order_id, BaseObserver<ResultBean<IsOkBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().cancelPreferredOrder(2, token, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void deleteOrders(ArrayList<String> mute_OrderList, String token, BaseObserver<ResultBean<IsOkBean>> observer) {
        DeleteOrdersVo deleteOrdersVo = new DeleteOrdersVo();
        deleteOrdersVo.token = token;
        // List.toString gives "[a1, b2]". The string edits below turn
        // {"token":"t","order_id":"[a1, b2]"} into {"token":"t","mall_order_id":"a1,b2"}, and an
        // empty list gives an empty id string.
        deleteOrdersVo.order_id = mute_OrderList.toString();

        // Server expects "mall_order_id" as a plain comma-separated list
        String str = new GsonBuilder().disableHtmlEscaping().create().toJson(deleteOrdersVo).replace("order_id", "mall_order_id")
                .replace("[", "")
                .replace("]", "")
                .replace(" ", "");

        RequestBody requestBody = RequestBody.create(str, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService().deleteYxOrders(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getDeliverList(DeliverListVo v, BaseObserver<ResultBean<DeliverListBean>> observer) {
        // Uses a default Gson, so unlike the other bodies here HTML characters are escaped.
        RequestBody requestBody = RequestBody.create(new GsonBuilder().create().toJson(v), MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService().deliverList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void orderConfirm(String token,String order_id,BaseObserver<ResultBean<IsOkBean>> observer){
        // Here the constant 2 is the last argument, after token and order id.
        RetrofitManager.getSingleton().RetrofitService().confirm(token,order_id,2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
