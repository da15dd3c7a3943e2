/*
 * Describes a goods item parsed by Gson: pricing, limit and delivery flags, pickup times and a
 * list of grouped add-on goods. CouponInfo.getGoodsList builds these from coupon JSON and replaces
 * price with the coupon price.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsInfo implements Serializable {

    public String id;
    public String name;
    public double price;
    public double vipPrice;
    private double oldPrice;
    public double discount;
    private String type;
    private String sell_time;
    @SerializedName("is_distribution")
    public boolean isDistribution;

    @SerializedName("is_limit")
    public boolean isLimit;

    @SerializedName("limit_num")
    public int limitNum;

    public int user_limit_num;


    public String detail;

    /**
     * Not annotated, so it starts at 0 and changes only if the JSON holds a buyNumber key or code
     * sets it.
     */
    public int buyNumber = 0;


    @SerializedName("is_courier")
    public boolean isCourier;

    /**
     * "is_recommend": "0", //1推荐 0不推荐
     */
    private String is_recommend;

    /**
     * "sell_type": "2",//1是影院通用商品，2=》是影院独有商品
     */
    private String sell_type;

    /**
     * "start_time": "0",//开始日期
     */
    private String start_time;
    /**
     * "end_time": "0",//	结束日期
     */
    private String end_time;

    public String images;

    /**
     * 开始时间
     */
    @SerializedName("start_pickup_time")
    public long startPickupTime;
    /**
     * 结束时间
     */
    @SerializedName("end_pickup_time")
    public long endPickupTime;

    /**
     * Gson fills this from group_goods, and it stays null when the key is absent.
     */
    @SerializedName("group_goods")
    public List<DiscountGoods> addBuyGoodsList;

    /**
     * Inner, non-static class, so each instance holds a reference to an outer GoodsInfo, and
     * serializing it writes that outer object too.
     */
    public class DiscountGoods implements Serializable {
        public String goods_group_id;
        public String id;
        public String name;
        public double price;
        public String images;
    }

}
