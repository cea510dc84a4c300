// Stand-in for Baidu face liveness SDK (com.baidu.idl.face.platform.ui.FaceLivenessActivity), a
// camera screen behind a licence. Its screen is a plain preview area (mFaceDetectRoundView) with a
// top tip (mTipsTopView), a status text and an image strip (mImageLayout). Since the licence check
// always refuses (FaceSDKManager), starting the preview ends the check at once:
// onLivenessCompletion(LicenseRefused, message, empty images, 0) on the main thread, and the
// message is shown in the status text.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {

    protected View mFaceDetectRoundView;
    protected TextView mTipsTopView;
    protected LinearLayout mImageLayout;
    protected TextView mStatusView;
    /** True once a check has ended, whatever its status. */
    protected boolean mIsCompletion;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean previewing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);

        mFaceDetectRoundView = new View(this);
        mFaceDetectRoundView.setBackgroundColor(Color.parseColor("#333333"));
        root.addView(mFaceDetectRoundView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTipsTopView = new TextView(this);
        mTipsTopView.setTextColor(Color.WHITE);
        mTipsTopView.setGravity(Gravity.CENTER);
        mTipsTopView.setText("请将脸移入取景框");
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        topParams.topMargin = 120;
        root.addView(mTipsTopView, topParams);

        mStatusView = new TextView(this);
        mStatusView.setTextColor(Color.WHITE);
        mStatusView.setGravity(Gravity.CENTER);
        mStatusView.setPadding(32, 0, 32, 0);
        root.addView(mStatusView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mImageLayout = new LinearLayout(this);
        mImageLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(mImageLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        stopPreview();
        super.onPause();
    }

    /** Starts the camera preview, which ends at once in the licence refusal. */
    protected void startPreview() {
        if (previewing) {
            return;
        }
        previewing = true;
        mIsCompletion = false;
        handler.post(() -> {
            if (!previewing || isFinishing()) {
                return;
            }
            previewing = false;
            mIsCompletion = true;
            onLivenessCompletion(FaceStatusNewEnum.LicenseRefused, FaceSDKManager.LICENSE_REFUSED_MESSAGE,
                    new HashMap<>(), new HashMap<>(), 0);
        });
    }

    protected void stopPreview() {
        previewing = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The end of a check: shows its message in the status text.
     */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageList,
                                     HashMap<String, ImageInfo> base64ImageCropList,
                                     int currentLivenessCount) {
        mStatusView.setText(message);
    }
}
