/*
 * Expandable row for a once-card list wrapping one OnceCardInfo. getLevel always returns 0, so
 * each entity is top-level. ITEM_CARD or ITEM_CARD_DETAIL, passed at construction, picks the
 * adapter layout, and setCardInfo lets the card change without rebuilding the row.
 */
package com.gardavan.jukemovice.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.entity.info.OnceCardInfo;

/**
 * 功能：次数卡列表实体
 **/
public class OnceCardEntity extends AbstractExpandableItem implements MultiItemEntity{

    private int itemType;

    public static final int ITEM_CARD = 0;

    public static final int ITEM_CARD_DETAIL = 1;

    private OnceCardInfo cardInfo;

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public OnceCardEntity(int itemType, OnceCardInfo cardInfo) {
        this.itemType = itemType;
        this.cardInfo = cardInfo;
    }

    public OnceCardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(OnceCardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }
}
