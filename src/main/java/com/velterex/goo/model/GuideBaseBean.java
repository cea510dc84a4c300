package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Common base of the guide payloads GuideChatObjBean and VisitedObjBean.
 */
public class GuideBaseBean implements Serializable {

    /**
     * An int that defaults to 0 when never set. Subclasses inherit this field and its accessors.
     */
    private int guideTypeInt;

    public int getGuideTypeInt() {
        return guideTypeInt;
    }

    public void setGuideTypeInt(int guideTypeInt) {
        this.guideTypeInt = guideTypeInt;
    }
}
