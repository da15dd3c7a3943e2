/*
 * The outer class only groups static holders. BuyOrderBean carries a new order id, and
 * OrderPayBean carries a flag and untyped payment content. OrderDetailBean carries an order, a
 * price, an address flag, an invoice and goods lines, and its nested classes are Serializable.
 */
package com.gardavan.jukemovice.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购买成功返回商城订单编号
 */
public class ShopOrderBean  {

    public static class BuyOrderBean{
        public String mall_order_id;
    }

    public static class OrderPayBean{
        public boolean is_ok;
        /**
         * pay_content is declared as Object, so Gson fills it with whatever shape the JSON has,
         * such as a map, list, string, number or boolean; callers must check its runtime type.
         */
        public Object pay_content;
    }
    public static class OrderDetailBean implements Serializable {

        /**
         * This OrderBean is the nested OrderDetailBean.OrderBean, which shadows the separate
         * top-level OrderBean in this package.
         */
        public OrderBean order;
        public float price;
         public boolean need_address;
        public Invoice invoice;
        public List<GoodsBean> goods;

        public static class OrderBean implements Serializable {

            public Integer id;
            public String order_no;
            public String refund_no;
            public Integer order_status;
            public String order_status_text;
            public Integer user_id;
            public String mobile;
            public String address;
            public String consignee_name;
            public Integer is_delete;
            public Integer pay_type;
            public String pay_type_text;
            /**
             * Times are boxed Integers, so a missing key leaves null rather than 0.
             */
            public Integer pay_time;
            public Integer refund_time;
            public Integer notify_fail_num;
            public Integer created_time;
            public Integer make_invoice;
            public String true_price;
            public Integer expire_time;
        }

        public static class Invoice implements Serializable {

            public String id;
            public String tfn;
            public int type;
            public String invoice_title;
            public String title_type;
            public String enterprise_address;
            public String enterprise_phone;
            public String bank_name;
            public String bank_card;
        }

        public static class GoodsBean implements Serializable{

            public Integer id;
            public Integer mall_goods_type;
            public String name;
            public String image;
            public Integer number;
            public float price;
            /**
             * These wildcard lists leave the element type open, so Gson fills them with its
             * default object forms, such as strings or maps.
             */
            public List<?> coupon_code;
            public List<?> url;
        }
    }
}
