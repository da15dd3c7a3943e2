/*
 * Plain holder of an order key, token and the order options below; all text fields start null.
 */
package com.gardavan.jukemovice.entity.vo;

public class OrderInfoVo {

    /**
     * order_id : 22c3fd204b811e65d19f3b5800b90ac5
     * use_coupon : 0
     * compensatio_way : 0
     */

    public String order_id;
    public String token;
    public String use_coupon;
    public String compensatio_way;
    public String times_card_id;
    public String cinema_id;
    public int group_id = 2;
}
