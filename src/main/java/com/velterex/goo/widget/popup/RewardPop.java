/*
 * Shows a reward popup built from a RewardCartoonInfo. setData fills the image, bubble,
 * highlighted content and one action button, starts pulsing scale animations on the button and the
 * finger icon, drops coin images with a sound, and starts a six-second timer. The views come from
 * onCreateContentView, which must have bound them before the constructor body runs. A button click
 * navigates and dismisses, and when the timer finishes it follows the same button URL before
 * dismissing. onDismiss releases the player and cancels the timer and both pulses.
 */
package com.velterex.goo.widget.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.RewardCartoonInfo;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.CancelAbleAnimation;
import com.velterex.goo.widget.RotateTransformation;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.Random;

import razerdp.basepopup.BasePopupWindow;

public class RewardPop extends BasePopupWindow {

    private Context mContext;

    @BindView(R.id.iv_pop_reward)
    ImageView ivReward;

    @BindView(R.id.iv_pop_reward_finger)
    ImageView ivFinger;

    @BindView(R.id.tv_pop_reward_content)
    TextView tvContent;

    @BindView(R.id.tv_pop_reward_btn)
    TextView tvBtn;

    @BindView(R.id.tv_pop_reward_buble)
    TextView tvBuble;

    @BindView(R.id.ct_reward)
    QMUIConstraintLayout ctContainer;

    @BindView(R.id.fl_pop_reward)
    FrameLayout flAnimContainer;

    /**
     * Stored by setData so the timer's onFinish can reach the button URL; while it is null,
     * onFinish neither navigates nor dismisses.
     */
    private RewardCartoonInfo rewardCartoonInfo;
    private MediaPlayer mp;
    private AnimatorSet btnAnimSet;
    private AnimatorSet fingerAnimSet;

    /**
     * Rounds the card to 15dp and enables outside-tap dismissal; ctContainer is only non-null here
     * if onCreateContentView has already bound it during super.
     */
    public RewardPop(Context context) {
        super(context);
        mContext = context;
        ctContainer.setRadius(DensityUtils.dip2px(context, 15));
        setOutSideDismiss(true);
    }

    public void setData(RewardCartoonInfo rewardCartoonInfo) {
        this.rewardCartoonInfo = rewardCartoonInfo;

        Glide.with(mContext).load(rewardCartoonInfo.getImgUrl()).into(ivReward);
        if (!TextUtils.isEmpty(rewardCartoonInfo.getBubble())) {
            tvBuble.setVisibility(View.VISIBLE);
            // Removes each literal backslash-n pair instead of breaking the line, so a bubble of
            // a, backslash, n, b shows as ab.
            String bubbleText = rewardCartoonInfo.getBubble().replace("\\n", "");
            tvBuble.setText(bubbleText);
        } else {
            tvBuble.setVisibility(View.GONE);
        }
        ForegroundColorSpan colorSpan =new ForegroundColorSpan(Color.parseColor("#FFDC01"));
        tvContent.setText(MyApplication.getReplacedSpannableText(rewardCartoonInfo.getContext(),colorSpan));
        tvBtn.setText(rewardCartoonInfo.getBtnName());
        // There is no URL check: the click always passes getBtnUrl to
        // ActivitySkipUtils.onInterceptUrl and then dismisses.
        tvBtn.setOnClickListener(view -> {
            ActivitySkipUtils.onInterceptUrl(mContext, rewardCartoonInfo.getBtnUrl(), false);
            dismiss();
        });
        ObjectAnimator transY1 = ObjectAnimator.ofFloat(tvBtn, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
        ObjectAnimator transY2 = ObjectAnimator.ofFloat(tvBtn, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
        transY1.setRepeatCount(ObjectAnimator.INFINITE);
        transY2.setRepeatCount(ObjectAnimator.INFINITE);
        // Both sets pulse from 0.8 to 0.9 and back over 2000 ms with four evenly spaced keyframes,
        // repeating until onDismiss cancels them.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(transY1, transY2);
        set.setDuration(2000);
        LinearInterpolator interpolator = new LinearInterpolator();
        set.setInterpolator(interpolator);
        set.start();
        btnAnimSet = set;

        Glide.with(mContext)
                .load(R.mipmap.icon_invite_finger_white)
                .apply(RequestOptions.bitmapTransform(new RotateTransformation(-45.0f)))
                .into(ivFinger);

        ObjectAnimator transY3 = ObjectAnimator.ofFloat(ivFinger, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
        ObjectAnimator transY4 = ObjectAnimator.ofFloat(ivFinger, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
        transY3.setRepeatCount(ObjectAnimator.INFINITE);
        transY4.setRepeatCount(ObjectAnimator.INFINITE);
        AnimatorSet set2 = new AnimatorSet();
        set2.playTogether(transY3, transY4);
        set2.setDuration(2000);
        LinearInterpolator interpolator2 = new LinearInterpolator();
        set2.setInterpolator(interpolator2);
        set2.start();
        fingerAnimSet = set2;
        // The coin count is passed as is, with no clamp: zero or a negative count skips both the
        // drop and its sound.
        startCoinDropAnimation(rewardCartoonInfo.getCartoonCoins(), 1000);
        countDownTimer.start();
    }

    /**
     * Fires once, 6000 ms after start, and ignores ticks. onFinish acts like a button tap,
     * navigating to getBtnUrl and then dismissing; onDismiss cancels the timer when the popup
     * closes first.
     */
    CountDownTimer countDownTimer = new CountDownTimer(6 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (rewardCartoonInfo != null) {
                ActivitySkipUtils.onInterceptUrl(mContext, rewardCartoonInfo.getBtnUrl(), false);
                dismiss();
            }
        }
    };

    /**
     * Lays out count 30dp coins at random x positions just above the container top, then starts a
     * staggered, random-order fall with sound. The Activity cast needs mContext to be an Activity.
     */
    private void startCoinDropAnimation(int count, long duration) {
        if (count > 0) {
            int width = SizeUtil.dipTopx(mContext, 30.0f);
            Point point = new Point();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getRealSize(point);
            int maxWidth = point.x;
            flAnimContainer.removeAllViews();
            // One ImageView is added per coin, so the child count equals count.
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(mContext);
                flAnimContainer.addView(imageView);
                imageView.setImageResource(R.mipmap.ic_drop_coin);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
                layoutParams.leftMargin = new Random().nextInt(maxWidth - width);
                layoutParams.topMargin = -width;
                imageView.setLayoutParams(layoutParams);
            }
            CancelAbleAnimation cancelAbleAnimation = getCoinDropAnima(duration);
            LayoutAnimationController controller = new LayoutAnimationController(cancelAbleAnimation);
            controller.setOrder(LayoutAnimationController.ORDER_RANDOM);
            // Each coin starts 0.05 of the duration after the previous one, 50 ms for the 1000 ms
            // passed in, so 120 coins finish after about 119 × 50 + 1000 = 6950 ms, after the
            // timer has fired.
            controller.setDelay(0.05f);
            flAnimContainer.setLayoutAnimation(controller);
            startMediaPlayer();
            // A single-element array lets the anonymous listener change the captured count.
            int[] coinCount = {count};
            cancelAbleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coinCount[0]--;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void stopMediaPlayer() {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
    }

    /**
     * Creates a new player per drop and starts it only when MyApplication.isBackground returns
     * false. Exceptions are printed and swallowed, so a sound failure does not block the popup.
     */
    private void startMediaPlayer() {
        try {
            mp = MediaPlayer.create(mContext, R.raw.awardsound);
            if (!MyApplication.isBackground(mContext)) {
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Per-coin fall: moves down by 1.1 times the parent's height, accelerating over duration ms,
     * with no rotation, unlike the friend popup. A negative duration becomes 1000 ms.
     */
    private CancelAbleAnimation getCoinDropAnima(long duration) {
        if (duration < 0) {
            duration = 1 * 1000;
        }
        CancelAbleAnimation animationSet = new CancelAbleAnimation(false);
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1.1f);
        animationSet.setCancel(false);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setDuration(duration);
        // With fill-after off, each coin jumps back above the top edge once its fall ends.
        animationSet.setFillAfter(false);
        animationSet.addAnimation(ta);
        return animationSet;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_reward_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Releases the player and nulls it so a repeat dismissal skips the release. It also cancels
     * the timer, whose onFinish would otherwise navigate and dismiss again, and cancels both
     * infinite pulses.
     */
    @Override
    public void onDismiss() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (btnAnimSet != null) {
            btnAnimSet.cancel();
            btnAnimSet = null;
        }
        if (fingerAnimSet != null) {
            fingerAnimSet.cancel();
            fingerAnimSet = null;
        }
        super.onDismiss();
    }
}
