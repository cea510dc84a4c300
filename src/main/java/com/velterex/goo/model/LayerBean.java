package com.velterex.goo.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data read by BirthdayFragment, InformationActivity, PlayGoalFragment.
 */
public class LayerBean implements Serializable {

    private String title;
    private String subTitle;
    /**
     * Typed as ArrayList rather than List, so the setter accepts only an ArrayList.
     */
    private ArrayList<String> contents;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public ArrayList<String> getContents() {
        return contents;
    }

    public void setContents(ArrayList<String> contents) {
        this.contents = contents;
    }
}
