/*
 * Shows an alert popup for an incoming IM message. It displays the sender avatar from the
 * message's push payload, a wave animation and a shaking content area, with a looping vibration
 * and, while the app is in the foreground, a looping ringtone. Each instance registers itself as a
 * pay-result listener when created and unregisters in onDismiss; isHasWechatStrongPopShowing
 * relies on that to detect an open one. The popup dismisses when its window loses focus and either
 * opens the chat for the message's session or hands off to an open ClubPopupWindowNew; onDismiss
 * stops every effect.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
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

import com.blankj.utilcode.util.SPUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.vip.popup.ClubPopupWindowNew;
import com.velterex.goo.widget.WaveView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.glide.GlideRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import razerdp.basepopup.BasePopupWindow;

/**
 * 有来信消息，弹出来信消息
 */
public class WechatStrongPop extends BasePopupWindow implements OnPayResultListener {
    private Context mContext;
    private final IMMessage msg;

    private Animation animation;
    @BindView(R.id.iv_pop_shtrong_close)
    ImageView ivClose;
    @BindView(R.id.iv_pop_shtrong_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_pop_shtrong_verify_state)
    ImageView ivVerifyState;
    @BindView(R.id.wave_pop_shtrong_head)
    WaveView waveHead;
    @BindView(R.id.tv_pop_shtrong_content)
    TextView tvContent;
    @BindView(R.id.tv_pop_shtrong_btn)
    TextView tvBtn;
    @BindView(R.id.ctl_pop_shtrong_content)
    ConstraintLayout ctlContent;
    /**
     * Shared by all instances: a new popup releases the previous player before creating its own,
     * and onDismiss cancels whatever vibration is running.
     */
    public static Vibrator vibrator;
    public static MediaPlayer mp;

    /**
     * Scans the registered pay-result listeners for any instance of this class; it is true from
     * construction until onDismiss unregisters it.
     */
    public static boolean isHasWechatStrongPopShowing() {
        List<OnPayResultListener> payResultListeners = OnPayObserver.getPayResultListeners();
        if (payResultListeners.isEmpty()) {
            return false;
        } else {
            for (int i = 0; i < payResultListeners.size(); i++) {
                OnPayResultListener result = payResultListeners.get(i);
                if (result instanceof WechatStrongPop) {
                    return true;
                }
            }
        }
        return false;
    }

    public WechatStrongPop(Context context, IMMessage msg) {
        super(context);
        mContext = context;
        this.msg = msg;
        setAlignBackground(true);
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        setContent(msg);
        OnPayObserver.registerPayResultTarget(this);
    }


    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        return super.setBackPressEnable(backPressEnable);
    }

    /**
     * 支付成功回调
     */
    @Override
    public void onPaySucceed(String skuId) {
    }

    @Override
    public void onWindowFocusChanged(View v, boolean hasWindowFocus) {
        Log.e("Replay", "hasWindowFocus==" + hasWindowFocus);
        // Losing focus, for example to another window, dismisses the popup, which also stops sound
        // and vibration.
        if (hasWindowFocus == false) {
            dismiss();
        }

        super.onWindowFocusChanged(v, hasWindowFocus);

    }

    public void setContent(IMMessage msg) {
        // Avatar loading is skipped when the message has no push payload; the avatarGif value must
        // be a String or null, or the cast fails.
        Map<String, Object> pushPayload = msg.getPushPayload();
        if (pushPayload != null) {
            Object avatarGif = pushPayload.get("avatarGif");
            String avatarUrl = (String) avatarGif;
            boolean visit_other_right = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            GlideRequest<Drawable> load = GlideApp.with(mContext)
                    .load(avatarUrl)
                    .centerCrop();
            // Without the key_login_visit_other_right flag, the avatar is blurred with radius 25.
            if (visit_other_right) {
                load.into(ivHead);
            } else {
                load.transform(new BlurTransformation(25)).into(ivHead);
            }
        }

        waveHead.start();

        // The content shifts up to 10 px either way along x, with CycleInterpolator(5) giving five
        // swings in 800 ms; five repeats make six runs, 4800 ms in all.
        animation = shakeAnimation(5);
        animation.setRepeatCount(5);
        ctlContent.setAnimation(animation);

        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

        // The pattern alternates wait and vibrate: wait 1000 ms, vibrate 500 ms, wait 1000 ms,
        // vibrate 500 ms. Repeat index 0 then loops it until onDismiss cancels.
        vibrator.vibrate(new long[]{1000, 500, 1000, 500}, 0);


        //实例化多媒体播放器
        try {
            // The static player may still hold another instance's ringtone, so it is released
            // first.
            if (mp != null) {
                mp.release();
            }
            mp = MediaPlayer.create(mContext, R.raw.ring);
            // In the background the player is created but not started; onDismiss still releases
            // it.
            if (!MyApplication.isBackground(mContext)) {
                mp.start();
                mp.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @OnClick(R.id.tv_pop_shtrong_btn)
    public void doGetFreeGift(View v) {
        // An open club popup gets the message; otherwise the chat for this session opens. Either
        // way the popup dismisses.
        if (ClubPopupWindowNew.isHasClubPopShowing()) {
            ClubPopupWindowNew.creatCraouseMessagePopup();
            ClubPopupWindowNew.queryRecentLastMessage();

        } else {
            String sessionId = msg.getSessionId();
            new NimP2pIntentBuilder(mContext, sessionId).startActivity();


        }
        dismiss();
    }

    @OnClick(R.id.iv_pop_shtrong_close)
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
        View contentView = createPopupById(R.layout.pop_strong_wechat_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Undoes what the constructor and setContent started; the player is nulled so the next
     * instance does not release it again.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        waveHead.stop();
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        OnPayObserver.unRegisterPayResultTarget(this);
        vibrator.cancel();
    }

    public Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(800);
        return translateAnimation;
    }
}
