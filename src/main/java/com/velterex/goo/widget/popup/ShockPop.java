/*
 * Shows an alert popup for an incoming message. The constructor fills the views from a
 * ShockPopBean, then starts a shake on the content, a looping vibration and a ring tone, and
 * finally registers the popup with OnPayObserver. isHasShockPopShowing scans that registration,
 * and onDismiss removes it while stopping the wave, the sound and the vibration. The player lives
 * in a static field, so each new popup replaces the reference held by the previous one. Both
 * buttons either open a chat or hand off to ClubPopupWindowNew, and then dismiss.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.ZodiacUtil;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.ShockPopBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.vip.popup.ClubPopupWindowNew;
import com.velterex.goo.widget.WaveView;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 基于 razerdp BasePopupWindow 的提醒弹窗：抖动、震动并播放铃声
 */
public class ShockPop extends BasePopupWindow implements OnPayResultListener {

    /**
     * Context used for the Glide loads, the vibrator service, the ring player and the chat intent.
     */
    private Context mContext;
    @BindView(R.id.iv_pop_shock_close)
    ImageView ivClose;
    @BindView(R.id.iv_pop_shock_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_pop_shock_verify_state)
    ImageView ivVerifyState;
    @BindView(R.id.wave_pop_shock_head)
    WaveView waveHead;
    @BindView(R.id.tv_pop_shock_content)
    TextView tvContent;
    @BindView(R.id.tv_pop_shock_btn)
    TextView tvBtn;
    @BindView(R.id.ctl_pop_shock_content)
    ConstraintLayout ctlContent;
    private ShockPopBean shockPopBean;
    private Animation animation;
    private Vibrator vibrator;
    /**
     * Shared by every instance. Each setContent overwrites it, and whichever popup is dismissed
     * releases the player it currently finds here, even if another popup created it.
     */
    public static MediaPlayer mp;

    /**
     * Returns true at the first registered pay-result listener that is a ShockPop. Each ShockPop
     * registers in its constructor and unregisters in onDismiss, so this reports whether one has
     * been built and not yet dismissed. An empty list returns false straight away.
     */
    public static boolean isHasShockPopShowing() {
        boolean isHas = false;
        List<OnPayResultListener> payResultListeners = OnPayObserver.getPayResultListeners();
        if (payResultListeners.isEmpty()) {
            return false;
        }
        for (int i = 0; i < payResultListeners.size(); i++) {
            OnPayResultListener callback = payResultListeners.get(i);
            if (callback instanceof ShockPop) {
                return true;
            }
        }
        return isHas;
    }

    /**
     * Logs the owner's current lifecycle state, then leaves the binding entirely to the base
     * class.
     */
    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle();
        Log.e("TAG","lifecycle"+lifecycleOwner.getLifecycle().getCurrentState());
        return super.bindLifecycleOwner(lifecycleOwner);
    }

    /**
     * Outside touches can neither dismiss nor pass through the popup. Child clipping is off so the
     * 10 px shake is not cut at the content's edges. setContent depends on the ButterKnife fields
     * that onCreateContentView assigns, and registration comes last so only a fully set up popup
     * is counted.
     */
    public ShockPop(Context mContext, ShockPopBean shockPopBean) {
        super(mContext);
        this.mContext = mContext;
        this.shockPopBean = shockPopBean;
        setAlignBackground(true);
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setClipChildren(false);//禁止子view被幅度超出部分裁剪
        setBackgroundColor(Color.parseColor("#00000000"));
        setContent();
        OnPayObserver.registerPayResultTarget(this);
    }

    /**
     * Any loss of window focus dismisses the popup, which stops the ring and the vibration in
     * onDismiss. The base handler still runs afterwards.
     */
    @Override
    public void onWindowFocusChanged(View v, boolean hasFocus) {
        Log.e("Replay", "hasWindowFocus==" + hasFocus);
        if (!hasFocus) {
            dismiss();
        }
        super.onWindowFocusChanged(v, hasFocus);
    }

    /**
     * Picks the badge in order. The goddess flag wins over a "PASS" real-person status. A
     * non-empty vipLevel then forces the badge visible: "lv1" to "lv6" load a VIP icon, while any
     * other non-empty value keeps whichever icon was loaded before.
     */
    public void setContent() {

        // Enlarges the close button's touch area through ZodiacUtil, so the small icon is easier
        // to hit.
        ZodiacUtil.setTouchDelegate(ivClose, 5);
        GlideApp.with(mContext).load(shockPopBean.getAvatarGif()).into(ivHead);
        //验证图标
        if (shockPopBean.isGoddessFlag()) {
            ivVerifyState.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_godness_small).into(ivVerifyState);
        } else {
            if (TextUtils.equals(shockPopBean.getRealPersonAuthStatus(), "PASS")) {
                ivVerifyState.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_real_verify_small).into(ivVerifyState);
            } else {
                ivVerifyState.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(shockPopBean.getVipLevel())) {
            ivVerifyState.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(shockPopBean.getVipLevel())){
                switch (shockPopBean.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_1).into(ivVerifyState);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_2).into(ivVerifyState);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_3).into(ivVerifyState);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_4).into(ivVerifyState);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_5).into(ivVerifyState);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_6).into(ivVerifyState);
                        break;
                }
            }else {
                ivVerifyState.setVisibility(View.GONE);
            }

        }
        waveHead.start();
        tvContent.setText(shockPopBean.getPopText());
        //btn文字
        if (TextUtils.isEmpty(shockPopBean.getPopBtnName())) {
            tvBtn.setText("看ta说了什么");
        } else {
            tvBtn.setText(shockPopBean.getPopBtnName());
        }
        //抖动+震动+铃声
        animation = shakeAnimation(5);
        animation.setRepeatCount(5);
        // setAnimation attaches the shake without starting it, so it begins on the view's next
        // draw.
        ctlContent.setAnimation(animation);
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern waits 1000 ms, vibrates 500 ms, pauses 1000 ms and vibrates 500 ms. Repeat
        // index 0 loops it until cancel is called at the animation end or in onDismiss.
        vibrator.vibrate(new long[]{1000, 500, 1000, 500}, 0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                vibrator.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The player is always created but only started while the app is in the foreground. Any
        // exception, including the one raised when create returns null, is printed and the popup
        // still shows.
        try {
            mp = MediaPlayer.create(mContext, R.raw.ring);//重新设置要播放的音频
            if (!MyApplication.isBackground(mContext)) {
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no club popup showing, opens a one-to-one chat with the bean's account. Otherwise it
     * calls creatCraouseMessagePopup and queryRecentLastMessage instead. Both paths dismiss.
     */
    @OnClick(R.id.tv_pop_shock_btn)
    public void doGetFreeGift(View v) {
        if (!ClubPopupWindowNew.isHasClubPopShowing()) {
            final String account = shockPopBean.getAccountId();
            new NimP2pIntentBuilder(mContext, account).startActivity();
        } else {
            ClubPopupWindowNew.creatCraouseMessagePopup();
            ClubPopupWindowNew.queryRecentLastMessage();
        }

        dismiss();
    }

    /**
     * Closing makes the same ClubPopupWindowNew calls as the main button when a club popup is up,
     * but never opens a chat.
     */
    @OnClick(R.id.iv_pop_shock_close)
    public void doClose(View v) {
        if (ClubPopupWindowNew.isHasClubPopShowing()) {
            Log.e("shockpop", "clubshowingshockdismiss");
            ClubPopupWindowNew.creatCraouseMessagePopup();
            ClubPopupWindowNew.queryRecentLastMessage();
        }
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.pop_shock_layout);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Pure pass-through to the base class.
     */
    @Override
    public BasePopupWindow setBackPressEnable(boolean back) {
        return super.setBackPressEnable(back);
    }

    /**
     * onDismiss releases mp only when the shared static still holds a player, then clears it.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();

        // Stops the wave started in setContent.
        waveHead.stop();
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }

        // Covers a dismiss that comes before the shake ends. Unregistering means
        // isHasShockPopShowing no longer counts this instance.
        vibrator.cancel();
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    /**
     * Moves the view between 0 and 10 px on x. CycleInterpolator swings the offset between -10 and
     * +10 px, counts times within 800 ms, so counts 5 gives 160 ms per swing.
     */
    public Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(800);
        return translateAnimation;
    }

    /**
     * Does nothing. Within these files the registration is read only by isHasShockPopShowing.
     */
    @Override
    public void onPaySucceed(String price) {
    }
}
