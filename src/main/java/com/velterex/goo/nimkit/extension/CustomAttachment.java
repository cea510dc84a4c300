package com.velterex.goo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件基类：{"type": 类型, "data": {...}}，由 NimCustomAttachParser 解析。
 */
public abstract class CustomAttachment implements MsgAttachment {

    /**
     * Set once by the subclass constructor and written into every packed message.
     */
    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * Null data skips parseData, so the subclass fields keep their defaults.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * send is ignored, so the same JSON comes out either way.
     */
    @Override
    public String toJson(boolean send) {
        return NimCustomAttachParser.packData(type, convertToJsonObject());
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject convertToJsonObject();
}
