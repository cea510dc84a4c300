package com.velterex.goo.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MedalGroupType implements Serializable, MultiItemEntity {

    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    @Override
    public int getItemType() {
        return 2;
    }
}
