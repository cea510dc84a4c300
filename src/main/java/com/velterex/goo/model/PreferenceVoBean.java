/*
 * Pairs a text label with a checkMatched marker; both are Strings, so the sample "N" is compared
 * as text, and either may be null.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class PreferenceVoBean implements Serializable {
    /**
     * checkMatched : N
     * text : 形象&态度
     */

    private String checkMatched;
    private String text;

    public String getCheckMatched() {
        return checkMatched;
    }

    public void setCheckMatched(String checkMatched) {
        this.checkMatched = checkMatched;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
