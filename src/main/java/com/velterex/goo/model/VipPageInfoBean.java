/*
 * Holds the data for a VIP page: the user's sex, nickname, avatar and level name, VIP state as
 * both a boolean and an int, a deadline and its text, button and title text, a cost level, and two
 * lists of authority entries. The top-level fields and the three nested static types are all plain
 * getter and setter pairs with no logic. Each nested type is Serializable, so it can be serialized
 * along with the page. The two authority entry types share the same seven string fields but are
 * separate classes, so one cannot be assigned to the other.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, here or in the nested types, so each class gets a computed one
 * that changes whenever its fields change.
 */
public class VipPageInfoBean implements Serializable {
    private String sex;
    /**
     * goddessFlag is a boolean and goddessStatus is a String; the bean keeps both as set and does
     * not derive one from the other.
     */
    private boolean goddessFlag;
    /**
     * vipStatusNew (an int, 0 until set) and vipStatus (a boolean, false until set) are
     * independent fields; nothing here keeps them in step.
     */
    private int vipStatusNew;
    private String nickLevelName;
    private boolean vipStatus;
    private String avatarGif;
    private String btnName;
    /**
     * costLevel is null until set, so callers reading its level through it must check for null
     * first.
     */
    private CostLevelBean costLevel;
    private String deadlineText;
    private String goddessStatus;
    private String nickName;
    private String text;
    private String tmpTitle;
    /**
     * vipDeadline and deadlineText are both strings; no date parsing or formatting happens here.
     */
    private String vipDeadline;
    /**
     * Both authority lists are stored and returned by reference, and are null until set.
     */
    private List<AuthoritiesBean> authorities;
    private List<TmpAuthoritiesBean> tmpAuthorities;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The boolean getters use the is prefix, so JavaBeans introspection names these properties
     * goddessFlag and vipStatus.
     */
    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public int getVipStatusNew() {
        return vipStatusNew;
    }

    public void setVipStatusNew(int vipStatusNew) {
        this.vipStatusNew = vipStatusNew;
    }

    public String getNickLevelName() {
        return nickLevelName;
    }

    public void setNickLevelName(String nickLevelName) {
        this.nickLevelName = nickLevelName;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public CostLevelBean getCostLevel() {
        return costLevel;
    }

    public void setCostLevel(CostLevelBean costLevel) {
        this.costLevel = costLevel;
    }

    public String getDeadlineText() {
        return deadlineText;
    }

    public void setDeadlineText(String deadlineText) {
        this.deadlineText = deadlineText;
    }

    public String getGoddessStatus() {
        return goddessStatus;
    }

    public void setGoddessStatus(String goddessStatus) {
        this.goddessStatus = goddessStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTmpTitle() {
        return tmpTitle;
    }

    public void setTmpTitle(String tmpTitle) {
        this.tmpTitle = tmpTitle;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public List<AuthoritiesBean> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<AuthoritiesBean> authorities) {
        this.authorities = authorities;
    }

    public List<TmpAuthoritiesBean> getTmpAuthorities() {
        return tmpAuthorities;
    }

    public void setTmpAuthorities(List<TmpAuthoritiesBean> tmpAuthorities) {
        this.tmpAuthorities = tmpAuthorities;
    }

    /**
     * Holds a level label and an int progress value; levelProcess has no range check and is 0
     * until set.
     */
    public static class CostLevelBean  implements Serializable{
        private String level;
        private int levelProcess;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getLevelProcess() {
            return levelProcess;
        }

        public void setLevelProcess(int levelProcess) {
            this.levelProcess = levelProcess;
        }
    }

    /**
     * Has the same fields and accessors as AuthoritiesBean. A list of one type cannot hold the
     * other, so moving entries between the two lists needs a field-by-field copy.
     */
    public static class TmpAuthoritiesBean  implements Serializable{
        /**
         * All seven fields are strings stored as given; actionType and authorityType are free
         * text, not checked against any set of values.
         */
        private String actionType;
        private String authorityType;
        private String btnName;
        private String explainText;
        private String logo;
        private String name;
        private String switchName;

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getAuthorityType() {
            return authorityType;
        }

        public void setAuthorityType(String authorityType) {
            this.authorityType = authorityType;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public String getExplainText() {
            return explainText;
        }

        public void setExplainText(String explainText) {
            this.explainText = explainText;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSwitchName() {
            return switchName;
        }

        public void setSwitchName(String switchName) {
            this.switchName = switchName;
        }
    }

    /**
     * The entry type for the authorities list. It shares its field set with TmpAuthoritiesBean, so
     * a change to one class's fields is not reflected in the other.
     */
    public static class AuthoritiesBean  implements Serializable{
        private String actionType;
        private String authorityType;
        private String btnName;
        private String explainText;
        private String logo;
        private String name;
        private String switchName;

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getAuthorityType() {
            return authorityType;
        }

        public void setAuthorityType(String authorityType) {
            this.authorityType = authorityType;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public String getExplainText() {
            return explainText;
        }

        public void setExplainText(String explainText) {
            this.explainText = explainText;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSwitchName() {
            return switchName;
        }

        public void setSwitchName(String switchName) {
            this.switchName = switchName;
        }
    }
}
