/*
 * Holds one shop order in a list as Gson parses it, with totals, payment, consignee, timestamps,
 * status codes and a goods list made of OrderGood items.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PreferredOrderInfo implements Serializable {

    public String id;
    public String user_id;
    public long created_time;
    /**
     * 订单金额
     */
    public double total_price;

    /**
     * 支付方式，1=>微信支付，2=>钱包余额
     */
    public int pay_type;
    public String consignee_name;
    public long expire_time;
    public String address;
    public String mobile;
    public String order_no;
    public String refund_no;

    public String count;//商品或者商品数量

    public String title;//商品或者商品数量

    /**
     * 支付金额
     */
    public String true_price;
    public long pay_time;
    public long refund_time;

    /**
     * 0=>待支付,1=>已支付，待发货，2=>已发货，3=>已完成，4=>已取消，5=>申请退货，6=>申请退款，7=>退货中
     */
    public int order_status;

    public String order_status_text;

    /**
     * 目前的固定推送次数为5，如果不支付，库存将在5这个数字耗完及退回。
     */
    public int notify_fail_num;

    /**
     * 订单内商品详情
     */
    public List<OrderGood> goods;

    /**
     * Inner class, so serializing an OrderGood also writes its enclosing PreferredOrderInfo.
     */
    public class OrderGood implements Serializable {

        public String name;

        public String image;

        /**
         * number and idX are boxed Integers that are null when absent, and unboxing them then
         * throws NullPointerException.
         */
        public Integer number;

        /**
         * The JSON key id maps to idX.
         */
        @SerializedName("id")
        public Integer idX;

        /**
         * The item price is a string here, unlike the double total_price.
         */
        public String price;

        public String specifications;

    }

    public int make_invoice;

}
