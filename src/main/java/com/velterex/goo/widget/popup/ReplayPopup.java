/*
 * Shows a full-screen notice that a chat partner has replied, with their avatar from the message's
 * push payload, a gendered line and a button that opens the chat. setContent fills the views,
 * plays a ring sound if the app is in the foreground, shows the popup and reports the event. So it
 * is called after construction and serves as the show call. The player lives in a static field
 * shared by all instances and is released in onDismiss.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class ReplayPopup extends BasePopupWindow {

    @BindView(R.id.iv_pop_replay_title)
    ImageView ivImg;
    @BindView(R.id.tv_pop_replay_desc)
    TextView tvDesc;
    @BindView(R.id.tv_pop_replay_btn)
    TextView tvBtn;
    private Context mContext;
    private IMMessage message;
    /**
     * Static and shared across instances; onDismiss releases whichever player the field holds at
     * that moment.
     */
    public static MediaPlayer mp;

    public ReplayPopup(Context context) {
        super(context);
        mContext= context;
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    public void setContent(String gender, IMMessage message) {
        this.message =message;
        // Gender "MALE" gets the "she replied" texts; any other value, including null, gets the
        // "he replied" texts.
        if(TextUtils.equals(gender, "MALE")){
            tvDesc.setText("她回复你了");
            tvBtn.setText("看她说了什么");
        }else{
            tvDesc.setText("他回复你了");
            tvBtn.setText("看他说了什么");
        }
        NimUIKit.getUserInfoProvider().getUserInfo(message.getSessionId());
        Map<String, Object> pushPayload = message.getPushPayload();
        // A missing payload or an empty avatarGif leaves the layout's default image.
        if (pushPayload != null){
            String avatarGif = (String) pushPayload.get("avatarGif");
            if (!TextUtils.isEmpty(avatarGif)) {
                // "x_small.gif" is loaded as "x.gif"; other URLs are loaded unchanged.
                if (avatarGif.contains("_small")) {
                    avatarGif = avatarGif.replace("_small", "");
                    GlideApp.with(mContext).load(avatarGif).centerCrop().into(ivImg);
                } else {
                    GlideApp.with(mContext).load(avatarGif).centerCrop().into(ivImg);
                }
            }
        }
        try {
            // MediaPlayer.create returns null on failure; the exception this causes at start lands
            // in the catch, and the popup is still shown.
            mp = MediaPlayer.create(mContext,R.raw.answerring);
            // When the app is in the background the player is created but not started.
            if (!MyApplication.isBackground(mContext)) {
                mp.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        showPopupWindow();
        ActivitySkipUtils.actionReport("MSG_REPLY");
    }



    @OnClick(R.id.iv_pop_replay_close)
    public void closeThis(View view){
        // The close behaviour comes from a saved preference that defaults to 0; only the value 2
        // opens the chat before dismissing.
        int actionType = SPUtils.getInstance().getInt("fullScreenReplyCloseActionType", 0);
        if(actionType ==2 ){
            String sessionId = message.getSessionId();
            new  NimP2pIntentBuilder(mContext, sessionId).startActivity();
        }
        dismiss();
    }

    @OnClick({R.id.tv_pop_replay_btn,R.id.ct_pop_replay_content})
    public void doResponse(View view) {
        String sessionId = message.getSessionId();
        new NimP2pIntentBuilder(mContext, sessionId).startActivity();
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_replay_layout);

        ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onDismiss() {
        // The base dismissal runs first. The null check then covers a player that failed to create
        // or was already released by another popup.
        super.onDismiss();
        // 播放器可能创建失败或已被另一个弹窗释放
        if (mp == null) {
            return;
        }
        // stop is called only while the player is playing. Setting the field to null afterwards
        // lets later dismissals skip the release.
        if (mp.isPlaying()) mp.stop();
        mp.release();
        mp = null;
    }

    /**
     * Returning true consumes the back key, so back does not close the popup.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
