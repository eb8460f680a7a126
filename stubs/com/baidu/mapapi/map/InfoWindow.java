// Stand-in for the Baidu map SDK: a window shown over the map at a point, with the listener a tap
// on it calls (BaiduMap.performInfoWindowClick drives the tap).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    private final LatLng position;
    private final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset,
                      OnInfoWindowClickListener listener) {
        this.position = position;
        this.listener = listener;
    }

    public LatLng getPosition() {
        return position;
    }

    public OnInfoWindowClickListener getListener() {
        return listener;
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick();
    }
}
