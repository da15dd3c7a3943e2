/*
 * Draws a transit route; the map given here is the one RouteOverlay draws on.
 */
package com.gardavan.jukemovice.baidumapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class TransitRouteOverlay extends RouteOverlay<TransitRouteLine> {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
