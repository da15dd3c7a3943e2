/* Stand-in for the Baidu search SDK (not served; a web service): an indoor route answer; only named as a type by the app. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
