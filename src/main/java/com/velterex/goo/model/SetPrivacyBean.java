/*
 * Holds a titled permission entry: content text, an int permission type and whether it is open,
 * all supplied at construction and changeable later through setters.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class SetPrivacyBean implements Serializable {
    private String title;
    private String content;
    private int permissionType;
    /**
     * The is-prefixed field has the accessors isOpenPermission and setOpenPermission, so the bean
     * property name is openPermission.
     */
    private boolean isOpenPermission;

    /**
     * The only constructor takes all four values, so Java provides no no-arg constructor for this
     * class.
     */
    public SetPrivacyBean(String title, String content, int permissionType, boolean isOpenPermission) {
        this.title = title;
        this.content = content;
        this.permissionType = permissionType;
        this.isOpenPermission = isOpenPermission;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public boolean isOpenPermission() {
        return isOpenPermission;
    }

    public void setOpenPermission(boolean openPermission) {
        isOpenPermission = openPermission;
    }
}
