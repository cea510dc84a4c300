/*
 * Serializable holder for account, target and product ids, a target avatar GIF, and vmessage text,
 * amount, description and permission. It also holds two nested objects, a WxAuthInfoBean and a
 * VipPopDtoBean. The accessors only store and return, so nested objects are shared by reference
 * with whoever set them.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class WxInfoBean implements Serializable {

    private String accountId;
    private String productId;
    private String targetAccountId;
    private String targetAvatarGif;
    /**
     * Independent of the vmessage field inside vmessageAuthInfo; setting one leaves the other
     * unchanged.
     */
    private String vmessage;
    private String viewPermission;
    /**
     * Kept as text; nothing here parses or checks it.
     */
    private String vmessageAmount;
    /**
     * Writing an instance to an object stream also writes the nested vmessageAuthInfo and vipPop.
     * It throws NotSerializableException if either non-null object's class does not implement
     * Serializable.
     */
    private WxAuthInfoBean vmessageAuthInfo;
    private String vmessageDesc;
    private VipPopDtoBean vipPop;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTargetAccountId() {
        return targetAccountId;
    }

    public void setTargetAccountId(String targetAccountId) {
        this.targetAccountId = targetAccountId;
    }

    public String getTargetAvatarGif() {
        return targetAvatarGif;
    }

    public void setTargetAvatarGif(String targetAvatarGif) {
        this.targetAvatarGif = targetAvatarGif;
    }

    public String getVmessage() {
        return vmessage;
    }

    public void setVmessage(String vmessage) {
        this.vmessage = vmessage;
    }

    public String getViewPermission() {
        return viewPermission;
    }

    public void setViewPermission(String viewPermission) {
        this.viewPermission = viewPermission;
    }

    public String getVmessageAmount() {
        return vmessageAmount;
    }

    public void setVmessageAmount(String vmessageAmount) {
        this.vmessageAmount = vmessageAmount;
    }

    public WxAuthInfoBean getVmessageAuthInfo() {
        return vmessageAuthInfo;
    }

    public void setVmessageAuthInfo(WxAuthInfoBean vmessageAuthInfo) {
        this.vmessageAuthInfo = vmessageAuthInfo;
    }

    public String getVmessageDesc() {
        return vmessageDesc;
    }

    public void setVmessageDesc(String vmessageDesc) {
        this.vmessageDesc = vmessageDesc;
    }

    public VipPopDtoBean getVipPop() {
        return vipPop;
    }

    public void setVipPop(VipPopDtoBean vipPop) {
        this.vipPop = vipPop;
    }
}
