// Stand-in for NetEase NIM UIKit (model.main.OnlineStateChangeObserver): told when accounts go on or off line.
package com.netease.nim.uikit.model.main;

import java.util.Set;

public interface OnlineStateChangeObserver {
    void onlineStateChange(Set<String> accounts);
}
