package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's GeoCodeResult (address to point). The stand-in GeoCoder makes
 * no such search, so none is ever delivered.
 */
public class GeoCodeResult extends SearchResult {
}
