package com.velterex.goo.widget.library.location;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Process-wide holder of the last position fix (and the places found near it). Double.MIN_VALUE
 * means "no fix yet", as does (0, 0).
 */
public class LBSLocationType {

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * instance.
     */
    private static volatile LBSLocationType instance;
    private double longitude = Double.MIN_VALUE;
    private double latitude = Double.MIN_VALUE;
    private List<PoiInfo> poiList;

    private LBSLocationType() {
    }

    public static LBSLocationType getInstance() {
        if (instance == null) {
            synchronized (LBSLocationType.class) {
                if (instance == null) {
                    instance = new LBSLocationType();
                }
            }
        }
        return instance;
    }

    public static boolean isLocationAvailable(double longitude, double latitude) {
        // Double.MIN_VALUE is the smallest positive double, not the most negative one. It is only
        // compared as a marker.
        if (longitude == Double.MIN_VALUE || latitude == Double.MIN_VALUE) {
            return false;
        }
        // Only both coordinates at zero are rejected: (0, 5) counts as a valid fix.
        return !(longitude == 0 && latitude == 0);
    }

    public boolean isLocationAvailable() {
        return isLocationAvailable(longitude, latitude);
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setPoiList(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }
}
