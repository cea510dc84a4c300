// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.UiSettings): which gestures the map takes (the
// stand-in map takes none, and keeps the settings).
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        this.scrollGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
    }
}
