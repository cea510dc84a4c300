package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by SettingsActivity.
 */
public class RoamProductBean implements Serializable {

    private String id;
    /**
     * Text, so compare prices only after parsing; as strings, "9.9" sorts after "19.9".
     */
    private String salePrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
