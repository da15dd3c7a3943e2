/*
 * Coupon list. Gson maps the JSON key "list" onto couponInfoList.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.CouponInfo;

import java.util.List;

/**
 * 优惠券
 */
public class CouponListBean {

    @SerializedName("list")
    public List<CouponInfo> couponInfoList;
}
