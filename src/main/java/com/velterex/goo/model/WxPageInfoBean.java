/*
 * Serializable holder for a page's account id, image and banner URLs, description, status string,
 * list of broadcast strings and a nested WxAuthInfoBean, each passed through unchanged.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class WxPageInfoBean implements Serializable {

    private String accountId;
    private String imgUrl;
    private String pageDesc;
    /**
     * realAuthStatus is separate from the authStatus inside vmessageAuthInfo, and nothing here
     * keeps them in step.
     */
    private String realAuthStatus;
    private String bannerImgUrl;
    /**
     * Stored by reference and null until set, so callers must check for null before iterating.
     */
    private List<String> broadcastList;
    /**
     * The same nested type as in WxInfoBean; serializing this object also writes it.
     */
    private WxAuthInfoBean vmessageAuthInfo;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public List<String> getBroadcastList() {
        return broadcastList;
    }

    public void setBroadcastList(List<String> broadcastList) {
        this.broadcastList = broadcastList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPageDesc() {
        return pageDesc;
    }

    public void setPageDesc(String pageDesc) {
        this.pageDesc = pageDesc;
    }

    public String getRealAuthStatus() {
        return realAuthStatus;
    }

    public void setRealAuthStatus(String realAuthStatus) {
        this.realAuthStatus = realAuthStatus;
    }

    public WxAuthInfoBean getVmessageAuthInfo() {
        return vmessageAuthInfo;
    }

    public void setVmessageAuthInfo(WxAuthInfoBean vmessageAuthInfo) {
        this.vmessageAuthInfo = vmessageAuthInfo;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }
}
