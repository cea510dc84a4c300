package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by AppUpdatePop, InstallUtils, LoopRequestService, MainActivity and others.
 */
public class AppUpdateBean implements Serializable {

    private String version;
    /**
     * Version codes are Strings. Compare them as numbers after parsing, since as text "9" sorts
     * after "10".
     */
    private String versionCode;
    /**
     * Also a String, so the same parsing applies before comparing it with versionCode.
     */
    private String minVersionCode;
    private String fullUrl;
    private String desc;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getMinVersionCode() {
        return minVersionCode;
    }

    public void setMinVersionCode(String minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
