package com.velterex.goo.model;

import java.io.Serializable;

/**
 * The locked-chat popup (code 227): who locked it, why, and the buttons that open it.
 */
public class MsgLockPopBean implements Serializable {

    /**
     * No setters exist, so these fields can be filled only by reflection or by code inside this
     * class.
     */
    private String avatar;
    private String title;
    private String content;
    private String giftButtonName;
    private String vipButtonName;//为空时不能用会员特权解锁

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getGiftButtonName() {
        return giftButtonName;
    }

    public String getVipButtonName() {
        return vipButtonName;
    }
}
