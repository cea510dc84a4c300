package com.velterex.goo.widget.library.base.helper;

import android.view.Window;

import java.lang.reflect.Constructor;

/**
 * 反射调用系统定制接口（如 YunOS 的状态栏颜色管理）
 */
public class ReflectHelper {

    /**
     * A system-bar colour manager that only some ROMs ship. newInstance gives null where the ROM
     * has none.
     */
    public static class SystemBarColorManager {

        private static final String CLASS_NAME = "com.yunos.systembar.SystemBarColorManager";

        /**
         * Held as Object because the ROM class is reached only through reflection.
         */
        private final Object manager;

        private SystemBarColorManager(Object manager) {
            this.manager = manager;
        }

        public static SystemBarColorManager newInstance(Window window) {
            try {
                Class<?> clazz = Class.forName(CLASS_NAME);
                Constructor<?> constructor = clazz.getConstructor(Window.class);
                return new SystemBarColorManager(constructor.newInstance(window));
            } catch (Throwable e) {
                return null;
            }
        }
    }
}
