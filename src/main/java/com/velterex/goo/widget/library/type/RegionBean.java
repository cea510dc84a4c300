package com.velterex.goo.widget.library.type;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the province / city / district tree that AddressUtils reads from JSON.
 */
public class RegionBean implements Serializable {

    private int value;
    private String label;
    /**
     * Entries of the next level down. Gson leaves this null when an entry's JSON has no children
     * field.
     */
    private List<RegionBean> children;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<RegionBean> getChildren() {
        return children;
    }

    public void setChildren(List<RegionBean> children) {
        this.children = children;
    }
}
