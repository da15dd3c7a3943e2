/*
 * Expandable row for a film coupon card list that wraps one FilmCouponCardInfo. getLevel always
 * returns 0, so each entity sits at the top level. The type passed in, ITEM_FILM_COUPON_CARD or
 * ITEM_FILM_COUPON_CARD_DETAIL, decides which layout the adapter uses.
 */
package com.gardavan.jukemovice.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardBean;

/**
 * 功能：电影券列表实体封装类
 **/
public class FilmCouponCardEntity extends AbstractExpandableItem implements MultiItemEntity {

    private int itemType;

    public static final int ITEM_FILM_COUPON_CARD = 0;

    /**
     * Must differ from ITEM_FILM_COUPON_CARD, since getItemType is the only thing that separates
     * the two layouts.
     */
    public static final int ITEM_FILM_COUPON_CARD_DETAIL = 1;

    private FilmCouponCardBean.FilmCouponCardInfo  filmCouponCard;

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public FilmCouponCardEntity(int itemType, FilmCouponCardBean.FilmCouponCardInfo filmCouponCard) {
        this.itemType = itemType;
        this.filmCouponCard = filmCouponCard;
    }

    public FilmCouponCardBean.FilmCouponCardInfo getFilmCouponCard() {
        return filmCouponCard;
    }
}
