package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class WithdrawBean implements Serializable {

    /**
     * contentList keeps the server's order and is null, not empty, when never set.
     */
    private List<String> contentList;
    private String des;

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
