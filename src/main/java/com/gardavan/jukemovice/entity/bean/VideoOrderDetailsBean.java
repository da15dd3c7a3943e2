/*
 * Holds one order's display data; every field is a String, money and status included.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 视频订单详情
 */

public class VideoOrderDetailsBean {

    public String name;
    public String icon;
    public String order_status;
    public String money;
    public String pay_type_text;
    public String order_status_text;
    public String created_time;
    public String pay_way_text;

}
