/*
 * Carries only the coupon list that comes back with the birthday check.
 */
package com.gardavan.jukemovice.entity.bean;

import com.gardavan.jukemovice.entity.info.CouponInfo;

import java.util.List;

/**
 * 生日判断返回值
 */

public class IsBirthDayBean {

    public List<CouponInfo> couponSet;

}
