// Stand-in for Baidu face liveness SDK (com.baidu.idl.face.platform.FaceSDKManager), a camera
// check behind a licence. The licence check always refuses: initialize answers initFailure at once
// and the SDK stays uninitialised, so no liveness check can run.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {

    public static final int LICENSE_REFUSED = -1;
    public static final String LICENSE_REFUSED_MESSAGE = "Face liveness licence refused: no licence is available here";

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the licence id and file, which the SDK checks.
     */
    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        if (callback != null) {
            callback.initFailure(LICENSE_REFUSED, LICENSE_REFUSED_MESSAGE);
        }
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig == null ? new FaceConfig() : faceConfig;
    }
}
