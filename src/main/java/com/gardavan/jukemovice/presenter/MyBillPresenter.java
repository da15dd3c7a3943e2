/*
 * Loads the bill list one page at a time and deletes bills. getBillList always asks for 20 items
 * on the given page, and the caller keeps page and billInfoList between loads. deleteOrders
 * serializes a DeleteOrdersVo with Gson, then edits the JSON text before posting it.
 */
package com.gardavan.jukemovice.presenter;

import com.google.gson.GsonBuilder;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.MyBillListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.DeleteOrdersVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyBillPresenter extends BasePresenter {

    //獲取我的賬單信息
    public void getBillList(String token, int page, BaseObserver<ResultBean<MyBillListBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getMyBillList(2,token,page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //刪除賬單列表
    public void deleteOrders(ArrayList<String> arrayList, String token, BaseObserver<ResultBean<IsOkBean>> observer){
        DeleteOrdersVo deleteOrdersVo = new DeleteOrdersVo();
        deleteOrdersVo.token = token;
        // ArrayList.toString gives text such as "[a, b]", which Gson then writes as a single
        // string value.
        deleteOrdersVo.order_id = arrayList.toString();
        // HTML escaping is off, so characters like = and < stay literal. The replace calls that
        // follow rename the key and strip the brackets, so an order_id of "[a, b]" is sent as
        // bill_id "a, b".
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(deleteOrdersVo);
        // 字段改名為 bill_id，並去掉列表的方括號
        json = json.replace("order_id","bill_id").replace("[","").replace("]","") ;

        RequestBody body = RequestBody.create( json, MediaType
                .parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService().deleteBills(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

   /**
    * Page index that the caller advances between getBillList calls; it starts at 0.
    */
   public int page = 0;
   /**
    * Bills the caller builds up from the pages it has loaded.
    */
   public List<MyBillListBean.BillInfo> billInfoList = new ArrayList<>();
}
