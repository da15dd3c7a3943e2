/*
 * Describes an order's amounts and the ticket it covers. Gson reads the ticket block from the
 * ticket_info key into FilmTicketInfo, which in turn lists CardPayDetail entries. GoodsOrderInfo
 * holds GoodsInfo lines together with a distribution time, a pick status and a remark.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单信息
 */

public class OrderInfoBean  {


    public double remain;
    public double price;
    public double origin_price;
    /**
     * When the response has no such key, these defaults stay in place: the member price is 0 and
     * both coupon amounts are the text "0", so readers get zero rather than null.
     */
    public double member_price = 0;
    public String coupon_price = "0";
    public String coupon_member_price = "0";
    public int use_coupon_num;

    @SerializedName(value = "ticket_info")
    public FilmTicketInfo filmTicketInfo;

    public class FilmTicketInfo {

        public String name;
        public String hall;
        public String hall_type;
        public boolean is_special_hall;
        /**
         * The poster key from the response lands in cover.
         */
        @SerializedName(value = "poster")
        public String cover;
        public String show_time;
        public long show_time_ux;
        public String forHuman;
        public String times_card_id;
        public List<String> seats;
        public String endorse_order_times_card_num;
        public String endorse_order_total_price;
        public String endorse_order_true_price;
        public String endorse_refund_member_price;
        public String endorse_refund_num;
        public String endorse_refund_price;
        public String endorse_fee;
        public String compensatio_way;
        /**
         * Each CardPayDetail has its own compensatio_way, and there it is an int, while the
         * ticket's compensatio_way above is a String.
         */
        public List<CardPayDetail> card_pay_detail;
        public double origin_ticket_price;
        public double origin_ticket_member_price;


    }

    public class CardPayDetail {

        public String title;
        public String times;
        public String remark;
        public int compensatio_way;

    }

    public class GoodsOrderInfo {

        @SerializedName(value = "goods")
        public List<GoodsInfo> goodsList;
        public String distribution_time;
        public int pick_status;
        public String remark;
    }

    public class GoodsInfo {
        public String name;
        public String detail;
        public String cover;
        /**
         * These boxed Double fields stay null when their keys are absent, unlike the primitive
         * double amounts of the order, which default to 0.
         */
        public Double unit_price;
        public Double unit_member_price;
        public int number;


    }


}
