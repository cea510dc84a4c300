package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by VideoVerifyPresenter.
 */
public class IpQueryBean implements Serializable {

    /**
     * Three Strings, each null unless set. Nothing here checks their format.
     */
    private String cip;
    private String cid;
    private String cname;

    public String getCip() {
        return cip;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
