// Stand-in for NetEase NIM UIKit (listener.OnWeChatContactListener): asks the app for an account's WeChat number.
package com.netease.nim.uikit.listener;

import android.app.Activity;

public interface OnWeChatContactListener {
    void getContactWeChatNum(Activity activity, String contactId);
}
