/* Stand-in for the Baidu map SDK (not served; a renderer): a plain View that holds a BaiduMap and draws no tiles. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing to release: the stand-in holds no renderer. */
    public void onDestroy() {
    }
}
