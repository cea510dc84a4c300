// Stand-in for NetEase NIM UIKit (listener.LocationProvider): picks and shows positions for location messages.
package com.netease.nim.uikit.listener;

import android.content.Context;

public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
