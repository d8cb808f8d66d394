package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Marker: a marker placed on a BaiduMap, made from its options.
 */
public class Marker {
    final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }
}
