/* Stand-in for the Baidu search SDK (not served; a web service): the answer to a driving route request. */
package com.baidu.mapapi.search.route;

public class DrivingRouteResult extends RouteResult<DrivingRouteLine> {

    DrivingRouteResult(DrivingRouteLine routeLine) {
        super(routeLine);
    }
}
