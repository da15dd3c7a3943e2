/*
 * Loads unused coupons through a CouponListVo filter and redeems or converts coupons by code
 * through the shared Retrofit service. Results reach the observer on the main thread. The page and
 * entity list are state the caller manages.
 */
package com.gardavan.jukemovice.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.CouponListBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.CouponListVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.ObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NotUsedCouponPresenter extends BasePresenter {
    /**
     * Not sent by getCouponList directly. The caller must copy it into the CouponListVo.
     */
    public int page = 0;
    /**
     * Multi-type rows for a BaseRecyclerViewAdapterHelper adapter. The caller builds them from
     * coupon results.
     */
    public List<MultiItemEntity> couponInfoEntityList = new ArrayList<>();

    public void getCouponList(CouponListVo couponListVo, BaseObserver<ResultBean<CouponListBean>> baseObserver) {
        // All request parameters come from the CouponListVo's fields through ObjectUtil.toBeanMap,
        // so paging and filtering are set on that object.
        RetrofitManager.getSingleton().RetrofitService().getCouponList(ObjectUtil.toBeanMap(couponListVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void destoryCoupon(String authorization, String id, String code, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // Sends both the coupon id and its code.
        RetrofitManager.getSingleton().RetrofitService().destoryCoupon(2,authorization, id, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void convertCoupon(String authorization, String code, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // Only the code identifies the coupon to convert.
        RetrofitManager.getSingleton().RetrofitService().convertCoupon(2,authorization, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
