package com.gardavan.jukemovice.entity;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the location list: type 0 is the "no location" row (no PoiInfo), type 1 a place.
 */
public class LocationEntity implements MultiItemEntity {

    private int itemType;

    private PoiInfo poiInfo;

    public LocationEntity(int itemType, PoiInfo poiInfo) {
        this.itemType = itemType;
        this.poiInfo = poiInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }
}
