/*
 * Describes one coin package choice: coin amount, give amount, guide text, id and real amount as
 * strings, plus a boolean selected flag.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class CoinBCBean implements Serializable{

    private String coinAmount;
    private String giveCoinAmount;
    private String guideDesc;
    private String id;
    private String realAmount;

    /**
     * The field is named isChecked but the accessors are isChecked() and setChecked(), so
     * bean-style tools see a property named checked; it defaults to false.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter name differs from the field, so plain assignment without this reaches the
     * field.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getGiveCoinAmount() {
        return giveCoinAmount;
    }

    public void setGiveCoinAmount(String giveCoinAmount) {
        this.giveCoinAmount = giveCoinAmount;
    }

    public String getGuideDesc() {
        return guideDesc;
    }

    public void setGuideDesc(String guideDesc) {
        this.guideDesc = guideDesc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }
}
