package com.gardavan.jukemovice.baidumapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

/**
 * Interface to represent a cluster of {@link ClusterItem}s
 */
public interface Cluster<T extends ClusterItem> {
    /**
     * 坐标点（地址的中心点）
     */
    public LatLng getPosition();

    /**
     * 创建此聚类的道具的集合
     */
    public Collection<T> getItems();

    /**
     * 集群的道具数
     */
    public int getSize();
}
