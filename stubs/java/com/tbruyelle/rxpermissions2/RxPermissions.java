// Stands in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): asks Android for
// permissions from an activity or fragment and emits the answer through an RxJava 2 Observable.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    private RxPermissionsFragment permissionsFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment found = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new RxPermissionsFragment();
            manager.beginTransaction().add(found, TAG).commitNowAllowingStateLoss();
        }
        return found;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once when all the permissions are granted, false otherwise. */
    public Observable<Boolean> request(String... permissions) {
        return requestImplementation(permissions).map(list -> {
            for (Permission permission : list) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Emits one Permission for them all: granted only when each is. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestImplementation(permissions).map(Permission::combine);
    }

    private Observable<List<Permission>> requestImplementation(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        // Granted permissions come first and the asked ones after, while the library keeps the
        // input order; combined names follow this order.
        return Observable.create(emitter -> {
            List<Permission> answered = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    answered.add(new Permission(permission, true, false));
                } else {
                    toAsk.add(permission);
                }
            }
            if (toAsk.isEmpty()) {
                emitter.onNext(answered);
                emitter.onComplete();
                return;
            }
            permissionsFragment().request(toAsk.toArray(new String[0]), result -> {
                List<Permission> all = new ArrayList<>(answered);
                all.addAll(result);
                emitter.onNext(all);
                emitter.onComplete();
            });
        });
    }
}
