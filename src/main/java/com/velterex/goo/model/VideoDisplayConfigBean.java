/*
 * Holds a video display config: a seconds value and a switch as strings, plus a list of string
 * numbers, each with a plain getter and setter.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class VideoDisplayConfigBean implements Serializable {
    /**
     * The seconds are kept as text, so callers must parse the value before using it.
     */
    private String afterPlaySecond;
    private List<String> homePopNos;
    private String videoSwitch;

    public String getAfterPlaySecond() {
        return afterPlaySecond;
    }

    public void setAfterPlaySecond(String afterPlaySecond) {
        this.afterPlaySecond = afterPlaySecond;
    }

    public List<String> getHomePopNos() {
        return homePopNos;
    }

    public void setHomePopNos(List<String> homePopNos) {
        this.homePopNos = homePopNos;
    }

    public String getVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(String videoSwitch) {
        this.videoSwitch = videoSwitch;
    }
}
