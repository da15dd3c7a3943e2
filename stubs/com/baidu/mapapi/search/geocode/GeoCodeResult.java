/* Stand-in for the Baidu search SDK (not served; a web service): a geocoding answer; only named as a type by the app. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
