/* Stand-in for the Baidu map SDK (not served; a renderer): gives back the context that SDKInitializer.initialize got. */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    static Context context;

    public static Context getContext() {
        return context;
    }
}
