/*
 * Displays one point on a Baidu map. start packs longitude, latitude and an address string into
 * intent extras, and initBundleData reads them back, or reads the saved state after recreation.
 * initView then draws a pin, an info window with the cleaned address, and animates the camera to
 * the point at zoom 20. onSaveInstanceState writes the same three keys, and the lifecycle
 * overrides forward resume, pause and destroy to the MapView. initView relies on latLng having
 * been set by initBundleData.
 */
package com.velterex.goo.ui.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ColorUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;

public class ShowLocationActivity extends BaseCustomActivity {

    /**
     * The same keys serve the intent extras and the saved-state bundle, so both branches of
     * initBundleData read the values alike.
     */
    private static final String Tag_Lng = "ShowLocationActivity.tag_longitude_key";
    private static final String Tag_Lat = "ShowLocationActivity.tag_latitude_key";
    private static final String Tag_Address = "ShowLocationActivity.tag_address_key";

    private TitleBar titleBar;
    protected MapView bmapView;
    private BaiduMap mBaiduMap;
    private LatLng latLng;
    private String address;

    public static void start(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(context, ShowLocationActivity.class);
        intent.putExtra(Tag_Lng, longitude);
        intent.putExtra(Tag_Lat, latitude);
        intent.putExtra(Tag_Address, address);
        context.startActivity(intent);
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        // A null bundle means a fresh launch, so the values come from the intent. Otherwise they
        // come from the state written in onSaveInstanceState. Missing coordinates fall back to 0.
        if (bundle == null) {
            Intent intent = getIntent();
            double lng = intent.getDoubleExtra(Tag_Lng, 0);
            double lat = intent.getDoubleExtra(Tag_Lat, 0);
            // LatLng takes latitude first, the reverse of the longitude-first order used in start.
            latLng = new LatLng(lat, lng);

            address = intent.getStringExtra(Tag_Address);
        } else {
            double lng = bundle.getDouble(Tag_Lng, 0);
            double lat = bundle.getDouble(Tag_Lat, 0);
            latLng = new LatLng(lat, lng);

            address = bundle.getString(Tag_Address);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_location_show;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.tb_act_area_list_top);

        bmapView = findViewById(R.id.bmapView);
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        bmapView.setLogoPosition(LogoPosition.logoPostionCenterTop);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_pin);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        //创建InfoWindow展示的view
        TextView tv = new TextView(getApplicationContext());
        tv.setPadding(8, 8, 8, 8);
        tv.setBackgroundResource(R.drawable.black02_corner_shape);
        tv.setTextColor(ColorUtils.getColor(R.color.white));
        tv.setTextSize(12);
        // The info window shows the address reduced by getAbleAddress, so image links embedded in
        // it are not displayed.
        tv.setText(getAbleAddress());

        InfoWindow infoWindow = new InfoWindow(tv, latLng, -120);
        mBaiduMap.showInfoWindow(infoWindow);

        //定义地图状态
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(20).build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        //改变地图状态
        mBaiduMap.animateMapStatus(mapStatusUpdate);

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    private CharSequence getAbleAddress() {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        String[] split = address.split(",");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            if (!isImgUrlStr(split[i])) {
                builder.append(split[i]).append("\n");
            }
        }

        // 删除最后一个换行符
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    private boolean isImgUrlStr(String s) {
        // Any part starting with "http" matches, including https links, but a part with a leading
        // space after the comma does not.
        return s != null && s.startsWith("http");
    }

    @Override
    public void initListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // latLng is always set by initBundleData, so its two coordinates can be saved under the
        // same keys the intent used.
        outState.putDouble(Tag_Lng, latLng.longitude);
        outState.putDouble(Tag_Lat, latLng.latitude);
        outState.putString(Tag_Address, address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用bmapView.onResume()
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用bmapView.onPause()
        bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用bmapView.onDestroy()
        bmapView.onDestroy();
    }
}
