/*
 * Describes one goods order. Gson reads the order block from the order key into orderInfo and the
 * goods array from the goods key into goodsList; a total price and an Invoice sit beside them.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.PreferredOrderDetailsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边订单详情
 */

public class PreferredOrderDetailsBean {


    @SerializedName(value = "order")
    public PreferredOrderDetailsInfo orderInfo;
    public double price;
    @SerializedName(value = "goods")
    public List<GoodsInfo> goodsList;
    public Invoice invoice;

    public class GoodsInfo {
        public String id;
        public int mall_goods_type;
        public String name;
        public String image;
        public double price;
        public int number;
        /**
         * Each goods line holds one coupon string and a list of coupon codes. coupon_code is
         * declared as ArrayList, so Gson builds that concrete type.
         */
        public  String coupon;
        public  ArrayList<String> coupon_code;
    }

    /**
     * The invoice type is an int, while title_type, documented as 1 or 2, is a String, so those
     * values arrive as text and compare as text.
     */
    public class Invoice {
        public String id;
        /**
         * 纳税人识别号
         */
        public String tfn;
        /**
         * 发票类型
         */
        public int type;
        /**
         * 发票抬头
         */
        public String invoice_title;
        /**
         * 发票抬头类型(1:个人,2:机构)
         */
        public String title_type;
        /**
         * 公司地址
         */
        public String enterprise_address;
        /**
         * 公司电话
         */
        public String enterprise_phone;
        /**
         * 开户银行
         */
        public String bank_name;
        /**
         * 银行卡账号
         */
        public String bank_card;
    }


}
