package com.velterex.goo.nimkit.preference;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * IM 用户设置：消息通知开关和通知栏配置
 */
public class UserPreferences {

    private static final String PREFS_NAME = "nim_user_preferences";
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_CONFIG = "status_bar_notification_config";

    public static boolean getNotificationToggle() {
        // The toggle is on when nothing has been saved.
        return SPUtils.getInstance(PREFS_NAME).getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }


    /**
     * 未保存过时返回 null
     */
    @SuppressWarnings("unchecked")
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = SPUtils.getInstance(PREFS_NAME).getString(KEY_STATUS_BAR_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Fields are read in order, and an exception stops the rest. If the stored class name no
        // longer resolves, the icon id and hideContent keep their defaults, but a config is still
        // returned.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        try {
            JSONObject object = JSONObject.parseObject(json);
            String entrance = object.getString("notificationEntrance");
            if (!TextUtils.isEmpty(entrance)) {
                // The cast is unchecked; Class.forName throws if the class was renamed or removed.
                config.notificationEntrance = (Class<? extends android.app.Activity>) Class.forName(entrance);
            }
            config.notificationSmallIconId = object.getIntValue("notificationSmallIconId");
            config.hideContent = object.getBooleanValue("hideContent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // A null config is ignored and the stored one stays.
        if (config == null) {
            return;
        }
        // Only the entrance, icon id and hideContent are saved; other fields come back at their
        // defaults.
        JSONObject object = new JSONObject();
        if (config.notificationEntrance != null) {
            // The entrance is stored by class name and read back with Class.forName.
            object.put("notificationEntrance", config.notificationEntrance.getName());
        }
        object.put("notificationSmallIconId", config.notificationSmallIconId);
        object.put("hideContent", config.hideContent);
        SPUtils.getInstance(PREFS_NAME).put(KEY_STATUS_BAR_CONFIG, object.toJSONString());
    }
}
