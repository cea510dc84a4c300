package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by LookSeePresenter, SeeMeChatsFragment, VisitedEPopup, VisitedFPopup and others.
 */
public class SeeMeSurplusBean implements Serializable {

    /**
     * A primitive, so an unset result reads false, the same as an explicit false.
     */
    private boolean result;
    private int actionType;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
