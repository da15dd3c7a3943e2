/* Stand-in for the Baidu map SDK (not served; a renderer): describes an overlay for BaiduMap.addOverlay. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
