/*
 * Row model for a once-card detail list holding one OnceCardInfo; no type constants are defined
 * here, so itemType is whatever the caller passes, and setCardInfo can replace the card in place.
 */
package com.gardavan.jukemovice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.entity.info.OnceCardInfo;

/**
 * 功能：次数卡详情实体封装
 **/
public class OnceCardDetailEntity implements MultiItemEntity{

    private int itemType;

    private OnceCardInfo cardInfo;

    @Override
    public int getItemType() {
        return itemType;
    }

    public OnceCardDetailEntity(int itemType, OnceCardInfo cardInfo) {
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
