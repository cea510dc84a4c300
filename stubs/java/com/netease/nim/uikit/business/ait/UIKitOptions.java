// Stand-in for NetEase NIM UIKit (business.ait.UIKitOptions): the options of the chat UI.
package com.netease.nim.uikit.business.ait;

import com.netease.nim.uikit.R;

public class UIKitOptions {
    public String appCacheDir;
    public boolean shouldHandleReceipt = true;
    public int messageLeftBackground = R.drawable.nim_uikit_bubble_left;
    public int messageRightBackground = R.drawable.nim_uikit_bubble_right;
    public int maxInputTextLength = 5000;
}
