/*
 * Holds one media URL with an audit status, an add size and a deletable flag. Construction
 * requires a URL. auditStatus is 0 unless passed in, addSize starts at -1 and delete starts at
 * true, and setters change each of them afterwards.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class ImageAudioType implements Serializable {
    private String url;
    private int auditStatus;
    /**
     * Starts at -1, which keeps it distinct from any size of 0 or more that a setter may store.
     */
    private int addSize = -1;
    /**
     * 是否可以删除
     */
    private boolean delete = true;

    public ImageAudioType(String url) {
        this.url = url;
    }

    public ImageAudioType(String url, int auditStatus) {
        this.url = url;
        this.auditStatus = auditStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getAddSize() {
        return addSize;
    }

    public void setAddSize(int addSize) {
        this.addSize = addSize;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
