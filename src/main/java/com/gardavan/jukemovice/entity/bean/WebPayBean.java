/*
 * Pairs a pay-way code string with the PayOrderBean parameters.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 统一支付信息
 */

public class WebPayBean {


    public String payWay;//1支付宝，2微信
    public PayOrderBean data;
}
