/*
 * Connects the app's chat customizations to the NIM SDK and UI kit through a single static init
 * call. init registers the custom attachment parser with MsgService. It then binds each custom
 * attachment class to the view holder that draws it and installs the avatar click listener. Last,
 * it sets the filters that decide whether a message may be forwarded or revoked, and registers a
 * revoke observer. All hooks go into global state held by NimUIKit and NIMClient, so they apply to
 * every chat screen the kit opens afterwards.
 */
package com.velterex.goo.nimkit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.model.recent.RecentCustomization;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.module.MsgForwardFilter;
import com.netease.nim.uikit.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.mixpush.DemoCache;
import com.velterex.goo.nimkit.extension.DialogGuideAttachment;
import com.velterex.goo.nimkit.extension.GiftAttachment;
import com.velterex.goo.nimkit.extension.MessageMomentAttachment;
import com.velterex.goo.nimkit.extension.MsgVHLocation;
import com.velterex.goo.nimkit.extension.MsgViewHolderDialogGuide;
import com.velterex.goo.nimkit.extension.MsgViewHolderGift;
import com.velterex.goo.nimkit.extension.MsgViewHolderMessageMoment;
import com.velterex.goo.nimkit.extension.MsgViewHolderShock;
import com.velterex.goo.nimkit.extension.MsgViewHolderSnapChat;
import com.velterex.goo.nimkit.extension.MsgViewHolderTip;
import com.velterex.goo.nimkit.extension.MsgViewHolderTips;
import com.velterex.goo.nimkit.extension.MsgViewHolderWXAlert;
import com.velterex.goo.nimkit.extension.MsgViewHolderWallet;
import com.velterex.goo.nimkit.extension.MsgViewHolderWalletTips;
import com.velterex.goo.nimkit.extension.MsgViewHolderWeChat;
import com.velterex.goo.nimkit.extension.MsgViewHolderWxRequest;
import com.velterex.goo.nimkit.extension.NimCustomAttachParser;
import com.velterex.goo.nimkit.extension.RequestWxAttachment;
import com.velterex.goo.nimkit.extension.SendWeChatAttachment;
import com.velterex.goo.nimkit.extension.ShockAttachment;
import com.velterex.goo.nimkit.extension.SnapChatAttachment;
import com.velterex.goo.nimkit.extension.TipsAttachment;
import com.velterex.goo.nimkit.extension.WalletAttachment;
import com.velterex.goo.nimkit.extension.WalletTipsAttachment;
import com.velterex.goo.nimkit.extension.WxAlertAttachment;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.home.activity.UserHomeMeSeesaActivity;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;

public class SessionHelper {

    private static final int ACTION_HISTORY_QUERY = 0;
    private static final int ACTION_SEARCH_MESSAGE = 1;
    private static final int ACTION_CLEAR_MESSAGE = 2;
    private static final int ACTION_CLEAR_P2P_MESSAGE = 3;

    public static final boolean USE_LOCAL_ANTISPAM = true;


    private static SessionCustomization p2pCustomization;



    private static SessionCustomization myP2pCustomization;


    private static SessionCustomization advancedTeamCustomization;


    private static SessionCustomization normalTeamCustomization;


    private static SessionCustomization robotCustomization;

    private static RecentCustomization recentCustomization;


    /**
     * The parser is registered first so that incoming custom messages decode into the attachment
     * classes, because registerViewHolders keys each holder on those classes. The listener,
     * filters and observer are independent of each other and only take effect once they are
     * installed here.
     */
    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new NimCustomAttachParser());

        registerViewHolders();

        setSessionListener();
        registerMsgForwardFilter();
        registerMsgRevokeFilter();
        registerMsgRevokeObserver();
    }

    /**
     * Each call maps one attachment class to one view holder class, so the kit picks the holder by
     * the runtime class of a message's attachment. A new custom message type needs both a parser
     * case and an entry here, or it will not render with its own holder.
     */
    private static void registerViewHolders() {
        // your code to register different types of viewholders here
        // 注册自定义消息（Attachment）
        NimUIKit.registerMsgItemViewHolder(WalletAttachment.class, MsgViewHolderWallet.class);

        NimUIKit.registerMsgItemViewHolder(WalletTipsAttachment.class, MsgViewHolderWalletTips.class);

        NimUIKit.registerMsgItemViewHolder(SnapChatAttachment.class, MsgViewHolderSnapChat.class);

        // 注册通知消息提示
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
        // The tip holder registered just above handles notification-style tip messages through a
        // separate kit slot, not by attachment class, so its place in this list does not matter.
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, MsgViewHolderGift.class);

        NimUIKit.registerMsgItemViewHolder(WxAlertAttachment.class, MsgViewHolderWXAlert.class);

        NimUIKit.registerMsgItemViewHolder(DialogGuideAttachment.class, MsgViewHolderDialogGuide.class);

        // LocationAttachment is the SDK's own location type, so this replaces the kit's built-in
        // location bubble with the app's MsgVHLocation.
        NimUIKit.registerMsgItemViewHolder(LocationAttachment.class, MsgVHLocation.class);

        NimUIKit.registerMsgItemViewHolder(ShockAttachment.class, MsgViewHolderShock.class);

        NimUIKit.registerMsgItemViewHolder(SendWeChatAttachment.class, MsgViewHolderWeChat.class);

        NimUIKit.registerMsgItemViewHolder(RequestWxAttachment.class, MsgViewHolderWxRequest.class);

        NimUIKit.registerMsgItemViewHolder(TipsAttachment.class, MsgViewHolderTips.class);

        //分享动态
        NimUIKit.registerMsgItemViewHolder(MessageMomentAttachment.class, MsgViewHolderMessageMoment.class);
    }

    /**
     * 设置会话界面点击事件
     */
    private static void setSessionListener() {
        // Only onAvatarClicked does anything; the long-click and read-receipt callbacks are left
        // empty, so those gestures have no effect.
        SessionEventListener listener = new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // The kit may call this with a null context or message; returning early avoids
                // starting an activity from nothing.
                if (context == null || message == null) {
                    return;
                }
                // Avatar taps in team or other non-P2P sessions are ignored, so profile pages open
                // only from one-to-one chats.
                if (message.getSessionType() != SessionTypeEnum.P2P) {
                    return;
                }
                // For an incoming message the avatar belongs to the sender, whose home page needs
                // a login. For an outgoing message the avatar is the current user's own, so that
                // page opens without the login check.
                if(message.getDirect() == MsgDirectionEnum.In){
                    String accountId = message.getFromAccount();
                    if(MyApplication.isUserLoggedin()){
                        UserHomeOtherSeeyaActivity.startOtherHomeAct(context,accountId);
                    }else{
                        // A guest is sent to LoginActivity with TAG_JUMP_MAIN set to false, rather
                        // than to the other user's page.
                        Intent mIntent = new Intent(context, LoginActivity.class);
                        mIntent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
                        context.startActivity(mIntent);
                    }

                }else{
                    UserHomeMeSeesaActivity.startMyHomeAct(context);
                }


            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {
                // 已读回执事件处理
            }
        };
        // The listener is set globally in NimUIKit, so it replaces any listener installed earlier.
        NimUIKit.setSessionListener(listener);
    }

    /**
     * In this filter, returning true hides the forward option for that message.
     */
    private static void registerMsgForwardFilter() {
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Custom messages whose attachment is a SnapChatAttachment or a WalletAttachment
                // are blocked. Robot messages are blocked too when the robot itself sent them. The
                // cast assumes every robot-type message carries a RobotAttachment. The null check
                // keeps a custom message with no attachment forwardable.
                if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null
                        && (message.getAttachment() instanceof SnapChatAttachment
                        || message.getAttachment() instanceof WalletAttachment)) {
                    // 阅后即焚和红包消息不允许转发
                    return true;
                } else if (message.getMsgType() == MsgTypeEnum.robot && message.getAttachment() != null &&
                        ((RobotAttachment) message.getAttachment()).isRobotSend()) {
                    // 不允许转发机器人响应消息
                    return true;
                }
                // 返回true 表示不允许转发
                return false;
            }
        });
    }

    /**
     * In this filter, returning true means the revoke option is not offered for the message.
     */
    private static void registerMsgRevokeFilter() {
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Both parts must hold. The message must have either no attachment or a
                // GiftAttachment, and its session id must equal the logged-in account from
                // DemoCache. A gift in a session whose id differs from the own account can still
                // be revoked.
                if ((message.getAttachment() == null || message.getAttachment() instanceof GiftAttachment)
                        && TextUtils.equals(DemoCache.getAccount(), message.getSessionId())) {
                    return true;
                }
                return false;
            }
        });
    }

    private static void registerMsgRevokeObserver() {
        NimMessageRevokeObserver messageRevokeObserver = new NimMessageRevokeObserver();
        // The second argument true registers the observer; passing false to the same method would
        // unregister it.
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(messageRevokeObserver, true);
    }


}
