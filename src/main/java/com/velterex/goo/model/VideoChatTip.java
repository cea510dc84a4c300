package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data read by ChatMsgLimitUtils.
 */
public class VideoChatTip implements Serializable {

    /**
     * contactIdList is null until set.
     */
    private List<String> contactIdList;
    /**
     * year and dayOfYear are read as a pair. Both are ints, so they read 0 until set.
     */
    private int year;
    private int dayOfYear;

    public List<String> getContactIdList() {
        return contactIdList;
    }

    public void setContactIdList(List<String> contactIdList) {
        this.contactIdList = contactIdList;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getDayOfYear() {
        return dayOfYear;
    }

    public void setDayOfYear(int dayOfYear) {
        this.dayOfYear = dayOfYear;
    }
}
