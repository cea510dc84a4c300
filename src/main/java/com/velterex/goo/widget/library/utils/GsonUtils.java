package com.velterex.goo.widget.library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson 单例：对象与json互转
 */
public class GsonUtils {

    /**
     * volatile is needed for the double-checked lock, so other threads never see a half-built
     * instance.
     */
    private static volatile GsonUtils instance;
    /**
     * Gson instances are thread-safe, so this single one is shared by all callers.
     */
    private final Gson gson = new Gson();

    private GsonUtils() {
    }

    public static GsonUtils getInstance() {
        if (instance == null) {
            synchronized (GsonUtils.class) {
                if (instance == null) {
                    instance = new GsonUtils();
                }
            }
        }
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Returns null for empty or malformed json.
     */
    public <T> T getClassBean(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return getInstance().getClassBean(json, clazz);
    }
}
