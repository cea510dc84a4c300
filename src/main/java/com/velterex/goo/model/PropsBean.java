package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by PropsAdapter, PropsPresenter, PropsTopAdapter.
 */
public class PropsBean implements Serializable {

    /**
     * Two list levels: categories, each holding its own props list. Either level may be null when
     * never set.
     */
    private List<PropsCategoryListBean> propsCategoryList;

    public List<PropsCategoryListBean> getPropsCategoryList() {
        return propsCategoryList;
    }

    public void setPropsCategoryList(List<PropsCategoryListBean> propsCategoryList) {
        this.propsCategoryList = propsCategoryList;
    }

    public static class PropsCategoryListBean implements Serializable {

        private List<PropsListBean> propsList;

        public List<PropsListBean> getPropsList() {
            return propsList;
        }

        public void setPropsList(List<PropsListBean> propsList) {
            this.propsList = propsList;
        }

        /**
         * Nested two levels deep; each level must stay Serializable so the whole PropsBean can be
         * serialized.
         */
        public static class PropsListBean implements Serializable {

            private String img;
            private String name;
            private String content;
            private String tips;
            private String buttonName;
            /**
             * gotoUrl is stored unchecked and is null when never set.
             */
            private String gotoUrl;
            /**
             * checkBoxShow and checkBoxStatus are ints, not booleans; an absent value reads as 0,
             * and the class accepts any integer.
             */
            private int checkBoxShow;
            private String checkBoxText;
            private int checkBoxStatus;
            /**
             * userConfigType is a string held as received; this class does not check it.
             */
            private String userConfigType;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getButtonName() {
                return buttonName;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public String getGotoUrl() {
                return gotoUrl;
            }

            public void setGotoUrl(String gotoUrl) {
                this.gotoUrl = gotoUrl;
            }

            public int getCheckBoxShow() {
                return checkBoxShow;
            }

            public void setCheckBoxShow(int checkBoxShow) {
                this.checkBoxShow = checkBoxShow;
            }

            public String getCheckBoxText() {
                return checkBoxText;
            }

            public void setCheckBoxText(String checkBoxText) {
                this.checkBoxText = checkBoxText;
            }

            public int getCheckBoxStatus() {
                return checkBoxStatus;
            }

            /**
             * Stores any int given; callers decide which values are meaningful.
             */
            public void setCheckBoxStatus(int checkBoxStatus) {
                this.checkBoxStatus = checkBoxStatus;
            }

            public String getUserConfigType() {
                return userConfigType;
            }

            public void setUserConfigType(String userConfigType) {
                this.userConfigType = userConfigType;
            }
        }
    }
}
