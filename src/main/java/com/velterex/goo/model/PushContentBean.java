/*
 * Holds one pushed notification item: title, message body, images, sender details, a link and a
 * button, and several boolean state flags. Two fields carry Gson's @Expose with deserialization
 * turned off, and the read flag starts true through a field initializer, so a freshly parsed item
 * can differ from its raw payload there.
 */
package com.velterex.goo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PushContentBean implements Serializable {

    /**
     * messageBody : mock推荐了你....
     * imageType : 1
     * nickName : 测试test
     * title : mock
     */
    @Expose(deserialize = false)
    private long timeMilliseconds;
    @Expose(deserialize = false)
    private Long notify_id;
    private String title;
    private String messageBody;
    private String imgUrl;
    private String nickName;
    /**
     * imageType has the sample value 1 and reads as 0 when absent.
     */
    private int imageType;
    private String gotoUrl;
    private String type;
    private boolean myRedFlag;
    private String buttonUrl;
    private String distance;
    private String checkVisited;
    private String realPersonAuthStatus;
    private String fromAccountId;//发消息方id
    private String buttonName;
    private String avatarGif;
    /**
     * saveFlag, topNotify and myRedFlag default to false, while isRead below defaults to true.
     */
    private boolean saveFlag;

    private boolean topNotify;
    /**
     * The class has an implicit no-argument constructor, so Gson runs this initializer and a
     * payload without this key leaves the item marked read; Gson maps fields by name, so the JSON
     * key is isRead.
     */
    private boolean isRead = true;

    public boolean isSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(boolean saveFlag) {
        this.saveFlag = saveFlag;
    }


    public boolean isRead() {
        return isRead;
    }

    /**
     * Bean tools see a property named read through isRead/setRead, while Gson still uses the field
     * name isRead.
     */
    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    //默认给个不显示
    public boolean isMyRedFlag() {
        return myRedFlag;
    }

    public void setMyRedFlag(boolean myRedFlag) {
        this.myRedFlag = myRedFlag;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    /**
     * Returns 0 until setTimeMilliseconds is called whenever Gson skips this field during reading,
     * so a parsed item needs it set separately.
     */
    public long getTimeMilliseconds() {
        return timeMilliseconds;
    }

    public void setTimeMilliseconds(long timeMilliseconds) {
        this.timeMilliseconds = timeMilliseconds;
    }

    /**
     * notify_id is a boxed Long and may be null, so assigning it to a long unboxes it and throws
     * NullPointerException.
     */
    public Long getNotify_id() {
        return notify_id;
    }

    public void setNotify_id(Long notify_id) {
        this.notify_id = notify_id;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCheckVisited() {
        return checkVisited;
    }

    public void setCheckVisited(String checkVisited) {
        this.checkVisited = checkVisited;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public boolean isTopNotify() {
        return topNotify;
    }

    public void setTopNotify(boolean topNotify) {
        this.topNotify = topNotify;
    }
}
