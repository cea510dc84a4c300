// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.MapView), a renderer: a plain area of one
// colour in place of map tiles, holding the BaiduMap the code drives. Touches go to the map's
// touch listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap baiduMap = new BaiduMap(this);
    private LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;
    private boolean zoomControlsShown = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#F2EFE9"));
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    public void setLogoPosition(LogoPosition position) {
        this.logoPosition = position;
    }

    public void showZoomControls(boolean show) {
        this.zoomControlsShown = show;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        baiduMap.dispatchTouch(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Empty, unlike the SDK's MapView, which resumes and pauses map rendering in these.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        baiduMap.clear();
    }
}
