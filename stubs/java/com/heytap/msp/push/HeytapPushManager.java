// Stand-in for OPPO's push service (com.heytap.msp.push.HeytapPushManager), which does not exist
// here: init registers nothing, and no push ever arrives.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean needLog) {
    }
}
