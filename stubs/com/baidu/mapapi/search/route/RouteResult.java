/* Stand-in for the Baidu search SDK (not served; a web service): the part that the route results below share (not an SDK type). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

class RouteResult<T extends RouteLine> extends SearchResult {
    private final List<T> routeLines;

    RouteResult(T routeLine) {
        routeLines = Collections.singletonList(routeLine);
        error = ERRORNO.NO_ERROR;
    }

    /** Only an ambiguous address has suggestions, and the stand-in finds none ambiguous. */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return null;
    }

    public List<T> getRouteLines() {
        return routeLines;
    }
}
