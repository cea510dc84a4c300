/*
 * Pairs a list of locked medal beans with a lock status string; the list reference passes through
 * the accessors unchanged, and both fields start null.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class CheckLockResBean implements Serializable {
    private List<MedalBean> lockMedals;
    private String lockStatus;

    public List<MedalBean> getLockMedals() {
        return lockMedals;
    }

    public void setLockMedals(List<MedalBean> lockMedals) {
        this.lockMedals = lockMedals;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }
}
