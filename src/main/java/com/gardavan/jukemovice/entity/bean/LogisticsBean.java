/*
 * Groups an order's goods with its delivery records. Each record holds ids, a confirmation flag,
 * times and its own nested list of tracking entries taken from DeliverListBean. Both classes here
 * are Serializable.
 */
package com.gardavan.jukemovice.entity.bean;

import com.gardavan.jukemovice.entity.info.PreferredOrderInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息
 */

public class LogisticsBean implements Serializable {



    public List<PreferredOrderInfo.OrderGood> goods;

    public List<LogisticsBeanX> logistics;

    public static class LogisticsBeanX implements Serializable{

        /**
         * Integer rather than int, so a value that is never assigned stays null instead of 0.
         */
        public Integer id;
        public Integer mall_order_id;
        public Integer user_id;
        public String remark;
        public Integer is_confirmed;
        public Integer created_time;
        public Integer confirmed_time;
        public List<DeliverListBean.ListBean.LogisticsBean> logistics;

    }

}
