/*
 * Carries the coin figures and product list for unlocking a chat with one person, who is
 * identified here only by avatar and nickname. The three coin counts are independent ints; nothing
 * computes one from the others or checks that any is non-negative. It is Serializable and has no
 * logic.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class UnLockChatBean implements Serializable {

    /**
     * avatarGif : 女方头像加载地址
     * chatNeedCoins : 100
     * hasGivenCoins : 100
     * leftCoins : 100
     * nickName : 女方昵称
     * products : ["id","name","des","coverImage","coins","coinsDesc","saleTag"]
     */

    private String avatarGif;
    /**
     * chatNeedCoins, hasGivenCoins and leftCoins each start at 0 and keep only what their own
     * setter stored.
     */
    private int chatNeedCoins;
    private int hasGivenCoins;
    private int leftCoins;
    private String nickName;
    /**
     * Products use GiftVoBean, the same element type as RestrainPopBean's gifts; the list is kept
     * as given.
     */
    private List<GiftVoBean> products;

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public int getChatNeedCoins() {
        return chatNeedCoins;
    }

    public void setChatNeedCoins(int chatNeedCoins) {
        this.chatNeedCoins = chatNeedCoins;
    }

    public int getHasGivenCoins() {
        return hasGivenCoins;
    }

    public void setHasGivenCoins(int hasGivenCoins) {
        this.hasGivenCoins = hasGivenCoins;
    }

    public int getLeftCoins() {
        return leftCoins;
    }

    public void setLeftCoins(int leftCoins) {
        this.leftCoins = leftCoins;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<GiftVoBean> getProducts() {
        return products;
    }

    public void setProducts(List<GiftVoBean> products) {
        this.products = products;
    }

}
