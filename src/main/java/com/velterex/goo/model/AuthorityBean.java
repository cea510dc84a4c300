/*
 * Describes one authority entry by type, name, banner, explanatory text and switch name, all
 * strings kept exactly as set with no checks.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class AuthorityBean implements Serializable {
    private String authorityType;
    private String banner;
    private String explainText;
    private String name;
    private String switchName;

    /**
     * These accessors come first in the class, but declaration order has no effect; switchName is
     * null until set, like every other field here.
     */
    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public String getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getExplainText() {
        return explainText;
    }

    public void setExplainText(String explainText) {
        this.explainText = explainText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
