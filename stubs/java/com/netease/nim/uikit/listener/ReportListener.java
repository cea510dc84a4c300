// Stand-in for NetEase NIM UIKit (listener.ReportListener): opens the app's report screen for an account.
package com.netease.nim.uikit.listener;

import android.app.Activity;

public interface ReportListener {
    void onReportUserInfo(Activity activity, String accountId);
}
