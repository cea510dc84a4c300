package com.velterex.goo.model;

import java.util.List;

/**
 * Server data read by LoatheActivity, LoatheAdapter, LoathedPresenter.
 */
public class TopicDtoBean extends LoatheType {

    /**
     * imgList, medalName, content and topicId share names with the MessageMomentAttachment keys.
     * Here imgList may be null, while parsing there gives an empty list for a missing key.
     */
    private List<String> imgList;
    private String medalName;
    private String content;
    private String topicId;

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
