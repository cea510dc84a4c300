/*
 * Serializable holder for a warning message with one button label and target URL, an icon and four
 * colour strings, each stored and returned unchanged.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class WarnDtoBean implements Serializable {

    /**
     * One button label and one URL; unlike WithdrawCheckBean, there is no second pair.
     */
    private String btnName;
    private String gotoUrl;
    private String msg;
    /**
     * Colours are kept as raw strings and nothing here checks their format, so a bad value only
     * shows up where it is parsed.
     */
    private String anoColor;
    private String backGroundColor;
    private String btnColor;
    private String leftIcon;
    private String normalColor;

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAnoColor() {
        return anoColor;
    }

    public void setAnoColor(String anoColor) {
        this.anoColor = anoColor;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(String leftIcon) {
        this.leftIcon = leftIcon;
    }

    public String getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(String normalColor) {
        this.normalColor = normalColor;
    }
}
