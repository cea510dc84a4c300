// Stand-in for Baidu's location SDK (com.baidu.location.BDLocation): a position fix as the device
// stand-in LocationClient reports it. Double.MIN_VALUE in both coordinates means "no fix".
package com.baidu.location;

public class BDLocation {

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
