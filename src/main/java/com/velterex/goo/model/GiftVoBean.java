package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by BagPopup, FreeGiftPopup, GSYExoSubTitleVideoView, GiftAdapter and others.
 */
public class GiftVoBean implements Serializable {

    /**
     * No serialVersionUID is declared, so adding, removing or renaming a field changes the
     * computed one. That breaks reading older serialized instances of this class and of
     * GiftFreeSendBean.
     */
    private String id;
    /**
     * Held as text, not a number. Parse it before doing arithmetic.
     */
    private String coinAmount;
    /**
     * A String, unlike the boolean checkBag, so the two flags are not interchangeable.
     */
    private String checked;
    private String normalUrl;
    private String name;
    private String label;
    private boolean checkBag;
    /**
     * Defaults to false when never set.
     */
    private boolean moreButtonBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isCheckBag() {
        return checkBag;
    }

    public void setCheckBag(boolean checkBag) {
        this.checkBag = checkBag;
    }

    public boolean isMoreButtonBean() {
        return moreButtonBean;
    }

    public void setMoreButtonBean(boolean moreButtonBean) {
        this.moreButtonBean = moreButtonBean;
    }
}
