/*
 * The outer class only groups two response shapes. CategoryBean reads the category key into
 * Category entries, and each of those reads the children key into CategoryChildren items.
 * RechargeProductsBean nests a list, then CategoryBean, then ProductsBean. Every nested class is
 * static and Serializable.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 充值列表
 */

public class RechargeCategoryBean {

    public static class CategoryBean implements Serializable {
        @SerializedName("category")
        public List<Category> categorys;
    }

    public static class Category implements Serializable {

        public int id;
        public String name;
        @SerializedName("children")
        public List<CategoryChildren> items;
    }

    public static class CategoryChildren implements Serializable {

        public Integer id;
        public String name;
        public String icon;
        public Integer pid;
        public String remark;
        public String tips;
    }

    /**
     * 充值商品列表
     */
    public static class RechargeProductsBean implements Serializable {

        public ListBean list;

        public static class ListBean implements Serializable {
            /**
             * Inside ListBean this CategoryBean resolves to ListBean's own nested class, which
             * shadows the outer RechargeCategoryBean.CategoryBean, so each element holds products,
             * not children.
             */
            public List<CategoryBean> category;
            /**
             * 2 充卡更低  24 充值商品
             */
            public Integer recharge_type;
            public String tips;
            public String remark;

            // 卡充值的分类
            public static class CategoryBean implements Serializable {

                public Integer id;
                public String name;
                public String remark;
                public String tips;
                public List<ProductsBean> products;

                public static class ProductsBean implements Serializable {

                    public Integer id;
                    public String name;
                    public String title;
                    /**
                     * Prices are text, not numbers, so any arithmetic must parse them first.
                     */
                    public String original_price;
                    public String channel_price;
                    public Integer category_id;
                }
            }
        }
    }

}
