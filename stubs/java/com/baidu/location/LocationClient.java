// Stand-in for Baidu's location SDK (com.baidu.location.LocationClient), a device. The position is
// a setting given by the run or test: system properties "goo.location.lat" and "goo.location.lng"
// (decimal degrees). Without them every fix has Double.MIN_VALUE coordinates, Baidu's "no fix".
// start() reports on the main thread to every registered listener: once when the option asks for a
// single fix (isOnceLocation, or a scan span below 1000 ms), else every scan span until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PROPERTY_LATITUDE = "goo.location.lat";
    public static final String PROPERTY_LONGITUDE = "goo.location.lng";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.isOnceLocation || option.getScanSpan() < 1000) {
                started = false;
            } else if (started) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    /**
     * This stub ignores the context; the SDK's client needs it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    /** The fix the setting gives, or a fix with Double.MIN_VALUE coordinates when it gives none. */
    static BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        try {
            String lat = System.getProperty(PROPERTY_LATITUDE);
            String lng = System.getProperty(PROPERTY_LONGITUDE);
            if (lat != null && lng != null) {
                location.setLatitude(Double.parseDouble(lat.trim()));
                location.setLongitude(Double.parseDouble(lng.trim()));
            }
        } catch (NumberFormatException e) {
            location.setLatitude(Double.MIN_VALUE);
            location.setLongitude(Double.MIN_VALUE);
        }
        return location;
    }
}
