// Stand-in for Udesk's customer-service SDK (cn.udesk.UdeskSDKManager), an outside service that
// does not exist here. initApiKey keeps the keys; entryChat, the customer-service chat entry,
// says in a toast that the service cannot be reached, and opens nothing.
package cn.udesk;

import android.content.Context;
import android.widget.Toast;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private String domain;
    private String appKey;
    private String appId;

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
        this.domain = domain;
        this.appKey = appKey;
        this.appId = appId;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        if (context != null) {
            Toast.makeText(context, "Customer service is not available", Toast.LENGTH_SHORT).show();
        }
    }
}
