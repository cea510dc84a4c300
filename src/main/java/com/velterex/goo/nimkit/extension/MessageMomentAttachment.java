package com.velterex.goo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态消息：通过动态发起私聊时发送的动态卡片
 */
public class MessageMomentAttachment extends CustomAttachment {

    /**
     * These key names are the JSON format of the message data. parseData and convertToJsonObject
     * must use the same ones, or a sent card will not read back.
     */
    private static final String KEY_CONTENT = "content";
    private static final String KEY_MEDAL_NAME = "medalName";
    private static final String KEY_CREATE_TIME = "createTime";
    private static final String KEY_FROM_ACCOUNT_ID = "fromAccountId";
    private static final String KEY_TO_NAME = "toName";
    private static final String KEY_TO_ACCOUNT_ID = "toAccountId";
    private static final String KEY_IMG_LIST = "imgList";
    private static final String KEY_TOPIC_ID = "topicId";

    private String content;
    private String medalName;
    private String createTime;
    private String fromAccountId;
    private String toName;
    private String toAccountId;
    private List<String> imgList;
    private String topicId;

    /**
     * The type is fixed to messageMoment, which packData writes next to this data.
     */
    public MessageMomentAttachment() {
        super(CustomAttachmentType.messageMoment);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its String field null.
        content = data.getString(KEY_CONTENT);
        medalName = data.getString(KEY_MEDAL_NAME);
        createTime = data.getString(KEY_CREATE_TIME);
        fromAccountId = data.getString(KEY_FROM_ACCOUNT_ID);
        toName = data.getString(KEY_TO_NAME);
        toAccountId = data.getString(KEY_TO_ACCOUNT_ID);
        // A missing imgList key becomes an empty list, not null.
        imgList = data.containsKey(KEY_IMG_LIST) ? data.getJSONArray(KEY_IMG_LIST).toJavaList(String.class) : new ArrayList<>();
        topicId = data.getString(KEY_TOPIC_ID);
    }

    @Override
    protected JSONObject convertToJsonObject() {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT, content);
        data.put(KEY_MEDAL_NAME, medalName);
        data.put(KEY_CREATE_TIME, createTime);
        data.put(KEY_FROM_ACCOUNT_ID, fromAccountId);
        data.put(KEY_TO_NAME, toName);
        data.put(KEY_TO_ACCOUNT_ID, toAccountId);
        // imgList is put as held, so it is null if it was never set or parsed.
        data.put(KEY_IMG_LIST, imgList);
        data.put(KEY_TOPIC_ID, topicId);
        return data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
