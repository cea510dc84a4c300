/*
 * Shows a full-screen incoming-chat prompt for one GuideMsgBean. The constructor fills the views
 * and blurs the avatar into a backdrop. It then starts a looping vibration and, when the app is
 * not in the background, a looping ringtone. Accept or a tap on the content opens a P2P chat and
 * dismisses the popup; refuse acts according to the message's action type. The vibrator and player
 * are static, so a newer popup releases the previous player, and onDismiss stops both and clears
 * MessageInfoHolder.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.GuideMsgBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideKPopup extends BasePopupWindow {
    private TextView tvTitle;
    private CircleImageView ivHead;
    private ImageView ivBack;
    private TextView tvName;
    private TextView tvDistance;
    private ImageView ivAccept;
    private ImageView ivRefuse;
    private CustomTagFlowLayout flowChat;
    private Context context;
    /**
     * Static, so every ChatGuideKPopup shares this handle and onDismiss cancels whichever
     * vibration was started last.
     */
    public static Vibrator vibrator;
    /**
     * Static so the next popup can release a player the last one left behind; onDismiss stops,
     * releases and nulls it.
     */
    public static MediaPlayer mp;
    private ConstraintLayout ctContent;

    public ChatGuideKPopup(Context context, GuideMsgBean guideMsgBean) {
        super(context);
        this.context = context;
        builderView(guideMsgBean);
        // #b3000000 is black at alpha 0xb3 (179 of 255, about 70% opaque), which dims the screen
        // behind the popup.
        setBackgroundColor(Color.parseColor("#b3000000"));
    }

    /**
     * Runs from the constructor after super(context), so the layout from onCreateContentView must
     * already be inflated for these findViewById calls to succeed.
     */
    private void builderView(GuideMsgBean guideMsg) {
        tvTitle = findViewById(R.id.tv_pop_chat_k_title);
        ivHead = findViewById(R.id.iv_pop_chat_k_head);
        ivBack = findViewById(R.id.iv_pop_chat_k_back);
        tvName = findViewById(R.id.tv_pop_chat_k_name);
        tvDistance = findViewById(R.id.tv_pop_k_distance);
        ivAccept = findViewById(R.id.iv_pop_k_accept);
        ivRefuse = findViewById(R.id.iv_pop_k_refuse);
        ctContent = findViewById(R.id.ct_pop_chat_k_content);
        Glide.with(context).load(guideMsg.getAvatarGif()).into(ivHead);
        // The backdrop uses the full-size image, so a URL such as a_small.gif becomes a.gif, while
        // the sharp head image keeps the small one.
        if (guideMsg.getAvatarGif().contains("_small")) {
            String url = guideMsg.getAvatarGif().replace("_small", "");
            // BlurTransformation(25, 3) blurs with radius 25 after downsampling by 3, so the blur
            // works on a smaller bitmap.
            GlideApp.with(context).load(url)
                    .centerCrop()
                    .transform(new BlurTransformation(25, 3))
                    .into(ivBack);
        } else {
            GlideApp.with(context).load(guideMsg.getAvatarGif())
                    .centerCrop()
                    .transform(new BlurTransformation(25, 3))
                    .into(ivBack);
        }
        //手机震动
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern is off 1000 ms, on 500 ms, off 1000 ms, on 500 ms, and repeat index 0 loops
        // it from the start until cancel() in onDismiss.
        vibrator.vibrate(new long[]{1000, 500, 1000, 500,}, 0);
        try {
            // An earlier popup's player is released first. MediaPlayer.create returns null when
            // the resource cannot be prepared, and onDismiss then skips the null player.
            if (mp != null) {
                mp.release();
            }
            mp = MediaPlayer.create(context, R.raw.answerring);
            boolean isBackround = MyApplication.isBackground(context);
            // In the background the player is created but not started, which is why onDismiss only
            // calls stop when isPlaying reports true.
            if (!isBackround) {
                mp.start();
                mp.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTitle.setText(guideMsg.getTitle());
        tvName.setText(guideMsg.getNickName());
        tvDistance.setText(guideMsg.getDistance());
        ivAccept.setOnClickListener(v -> {
            new NimP2pIntentBuilder(context, guideMsg.getAccountId()).setMsgChatFrom(guideMsg.getBtnFrom()).startActivity();
            dismiss();
        });
        ctContent.setOnClickListener(v -> {
            new NimP2pIntentBuilder(context, guideMsg.getAccountId()).setMsgChatFrom(guideMsg.getBtnFrom()).startActivity();
            dismiss();
        });
        // Action types 1 and 2 only dismiss, and 3 also opens the chat tagged with closeFrom
        // rather than btnFrom; any other value leaves the popup open.
        ivRefuse.setOnClickListener(view -> {
            if (guideMsg != null) {
                int actionType = guideMsg.getActionType();
                if (actionType == 1) {
                    dismiss();
                } else if (actionType == 2) {
                    dismiss();
                } else if (actionType == 3) {
                    new NimP2pIntentBuilder(context, guideMsg.getAccountId()).setMsgChatFrom(guideMsg.getCloseFrom()).startActivity();
                    dismiss();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Reports the back key as handled without dismissing, so the prompt stays until refuse,
        // accept or the content is tapped.
        return true;
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.pop_chat_guide_k_layout);
        return inflate;
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        if (mp != null) {
            if (mp.isPlaying()){
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        // The shared message holder is cleared on every dismissal, whichever control closed the
        // popup.
        MessageInfoHolder.getInstance().clear();
        vibrator.cancel();
    }
}
