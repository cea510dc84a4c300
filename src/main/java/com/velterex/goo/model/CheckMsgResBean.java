package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by NimMessageFragment, ShockAction.
 */
public class CheckMsgResBean implements Serializable {

    /**
     * Stays null unless set, so readers must check it before opening the popup data.
     */
    private MsgLockPopBean msgLockPop;
    private String text;
    /**
     * Stored as given. Nothing here checks that it is a well-formed URL.
     */
    private String gotoUrl;

    public MsgLockPopBean getMsgLockPop() {
        return msgLockPop;
    }

    public void setMsgLockPop(MsgLockPopBean msgLockPop) {
        this.msgLockPop = msgLockPop;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }
}
