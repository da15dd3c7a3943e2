/*
 * Film card order list. order_status is the numeric state and order_status_text its display text.
 * price and expire_time are strings, not numbers.
 */
package com.gardavan.jukemovice.entity.bean;

import java.util.List;

/**
 *              电影卡订单列表
 */
public class FilmCouponCardOrderBean {

    public List<FilmCouponCardOrderInfo> list;

    public class FilmCouponCardOrderInfo {
        public String id;
        public String order_sn;
        public int order_status;
        public long created_time;
        public String order_status_text; //订单状态文字
        public String remark;
        public String price;
        public int num;
        public String expire_time;
    }
}
