package com.velterex.goo.base;

import android.content.Context;

/**
 * 获取设备 OAID。没有可用的移动安全联盟（MSA）服务，故总是回报不支持、无 id
 */
public class OaidHelper {

    public interface AppIdsUpdater {
        void OnIdsAvalid(boolean isSupport, String oaid, String vaid, String gaid);
    }

    private final AppIdsUpdater appIdsUpdater;

    public OaidHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * Answers at once: not supported, with empty ids.
     */
    public void getDeviceIds(Context context) {
        if (appIdsUpdater != null) {
            appIdsUpdater.OnIdsAvalid(false, "", "", "");
        }
    }
}
