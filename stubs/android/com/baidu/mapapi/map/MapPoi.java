package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapPoi: a named place on the map. The stand-in map shows no
 * places, so none is ever clicked.
 */
public class MapPoi {
    private final LatLng position;
    private final String name;

    public MapPoi(LatLng position, String name) {
        this.position = position;
        this.name = name;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
