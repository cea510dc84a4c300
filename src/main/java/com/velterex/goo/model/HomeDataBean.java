/*
 * Wraps a list of HomeBean entries together with three strings: a first city, a flag and a
 * flash-chat time. toString renders all four.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class HomeDataBean implements Serializable {

    private String firstCity;
    private String flag;

    private List<HomeBean> homeDtoList;
    private String inFlashChatTime;

    public String getFirstCity() {
        return firstCity;
    }

    public void setFirstCity(String firstCity) {
        this.firstCity = firstCity;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<HomeBean> getHomeDtoList() {
        return homeDtoList;
    }

    public void setHomeDtoList(List<HomeBean> homeDtoList) {
        this.homeDtoList = homeDtoList;
    }

    public String getInFlashChatTime() {
        return inFlashChatTime;
    }

    public void setInFlashChatTime(String inFlashChatTime) {
        this.inFlashChatTime = inFlashChatTime;
    }

    /**
     * String fields are wrapped in single quotes and the list uses its own toString. A null field
     * therefore prints as flag='null', which looks the same as the text "null", and an empty list
     * prints as [].
     */
    @Override
    public String toString() {
        return "HomeDataBean{" +
                "firstCity='" + firstCity + '\'' +
                ", flag='" + flag + '\'' +
                ", homeDtoList=" + homeDtoList +
                ", inFlashChatTime='" + inFlashChatTime + '\'' +
                '}';
    }
}
