/*
 * Holds the texts for a popup: a title, a banner URL, a count with its description, and labels for
 * a use button, its subtitle and a cancel button. All values are stored and returned as given.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class CheckWechatBean implements Serializable {
    private String bannerUrl;
    private String cancelButtonName;
    private String numDesc;
    /**
     * nums is the only int field here, so it defaults to 0, while every String field defaults to
     * null; numDesc is separate text and is not built from nums.
     */
    private int nums;
    private String popTitle;
    private String useButtonName;
    private String useButtonSub;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getCancelButtonName() {
        return cancelButtonName;
    }

    public void setCancelButtonName(String cancelButtonName) {
        this.cancelButtonName = cancelButtonName;
    }

    public String getNumDesc() {
        return numDesc;
    }

    public void setNumDesc(String numDesc) {
        this.numDesc = numDesc;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public String getUseButtonName() {
        return useButtonName;
    }

    public void setUseButtonName(String useButtonName) {
        this.useButtonName = useButtonName;
    }

    public String getUseButtonSub() {
        return useButtonSub;
    }

    public void setUseButtonSub(String useButtonSub) {
        this.useButtonSub = useButtonSub;
    }
}
