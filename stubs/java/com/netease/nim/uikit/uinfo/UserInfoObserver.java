// Stand-in for NetEase NIM UIKit (uinfo.UserInfoObserver): told when the information of accounts changes.
package com.netease.nim.uikit.uinfo;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
