package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data read by BuyVipPopupWindow, BuyVipPopupWindowNew, SuccessPop1, VipPopNewDto.
 */
public class SuccessPop1Bean implements Serializable {

    /**
     * The strings and the list stay null when the server leaves them out.
     */
    private String title;
    private String subTitle;
    /**
     * authorities is kept as received, order and duplicates included. Serializing this bean needs
     * the list's own class to be Serializable.
     */
    private List<String> authorities;
    private String btnName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<String> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<String> authorities) {
        this.authorities = authorities;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }
}
