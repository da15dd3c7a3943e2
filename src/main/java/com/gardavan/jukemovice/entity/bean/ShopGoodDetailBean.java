/*
 * Wraps one detail block with an id, texts, a list of detail images, prices as strings, a brand
 * id, a goods type and stock. Both classes are Serializable.
 */
package com.gardavan.jukemovice.entity.bean;

import java.io.Serializable;
import java.util.List;

public class ShopGoodDetailBean implements Serializable {

    public DetailBean detail;

    public static class DetailBean implements Serializable {

        public Integer id;
        public String name;
        public String image;
        public String instruction;
        public String desc;
        public List<String> images_detail;
        public String price;
        public String origin_price;
        public String specifications;
        public Integer brand_id;
        public int mall_goods_type;
        public int stock;
    }
}
