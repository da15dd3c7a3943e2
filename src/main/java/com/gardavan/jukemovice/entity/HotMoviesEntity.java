/*
 * Row model for the hot-movies list, which mixes five row kinds numbered 0 to 4: main banner,
 * film, film count, ad banner and announcements. getItemType returns the number so the adapter can
 * pick a layout. The constructor fills only the banner list and the film; the ad slider list and
 * the announcement list stay null until their setters are called. A row uses the field that
 * matches its type, and the others may be null.
 */
package com.gardavan.jukemovice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.entity.bean.AdSlidersBean;
import com.gardavan.jukemovice.entity.bean.AnnouncementListBean;
import com.gardavan.jukemovice.entity.bean.HotMovicesBean;
import com.gardavan.jukemovice.entity.info.BannerInfo;

import java.util.List;

/**
 * 功能：热映影片多布局实体
 **/
public class HotMoviesEntity implements MultiItemEntity {

    public final static int ITEM_BANNER = 0;   //Banner标题

    public final static int ITEM_FILM = 1;  //热映影片

    public final static int FILM_COUNT = 2;  //热映影片数量

    public final static int ITEM_AD_BANNER = 3;  //广告Banner

    public static final int ITEM_ANNOUNCEMENT = 4; //影讯公告


    private List<BannerInfo> bannerInfoList;

    private HotMovicesBean.HotFilmInfo hotFilmInfo;  //热映影片信息


    private List<AdSlidersBean.Slider> sliderList; //广告Banner

    private List<AnnouncementListBean.Announcement> announcementList; //影讯公告

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * No constructor takes the slider or announcement lists, so those rows are built with this one
     * and filled through setSliderList or setAnnouncementList.
     */
    public HotMoviesEntity(int itemType, List<BannerInfo> bannerInfoList, HotMovicesBean.HotFilmInfo hotFilmInfo){
        this.itemType = itemType;
        this.bannerInfoList = bannerInfoList;
        this.hotFilmInfo = hotFilmInfo;
    }

    public List<BannerInfo> getBannerInfoList() {
        return bannerInfoList;
    }

    public void setBannerInfoList(List<BannerInfo> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
    }

    public HotMovicesBean.HotFilmInfo getHotFilmInfo() {
        return hotFilmInfo;
    }

    public void setHotFilmInfo(HotMovicesBean.HotFilmInfo hotFilmInfo) {
        this.hotFilmInfo = hotFilmInfo;
    }

    public void setSliderList(List<AdSlidersBean.Slider> mList) {
        this.sliderList = mList;
    }

    public List<AdSlidersBean.Slider> getSliderList() {
        return sliderList;
    }

    public List<AnnouncementListBean.Announcement> getAnnouncementList() {
        return announcementList;
    }

    public void setAnnouncementList(List<AnnouncementListBean.Announcement> announcementList) {
        this.announcementList = announcementList;
    }
}
