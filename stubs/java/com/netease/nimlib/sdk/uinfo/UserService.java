// Stand-in for NetEase NIM SDK (uinfo.UserService): looks up the user information of an account.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserService {
    NimUserInfo getUserInfo(String account);
}
