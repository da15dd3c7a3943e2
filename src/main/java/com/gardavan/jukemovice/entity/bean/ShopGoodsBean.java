/*
 * Holds a list of Good entries. Good is static and Serializable, so it can be created and
 * serialized without the outer holder.
 */
package com.gardavan.jukemovice.entity.bean;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsBean {
    public List<Good> list;

    public static class Good implements Serializable {
        /**
         * count starts at -1, not 0, and keeps that value whenever nothing assigns it.
         */
        public int count = -1;
        public int id;
        public String name;
        public String image;
        public String specifications;
        public String pack_specifications;
        public String price;
        public String origin_price;
        public int coupon_set_id;
        public int mall_goods_type;
        public int stock;

        /**
         * Prints every field except origin_price, with strings quoted and ints bare; an entry
         * whose count was never set shows count=-1.
         */
        @Override
        public String toString() {
            return "Good{" +
                    "count=" + count +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    ", specifications='" + specifications + '\'' +
                    ", pack_specifications='" + pack_specifications + '\'' +
                    ", price='" + price + '\'' +
                    ", coupon_set_id=" + coupon_set_id +
                    ", mall_goods_type=" + mall_goods_type +
                    ", stock=" + stock +
                    '}';
        }
    }
}
