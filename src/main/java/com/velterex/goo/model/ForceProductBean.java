package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by ForceProductAdapter.
 */
public class ForceProductBean implements Serializable {

    /**
     * Price held as text. Parse it before doing any arithmetic.
     */
    private String salePrice;

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
