package com.velterex.goo.model;

/**
 * Data read by FreeGiftPopup, NimMessageFragment, SendFreeGiftPopup.
 */
public class GiftFreeSendBean extends GiftVoBean {

    /**
     * Adds popup text on top of the inherited GiftVoBean fields. Because GiftVoBean is
     * Serializable, its fields serialize as part of this bean.
     */
    private String title;
    private String subTitle;
    private String buttonName;
    private String nameExplane;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getNameExplane() {
        return nameExplane;
    }

    public void setNameExplane(String nameExplane) {
        this.nameExplane = nameExplane;
    }
}
