// Stand-in for NetEase NIM UIKit (listener.ChatBackupListener): what leaving a chat does, supplied by the app.
package com.netease.nim.uikit.listener;

import android.app.Activity;

public interface ChatBackupListener {
    void onFinishBack(Activity activity);
}
