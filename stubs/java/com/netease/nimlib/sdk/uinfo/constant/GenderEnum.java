// Stand-in for NetEase NIM SDK (uinfo.constant.GenderEnum): the gender of a user.
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN, MALE, FEMALE
}
