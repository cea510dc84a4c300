package com.velterex.goo.widget.library.constant;

import android.Manifest;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 公共常量与本地存储的键名
 */
public class Constant {

    // 定位权限
    public static final String[] PERMISSION_LOCATIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    // 地图（定位 + 读写存储）权限
    public static final String[] PERMISSION_MAP = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // “看过我”还有试用次数
    public static boolean isTimes;

    // 消息页需要切到“看过我”
    public static boolean isSeeMeChats;

    /**
     * Key of the current account's club membership ("true"/"false" or the server's club data).
     */
    public static String getSpClubKey() {
        // The account id is read at each call, so the key follows whoever is logged in now.
        return "key_club_member_" + getAccountId();
    }

    /**
     * Key of the "new apk" guide flag, one per installed version, so each update shows it anew.
     */
    public static String getNewApkFlagKey() {
        // The version code changes with each release, so the flag of an older version is never
        // read again.
        return "key_new_apk_flag_" + AppUtils.getAppVersionCode();
    }

    /**
     * Key of the current account's count of VIP popups shown.
     */
    public static String getSpVipPopAmountKey() {
        return "key_vip_pop_amount_" + getAccountId();
    }

    /**
     * Key of the current account's once-a-day nickname hint, one per day.
     */
    public static String getSpPerDayKey() {
        // A fixed locale keeps the key's digit format independent of the device language. The date
        // uses the device time zone, so the day turns at local midnight.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        return "key_per_day_" + getAccountId() + "_" + day;
    }

    private static String getAccountId() {
        // Read from SPUtils on every call, never cached.
        return SPUtils.getInstance().getString("key_login_accountId");
    }
}
