/*
 * Keeps one shared map of custom notifications keyed by string, remembers the most recently put
 * key, and reports each put to a single optional listener. showNotifyPop later hands the map and
 * that key to ActivitySkipUtils. clear empties the map and drops the key, so showNotifyPop does
 * nothing until the next put.
 */
package com.velterex.goo.model;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import java.util.HashMap;

public class MessageInfoHolder {
    private static volatile MessageInfoHolder messageInfoHolder;
    final HashMap<String, CustomNotification> mMap = new HashMap<>();
    private String key;
    private ShowPopLisenter showPopLisenter;


    private MessageInfoHolder() {

    }

    public static MessageInfoHolder getInstance() {

        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (messageInfoHolder == null) {
            synchronized (RegisterInfoHolder.class) {
                if (messageInfoHolder == null) {
                    messageInfoHolder = new MessageInfoHolder();
                }
            }
        }
        return messageInfoHolder;
    }

    public void put(String key, CustomNotification customNotification) {
        this.key = key;
        // A repeated key replaces its earlier notification, and the key also becomes the one
        // showNotifyPop will use.
        mMap.put(key, customNotification);
        if (showPopLisenter != null) {
            showPopLisenter.showPop(mMap, key);
        }
    }

    public void showNotifyPop(Context context) {
        if (!TextUtils.isEmpty(key)) {
            ActivitySkipUtils.showNotifyPop(context, mMap, key);
        }
    }

    public void clear() {
        mMap.clear();
        key = null;
    }

    public Object get(String key) {

        return mMap.get(key);
    }

    public interface ShowPopLisenter {
        void showPop(HashMap<String, CustomNotification> mMap, String key);
    }

    public void setShowPopListener(ShowPopLisenter showPopLisenter) {
        this.showPopLisenter = showPopLisenter;
    }


}
