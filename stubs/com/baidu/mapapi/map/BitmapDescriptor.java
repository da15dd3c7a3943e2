/* Stand-in for the Baidu map SDK (not served; a renderer): a marker image; only named as a type by the app. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
