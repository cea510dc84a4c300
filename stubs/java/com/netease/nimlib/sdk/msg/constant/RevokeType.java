// Stand-in for NetEase NIM SDK (msg.constant.RevokeType): how a message was withdrawn.
package com.netease.nimlib.sdk.msg.constant;

public enum RevokeType {
    P2P_DELETE_MSG, P2P_ONE_WAY_DELETE_MSG, TEAM_ONE_WAY_DELETE_MSG
}
