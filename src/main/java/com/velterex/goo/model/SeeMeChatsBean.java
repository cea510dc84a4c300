/*
 * Carries a panel's headline text, two button labels with three int action codes, a remaining
 * trial count and two lists. Fields are set on their own, the action codes are plain ints with no
 * meaning enforced here, and the lists are stored as given and may be null. The class and its
 * nested VisitedMsgsBean are both Serializable.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class SeeMeChatsBean implements Serializable {

    /**
     * text : 89个女生看过你
     * btnName : 立即解锁
     * topActionType : 1
     * actionType : 1
     * bottomBtnName : 继续聊天
     * bottomActionType : 1
     * visitedTrialLeftTimes : 1
     * details : [{"imageUrl":"image","accountId":"accountId","age":18,"nickName":"nickName","skillDes":"skillDes","price":"price"}]
     */

    private String text;
    private String btnName;
    /**
     * topActionType, actionType and bottomActionType are three separate ints; each starts at 0 and
     * none is derived from another.
     */
    private int topActionType;
    private int actionType;
    private String bottomBtnName;
    private int bottomActionType;
    /**
     * Starts at -2 rather than 0, so an instance whose count was never set reads -2, which differs
     * from a real 0 and from the 1 in the example.
     */
    private int visitedTrialLeftTimes = -2;
    /**
     * Entries follow the details shape in the example; the list is kept as the caller's reference.
     */
    private List<ChatsBean> details;

    /**
     * visitedMsgs does not appear in the example above; its entries are VisitedMsgsBean objects
     * defined below.
     */
    private List<VisitedMsgsBean> visitedMsgs;


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public int getTopActionType() {
        return topActionType;
    }

    public void setTopActionType(int topActionType) {
        this.topActionType = topActionType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getBottomBtnName() {
        return bottomBtnName;
    }

    public void setBottomBtnName(String bottomBtnName) {
        this.bottomBtnName = bottomBtnName;
    }

    public int getBottomActionType() {
        return bottomActionType;
    }

    public void setBottomActionType(int bottomActionType) {
        this.bottomActionType = bottomActionType;
    }

    public int getVisitedTrialLeftTimes() {
        return visitedTrialLeftTimes;
    }

    public void setVisitedTrialLeftTimes(int visitedTrialLeftTimes) {
        this.visitedTrialLeftTimes = visitedTrialLeftTimes;
    }

    public List<ChatsBean> getDetails() {
        return details;
    }

    public void setDetails(List<ChatsBean> details) {
        this.details = details;
    }

    public List<VisitedMsgsBean> getVisitedMsgs() {
        return visitedMsgs;
    }

    public void setVisitedMsgs(List<VisitedMsgsBean> visitedMsgs) {
        this.visitedMsgs = visitedMsgs;
    }

    /**
     * Static nested, so it can be created without a SeeMeChatsBean; it holds three plain strings
     * and is Serializable on its own.
     */
    public static class VisitedMsgsBean implements Serializable{
        /**
         * avatarGif：头像链接
         * text：内容第一行文字 文字
         * btnName : 立即解锁
         */

        private String avatarGif;
        private String text;
        private String btnName;

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }
    }
}
