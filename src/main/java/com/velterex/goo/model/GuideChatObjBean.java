/*
 * Extends GuideBaseBean with one guide message object, which stays null until setGuideMsg is
 * called.
 */
package com.velterex.goo.model;

/**
 * 聊天引导
 */
public class GuideChatObjBean extends GuideBaseBean {

    private GuideMsgBean guideMsg;

    public GuideMsgBean getGuideMsg() {
        return guideMsg;
    }

    public void setGuideMsg(GuideMsgBean guideMsg) {
        this.guideMsg = guideMsg;
    }
}
