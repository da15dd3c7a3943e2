package com.gardavan.jukemovice.baidumapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 路线图层：draws one route on the map, a marker at each end that has a location and a line
 * between them.
 */
public abstract class RouteOverlay<T extends RouteLine> implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<LatLng> points = new ArrayList<>();
    private T routeLine;

    RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(T routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * Replaces what this overlay drew before. A node known only by name has no location and is
     * not drawn.
     */
    public void addToMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
        points.clear();
        for (RouteNode node : Arrays.asList(routeLine.getStarting(), routeLine.getTerminal())) {
            if (node.getLocation() != null) {
                points.add(node.getLocation());
                overlays.add(baiduMap.addOverlay(new MarkerOptions().position(node.getLocation())));
            }
        }
        if (points.size() > 1) {
            overlays.add(baiduMap.addOverlay(new PolylineOptions().points(points)));
        }
    }

    /** Moves the map to the bounds of what addToMap drew, if anything. */
    public void zoomToSpan() {
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /** A marker click is left to the map. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
