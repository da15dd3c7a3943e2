/*
 * Holds category entries whose id, parent id, level, sort, status and times are boxed Integers, so
 * absent values read as null. Each entry also has a list of background colors.
 */
package com.gardavan.jukemovice.entity.bean;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsCategoryBean {
    public List<GoodsCategory> list;

    public static class GoodsCategory implements Serializable {
        public Integer id;
        public String name;
        public String icon;
        public Integer pid;
        public Integer level;
        public Integer sort;
        public Integer status;
        public List<String> bg_color;
        public Integer created_time;
        public Integer update_time;
    }
}
