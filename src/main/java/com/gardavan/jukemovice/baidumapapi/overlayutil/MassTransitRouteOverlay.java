/*
 * Draws a mass transit route; only the start and end nodes with a location appear.
 */
package com.gardavan.jukemovice.baidumapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.MassTransitRouteLine;

public class MassTransitRouteOverlay extends RouteOverlay<MassTransitRouteLine> {

    public MassTransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
