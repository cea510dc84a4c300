// Stand-in for NetEase NIM SDK (uinfo.model.NimUserInfo): the user information the IM service keeps, with its extension JSON.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

public interface NimUserInfo extends UserInfo {
    GenderEnum getGenderEnum();

    String getExtension();

    String getBirthday();
}
