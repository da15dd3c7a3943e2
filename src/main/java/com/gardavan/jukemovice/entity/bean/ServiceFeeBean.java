/*
 * Holds one double amount, poundage, which is 0 when unset.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 订单服务费
 */

public class ServiceFeeBean {

    public double poundage;
}
