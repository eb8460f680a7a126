// Stand-in for the Baidu map SDK: something added to a BaiduMap, with the extra info its caller
// attached.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    private final BaiduMap map;
    private Bundle extraInfo;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    /** Takes the overlay off its map. */
    public void remove() {
        map.removeOverlay(this);
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
