/* Stand-in for the Baidu search SDK (not served; a web service): the answer to a biking route request. */
package com.baidu.mapapi.search.route;

public class BikingRouteResult extends RouteResult<BikingRouteLine> {

    BikingRouteResult(BikingRouteLine routeLine) {
        super(routeLine);
    }
}
