// Stand-in for NetEase NIM SDK: the one implementation of RecentContact, kept by LocalIMService for each conversation.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

public class RecentContactImpl implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private IMMessage message;
    private MsgStatusEnum msgStatus;
    private int unreadCount;
    private long tag;
    private Map<String, Object> extension;

    public RecentContactImpl(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** Makes message the newest one of this conversation. */
    public void setMessage(IMMessage message) {
        this.message = message;
        this.msgStatus = message.getStatus();
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return message == null ? null : message.getFromAccount();
    }

    @Override
    public String getFromNick() {
        return message == null ? null : message.getFromNick();
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getRecentMessageId() {
        return message == null ? null : message.getUuid();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return message == null ? MsgTypeEnum.undef : message.getMsgType();
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getContent() {
        return message == null ? null : message.getContent();
    }

    @Override
    public long getTime() {
        return message == null ? 0 : message.getTime();
    }

    @Override
    public MsgAttachment getAttachment() {
        return message == null ? null : message.getAttachment();
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
