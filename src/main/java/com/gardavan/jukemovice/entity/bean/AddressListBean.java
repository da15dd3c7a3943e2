/*
 * Wraps a list of Address entries, each holding region parts, a street address, contact details,
 * tags and a default flag.
 */
package com.gardavan.jukemovice.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListBean {


    public List<Address> list;

    public class Address implements Serializable{
        public int id;
        public int user_id; //		用户id
        public String province; //        省
        public String city; //          市
        public String district; //          区
        public String town;  //         镇
        public String address;  //         详细地址
        public String consignee_name;  //         收货人姓名
        public String mobile;  //          		手机号
        /**
         * The default flag is an int, not a boolean, so compare it against 1 rather than testing
         * it as true or false.
         */
        public int is_default; //0---否1------是
        public String tags;
    }
}
