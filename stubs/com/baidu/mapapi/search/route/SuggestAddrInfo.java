/* Stand-in for the Baidu search SDK (not served; a web service): suggestions for an ambiguous address; the stand-in makes none. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class SuggestAddrInfo {
    private List<String> suggestEndCity;
    private List<PoiInfo> suggestEndNode;

    public List<String> getSuggestEndCity() {
        return suggestEndCity;
    }

    public List<PoiInfo> getSuggestEndNode() {
        return suggestEndNode;
    }
}
