/*
 * Draws a biking route through RouteOverlay, which does the work once setData, addToMap and
 * zoomToSpan are called.
 */
package com.gardavan.jukemovice.baidumapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.BikingRouteLine;

public class BikingRouteOverlay extends RouteOverlay<BikingRouteLine> {

    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
