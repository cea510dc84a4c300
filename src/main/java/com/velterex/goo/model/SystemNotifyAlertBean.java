package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by GoldFragment, MainActivity, MsgViewHolderWXAlert, NimMessageFragment and others.
 */
public class SystemNotifyAlertBean implements Serializable {

    /**
     * Serializing this bean pulls in customAlert, so CustomAlertBean must be Serializable.
     */
    private CustomAlertBean customAlert;
    private String authorityType;

    public CustomAlertBean getCustomAlert() {
        return customAlert;
    }

    public void setCustomAlert(CustomAlertBean customAlert) {
        this.customAlert = customAlert;
    }

    public String getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }
}
