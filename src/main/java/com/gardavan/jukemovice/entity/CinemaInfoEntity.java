/*
 * Row model for a multi-type cinema list: itemType, one of LOCATION, CINEMA or CINEMA_COUNT, tells
 * the adapter which layout to use, and cinemaInfo carries the row's data.
 */
package com.gardavan.jukemovice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.entity.info.CinemaInfo;

/**
 * 功能：电影院
 **/
public class CinemaInfoEntity implements MultiItemEntity {

    public final static int LOCATION = 0;  //定位信息

    public final static int CINEMA = 1;  //电影院

    public final static int CINEMA_COUNT = 2;  //电影院数量

    private int itemType;

    /**
     * This is the only field with a setter, so it can be switched after construction while the
     * type and cinema stay fixed.
     */
    private  boolean startAnimator;  //开始动画

    private CinemaInfo cinemaInfo;

    public CinemaInfoEntity(int itemType, boolean startAnimator, CinemaInfo cinemaInfo)
    {
        this.itemType = itemType;
        this.startAnimator = startAnimator;
        this.cinemaInfo = cinemaInfo;
    }
    @Override
    public int getItemType() {
        return itemType;
    }

    public CinemaInfo getCinemaInfo() {
        return cinemaInfo;
    }

    public boolean isStartAnimator() {
        return startAnimator;
    }

    public void setStartAnimator(boolean startAnimator) {
        this.startAnimator = startAnimator;
    }
}
