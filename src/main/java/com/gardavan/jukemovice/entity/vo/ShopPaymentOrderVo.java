/*
 * Plain holder of payment fields; address_id starts empty rather than null, and pay_type is an int
 * defaulting to 0.
 */
package com.gardavan.jukemovice.entity.vo;

public class ShopPaymentOrderVo {

    /**
     * address_id : null
     * mall_order_id :
     */

    public String address_id = "";
    public String token;
    public String mall_order_id;
    public int group_id = 2;
    public int pay_type;
}
