// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.StatusCode): the login state of the IM account.
package com.netease.nimlib.sdk;

/**
 * This enum has fewer states than the SDK enum, which also has PWD_ERROR and FORBIDDEN.
 */
public enum StatusCode {
    INVALID("invalid"), UNLOGIN("not logged in"), NET_BROKEN("network broken"), CONNECTING("connecting"),
    LOGINING("logging in"), LOGINED("logged in"), KICKOUT("kicked out by another login");

    private final String desc;

    StatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * States the service does not leave by logging in again on its own.
     */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == INVALID;
    }
}
