/*
 * Holds a coin balance, an agreement link and a list of CoinBCBean entries; the balance is a
 * String that callers must parse, and the list getter returns the stored list itself, or null if
 * never set.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class ProductCoinBean implements Serializable {

    private String leftCoins;
    private String agreementUrl;
    private List<CoinBCBean> productCoins;

    public String getLeftCoins() {
        return leftCoins;
    }

    public void setLeftCoins(String leftCoins) {
        this.leftCoins = leftCoins;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public List<CoinBCBean> getProductCoins() {
        return productCoins;
    }

    public void setProductCoins(List<CoinBCBean> productCoins) {
        this.productCoins = productCoins;
    }
}
