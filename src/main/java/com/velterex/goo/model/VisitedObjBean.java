/*
 * Extends GuideBaseBean with one VisitedMsgBean, exposed through its accessors as the property
 * visitedMsgBean.
 */
package com.velterex.goo.model;

public class VisitedObjBean extends GuideBaseBean {

    private VisitedMsgBean visitedMsg;

    public VisitedMsgBean getVisitedMsgBean() {
        return visitedMsg;
    }

    public void setVisitedMsgBean(VisitedMsgBean visitedMsg) {
        this.visitedMsg = visitedMsg;
    }

}
