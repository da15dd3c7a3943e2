/*
 * Delivery records with a total count. Each ListBean holds its ordered goods, reusing
 * PreferredOrderInfo.OrderGood, plus its logistics entries. Both nested classes are static and
 * Serializable.
 */
package com.gardavan.jukemovice.entity.bean;

import com.gardavan.jukemovice.entity.info.PreferredOrderInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 物品配送列表
 */
public class DeliverListBean implements Serializable {

    /**
     * Integer wrappers rather than int, so a missing value stays null instead of 0. Unboxing a
     * null value throws.
     */
    public Integer count;
    public List<ListBean> list;

    public static class ListBean  implements Serializable {

        public Integer id;
        public Integer created_time;
        public Integer mall_order_id;
        public Integer user_id;
        public Integer is_confirmed; //0:未收货 1:已收货
        public List<LogisticsBean> logistics;
        public List<PreferredOrderInfo.OrderGood> goods;
        /**
         * confirmed_time is a long while created_time is an Integer, so the two time fields must
         * be read differently.
         */
        public long confirmed_time; //确认收货时间
         public String remark; //送货说明

        public static class LogisticsBean  implements Serializable {

            public String express_corp_name;//快递公司名称
            public String tracking_number;//快递单号

            public long delivery_time;//发货时间

            public Integer is_send;

            public Integer is_update; //1：有更新

        }
    }
}
