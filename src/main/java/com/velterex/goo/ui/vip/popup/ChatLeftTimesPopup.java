package com.velterex.goo.ui.vip.popup;

import android.app.Activity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.nimkit.extension.CustomInputPanel;
import com.velterex.goo.nimkit.extension.MessageMomentAttachment;
import com.velterex.goo.nimkit.message.CustomMessageListPanelEx;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat needs one of my chat times (check code 212): the same confirm as ChatLeftTimesOutPopup,
 * and once a time is spent the held message is sent, after the dynamic it answers, if any.
 */
public class ChatLeftTimesPopup extends ChatLeftTimesOutPopup {

    public ChatLeftTimesPopup(Activity context, CustomMessageListPanelEx messageListPanel, IMMessage message, CustomInputPanel inputPanel) {
        this(context, messageListPanel, message, inputPanel, null, null);
    }

    public ChatLeftTimesPopup(Activity context, CustomMessageListPanelEx messageListPanel, IMMessage message, CustomInputPanel inputPanel,
                              DynamicBean dynamicBean, String topicContent) {
        super(context, message.getSessionId());
        setOnUnlockchatLisenter(() -> {
            List<IMMessage> messages = new ArrayList<>();
            messages.add(message);
            if (dynamicBean != null) {
                MessageMomentAttachment attachment = new MessageMomentAttachment();
                List<String> imgList = new ArrayList<>();
                if (dynamicBean.getImgList() != null && !dynamicBean.getImgList().isEmpty()) {
                    imgList.add(dynamicBean.getImgList().get(0));
                }
                attachment.setContent(dynamicBean.getContent());
                attachment.setMedalName(dynamicBean.getMedalName());
                attachment.setCreateTime(dynamicBean.getShowCreateTime());
                attachment.setFromAccountId(MyApplication.getUserAccountId());
                attachment.setToName(dynamicBean.getNickName());
                attachment.setToAccountId(message.getSessionId());
                attachment.setImgList(imgList);
                attachment.setTopicId("" + dynamicBean.getTopicId());
                messages.add(MessageBuilder.createCustomMessage(message.getSessionId(), message.getSessionType(), attachment));
                messages.add(MessageBuilder.createTextMessage(message.getSessionId(), message.getSessionType(), topicContent));
            }
            for (IMMessage msg : messages) {
                messageListPanel.onMsgSend(msg);
                NIMClient.getService(MsgService.class).sendMessage(msg, false);
            }
        });
    }
}
