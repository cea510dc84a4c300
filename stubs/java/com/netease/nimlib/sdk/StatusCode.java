// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.StatusCode): the login state of the IM account.
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT
}
