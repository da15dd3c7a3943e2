/*
 * Lists the coupons usable for an order and keeps one of them chosen. The caller sets filmPrice
 * and goodsPrice, fetches coupons with getCouponList, and passes the server list to filterCoupons.
 * filterCoupons keeps only the coupons the order total reaches and re-ticks the earlier choice by
 * id. changeSelect then moves the single tick and keeps couponInfo matching it.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.CouponListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.CouponInfo;
import com.gardavan.jukemovice.entity.vo.CouponListVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.ObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券
 */
public class CouponPresenter extends BasePresenter {

    //当前选中的优惠券
    public CouponInfo couponInfo;
    public List<CouponInfo> couponInfoList = new ArrayList<>();
    public double filmPrice = 0;
    public double goodsPrice = 0;
    public List uploadGoodsList = new ArrayList<>();

    public void getCouponList(CouponListVo couponListVo, BaseObserver<ResultBean<CouponListBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getCouponList(ObjectUtil.toBeanMap(couponListVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Keeps the coupons whose minimum spend (limit_money) the order reaches, and ticks the one
     * chosen before (couponInfo).
     */
    public void filterCoupons(List<CouponInfo> coupons) {
        couponInfoList.clear();
        if (coupons == null) {
            return;
        }
        for (CouponInfo info : coupons) {
            // Example: filmPrice 40 plus goodsPrice 15 gives 55. A coupon with limitMoney 50
            // stays, one with 60 is dropped, and a limit of exactly 55 also stays.
            if (info.limitMoney <= filmPrice + goodsPrice) {
                // Ids are compared with equals, so a coupon with a null id is never ticked, and
                // with no earlier choice every coupon starts unticked.
                info.isSelect = couponInfo != null && info.id != null && info.id.equals(couponInfo.id);
                couponInfoList.add(info);
            }
        }
    }

    /**
     * Single choice: tapping the ticked coupon unticks it, tapping another moves the tick there.
     */
    public void changeSelect(int position) {
        CouponInfo info = couponInfoList.get(position);
        // The toggled value is read before the loop clears every flag; read afterwards it would
        // always be false, and select would always come out true.
        boolean select = !info.isSelect;
        for (int i = 0; i < couponInfoList.size(); i++) {
            couponInfoList.get(i).isSelect = false;
        }
        info.isSelect = select;
        couponInfo = select ? info : null;
    }
}
