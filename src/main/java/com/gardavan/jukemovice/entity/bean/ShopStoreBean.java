/*
 * Holds a count with a list of Store entries, each an int id plus address, name and phone strings.
 */
package com.gardavan.jukemovice.entity.bean;

import java.util.List;

public class ShopStoreBean {

    public int count;
    public List<Store> list;

    public class Store{
        /**
         * 店铺id
         */
        public int id;
        /**
         * 店铺地址
         */
        public String address;
        /**
         * 店铺名称
         */
        public String name;
        /**
         * 店铺电话
         */
        public String phone;
    }
}
