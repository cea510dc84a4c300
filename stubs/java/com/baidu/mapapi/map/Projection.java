// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.Projection): screen point to map point, on a
// Web-Mercator scale around the map's centre (256-pixel tiles at the map's zoom).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        LatLng center = status.target;
        if (center == null || point == null || status.targetScreen == null) {
            return center;
        }
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, status.zoom));
        double dx = point.x - status.targetScreen.x;
        double dy = point.y - status.targetScreen.y;
        double longitude = center.longitude + dx * degreesPerPixel;
        double latitude = center.latitude - dy * degreesPerPixel * Math.cos(Math.toRadians(center.latitude));
        return new LatLng(latitude, longitude);
    }
}
