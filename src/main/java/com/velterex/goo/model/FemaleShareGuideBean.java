package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data read by ActivityAlertPopNew, ActivitySharePopup, ActivitySkipUtils, FemaleSharePop and others.
 */
public class FemaleShareGuideBean implements Serializable {

    /**
     * Stays null unless set. Readers go popObj, then popList, and need a null check at each step.
     */
    private PopObjBean popObj;

    public PopObjBean getPopObj() {
        return popObj;
    }

    public void setPopObj(PopObjBean popObj) {
        this.popObj = popObj;
    }

    /**
     * Nested types must stay Serializable for FemaleShareGuideBean to serialize.
     */
    public static class PopObjBean implements Serializable {

        /**
         * The getter returns this list itself. It stays null unless set and may be empty.
         */
        private List<PopListBean> popList;

        public List<PopListBean> getPopList() {
            return popList;
        }

        public void setPopList(List<PopListBean> popList) {
            this.popList = popList;
        }

        public static class PopListBean implements Serializable {

            /**
             * An int that defaults to 0 when never set, so 0 cannot be told apart from a missing
             * value.
             */
            private int type;
            private String content;
            private String title;
            private String buttonName;
            private String imageUrl;
            /**
             * An int that defaults to 0 when never set.
             */
            private int nextPopShowTime;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getButtonName() {
                return buttonName;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getNextPopShowTime() {
                return nextPopShowTime;
            }

            public void setNextPopShowTime(int nextPopShowTime) {
                this.nextPopShowTime = nextPopShowTime;
            }
        }
    }
}
