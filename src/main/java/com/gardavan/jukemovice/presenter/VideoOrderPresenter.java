/*
 * Lists audio-visual orders and deletes several at once. getVideoOrderList serializes the caller's
 * Vo into a JSON body. deleteOrders packs the token and the joined ids into a DeleteOrdersVo
 * before serializing it. page and videoInfoList are public state the caller keeps across pages,
 * and neither request reads them.
 */
package com.gardavan.jukemovice.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VideoOrderListBean;
import com.gardavan.jukemovice.entity.vo.DeleteOrdersVo;
import com.gardavan.jukemovice.entity.vo.VideoOrderListVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 影音订单列表
 */
public class VideoOrderPresenter extends BasePresenter {

    public int page = 0;
    public List<VideoOrderListBean.VideoOrderInfo> videoInfoList = new ArrayList<>();

    public void getVideoOrderList(VideoOrderListVo vo, BaseObserver<ResultBean<VideoOrderListBean>> observer) {
        RequestBody body = RequestBody.create(new Gson().toJson(vo), MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService().getVideoOrderList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除订单; order_id is sent comma-separated, e.g. "7,9"
     */
    public void deleteOrders(ArrayList<String> orderIds, String token, BaseObserver<ResultBean<IsOkBean>> observer) {
        DeleteOrdersVo vo = new DeleteOrdersVo();
        vo.token = token;
        // An empty list joins to "" and a single id such as "12" is sent with no comma.
        vo.order_id = TextUtils.join(",", orderIds);
        RequestBody body = RequestBody.create(new GsonBuilder().disableHtmlEscaping().create().toJson(vo),
                MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService().deleteProductOrders(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
