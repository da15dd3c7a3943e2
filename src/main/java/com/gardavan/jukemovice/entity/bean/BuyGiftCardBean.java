/*
 * Result of buying a gift card, carrying only the payment content string.
 */
package com.gardavan.jukemovice.entity.bean;

public class BuyGiftCardBean {

    public String pay_content;//支付信息
}
