/*
 * Presenter for the coupon list on the payment screen. getCouponList sends a CouponListVo
 * flattened into a field map, and convertCoupon redeems a code for the user's token. Both run on
 * the io scheduler and deliver on the main thread. The page, the item list and the film and goods
 * prices are state the screen keeps here between calls.
 */
package com.gardavan.jukemovice.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.CouponListBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.CouponListVo;
import com.gardavan.jukemovice.entity.vo.UploadGoodsInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.ObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PayNotUsedCouponPresenter extends BasePresenter {
    public int page=0;
    /**
     * Entries implement MultiItemEntity so one adapter can render several item types.
     */
    public List<MultiItemEntity> couponInfoEntityList = new ArrayList<>();
    public double filmPrice = 0;
    public double goodsPrice = 0;
    public List<UploadGoodsInfo> uploadGoodsList = new ArrayList<>();

    public void getCouponList(CouponListVo couponListVo, BaseObserver<ResultBean<CouponListBean>> observer) {
        // ObjectUtil.toBeanMap turns the value object's fields into the request's key-value
        // parameters.
        RetrofitManager.getSingleton().RetrofitService().getCouponList(ObjectUtil.toBeanMap(couponListVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void convertCoupon(String token, String couponCode, BaseObserver<ResultBean<IsOkBean>> observer){
        // Sends the code as typed along with the token; the result arrives as an IsOkBean.
        RetrofitManager.getSingleton().RetrofitService().convertCoupon(2,token,couponCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
