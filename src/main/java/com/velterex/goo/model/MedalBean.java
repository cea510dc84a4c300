package com.velterex.goo.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Server data read by ActivitySkipUtils, AddMedalPop, CardStackAdapter, ChatLockPresenter and others.
 */
public class MedalBean implements Serializable, MultiItemEntity {

    private String medalName;
    private String id;
    private String checkedImgUrl;
    private String imgUrl;
    /**
     * Defaults to false when never set.
     */
    private boolean selected;
    private String userImgUrl;
    private String medalDesc;
    /**
     * A String field unrelated to getItemType. Setting it does not change the reported item type.
     */
    private String type;

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckedImgUrl() {
        return checkedImgUrl;
    }

    public void setCheckedImgUrl(String checkedImgUrl) {
        this.checkedImgUrl = checkedImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getMedalDesc() {
        return medalDesc;
    }

    public void setMedalDesc(String medalDesc) {
        this.medalDesc = medalDesc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Always returns 1, whatever the type field holds. A multi-type adapter therefore needs a
     * layout registered for item type 1, or these items have none.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
