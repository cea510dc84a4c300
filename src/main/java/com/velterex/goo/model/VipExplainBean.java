/*
 * Pairs an authority type with its explanation text, both strings held as given behind a plain
 * getter and setter, each null until set.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class VipExplainBean implements Serializable {
    private String authorityType;
    private String explainText;

    public String getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public String getExplainText() {
        return explainText;
    }

    public void setExplainText(String explainText) {
        this.explainText = explainText;
    }
}
