/*
 * Plain holder of coupon-list filters with paging; page starts at 0 and size at 10 unless set.
 */
package com.gardavan.jukemovice.entity.vo;

public class CouponListVo {

    /**
     * cinema_id : 0
     * status : 2
     */

    public String token;
    public int cinema_id;
    public String status;
    public int page;
    public String type;
    public String coupon_type;
    public int group_id = 2;
    public int size = 10;
}
