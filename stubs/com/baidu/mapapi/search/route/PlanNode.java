/* Stand-in for the Baidu search SDK (not served; a web service): a start or end of a route request, by city and place name; only the place name is used. */
package com.baidu.mapapi.search.route;

public class PlanNode {
    final String placeName;

    private PlanNode(String placeName) {
        this.placeName = placeName;
    }

    public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
        return new PlanNode(placeName);
    }
}
