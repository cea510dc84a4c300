/*
 * Handles the image upload result for LocationActivity and turns it into the final callback. A
 * non-empty URL is reported with the coordinates and a comma-joined text; an empty URL or any
 * error falls back to the activity's text-only callback. Either way the activity finishes.
 */
package com.velterex.goo.ui.location;

import android.text.TextUtils;

import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.observers.DisposableObserver;

class UploadLocationObserver extends DisposableObserver<ResultResponse<String>> {
    /**
     * These hold the values captured when confirm was pressed, so the callback reports the point
     * that was chosen then.
     */
    final LocationActivity activity;
    final double longitude;
    final double latitude;
    final String name;
    final String address;

    UploadLocationObserver(LocationActivity activity, double longitude, double latitude, String name, String address)  {
        this.activity = activity;
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.address = address;
    }

    @Override
    public void onNext(ResultResponse<String> result) {
        DialogLoadingUtil.closeLoadingDialog();
        String imgUrl = result.data;
        // An empty URL counts as a failure and takes the text-only path.
        if(TextUtils.isEmpty(imgUrl)){
            activity.setNoImgLocationCallBack(longitude,latitude, name,address);
        } else {
            // Empty parts are skipped together with their comma: name "A", an empty address and
            // URL "u" give "A,u".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(name)) {
                builder.append(name);
                builder.append(",");
            }
            if (!TextUtils.isEmpty(address)) {
                builder.append(address);
                builder.append(",");
            }
            builder.append(imgUrl);
            // The static callback is read at delivery time; it is null once onDestroy has run.
            if (LocationActivity.callback != null) {
                LocationActivity.callback.onSuccess(longitude, latitude, String.valueOf(builder));
            }
            activity.finish();

        }
    }

    @Override
    public void onError(Throwable e) {
        // Any error, including a failed save or upload, still reports the point, just without an
        // image.
        activity.setNoImgLocationCallBack(longitude,latitude, name,address);

    }

    @Override
    public void onComplete() {

    }
}
