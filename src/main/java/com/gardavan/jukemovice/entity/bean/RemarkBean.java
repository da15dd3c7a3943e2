/*
 * Holds a single remark string, order_remark, and nothing else.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 周边商品订单备注
 */

public class RemarkBean {

    public String order_remark;
}
