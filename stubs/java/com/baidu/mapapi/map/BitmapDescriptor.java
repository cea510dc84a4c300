// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.BitmapDescriptor): a marker icon, by resource.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
