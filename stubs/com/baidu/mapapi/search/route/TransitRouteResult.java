/* Stand-in for the Baidu search SDK (not served; a web service): the answer to a transit route request. */
package com.baidu.mapapi.search.route;

public class TransitRouteResult extends RouteResult<TransitRouteLine> {

    TransitRouteResult(TransitRouteLine routeLine) {
        super(routeLine);
    }
}
