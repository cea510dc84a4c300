/*
 * Carries a single leftNum kept as a String, so callers parse it (sample "0") before counting.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class OtherViewDtoBean implements Serializable {

    /**
     * leftNum : 0
     */

    private String leftNum;

    public String getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(String leftNum) {
        this.leftNum = leftNum;
    }
}
