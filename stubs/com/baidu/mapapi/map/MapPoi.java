// Stand-in for the Baidu map SDK: a point of interest on the base map. The stand-in draws no base
// map, so none is ever tapped; the type is there for OnMapClickListener.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
