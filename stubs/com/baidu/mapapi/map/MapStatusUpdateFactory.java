/* Stand-in for the Baidu map SDK (not served; a renderer): makes MapStatusUpdates. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

    /** Centres the map on the bounds and keeps them. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        MapStatus status = new MapStatus();
        status.target = bounds.getCenter();
        status.bound = bounds;
        return new MapStatusUpdate(status);
    }
}
