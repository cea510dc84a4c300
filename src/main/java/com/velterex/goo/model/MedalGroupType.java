package com.velterex.goo.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A group header row in the medal list of MedalGroupAdapter (item type 2; medals are type 1).
 */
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
        // Fixed at 2 for every header, whatever its typeName; it must stay different from the
        // medal rows' type 1.
        return 2;
    }
}
