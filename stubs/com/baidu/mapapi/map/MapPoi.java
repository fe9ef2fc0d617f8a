// Stand-in for Baidu map's MapPoi (com.baidu.mapapi.map): a point of interest on the map. Nothing is drawn here, so
// none is ever tapped.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private LatLng position;

    public LatLng getPosition() {
        return position;
    }
}
