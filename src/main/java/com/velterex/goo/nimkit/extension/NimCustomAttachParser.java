/*
 * Turns the JSON stored in custom chat messages into attachment objects, and builds that JSON.
 * parse reads "type" to choose a class and passes "data" to that object's fromJson; packData
 * produces the matching {"type":…,"data":…} shape. Type 5 works differently: it returns a
 * SnapChatAttachment built straight from data, because that class extends the SDK's FileAttachment
 * rather than CustomAttachment.
 */
package com.velterex.goo.nimkit.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class NimCustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        LogUtils.d(json);
        CustomAttachment attachment = null;
        try {
            JSONObject obj = JSON.parseObject(json);
            // A missing type makes getInteger return null, and unboxing it throws; the catch then
            // ends with a null result.
            int type = obj.getInteger(KEY_TYPE);
            JSONObject data = obj.getJSONObject(KEY_DATA);
            switch (type) {
                case 100: // 引导对话框提示
                    attachment = new DialogGuideAttachment();
                    break;
                case 13: // 提示消息
                    attachment = new TipsAttachment();
                    break;
                case 102: // 动态消息
                    attachment = new MessageMomentAttachment();
                    break;
                case 5:  // 阅后即焚
                    return new SnapChatAttachment(data);
                case 7: // 钱包消息
                    attachment = new WalletAttachment();
                    break;
                case 8: // 钱包Tips消息
                    attachment = new WalletTipsAttachment();
                    break;
                case 9: // 礼物消息
                    attachment = new GiftAttachment();
                    break;
                case 10: //发微信前的弹窗
                    attachment = new WxAlertAttachment();
                    break;
                case 11:
                    attachment = new ShockAttachment();
                    break;
                case 14: //发微信
                    attachment = new SendWeChatAttachment();
                    break;
                case 15: //申请微信
                    attachment = new RequestWxAttachment();
                    break;
                // Unknown types fall through with attachment still null, so parse returns null.
                default:
                    break;
            }
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return attachment;
    }

    /**
     * Example: packData(5, {"url":"u"}) yields {"type":5,"data":{"url":"u"}}; with null data the
     * "data" key is left out entirely.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }

}
