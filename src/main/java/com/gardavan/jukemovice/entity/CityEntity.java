/*
 * Row model for a multi-type city list; getItemType returns one of the four constants, and the
 * adapter uses it to pick a layout. Each row carries a single CityInfo, a list of them, or both,
 * as the caller passes, and unused fields can be null.
 */
package com.gardavan.jukemovice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.entity.info.CityInfo;

import java.util.List;

/**
 * 功能：城市列表item实体
 **/
public class CityEntity implements MultiItemEntity
{
    /**
     * The values 0–3 must stay distinct, because getItemType returns them to choose the row
     * layout.
     */
    public final static int CITY_TITLE = 0;   //标题， 城市定位，最近访问

    public final static int CITY_LOCATION = 1;  //定位信息

    public final static int CITY_LIST = 2;  //城市

    public final static int CITY_NAME = 3;  //城市字母

    private CityInfo cityInfo;

    private List<CityInfo> cityList;

    private int itemType;

    public CityEntity(int itemType, CityInfo cityInfo, List<CityInfo> cityList)
    {
        this.itemType = itemType;
        this.cityInfo = cityInfo;
        this.cityList = cityList;
    }
    @Override
    public int getItemType()
    {
        return itemType;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCity(CityInfo cityInfo)
    {
        this.cityInfo = cityInfo;
    }

    public List<CityInfo> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityInfo> cityList) {
        this.cityList = cityList;
    }
}
