/*
 * Shows a small, non-dimming chat prompt for one GuideMsgBean. It displays the avatar, a badge,
 * age and distance, a wave around the head and a shaking card, along with a looping vibration and
 * ringtone. ButterKnife binds the views in onCreateContentView, and the constructor then calls
 * setContent to fill them. The button or the card opens a P2P chat tagged with btnFrom, while the
 * close icon acts by action type. Static vibrator and player fields are shared across instances,
 * and onDismiss stops the wave, sound and vibration and clears MessageInfoHolder.
 */
package com.velterex.goo.widget.popup;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.GuideMsgBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.widget.WaveView;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideLPopup extends BasePopupWindow {
    @BindView(R.id.iv_pop_chat_l_close)
    ImageView ivClose;
    @BindView(R.id.iv_pop_chat_l_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_pop_chat_l_verify_state)
    ImageView ivVerifyState;
    @BindView(R.id.wave_pop_chat_l_head)
    WaveView waveHead;
    @BindView(R.id.tv_pop_chat_l_content)
    TextView tvContent;
    @BindView(R.id.tv_pop_chat_l_btn)
    TextView tvBtn;
    @BindView(R.id.tv_pop_chat_l_age)
    TextView tvAge;
    @BindView(R.id.tv_pop_chat_l_onlinestate)
    TextView tvOnlineState;
    @BindView(R.id.ctl_pop_chat_l_content)
    ConstraintLayout ctlContent;
    private Context mContext;
    /**
     * Shared by all instances; onDismiss cancels through it, so setContent must have assigned it
     * first.
     */
    public static Vibrator vibrator;
    /**
     * Static so a new popup releases the player a previous one left before creating its own.
     */
    public static MediaPlayer mp;
    private Animation animation;
    /**
     * Kept for the click handlers, which read the account id and the source tags long after
     * construction.
     */
    private final GuideMsgBean guideMsg;

    public ChatGuideLPopup(Context context, GuideMsgBean guideMsg) {
        super(context);
        this.mContext = context;
        this.guideMsg = guideMsg;
        setAlignBackground(true);
        // Touches outside pass through to the screen below, and setOutSideDismiss(false) keeps
        // them from closing the popup, so only the handlers here dismiss it.
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setClipChildren(false);
        // Fully transparent, so unlike the K popup the screen behind stays undimmed.
        setBackgroundColor(Color.parseColor("#00000000"));
        // setContent uses the @BindView fields, which only the binding in onCreateContentView
        // fills, so the views must be bound before this call.
        setContent(guideMsg);
    }

    /**
     * Public, and each call restarts the wave, re-attaches the shake and releases the current
     * static player before creating a new one.
     */
    public void setContent(GuideMsgBean value) {
        GlideApp.with(mContext).load(value.getAvatarGif()).into(ivHead);

        // A female with goddessFlag gets the goddess icon, otherwise the real-person icon when
        // auth status is PASS, else no badge; anyone else gets the VIP icon for lv1 to lv6, and no
        // badge when the level is empty.
        if ("FEMALE".equals(value.getSex())) {
            if (value.isGoddessFlag()) {
                ivVerifyState.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_godness_small).into(ivVerifyState);
            } else {
                if (TextUtils.equals(value.getRealPersonAuthStatus(), "PASS")) {
                    ivVerifyState.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.mipmap.icon_real_verify_small).into(ivVerifyState);
                } else {
                    ivVerifyState.setVisibility(View.GONE);
                }
            }
        } else {
            // 设置男性会员等级
            if (!TextUtils.isEmpty(value.getVipLevel())) {
                // A non-empty level outside lv1 to lv6 matches no case and leaves the badge's
                // visibility as it was.
                switch (value.getVipLevel()) {
                    case "lv1":
                        ivVerifyState.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_1).into(ivVerifyState);
                        break;
                    case "lv2":
                        ivVerifyState.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_2).into(ivVerifyState);
                        break;
                    case "lv3":
                        ivVerifyState.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_3).into(ivVerifyState);
                        break;
                    case "lv4":
                        ivVerifyState.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_4).into(ivVerifyState);
                        break;
                    case "lv5":
                        ivVerifyState.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_5).into(ivVerifyState);
                        break;
                    case "lv6":
                        ivVerifyState.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_6).into(ivVerifyState);
                        break;
                }
            } else {
                ivVerifyState.setVisibility(View.GONE);
            }

        }
        // The label shows only when activeTime is exactly the literal 在线, and any other value,
        // including null, hides it.
        if (TextUtils.equals("在线", value.getActiveTime())) {
            tvOnlineState.setVisibility(View.VISIBLE);
        } else {
            tvOnlineState.setVisibility(View.GONE);
        }
        tvAge.setText(value.getAge() + "岁");
        // With age 25 and distance 3km the text becomes 25岁/3km; an empty or null distance leaves
        // just the age.
        if (TextUtils.isEmpty(value.getDistance())) {
            tvAge.setText(value.getAge());
        } else {
            tvAge.setText(value.getAge() + "岁/" + value.getDistance());
        }

        waveHead.start();
        tvContent.setText(value.getNickName());
        // An empty or null btnName falls back to the default label.
        if (TextUtils.isEmpty(value.getBtnName())) {
            tvBtn.setText("马上聊天");
        } else {
            tvBtn.setText(value.getBtnName());
        }

        // Each run moves the card along x by 10 times the output of CycleInterpolator(5), so it
        // swings between -10 and +10 px five times in 800 ms; setRepeatCount(5) adds five more
        // runs, about 4.8 s in all.
        animation = shakeAnimation(5);
        animation.setRepeatCount(5);
        // setAnimation only attaches the animation, which starts when the view is next drawn.
        ctlContent.setAnimation(animation);

        //手机震动
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Off 1000 ms, on 500, off 1000, on 500, looping from index 0 until onDismiss cancels it.
        vibrator.vibrate(new long[]{1000, 500, 1000, 500,}, 0);

        try {
            // The player is kept even when the app is in the background so onDismiss can release
            // it; MediaPlayer.create may return null, which onDismiss checks.
            if (mp != null) {
                mp.release();
            }
            mp = MediaPlayer.create(mContext, R.raw.ring);
            boolean isBackround = MyApplication.isBackground(mContext);
            if (!isBackround) {
                mp.start();
                mp.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to both the button and the whole card, so either one opens the chat tagged with
     * btnFrom and then dismisses.
     */
    @OnClick({R.id.tv_pop_chat_l_btn, R.id.ctl_pop_chat_l_content})
    public void doGetFreeGift(View view) {
        new NimP2pIntentBuilder(mContext, guideMsg.getAccountId()).setMsgChatFrom(guideMsg.getBtnFrom()).startActivity();
        dismiss();
    }

    @OnClick(R.id.iv_pop_chat_l_close)
    public void doClose(View view) {
        // Types 1 and 2 only dismiss, and 3 also opens the chat tagged with closeFrom; any other
        // type leaves the popup shown.
        if (guideMsg != null) {
            int actionType = guideMsg.getActionType();
            if (actionType == 1) {
                dismiss();
            } else if (actionType == 2) {
                dismiss();
            } else if (actionType == 3) {
                new NimP2pIntentBuilder(mContext, guideMsg.getAccountId()).setMsgChatFrom(guideMsg.getCloseFrom()).startActivity();
                dismiss();
            }
        }
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.pop_chat_guide_l_layout);
        // Binds every @BindView field and @OnClick method to the inflated layout, which setContent
        // depends on.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        return super.setBackPressEnable(backPressEnable);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops the wave animation started in setContent.
        waveHead.stop();
        if (mp != null) {
            // The player may exist without playing when it was created in the background, so stop
            // is only called when isPlaying is true.
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        MessageInfoHolder.getInstance().clear();
        // Cancels the looping vibration through the shared static handle.
        vibrator.cancel();
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back key without dismissing, so only the card, the button or the close icon
        // ends the prompt.
        return true;
    }


    /**
     * CycleTimes sets how many full oscillations fit in the 800 ms duration, with the x offset
     * following 10·sin(2π·CycleTimes·t).
     */
    public Animation shakeAnimation(int CycleTimes) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(800);
        return translateAnimation;
    }

    /**
     * @return true 表示应用位于“后台”或处于锁屏状态
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
            if (TextUtils.equals(appProcess.processName, context.getPackageName())) {
                boolean isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                boolean isLockedState = km.inKeyguardRestrictedInputMode();
                if (isBackground || isLockedState)
                    return true;
                else
                    return false;
            }
        }
        return false;
    }
}
