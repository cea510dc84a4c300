/*
 * Answers location requests from the chat UI. When the map permissions are already granted, it
 * opens LocationActivity directly with the caller's callback. Otherwise it asks for them and opens
 * the activity only if they are granted, showing an explanatory popup on refusal. Showing a
 * received location goes to ShowLocationActivity.
 */
package com.velterex.goo.ui.location;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.listener.LocationProvider;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.popup.LocationRequestPop;

/**
 * 定位
 */

public class NimDemoLocationProvider implements LocationProvider {
    @Override
    public void requestLocation(Context context, Callback callback) {
        if (PermissionUtils.isPermissionGranted(context, Constant.PERMISSION_MAP)) {
            LocationActivity.start(context, callback);
        } else if (context instanceof FragmentActivity) {
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
            rxPermissions.request(Constant.PERMISSION_MAP)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            LocationActivity.start(context, callback);
                        } else {
                            // 权限被拒绝，显示提示弹窗
                            LocationRequestPop pop = new LocationRequestPop(context);
                            pop.setContent("开启定位权限和外部储存权限，才能获取当前位置哦~");
                            pop.showPopupWindow();
                        }
                    });
        }
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // Arguments are passed longitude first, then latitude, in the order
        // ShowLocationActivity.start expects.
        ShowLocationActivity.start(context, longitude, latitude, address);
    }
}
