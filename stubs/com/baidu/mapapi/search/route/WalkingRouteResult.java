/* Stand-in for the Baidu search SDK (not served; a web service): the answer to a walking route request. */
package com.baidu.mapapi.search.route;

public class WalkingRouteResult extends RouteResult<WalkingRouteLine> {

    WalkingRouteResult(WalkingRouteLine routeLine) {
        super(routeLine);
    }
}
