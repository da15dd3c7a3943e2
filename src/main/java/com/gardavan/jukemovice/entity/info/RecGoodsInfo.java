package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;

public class RecGoodsInfo {

    /**
     * Gson turns quoted numbers such as "0.50" into the double fields.
     */
    public String id;
    /**
     * "type": "1",//商品类型 -1零食 0兑换券 1购物券 2套餐
     */
    public String type;
    /**
     * "name": "名名名",//商品名称
     */
    public String name;
    /**
     * "price": "0.50",/商品价格
     */
    public double price;
    /**
     * "detail": "姓",//	商品描述
     */
    public String detail;
    /**
     * "image": "",//商品图片
     */
    public String images;
    /**
     * "discount": "11",//折扣力度
     */
    public double discount;
    /**
     * "is_distribution": true//	是否可配送
     */
    @SerializedName("is_distribution")
    public boolean isDistribution;

    /**
     * Starts at 0; with no SerializedName, only a key spelled number sets it.
     */
    public int number = 0;


}
