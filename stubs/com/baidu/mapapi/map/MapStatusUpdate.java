// Stand-in for Baidu map's MapStatusUpdate (com.baidu.mapapi.map): a requested change of the map status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
