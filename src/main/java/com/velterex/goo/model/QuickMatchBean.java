/*
 * Holds a button label, a toast message, an int status and an optional popup. PopInfoBean carries
 * the popup's title, content, button label, source codes for the button and close actions, an
 * action type, two avatar links, its own toast message and another account id. All access is plain
 * field reads and writes.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class QuickMatchBean implements Serializable {
    private String btnName;
    private String toastMsg;
    /**
     * status defaults to 0, which is neither 1 nor 2 from the note, so a missing value needs its
     * own branch.
     */
    private int status;//1 会员列表里的用户 2非会员列表
    /**
     * popInfo is null when absent, so callers check it before reading any popup field.
     */
    private PopInfoBean popInfo;

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public PopInfoBean getPopInfo() {
        return popInfo;
    }

    public void setPopInfo(PopInfoBean popInfo) {
        this.popInfo = popInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    /**
     * The outer bean and PopInfoBean each have their own btnName and toastMsg fields; they are not
     * linked, so the popup's values must be read from the popup.
     */
    public static class PopInfoBean implements Serializable {
        /**
         * title : 购买证明
         * content : 血虚了急速了..虚..物.
         * btnName : 好的
         * btnFrom : 1003 来源类型 1003
         * closeFrom : 来源类型 1004
         */
        private String closeFrom;
        /**
         * btnFrom and closeFrom are Strings holding source codes such as the sample 1003 and 1004,
         * so they are compared with equals or passed on as text.
         */
        private String btnFrom;
        private String title;
        private String content;
        /**
         * An absent actionType stays 0, which falls into the no-jump case of the note, so only an
         * explicit 1 selects the IM case.
         */
        private int actionType;//0 表示不跳转,1表示跳转IM
        private String btnName;
        private String otherAvatarGif;
        private String myAvatarGif;
        private String toastMsg;
        private String otherAccountId;

        public String getCloseFrom() {
            return closeFrom;
        }

        public void setCloseFrom(String closeFrom) {
            this.closeFrom = closeFrom;
        }

        public String getBtnFrom() {
            return btnFrom;
        }

        public void setBtnFrom(String btnFrom) {
            this.btnFrom = btnFrom;
        }

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMyAvatarGif() {
            return myAvatarGif;
        }

        public void setMyAvatarGif(String myAvatarGif) {
            this.myAvatarGif = myAvatarGif;
        }

        public String getOtherAccountId() {
            return otherAccountId;
        }

        public void setOtherAccountId(String otherAccountId) {
            this.otherAccountId = otherAccountId;
        }

        public String getOtherAvatarGif() {
            return otherAvatarGif;
        }

        public void setOtherAvatarGif(String otherAvatarGif) {
            this.otherAvatarGif = otherAvatarGif;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getToastMsg() {
            return toastMsg;
        }

        public void setToastMsg(String toastMsg) {
            this.toastMsg = toastMsg;
        }
    }
}
