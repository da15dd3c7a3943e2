/*
 * Row model for a cinema recharge list that mixes section titles with recharge categories. A title
 * row carries a name and a category row carries a CategoryChildren. getItemType returns the type
 * passed in, CATEGORY_NAME or CATEGORY_RECHAGE.
 */
package com.gardavan.jukemovice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.entity.bean.RechargeCategoryBean;

/**
 * 功能：影城充值分类实体封装
 **/
public class ShopRechargeCategoryEntity implements MultiItemEntity{
    public static final  int CATEGORY_NAME = 0;  //标题

    public static final  int CATEGORY_RECHAGE = 1;  //充值分类

    private int type;

    private String name;

    private RechargeCategoryBean.CategoryChildren children;


    public ShopRechargeCategoryEntity(int type, String name,RechargeCategoryBean.CategoryChildren children) {
        this.type = type;
        this.name = name;
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public RechargeCategoryBean.CategoryChildren getChildren() {
        return children;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
