/*
 * Goods awaiting review for one cinema. Both classes implement Serializable, and images is a
 * single string rather than a list.
 */
package com.gardavan.jukemovice.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 *产品点评信息
 */
public class GoodsCommentBean  implements Serializable{



    public String cinema_name; //影城名称

    public List<GoodsComment> data;

    public class GoodsComment  implements Serializable{
        public String name;//商品名称
        public String price;//商品价格
        public String goods_id;
        public String detail;//商品介绍
        public long created_time;
        public String orderform_id; //订单id
        public String images; //评价图片
    }
}
