/*
 * Gson reads the order key, not list, into VideoOrderInfo entries. Each entry holds an id, a
 * title, an icon, a status code, status text and a creation time, all as strings.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 个人视频订单列表
 */

public class VideoOrderListBean {

    @SerializedName("order")
    public List<VideoOrderInfo> orderList;

    public class VideoOrderInfo {

        public String id;
        public String title;
        public String icon;
        public String order_status;
        public String order_status_text;
        public String created_time;
    }
}
