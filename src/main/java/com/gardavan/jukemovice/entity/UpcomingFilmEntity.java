/*
 * Row model for the upcoming-films list. An ITEM_ADVANCE_SALE_FILM row carries a whole list of
 * pre-sale films, and an ITEM_WANNA_SEE_MOVICE row carries one WannaSeeMoviceInfo. Both fields go
 * through the single constructor and have setters, so a row can hold either or both.
 */
package com.gardavan.jukemovice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.entity.info.WannaSeeMoviceInfo;

import java.util.List;

/**
 * 功能：提前预售即将上映实体
 **/
public class UpcomingFilmEntity implements MultiItemEntity
{

    /**
     * The constants start at 1 and no type 0 is defined here, so a row built with 0 matches
     * neither constant.
     */
    public final static int ITEM_ADVANCE_SALE_FILM = 1;  //提前预售影片

    public final static int ITEM_WANNA_SEE_MOVICE = 2;  //想看电影

    //提前预售影片列表
    private List<WannaSeeMoviceInfo> advanceSaleFilmList;

    //想看电影实体
    private WannaSeeMoviceInfo wannaSeeMoviceInfo;

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public UpcomingFilmEntity(int itemType, List<WannaSeeMoviceInfo> advanceSaleFilmList,
                              WannaSeeMoviceInfo wannaSeeMoviceInfo)
    {
        this.itemType = itemType;
        this.advanceSaleFilmList = advanceSaleFilmList;
        this.wannaSeeMoviceInfo = wannaSeeMoviceInfo;
    }

    public List<WannaSeeMoviceInfo> getAdvanceSaleFilmList() {
        return advanceSaleFilmList;
    }

    public void setAdvanceSaleFilmList(List<WannaSeeMoviceInfo> advanceSaleFilmList) {
        this.advanceSaleFilmList = advanceSaleFilmList;
    }

    public WannaSeeMoviceInfo getWannaSeeMoviceInfo() {
        return wannaSeeMoviceInfo;
    }

    public void setWannaSeeMoviceInfo(WannaSeeMoviceInfo wannaSeeMoviceInfo) {
        this.wannaSeeMoviceInfo = wannaSeeMoviceInfo;
    }
}
