/*
 * Holds a remark text, two avatar strings, an int type and a wxNumber string, set and read through
 * plain accessors; it is Serializable.
 */
package com.velterex.goo.model;

import java.io.Serializable;

public class UseCheckWechatBean implements Serializable {

    /**
     * remark : 微信送礼弹窗显示文字
     * fromAvatarGif : 我的头像
     * toAvatarGif : 对方头像
     * type : 1
     * wxNumber : 对方微信号码，默认0个显示************，购买1个显示 ***** 乱码随机填充
     */

    private String remark;
    /**
     * fromAvatarGif and toAvatarGif are separate strings; neither is derived from the other.
     */
    private String fromAvatarGif;
    private String toAvatarGif;
    /**
     * type starts at 0 until it is set; no range is checked here.
     */
    private int type;
    /**
     * Stored exactly as set; this class does no masking or filling of wxNumber itself.
     */
    private String wxNumber;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFromAvatarGif() {
        return fromAvatarGif;
    }

    public void setFromAvatarGif(String fromAvatarGif) {
        this.fromAvatarGif = fromAvatarGif;
    }

    public String getToAvatarGif() {
        return toAvatarGif;
    }

    public void setToAvatarGif(String toAvatarGif) {
        this.toAvatarGif = toAvatarGif;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }
}
