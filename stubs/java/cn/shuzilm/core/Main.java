// Stand-in for the shuzilm device-id SDK (cn.shuzilm.core.Main), a device-identification service
// that does not exist here: init does nothing, and a query id request is answered with no id ("").
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    private Main() {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }
}
