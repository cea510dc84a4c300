/*
 * Carries a button link, a Pop3Bean nested in ActivatePopBean, a GiveGiftBean and two booleans,
 * with no logic beyond plain field access.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class ReceiveClubDto implements Serializable {
    private String buttonGotoUrl;//看看TA的e机页 跳转url
    /**
     * pop3 reuses the nested Pop3Bean type of ActivatePopBean, so any change to that class changes
     * this field's shape too.
     */
    private ActivatePopBean.Pop3Bean pop3;
    /**
     * Both booleans default to false when absent, which by the notes on their getters selects the
     * location-only display and the grey state.
     */
    private boolean showNearBy;
    private GiveGiftBean giveGift;
    private boolean nearByFocus;

    public String getButtonGotoUrl() {
        return buttonGotoUrl;
    }

    public void setButtonGotoUrl(String buttonGotoUrl) {
        this.buttonGotoUrl = buttonGotoUrl;
    }

    public ActivatePopBean.Pop3Bean getPop3() {
        return pop3;
    }

    public void setPop3(ActivatePopBean.Pop3Bean pop3) {
        this.pop3 = pop3;
    }

    //    true：展示同城/非同城，false：仅定位
    public boolean isShowNearBy() {
        return showNearBy;
    }

    public void setShowNearBy(boolean showNearBy) {
        this.showNearBy = showNearBy;
    }

    //    true：蓝色关注，false：灰色取消关注
    public boolean isNearByFocus() {
        return nearByFocus;
    }

    public void setNearByFocus(boolean nearByFocus) {
        this.nearByFocus = nearByFocus;
    }

    //    null表示没有该活动；
    //    不为空则显示活动 原卡片内容会放在免费活动图片中显示
    public GiveGiftBean getGiveGift() {
        return giveGift;
    }

    public void setGiveGift(GiveGiftBean giveGift) {
        this.giveGift = giveGift;
    }
}
