/* Stand-in for the Baidu search SDK (not served; a web service): a transit route request. */
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    /** The city is not used: the nodes carry their own. */
    public TransitRoutePlanOption city(String city) {
        return this;
    }
}
