/*
 * Presenter for the payment screen. It fetches order details, pays, counts usable coupons and
 * unlocks seats. getOrderInfo, payOrder and unlockSeat serialize their value objects to a JSON
 * request body with HTML escaping off. getCouponCount sends plain arguments. The public fields
 * hold the order, its goods, the chosen once card, VIP card and coupon, and flags for which
 * payment options to show. The screen sets and reads these between calls.
 */
package com.gardavan.jukemovice.presenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.CouponCountBean;
import com.gardavan.jukemovice.entity.bean.OrderInfoBean;
import com.gardavan.jukemovice.entity.bean.PayOrderBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UnLockBean;
import com.gardavan.jukemovice.entity.info.CouponInfo;
import com.gardavan.jukemovice.entity.info.OnceCardInfo;
import com.gardavan.jukemovice.entity.info.VipCardInfo;
import com.gardavan.jukemovice.entity.vo.OrderInfoVo;
import com.gardavan.jukemovice.entity.vo.PayVo;
import com.gardavan.jukemovice.entity.vo.UnLockVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayPresenter extends BasePresenter {

    public String cinemaId;
    public String order_id;

    public OnceCardInfo onceCardInfo;
    public VipCardInfo vipCardInfo;
    public OrderInfoBean orderInfo;
    public List<OrderInfoBean.GoodsInfo> goodsList = new ArrayList<>();
    public CouponInfo couponInfo;

    /**
     * Ids and coupon text start empty rather than null, so string use before a choice is made does
     * not hit a null.
     */
    public String onceCardId = "";
    public String couponId = "";
    public String couponStr = "";
    /**
     * Starts at -100 until the screen sets it.
     */
    public int use_coupon_num = -100;
    /**
     * All payment option flags start hidden until the screen turns them on.
     */
    public boolean showBalance = false;
    public boolean showZFB = false;
    public boolean showWX = false;
    public boolean showVipCard = false;

    public void getOrderInfo(OrderInfoVo vo, BaseObserver<ResultBean<OrderInfoBean>> observer) {
        // The same JSON-body build as in payOrder and unlockSeat: Gson without HTML escaping,
        // posted as application/json with UTF-8.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(vo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitManager.getSingleton().RetrofitService().getOrderInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void payOrder(PayVo vo, BaseObserver<ResultBean<PayOrderBean>> observer) {

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(vo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitManager.getSingleton().RetrofitService().payOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getCouponCount(String token, String filmId, String cinemaId, String filmPrice, BaseObserver<ResultBean<CouponCountBean>> observer) {
        // filmId goes to the service before token, unlike this method's parameter order.
        RetrofitManager.getSingleton().RetrofitService().getCinemaCouponCount(2, filmId, token, cinemaId, filmPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Releases seats held by an earlier lock, posting UnLockVo as a JSON body.
     */
    public void unlockSeat(UnLockVo unLockVo, BaseObserver<ResultBean<UnLockBean>> observer) {

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(unLockVo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        RetrofitManager.getSingleton().RetrofitService().unlockSeat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
