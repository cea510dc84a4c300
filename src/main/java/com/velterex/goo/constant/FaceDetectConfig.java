/*
 * Initializes the face SDK with a license id and the license file name, then edits the SDK's
 * shared FaceConfig with liveness actions and quality thresholds. It returns early for a null
 * context or an Activity that is finishing or destroyed. Init failure is only logged, and the
 * config step runs after initialize is called whatever that callback reports.
 */
package com.velterex.goo.constant;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectConfig {

    /**
     * 初始化配置
     */
    public static void initFaceSDKConfig(Context context) {

        if (context == null) {
            return;
        }

        // Only an Activity context is checked for being finished; any other Context goes straight
        // on.
        if (context instanceof Activity) {
            Activity tempContext = (Activity) context;
            if (tempContext.isDestroyed() || tempContext.isFinishing()) {
                return;
            }
        }

        // 应用上下文
        // 申请License取得的APPID
        // assets目录下License文件名
        FaceSDKManager.getInstance().initialize(
                context,
                "YOUR_FACE_LICENSE_ID",
                "idl-license.face-android",
                new IInitCallback() {

                    @Override
                    public void initSuccess() {

                    }

                    // Failure only writes the error code and message to the log; success does
                    // nothing.
                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        Log.e("Face", "message=" + errMsg + "   i==" + errCode);
                    }
                });

        // 活体检测
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // Six actions are offered; setLivenessRandom(true) below is passed alongside this list.
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.Mouth);
        livenessList.add(LivenessTypeEnum.HeadDown);
        livenessList.add(LivenessTypeEnum.HeadUp);
        livenessList.add(LivenessTypeEnum.HeadLeft);
        livenessList.add(LivenessTypeEnum.HeadRight);
        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(true);
        // These fixed thresholds are passed to the SDK as-is; changing one changes detection for
        // every caller of this method.
        config.setBlurnessValue(0.7f);
        config.setBrightnessValue(82f);
        config.setHeadPitchValue(8);
        config.setHeadRollValue(8);
        config.setHeadYawValue(8);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.8f);
        config.setEyeClosedValue(0.7f);
        config.setOcclusionValue(0.5f);
        config.setSound(true);
        // The config is read from and written back to the same singleton, so the SDK holds the
        // edited values.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }
}
