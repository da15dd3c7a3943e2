package com.gardavan.jukemovice.baidumapapi;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.baidu.mapapi.search.core.RouteLine;

import java.util.List;

/**
 * 路线列表：one row per route, showing its title, in the order of the list (the rows look alike for
 * every route type).
 */
public class RouteLineAdapter extends ArrayAdapter<String> {

    public enum Type {
        TRANSIT_ROUTE, MASS_TRANSIT_ROUTE, DRIVING_ROUTE, WALKING_ROUTE, BIKING_ROUTE
    }

    public RouteLineAdapter(Context context, List<? extends RouteLine> routeLines, Type type) {
        super(context, android.R.layout.simple_list_item_1);
        for (RouteLine routeLine : routeLines) {
            add(routeLine.getTitle());
        }
    }
}
