package com.velterex.goo.model;

import java.io.Serializable;

public class GuideBaseBean implements Serializable {

    private int guideTypeInt;

    public int getGuideTypeInt() {
        return guideTypeInt;
    }

    public void setGuideTypeInt(int guideTypeInt) {
        this.guideTypeInt = guideTypeInt;
    }
}
