/*
 * Finds the current process's name by matching its pid against the list of running app processes.
 */
package com.velterex.goo.widget.library.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * @描述 和系统相关的工具类
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SystemUtil {

    /**
     * 当前进程的名称, 取不到时每100毫秒重试
     */
    public static final String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String result = null;
        // Blocks the calling thread until a non-empty name is found, polling every 100 ms; an
        // interrupt is printed and the loop keeps going.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    result = info.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(result)) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
