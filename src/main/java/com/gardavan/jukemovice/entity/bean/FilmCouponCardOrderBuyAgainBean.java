/*
 * Result of paying again, carrying only the order ID to continue payment with.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 *          电影卡订单再次支付
 */
public class FilmCouponCardOrderBuyAgainBean {

    public String orderform_id; //订单ID
}
