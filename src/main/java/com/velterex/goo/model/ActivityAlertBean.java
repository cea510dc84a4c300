package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Data read by ActivityAlertPop, MainActivity.
 */
public class ActivityAlertBean implements Serializable {

    private CustomAlertBean customAlert;

    public CustomAlertBean getCustomAlert() {
        return customAlert;
    }

    public void setCustomAlert(CustomAlertBean customAlert) {
        this.customAlert = customAlert;
    }

    public static class CustomAlertBean implements Serializable {

        /**
         * An int defaulting to 0, so a missing type reads as 0 rather than null.
         */
        private int type;
        private String gotoUrl;
        private String imageUrl;
        private String content;
        private String btnName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }
    }
}
