/* Stand-in for the Baidu search SDK (not served; a web service): the answer to a mass transit route request. */
package com.baidu.mapapi.search.route;

public class MassTransitRouteResult extends RouteResult<MassTransitRouteLine> {

    MassTransitRouteResult(MassTransitRouteLine routeLine) {
        super(routeLine);
    }
}
