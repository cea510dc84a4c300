package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by MainActivity.
 */
public class NotifyPopMsgBean implements Serializable {

    /**
     * Null when absent; readers must check it before using the nested bean.
     */
    private NotifyFreeCoinBean popMsg;

    public NotifyFreeCoinBean getPopMsg() {
        return popMsg;
    }

    public void setPopMsg(NotifyFreeCoinBean popMsg) {
        this.popMsg = popMsg;
    }
}
