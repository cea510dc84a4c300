package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by ActivitySkipUtils, ChatsFragment, ChatsPresenter, MessageBoomUseingPop.
 */
public class MessageBoomPopInfoBean implements Serializable {

    private String title;
    private String buttonName;
    private List<String> filterInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    /**
     * Returns the stored list itself, not a copy, and null when never set, so callers must check
     * it before iterating.
     */
    public List<String> getFilterInfo() {
        return filterInfo;
    }

    public void setFilterInfo(List<String> filterInfo) {
        this.filterInfo = filterInfo;
    }
}
