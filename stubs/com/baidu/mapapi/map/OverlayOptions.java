// Stand-in for the Baidu map SDK: the description of an overlay, which BaiduMap.addOverlay turns
// into the overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay(BaiduMap map);
}
