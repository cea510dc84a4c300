// Stand-in for NetEase NIM UIKit (common.util.sys.ReflectionUtil): calls a method by name, looking through the superclasses.
package com.netease.nim.uikit.common.util.sys;

import java.lang.reflect.Method;

public class ReflectionUtil {
    public static Object invokeMethod(Object obj, String methodName, Object[] params) {
        if (obj == null) {
            return null;
        }
        Object[] args = params == null ? new Object[0] : params;
        Class<?> clazz = obj.getClass();
        while (clazz != null) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(obj, args);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
