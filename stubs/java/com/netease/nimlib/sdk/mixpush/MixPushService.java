// Stand-in for NetEase NIM SDK (mixpush.MixPushService): reads the IM payload of a push notification's intent.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public interface MixPushService {
    boolean isFCMIntent(Intent intent);

    String parseFCMPayload(Intent intent);
}
