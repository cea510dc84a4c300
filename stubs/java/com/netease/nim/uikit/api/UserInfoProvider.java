// Stand-in for NetEase NIM UIKit (the UIKit's user information provider): the name and avatar of an account.
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
}
