// Stand-in for Baidu Map SDK (com.baidu.mapapi.search.geocode.GeoCoder), an outside search
// service. A reverse geocode answers from the point it is given, on the main thread: one place at
// that point, named by the system property "goo.location.name" (else its coordinates) with the
// address of "goo.location.address" (else "goo.location.city", else ""). A request without a
// point answers RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final ReverseGeoCodeResult result = answer(option.location);
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static ReverseGeoCodeResult answer(LatLng point) {
        if (point == null) {
            ReverseGeoCodeResult notFound = new ReverseGeoCodeResult(null, null);
            notFound.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return notFound;
        }
        PoiInfo poi = new PoiInfo();
        poi.location = point;
        String name = System.getProperty("goo.location.name");
        poi.name = name != null ? name
                : String.format(Locale.US, "%.6f, %.6f", point.latitude, point.longitude);
        poi.address = System.getProperty("goo.location.address", System.getProperty("goo.location.city", ""));
        List<PoiInfo> poiList = new ArrayList<>();
        poiList.add(poi);
        return new ReverseGeoCodeResult(point, poiList);
    }
}
