// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.BaiduMap), a renderer. It keeps the map state
// the code sets (centre, zoom, overlays, info window, settings) and draws nothing of it: its
// MapView shows a plain area. Status changes made by the code are reported to the status listener
// at once, with reason REASON_DEVELOPER_ANIMATION; touches reach the touch listener; a snapshot is
// the view drawn into a bitmap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private LatLng target;
    private float zoom = 12;
    private OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** Shows the window's view over the map's centre, lifted by its offset. */
    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        this.infoWindow = infoWindow;
        if (infoWindow != null && infoWindow.view != null) {
            if (infoWindow.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) infoWindow.view.getParent()).removeView(infoWindow.view);
            }
            infoWindow.view.setTranslationY(infoWindow.yOffset);
            mapView.addView(infoWindow.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private void hideInfoWindow() {
        if (infoWindow != null && infoWindow.view != null && infoWindow.view.getParent() == mapView) {
            mapView.removeView(infoWindow.view);
        }
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
        infoWindow = null;
    }

    public void setMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    /**
     * The change applies at once with no animation, unlike the SDK, which animates the map to the
     * new status.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    private void applyStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            MapStatus before = getMapStatus();
            listener.onMapStatusChangeStart(before);
            listener.onMapStatusChangeStart(before, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        }
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        if (listener != null) {
            MapStatus after = getMapStatus();
            listener.onMapStatusChange(after);
            listener.onMapStatusChangeFinish(after);
        }
    }

    /** The current status; its targetScreen is the centre of the view. */
    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, new Point(mapView.getWidth() / 2, mapView.getHeight() / 2));
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.touchListener = listener;
    }

    void dispatchTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    /**
     * The map view drawn into a bitmap, cut to rect (the whole view when rect is null), handed to
     * the callback on the main thread; null when the view has no size yet.
     */
    public void snapshotScope(Rect rect, SnapshotReadyCallback callback) {
        mapView.post(() -> {
            int width = mapView.getWidth();
            int height = mapView.getHeight();
            if (width <= 0 || height <= 0) {
                callback.onSnapshotReady(null);
                return;
            }
            Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mapView.draw(new Canvas(full));
            if (rect == null) {
                callback.onSnapshotReady(full);
                return;
            }
            Rect clip = new Rect(rect);
            if (!clip.intersect(0, 0, width, height)) {
                callback.onSnapshotReady(full);
                return;
            }
            callback.onSnapshotReady(Bitmap.createBitmap(full, clip.left, clip.top, clip.width(), clip.height()));
        });
    }
}
