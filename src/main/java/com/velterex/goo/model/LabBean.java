package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data read by AddMedalAdapter, AddMedalPop, LabelAdapter, MyLabActivity.
 */
public class LabBean implements Serializable {

    private String groupName;
    /**
     * The getter returns this list itself. It stays null unless set.
     */
    private List<String> labels;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
