/*
 * Holds a recommendation outcome: a Y/N result string, a message, a button label and a countdown
 * in seconds, each filled by setters or a deserializer with no checks.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class QuickRecBean implements Serializable {


    /**
     * recResult : N  用户推荐的结果 Y：加入自己的推荐列表成功 N：加入自己的推荐列表失败
     * content : 关注推荐 你已成功关注38星座
     * buttonName : 查看我关注的人
     * leftSeconds : 3  底部的倒计时 单位是秒 根据仔细你可以在前端上做一个倒计时在关闭这个弹窗
     */

    private String recResult;
    private String content;
    private String buttonName;
    /**
     * leftSeconds defaults to 0 when absent, and a starting value such as the sample 3 is never
     * lowered by the bean.
     */
    private int leftSeconds;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    /**
     * recResult is a String, so a success test reads "Y".equals(getRecResult()), which is false
     * rather than an exception when the field is null.
     */
    public String getRecResult() {
        return recResult;
    }

    public void setRecResult(String recResult) {
        this.recResult = recResult;
    }
}
