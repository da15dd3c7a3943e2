/*
 * Row model for a coupon detail list holding one CouponInfo; this class defines no type constants,
 * so itemType is whatever value the caller passes.
 */
package com.gardavan.jukemovice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.entity.info.CouponInfo;

/**
 * 功能：优惠券详情实体
 **/
public class CouponDetailEntity implements MultiItemEntity{

    private int itemType;

    private CouponInfo couponInfo;

    @Override
    public int getItemType() {
        return itemType;
    }

    public CouponDetailEntity(int itemType,CouponInfo couponInfo) {
        this.itemType = itemType;
        this.couponInfo = couponInfo;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }
}
