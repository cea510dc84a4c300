/*
 * Reads a device identifier (IMEI or MEID) for a SIM slot, trying several sources in turn and
 * giving back an empty string rather than throwing. Each public reader first requires the
 * READ_PHONE_STATE permission. It then calls TelephonyManager's per-slot getter by reflection on
 * API 26+, or reads a system property through the hidden SystemProperties class on API 21–25. If
 * that yields nothing, it falls back to the device-id getters, which try the public getDeviceId
 * API before reflective calls. Exceptions are caught and swallowed at every step, so a missing
 * method, service or permission produces an empty result instead of a crash.
 */
package com.velterex.goo.ui.splash.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

public class IMEIUtil {

    /**
     * Goes through the full fallback chain of getImeiOrMeid for slot 0, so the value may be an
     * IMEI, a MEID or any other non-empty device id.
     */
    public static String getIMEI1(Context ctx) {
        return getImeiOrMeid(ctx, 0);
    }

    /**
     * Looks for a value different from the first identifier: slot 1 wins if it differs from imei1,
     * then a fresh slot 0 read, else "". Example: slot 0 "A" and slot 1 "B" gives "B"; slot 0 "A"
     * and slot 1 "A" gives "". A slot 1 read of "" also differs from "A", so "" comes back through
     * the first branch.
     */
    public static String getIMEI2(Context ctx) {
        String imei1 = getIMEI1(ctx);
        if (TextUtils.isEmpty(imei1)) {
            return "";
        }
        String imei2_0 = getImeiOrMeid(ctx, 0);
        String imei2_1 = getImeiOrMeid(ctx, 1);
        if (!TextUtils.equals(imei2_1, imei1)) {
            return imei2_1;
        }
        if (!TextUtils.equals(imei2_0, imei1)) {
            return imei2_0;
        } else {
            return "";
        }
    }

    /**
     * On API 26+ the slot goes straight to getImei(int). The API 21–25 property read ignores the
     * slot, so every slot gets the same value there.
     */
    public static String getImeiOrMeid(Context ctx, int slot) {
        String imei = "";
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return imei;
        }
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    // If the runtime class has no public getImei(int), the lookup throws, the
                    // catch leaves imei empty, and the device-id fallback below runs.
                    Method getImei = tm.getClass().getMethod("getImei", int.class);
                    imei = (String) getImei.invoke(tm, slot);
                } else if (Build.VERSION.SDK_INT >= 21) {
                    imei = getSystemPropertyByReflect("ril.gsm.imei");
                }
            }
        } catch (Exception e) {
        }
        // Any non-empty device id is accepted here whatever its length; the Only variants below
        // filter by length.
        if (TextUtils.isEmpty(imei)) {
            imei = getDeviceId(ctx, slot);
        }
        return imei;
    }

    /**
     * Same sources as getImeiOrMeid, but a fallback device id is kept only when it has at least 15
     * characters. An IMEI has 15 digits and a MEID 14 characters, so a 14-character MEID is
     * rejected here.
     */
    public static String getImeiOnly(Context ctx, int slot) {
        String imei = "";
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return imei;
        }
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    Method getImei = tm.getClass().getMethod("getImei", int.class);
                    imei = (String) getImei.invoke(tm, slot);
                } else if (Build.VERSION.SDK_INT >= 21) {
                    imei = getSystemPropertyByReflect("ril.gsm.imei");
                }
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(imei)) {
            String deviceId = getDeviceId(ctx, slot);
            if(!TextUtils.isEmpty(deviceId) && deviceId.length() >= 15){
                imei = deviceId;
            }
        }
        return imei;
    }

    /**
     * Mirrors getImeiOnly with getMeid(int) and the CDMA property. A fallback device id is
     * accepted only when it is exactly 14 characters long, the MEID length.
     */
    public static String getMeidOnly(Context ctx, int slot) {
        String meid = "";
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return meid;
        }
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    Method getMeid = tm.getClass().getMethod("getMeid", int.class);
                    meid = (String) getMeid.invoke(tm, slot);
                } else if (Build.VERSION.SDK_INT >= 21) {
                    meid = getSystemPropertyByReflect("ril.cdma.meid");
                }
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(meid)) {
            String deviceId = getDeviceId(ctx, slot);
            if(deviceId.length() == 14){
                meid = deviceId;
            }
        }
        return meid;
    }

    /**
     * Calls the static SystemProperties.get(key, default) with "" as default. The first invoke
     * argument is ignored for a static method, so passing the class works. Returns "" when the
     * property is unset or the hidden class or method cannot be reached.
     */
    private static String getSystemPropertyByReflect(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getSystemProperties = clazz.getMethod("get", new Class<?>[]{String.class, String.class});
            String propValue = (String) getSystemProperties.invoke(clazz, new Object[]{key, ""});
            return propValue;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Unlike the slot overload, this variant checks the permission itself before trying the public
     * API and then the reflective path.
     */
    public static String getDeviceId(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String deviceSystemId = getDeviceIdFromSystemApi(context);
        return TextUtils.isEmpty(deviceSystemId) ? getDeviceIdByReflect(context) : deviceSystemId;
    }

    /**
     * Has no permission check of its own; the readers in this class check it before calling. An
     * empty public-API result hands over to the reflective per-slot call.
     */
    public static String getDeviceId(Context context, int slot) {
        String deviceSystemId = getDeviceIdFromSystemApi(context, slot);
        return TextUtils.isEmpty(deviceSystemId) ? getDeviceIdByReflect(context, slot) : deviceSystemId;
    }

    public static String getDeviceIdFromSystemApi(Context context, int slot) {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // getDeviceId(int) is public only from API 23, so on lower levels deviceId stays
                // "" and the caller moves on to reflection.
                if (Build.VERSION.SDK_INT >= 23) {
                    deviceId = telephonyManager.getDeviceId(slot);
                }
            }
        } catch (Throwable t) {

        }
        return deviceId;
    }

    public static String getDeviceIdFromSystemApi(Context ctx) {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            }
        } catch (Throwable t) {

        }
        return deviceId;
    }

    /**
     * On API 21+ it reads the default SIM id through hidden getDefaultSim and passes it to
     * getDeviceId(int). Below 21 it asks the hidden IPhoneSubInfo object from getSubscriberInfo. A
     * null result makes toString throw, which the catch turns into "".
     */
    public static String getDeviceIdByReflect(Context ctx) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= 21) {
                //取得默认GSM Sim卡的subscribeId
                Method getDefaultSim = TelephonyManager.class.getDeclaredMethod("getDefaultSim");
                Object subscribeId = getDefaultSim.invoke(telephonyManager);

                Method getDeviceId = TelephonyManager.class.getDeclaredMethod("getDeviceId", Integer.TYPE);
                return getDeviceId.invoke(telephonyManager, subscribeId).toString();
            }
            Class<?> telCls = Class.forName("com.android.internal.telephony.IPhoneSubInfo");
            // 取TelephonyManager中getSubscriberInfo方法
            Method getSubscriber = TelephonyManager.class.getDeclaredMethod("getSubscriberInfo");
            // 设置为可访问
            getSubscriber.setAccessible(true);
            // getSubscriberInfo方法实例
            Object subscrier = getSubscriber.invoke(telephonyManager);
            // 返回getDeviceId方法实例
            Method getId = telCls.getDeclaredMethod("getDeviceId");
            // 取 getSubscriberInfo.getDeviceId()
            return getId.invoke(subscrier).toString();
        } catch (Throwable t) {

        }
        return "";
    }

    /**
     * Invokes getDeviceId(int) reflectively on the runtime class. A missing method, a security
     * failure or a null result ends in the catch, and "" is returned.
     */
    public static String getDeviceIdByReflect(Context ctx, int slot) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            Method getDeviceId = telephonyManager.getClass().getMethod("getDeviceId", Integer.TYPE);
            return getDeviceId.invoke(telephonyManager, slot).toString();
        } catch (Throwable t) {

        }
        return "";
    }
}
