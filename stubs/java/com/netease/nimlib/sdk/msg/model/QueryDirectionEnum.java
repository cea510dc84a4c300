// Stand-in for NetEase NIM SDK (msg.model.QueryDirectionEnum): whether a history query walks to older or newer messages.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
