// Stand-in for NetEase NIM SDK (mixpush.NIMPushClient): keeps the app's push click handler.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    /**
     * The handler is only stored here and nothing ever calls it, unlike the SDK, which calls it
     * when a push notification is clicked.
     */
    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }

}
