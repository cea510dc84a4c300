/*
 * Groups a list of DynamicBean topics under a heading text, a gotoUrl string and an int
 * guideIndex, with plain accessors and no logic; it is Serializable.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class TopicWallBean implements Serializable {

    /**
     * gotoUrl : 晒图描述
     * text : 最近活跃的认证帅哥
     * topics : [{"accountId":"accountId","addTime":"addTime","avatarGif":"avatarGif","cityName":"cityName","content":"content","des":"des","distance":1,"excellentFlag":true,"imgList":[{"height":"height","width":"width","url":"url","itemIndex":1}],"nickName":"nickName","noticeControlShow":[0],"onlineFlag":true,"peopleNum":1,"pkClickFlag":true,"pkFlag":true,"praiseNum":1,"realPersonAuthStatus":"realPersonAuthStatus","replyNum":1}]
     */

    //    0-整条动态
    //    1-更多超有趣
    //    2-晒好图，来了就是帅哥
    //    3-小视频
    //    4-优质动态
    //    5-更多在这里
    //    6-最近活跃的认证帅哥
    private int guideIndex;
    private String gotoUrl;
    private String text;
    /**
     * The list is stored as the caller's reference and may be null; its entries follow the topics
     * shape shown in the example.
     */
    private List<DynamicBean> topics;

    /**
     * Nothing limits guideIndex to the cases listed above: a value outside them is stored and
     * returned unchanged, and one that is never set reads 0, the first case.
     */
    public int getGuideIndex() {
        return guideIndex;
    }

    public void setGuideIndex(int guideIndex) {
        this.guideIndex = guideIndex;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<DynamicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<DynamicBean> topics) {
        this.topics = topics;
    }

}
