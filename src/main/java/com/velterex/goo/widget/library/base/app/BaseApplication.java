package com.velterex.goo.widget.library.base.app;

import android.app.Application;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.Utils;

/**
 * Application 基类：初始化工具库，提供百度定位，定位结果交给 updateLocationToService
 */
public abstract class BaseApplication extends Application {

    private LocationClient mLocationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }

    /**
     * Takes one location fix and hands it to updateLocationToService. Calling it again while a
     * request runs starts a new request on the same client.
     */
    protected void initLBSLocation() {
        // Client, listener and options are created once. Later calls reuse them.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    updateLocationToService(bdLocation);
                }
            });
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // Coordinates arrive in Baidu's bd09ll system, and updateLocationToService receives
            // them as such.
            option.setCoorType("bd09ll");
            option.setOpenGps(true);
            // One fix per start, so each call to this method yields one callback.
            option.isOnceLocation = true;
            mLocationClient.setLocOption(option);
        }
        // Stopping first makes start begin a fresh request even while one is running.
        mLocationClient.stop();
        mLocationClient.start();
    }

    /**
     * 定位结果回调，子类上报服务器；bdLocation 无定位时为 null 或坐标为 Double.MIN_VALUE
     */
    public abstract void updateLocationToService(BDLocation bdLocation);
}
