/*
 * Expandable row for a coupon list. getLevel always returns 0, so every entity is top-level.
 * ITEM_COUPON or ITEM_COUPON_DETAIL, chosen at construction, tells the adapter which layout to
 * use, and any sub-items are held by the AbstractExpandableItem base.
 */
package com.gardavan.jukemovice.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.entity.info.CouponInfo;

public class CouponInfoEntity extends AbstractExpandableItem implements MultiItemEntity{

    private int itemType;

    public static final int ITEM_COUPON = 0;

    public static final int ITEM_COUPON_DETAIL = 1;

    private CouponInfo couponInfo;

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public CouponInfoEntity(int itemType, CouponInfo couponInfo) {
        this.itemType = itemType;
        this.couponInfo = couponInfo;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }
}
