/*
 * Shows a popup over a near-opaque backdrop for an IMMessage and lets the user jump to a
 * one-to-one chat with its session account. setContent fills the avatar, title, message text and
 * button label from the message and wires the close icon. The button and the content area reach
 * doResponse through ButterKnife. Both chat paths tag the chat with "BOMB_" plus the boom type, so
 * boom type 2 gives "BOMB_2". setContent must run before any click, because message and
 * boomTypeInt are assigned only there.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class MessageBoomReplayPopup extends BasePopupWindow {

    private Context mContext;
    @BindView(R.id.iv_pop_msg_boom_close)
    ImageView ivClose;
    @BindView(R.id.iv_pop_msg_boom_replay_title)
    ImageView ivImg;
    @BindView(R.id.tv_pop_msg_boom_replay_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_msg_boom_replay_content)
    QMUIRoundButton tvContent;

    @BindView(R.id.tv_pop_msg_boom_replay_btn)
    TextView tvBtn;

    @BindView(R.id.cl_pop_msg_boom_replay)
    QMUIConstraintLayout clBoom;

    private int boomTypeInt;

    private IMMessage message;

    public MessageBoomReplayPopup(Context context) {
        super(context);
        mContext = context;
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    @Override
    public void onWindowFocusChanged(View v, boolean hasFocus) {
        // Any loss of focus closes the popup before the base class handles the event.
        if(!hasFocus) {
            dismiss();
        }
        super.onWindowFocusChanged(v, hasFocus);
    }

    public void setContent(String type, IMMessage msg, int boomType, int clickType) {
        message = msg;
        boomTypeInt = boomType;
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(msg.getSessionId());
        Map<String,Object> map = msg.getPushPayload();
        // A non-empty avatarGif from the push payload wins; otherwise the user info avatar is
        // used. With no payload at all, no image is loaded. Both paths remove every "_small" from
        // the URL, so "x_small.gif" loads as "x.gif".
        if (map != null) {
            String avatarGif = (String) map.get("avatarGif");
            if(!TextUtils.isEmpty(avatarGif)) {
                if(avatarGif.contains("_small")) {
                    avatarGif = avatarGif.replace("_small","");
                    GlideApp.with(mContext).load(avatarGif).centerCrop().into(ivImg);
                } else {
                    GlideApp.with(mContext).load(avatarGif).centerCrop().into(ivImg);
                }
            } else {
                if(userInfo!=null){
                    String avatar = userInfo.getAvatar();
                    // The null check keeps contains from failing; a null avatar still goes to
                    // Glide through the else branch.
                    if(avatar != null && avatar.contains("_small")) {
                        avatar = avatar.replace("_small","");
                        GlideApp.with(mContext).load(avatar).centerCrop().into(ivImg);
                    } else {
                        GlideApp.with(mContext).load(avatar).centerCrop().into(ivImg);
                    }
                }
            }
        }
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FE7300"));
        // The title joins the sender nickname and type with a space and passes an orange span to
        // MyApplication.getReplacedSpannableText.
        tvTitle.setText(MyApplication.getReplacedSpannableText(msg.getFromNick() + " " + type, span));
        tvContent.setText(msg.getContent());
        clBoom.setRadius(DensityUtils.dip2px(mContext,10));
        if(MyApplication.isUserMale()) {
            tvBtn.setText("跟她聊聊");
        } else {
            tvBtn.setText("跟他聊聊");
        }
        // With clickType 1 the close icon just dismisses, and with 3 it opens the chat like
        // doResponse. Any other value leaves the click without effect.
        ivClose.setOnClickListener(view -> {
            if(clickType == 1) {
                dismiss();
            } else if(clickType == 3) {
                String accid = message.getSessionId();
                new NimP2pIntentBuilder(mContext, accid)
                        .setMsgChatFrom("BOMB_" + boomType)
                        .startActivity();
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_message_boom_replay_layout);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @OnClick({R.id.tv_pop_msg_boom_replay_btn, R.id.ct_pop_msg_boom_replay_content})
    public void doResponse(View view) {
        String accid = message.getSessionId();
        new NimP2pIntentBuilder(mContext, accid)
                .setMsgChatFrom("BOMB_" + boomTypeInt)
                .startActivity();
        dismiss();
    }
}
