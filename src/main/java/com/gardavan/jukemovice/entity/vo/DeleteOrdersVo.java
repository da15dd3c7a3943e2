/*
 * Plain holder of an order key and a token; both start null.
 */
package com.gardavan.jukemovice.entity.vo;

public class DeleteOrdersVo {

    /**
     * order_id : 123456
     */

    public String order_id;
    public String token;
    public int group_id = 2;
}
