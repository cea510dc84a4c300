// Stand-in for NetEase NIM UIKit (the UIKit's online state provider): the online text shown for an account.
package com.netease.nim.uikit.api;

public interface OnlineStateContentProvider {
    String getDetailDisplay(String account);
}
