/*
 * Stand-in for the Baidu search SDK (not served; a web service): answers each request, posted to
 * the main looper, with NO_ERROR and one route from the request's start node to its end node. The
 * nodes are named by place only: no geocoding here, so the route's nodes have no location.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteLine line = new WalkingRouteLine(node(option.from), node(option.to));
        handler.post(() -> listener.onGetWalkingRouteResult(new WalkingRouteResult(line)));
    }

    public void transitSearch(TransitRoutePlanOption option) {
        TransitRouteLine line = new TransitRouteLine(node(option.from), node(option.to));
        handler.post(() -> listener.onGetTransitRouteResult(new TransitRouteResult(line)));
    }

    public void masstransitSearch(MassTransitRoutePlanOption option) {
        MassTransitRouteLine line = new MassTransitRouteLine(node(option.from), node(option.to));
        handler.post(() -> listener.onGetMassTransitRouteResult(new MassTransitRouteResult(line)));
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteLine line = new DrivingRouteLine(node(option.from), node(option.to));
        handler.post(() -> listener.onGetDrivingRouteResult(new DrivingRouteResult(line)));
    }

    public void bikingSearch(BikingRoutePlanOption option) {
        BikingRouteLine line = new BikingRouteLine(node(option.from), node(option.to));
        handler.post(() -> listener.onGetBikingRouteResult(new BikingRouteResult(line)));
    }

    /** Drops answers not yet delivered. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    private static RouteNode node(PlanNode planNode) {
        return new RouteNode(planNode.placeName, null);
    }
}
