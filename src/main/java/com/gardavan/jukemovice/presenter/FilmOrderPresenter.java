/*
 * Sends the requests behind a user's film ticket orders: listing them, quoting refund and
 * endorsement fees, refunding, unlocking seats and deleting orders. Value-object inputs are
 * serialized to JSON bodies with Gson, with HTML escaping off, while the other methods pass plain
 * arguments. Every request runs on an IO thread and reports to the caller's observer on the main
 * thread. The page counter and ticket list are state for the screen, and this class neither reads
 * nor changes them.
 */
package com.gardavan.jukemovice.presenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FilmTicketListBean;
import com.gardavan.jukemovice.entity.bean.InfoBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.RefundTicketFeeBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UnLockBean;
import com.gardavan.jukemovice.entity.info.FilmTicketInfo;
import com.gardavan.jukemovice.entity.vo.DeleteOrdersVo;
import com.gardavan.jukemovice.entity.vo.FilmTicketOrderListVo;
import com.gardavan.jukemovice.entity.vo.UnLockVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FilmOrderPresenter extends BasePresenter {

    /**
     * getFilmTicketOrderList does not read this field, so the page to load has to be set inside
     * the value object the caller passes.
     */
    public int page = 0;
    public List<FilmTicketInfo> filmTicketInfoList = new ArrayList<>();

    /**
     * 获取用户购票列表
     * @param filmTicketOrderListVo
     * @param observer
     */
    public void getFilmTicketOrderList(FilmTicketOrderListVo filmTicketOrderListVo,BaseObserver<ResultBean<FilmTicketListBean>> observer) {
        Gson gson =new GsonBuilder().disableHtmlEscaping().create();
        String obj = gson.toJson(filmTicketOrderListVo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj);
        RetrofitManager.getSingleton().RetrofitService().getFilmTicketOrderList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取退票手续费
     * @param token
     * @param show_id
     * @param ticket_id
     * @param observer
     */
    public void getRefundTicketFee(String token, String show_id, String ticket_id, BaseObserver<ResultBean<RefundTicketFeeBean>> observer) {
        // This call only quotes the fee. refundTicket takes the same token, show id and ticket id
        // to perform the refund.
        RetrofitManager.getSingleton().RetrofitService().getRefundTicketFee(2, token, show_id,ticket_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取改签手续费
     * @param token
     * @param show_id
     * @param ticket_id
     * @param observer
     */
    public void getEndorseTicketFee(String token, String show_id, String ticket_id, BaseObserver<ResultBean<RefundTicketFeeBean>> observer) {
        // The arguments match getRefundTicketFee, and the result uses the same RefundTicketFeeBean
        // type. Only the endpoint differs.
        RetrofitManager.getSingleton().RetrofitService().getEndorseTicketFee(2, token, show_id,ticket_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 退票
     * @param token
     * @param show_id
     * @param ticket_id
     * @param observer
     */
    public void refundTicket(String token, String show_id, String ticket_id, BaseObserver<ResultBean<InfoBean>> observer) {
        // The result is an InfoBean rather than the fee bean, so the observer handles a different
        // payload from the quote calls.
        RetrofitManager.getSingleton().RetrofitService().refundTicket(2, token, show_id,ticket_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 解锁座位
     * @param unLockVo
     * @param observer
     */
    public void unlockSeat(UnLockVo unLockVo, BaseObserver<ResultBean<UnLockBean>> observer) {
        // The seat selection is serialized the same way as the order list query, with a new Gson
        // per call and HTML escaping off.
        Gson gson =new GsonBuilder().disableHtmlEscaping().create();
        String obj = gson.toJson(unLockVo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj);
        RetrofitManager.getSingleton().RetrofitService().unlockSeat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除订单
     * @param orderIds
     * @param token
     * @param observer
     */
    public void deleteOrders(ArrayList<String> orderIds,String token, BaseObserver<ResultBean<IsOkBean>> observer) {
        DeleteOrdersVo vo = new DeleteOrdersVo();
        vo.token = token;
        // List.toString gives the bracketed, comma-and-space form: ids 7 and 9 become "[7, 9]".
        vo.order_id = orderIds.toString();
        Gson gson =new GsonBuilder().disableHtmlEscaping().create();
        // Gson writes that string as a quoted field, for example "order_id":"[7, 9]".
        String obj = gson.toJson(vo);
        // The replace calls strip every square bracket from the whole JSON text, so the body ends
        // up with "order_id":"7, 9". A bracket inside the token would be removed as well. An empty
        // list gives an empty order_id.
        RequestBody body = RequestBody.create(obj.replace("[", "").replace("]", ""),MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService().deleteOrders(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
