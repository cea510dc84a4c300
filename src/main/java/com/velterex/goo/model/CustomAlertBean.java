/*
 * Describes one configurable alert: a type code, title, content, images, close and delete-button
 * flags, and its buttons. Buttons can be given as a single name and URL pair or as a list of
 * ButtonsBean entries. The bean holds both forms side by side and never picks between them; the
 * code that reads it decides.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class CustomAlertBean implements Serializable {
    /**
     * buttonName and buttonGotoUrl form a single button, independent of the buttons list; setting
     * one form does not fill the other.
     */
    private String buttonName;
    private String buttonGotoUrl;
    /**
     * An int code defaulting to 0 when never set; nothing here limits its range.
     */
    private int type;
    /**
     * Both flags default to false; setCanClose sits below the hasDelButton accessors but writes
     * only this field.
     */
    private boolean canClose;
    private boolean hasDelButton;
    private String content;
    private String imageUrl;
    private String title;
    /**
     * rightImage and leftImageUrl are separate from imageUrl and from each other.
     */
    private String rightImage;
    private String leftImageUrl;
    private List<ButtonsBean> buttons;

    public String getLeftImageUrl() {
        return leftImageUrl;
    }

    public void setLeftImageUrl(String leftImageUrl) {
        this.leftImageUrl = leftImageUrl;
    }

    public String getRightImage() {
        return rightImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonGotoUrl() {
        return buttonGotoUrl;
    }

    public void setButtonGotoUrl(String buttonGotoUrl) {
        this.buttonGotoUrl = buttonGotoUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCanClose() {
        return canClose;
    }

    public boolean isHasDelButton() {
        return hasDelButton;
    }

    public void setHasDelButton(boolean hasDelButton) {
        this.hasDelButton = hasDelButton;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    /**
     * Static nested, so entries can be created without an alert, as in new
     * CustomAlertBean.ButtonsBean(); name and gotoUrl start null.
     */
    public static class ButtonsBean implements Serializable {
        private String gotoUrl;
        private String name;

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
