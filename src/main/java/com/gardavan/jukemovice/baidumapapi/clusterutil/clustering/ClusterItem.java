package com.gardavan.jukemovice.baidumapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * <p>
 *     func:聚合需要用到的实体类接口
 * </p>
 */
public interface ClusterItem {
    /**
     * 坐标点
     */
    public LatLng getPosition();

    /**
     * 坐标点的图标
     */
    public BitmapDescriptor getBitmapDescriptor();
}
