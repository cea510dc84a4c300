/*
 * Handles a vendor push notification click. On creation it reads the launching intent and builds a
 * string map from the data URI's query parameters, or from the extras when there is no URI. It
 * passes the map to DemoMixPushMessageHandler.onNotificationClicked with the application context,
 * then finishes at once.
 */
package com.velterex.goo.mixpush;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @Description 厂商推送点击回调方法
 */
public class MixPushActivity extends Activity {
    private static final String TAG = "MixPushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TAGG","mix_push onCreate  "+savedInstanceState);
        // The map is built and handed off before finish, so the activity shows nothing and only
        // relays the click data.
        this.parseIntent();
        this.finish();
    }

    void parseIntent() {
        Map<String, String> map;
        Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        Log.e("TAGG","uri ="+uri+"intent == "+intent);
        Bundle extras = intent.getExtras();
        if (uri != null) {
            Set<String> keys = uri.getQueryParameterNames();
            // Capacity is keys*4/3+1 so the default 0.75 load factor fits every key without
            // resizing; for example, 6 keys give 24/3+1 = 9, and 9*0.75 = 6.75 covers 6.
            map = new HashMap((keys.size() << 2) / 3 + 1);

            for (String key : keys) {
                String value = uri.getQueryParameter(key);
                // Query parameters without a value are dropped here, while null extras below are
                // kept as null entries.
                if (value == null) {
                    continue;
                }

                map.put(key, value);
            }
        } else if (extras != null) {
            Set<String> keys = extras.keySet();
            map = new HashMap((keys.size() << 2) / 3 + 1);

            for (String key : keys) {
                Object value = extras.get(key);
                if (value == null) {
                    map.put(key, null);
                } else {
                    // Non-string extras are stored through toString.
                    map.put(key, value.toString());
                }
            }
        } else {
            // Without a URI or extras, an empty map is still passed to the handler.
            map = new HashMap(0);
        }

        Log.e("TAGG", "map ="+map);
        new DemoMixPushMessageHandler().onNotificationClicked(this.getApplicationContext(), map);

    }
}
