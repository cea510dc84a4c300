/*
 * Carries a check box state as an int, with its label text and a separate message string, all
 * mutable through plain getters and setters.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class AddWeChatBean implements Serializable {
    /**
     * Stored as an int rather than a boolean, so it defaults to 0 and accepts any int value.
     */
    private int checkBox;
    private String checkBoxText;
    private String vmessage;

    public int getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(int checkBox) {
        this.checkBox = checkBox;
    }

    public String getCheckBoxText() {
        return checkBoxText;
    }

    public void setCheckBoxText(String checkBoxText) {
        this.checkBoxText = checkBoxText;
    }

    public String getVmessage() {
        return vmessage;
    }

    public void setVmessage(String vmessage) {
        this.vmessage = vmessage;
    }
}
