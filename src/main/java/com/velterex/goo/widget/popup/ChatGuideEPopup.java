/*
 * Shows a full-screen popup for one recommended user, built entirely from a GuideMsgBean inside
 * the constructor. bindView fills the avatar, online label, name badge, distance and highlighted
 * reason text, then starts the wave animation and a ring sound, and wires the taps. Button and
 * content taps open a one-to-one chat tagged with the bean's button source, while the close icon
 * either only dismisses or opens chat tagged with the close source. onDismiss stops the wave,
 * releases the shared MediaPlayer and clears MessageInfoHolder.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.GuideMsgBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.widget.WaveView;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideEPopup extends BasePopupWindow {
    /**
     * Static, so it holds the player of whichever popup ran bindView last; onDismiss of any
     * instance stops and releases the player this field holds and sets the field back to null.
     */
    public static MediaPlayer mp;
    private Context mContext;
    /**
     * Assigned only in the VIP branch of bindView, when the level string matches one of the switch
     * cases.
     */
    private Drawable drawableVip;
    private GuideMsgBean guideMsg;
    private WaveView mWaveView;

    /**
     * guideMsg is assigned before bindView because bindView reads it on nearly every step and also
     * captures it in the click listeners.
     */
    public ChatGuideEPopup(Context context, GuideMsgBean mBean) {
        super(context);
        mContext = context;
        guideMsg = mBean;
        bindView();
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    @Override
    public View onCreateContentView() {
        // Every id looked up in bindView must exist in this layout, or findViewById yields null
        // and the following setter throws.
        return createPopupById(R.layout.popup_chat_guide_e_layout);
    }

    private void bindView() {
        ImageView ivClose = findViewById(R.id.iv_popup_chat_guide_d_close);
        TextView tvOnline = findViewById(R.id.tv_pop_chat_guide_e_onlinestate);
        CircleImageView ivHead = findViewById(R.id.iv_pop_chat_guide_e_head);
        mWaveView = findViewById(R.id.wave_pop_chat_guide_e_head);
        TextView tvName = findViewById(R.id.tv_pop_chat_guide_e_name);
        TextView tvDistance = findViewById(R.id.tv_pop_chat_guide_e_distance);
        TextView tvDes = findViewById(R.id.tv_pop_chat_guide_e_des);
        RelativeLayout rlButton = findViewById(R.id.rl_pop_guide_e_btn);
        TextView tvBtn = findViewById(R.id.tv_pop_chat_guide_e_btn);
        ConstraintLayout ctContent = findViewById(R.id.ct_pop_chat_guide_e_content);

        // The label is shown only for an exact match with the literal; any other value, including
        // null, hides it, because TextUtils.equals accepts nulls.
        if (TextUtils.equals("在线", guideMsg.getActiveTime())) {
            tvOnline.setVisibility(View.VISIBLE);
        } else {
            tvOnline.setVisibility(View.GONE);
        }
        GlideApp.with(mContext).load(guideMsg.getAvatarGif()).into(ivHead);
        tvName.setText(guideMsg.getNickName());

        String realPersonAuthStatus = guideMsg.getRealPersonAuthStatus();
        // Only one right-hand badge is ever set on the name. A female user gets the goddess icon
        // first, or the real-person icon when the status is "PASS" (for example goddess false and
        // status "PASS" gives the verify icon). Any other sex value goes to the VIP branch
        // instead.
        if ("FEMALE".equals(guideMsg.getSex())) {
            if (guideMsg.isGoddessFlag()) {
                Drawable goddess = mContext.getResources().getDrawable(R.mipmap.icon_godness_small);
                // setCompoundDrawables draws with the drawable's current bounds, so without
                // setBounds the icon would have zero size and not appear.
                goddess.setBounds(0, 0, goddess.getMinimumWidth(), goddess.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, goddess, null);
                tvName.setCompoundDrawablePadding(5);
            } else if (TextUtils.equals("PASS", realPersonAuthStatus)) {
                Drawable real = mContext.getResources().getDrawable(R.mipmap.icon_real_verify_small);
                real.setBounds(0, 0, real.getMinimumWidth(), real.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, real, null);
                tvName.setCompoundDrawablePadding(5);
            }
        } else if (!TextUtils.isEmpty(guideMsg.getVipLevel())) {
            // Only "lv1" to "lv6" assign drawableVip. Any other non-empty level leaves it null, and
            // no VIP badge is set then.
            switch (guideMsg.getVipLevel()) {
                case "lv1":
                    drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_1);
                    break;
                case "lv2":
                    drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_2);
                    break;
                case "lv3":
                    drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_3);
                    break;
                case "lv4":
                    drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_4);
                    break;
                case "lv5":
                    drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_5);
                    break;
                case "lv6":
                    drawableVip = ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_small_6);
                    break;
            }
            if (drawableVip != null) {
                drawableVip.setBounds(0, 0, drawableVip.getMinimumWidth(), drawableVip.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, drawableVip, null);
                tvName.setCompoundDrawablePadding(5);
            }
        }
        // The distance is concatenated as the getter returns it, with no rounding here, so a value
        // of 3.5 is shown as 3.5 followed by km.
        tvDistance.setText("距你" + guideMsg.getDistance() + "km");
        // Which part of the reason text receives the color span is decided by
        // MyApplication.getReplacedSpannableText.
        tvDes.setText(MyApplication.getReplacedSpannableText(guideMsg.getReason(), new ForegroundColorSpan(Color.parseColor("#EE4C4A"))));
        // This check uses the codes "2" and "1", while the badge check above compares the sex to
        // "FEMALE". Any other value keeps the button text from the layout.
        String b_sex = guideMsg.getSex();
        if (TextUtils.equals(b_sex, "2")) {
            tvBtn.setText("跟她聊聊");
        } else if (TextUtils.equals(b_sex, "1")) {
            tvBtn.setText("跟他聊聊");
        }
        // The wave runs from construction on, even before the popup is shown, and only onDismiss
        // stops it.
        mWaveView.start();
        // Action types 1 and 2 both just dismiss. Type 3 first opens chat with getCloseFrom as the
        // origin and then dismisses. Any other type leaves the popup showing.
        ivClose.setOnClickListener(v -> {
            if (guideMsg != null) {
                int actionType = guideMsg.getActionType();
                if (actionType == 1) {
                    dismiss();
                } else if (actionType == 2) {
                    dismiss();
                } else if (actionType == 3) {
                    String b_id = guideMsg.getAccountId();
                    new NimP2pIntentBuilder(mContext, b_id).setMsgChatFrom(guideMsg.getCloseFrom()).startActivity();
                    dismiss();
                }
            }
        });
        // The button and the whole content area behave the same: they open chat with getBtnFrom as
        // the origin and then dismiss.
        rlButton.setOnClickListener(v -> {//打开聊天界面
            new NimP2pIntentBuilder(mContext, guideMsg.getAccountId()).setMsgChatFrom(guideMsg.getBtnFrom()).startActivity();
            dismiss();
        });
        ctContent.setOnClickListener(v -> {
            new NimP2pIntentBuilder(mContext, guideMsg.getAccountId()).setMsgChatFrom(guideMsg.getBtnFrom()).startActivity();
            dismiss();
        });

        //播放音频
        try {
            // MediaPlayer.create returns null on failure, so mp.start would throw here and be
            // swallowed by the catch. onDismiss then skips the null player.
            mp = MediaPlayer.create(mContext, R.raw.ring);
            // The player is created even when the app is in the background; it is then simply not
            // started, and onDismiss still releases it.
            if (!MyApplication.isBackground(mContext)) {
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without calling dismiss, so the back key is consumed and does not close the
        // popup.
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The wave is stopped unconditionally, so bindView must have run and set mWaveView before
        // any dismissal.
        mWaveView.stop();
        // isPlaying is checked before stop, and release then frees the player. Nulling the static
        // field means a later dismissal, from this popup or another, does not release the same
        // player twice.
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        // The shared holder is cleared on every dismissal, whichever tap caused it.
        MessageInfoHolder.getInstance().clear();
    }
}
