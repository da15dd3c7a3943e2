/*
 * Carries a single piece of remark text in content.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 支付备注
 */

public class PayOnlineRemarkBean {

    public String content;
}
