package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Server data read by ChatsFragment, ChatsPresenter, RecentChatsFragment.
 */
public class RecentContactBean implements Serializable {

    private String imgUrl;
    /**
     * A primitive int, so an instance that never had it set reads 0, the same as an explicit 0.
     */
    private int actionType;
    private String title;
    private String content;
    /**
     * A String, so ids are compared with equals, not ==.
     */
    private String accountId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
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

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
