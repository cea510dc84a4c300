/*
 * Extends LoatheType with an account id, an animated avatar address and a nickname, each null
 * until set. It is serializable through its parent.
 */
package com.velterex.goo.model;

public class LoatheUserBean extends LoatheType {

    private String accountId;
    private String avatarGif;
    private String nickName;

    public LoatheUserBean() {
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
