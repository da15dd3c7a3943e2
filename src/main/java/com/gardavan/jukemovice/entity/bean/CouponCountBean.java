/*
 * Two coupon counters held as plain ints, which are 0 unless they are set.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 获取优惠券数量
 */
public class CouponCountBean {

    public int count; //优惠券列表的数量
    public int expire_count; //已过期的优惠券数量
}
