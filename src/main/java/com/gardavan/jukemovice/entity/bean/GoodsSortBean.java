/*
 * Goods categories. isSelect and number have initializers, so new entries start unselected with a
 * count of zero.
 */
package com.gardavan.jukemovice.entity.bean;

import java.util.List;

/**
 *
 * 获取商品分类
 */
public class GoodsSortBean  {

    public List<GoodsSortInfo> categoryList;

    public class GoodsSortInfo {
        public String category_name;
        public String id;
        public boolean isSelect = false; //是否选中
        public int number = 0;

    }
}
