package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by ChatLockPresenter.
 */
public class ChatLockBean implements Serializable {

    /**
     * Same MedalBean type as HomeBean.medals. The getter returns this list itself, so a caller's
     * edits change the bean.
     */
    private List<MedalBean> medals;
    private String typeName;

    public List<MedalBean> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalBean> medals) {
        this.medals = medals;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
