// Stand-in for Baidu Map SDK (com.baidu.mapapi.search.geocode.GeoCodeResult): the answer to an
// address-to-point search, which the stand-in GeoCoder never makes.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
