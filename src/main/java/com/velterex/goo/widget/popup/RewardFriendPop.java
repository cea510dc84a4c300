/*
 * Shows a reward popup built from an ActivityAlertNewBean. setData fills the image, bubble,
 * highlighted texts and two buttons, starts pulsing scale animations on the main button and the
 * finger icon, drops a shower of coin images with a sound, and starts a six-second timer. The
 * views are assigned only in onCreateContentView, so they must be bound before the constructor
 * body touches ctContainer and before setData runs. The main button, the sub button when it has a
 * URL, and the timer's finish each call dismiss. onDismiss then releases the MediaPlayer, cancels
 * the timer and cancels both animator sets.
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
import android.view.animation.RotateAnimation;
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
import com.velterex.goo.model.ActivityAlertNewBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.CancelAbleAnimation;
import com.velterex.goo.widget.RotateTransformation;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.Random;

import razerdp.basepopup.BasePopupWindow;

public class RewardFriendPop extends BasePopupWindow {

    /**
     * Used by setData, the click handlers and the coin drop to load images, navigate and read the
     * display; the coin drop casts it to Activity, so it must be one.
     */
    private Context mContext;

    @BindView(R.id.iv_pop_reward_friend)
    ImageView ivReward;

    @BindView(R.id.iv_pop_reward_friend_finger)
    ImageView ivFinger;

    @BindView(R.id.tv_pop_reward_friend_content)
    TextView tvContent;

    @BindView(R.id.tv_pop_reward_friend_subcontent)
    TextView tvSubContent;

    @BindView(R.id.tv_pop_reward_friend_reason)
    TextView tvReason;

    @BindView(R.id.tv_pop_reward_friend_btn)
    TextView tvBtn;

    @BindView(R.id.tv_pop_reward_friend_buble)
    TextView tvBuble;

    @BindView(R.id.ct_reward_friend)
    QMUIConstraintLayout ctContainer;

    @BindView(R.id.fl_pop_reward_friend)
    FrameLayout flAnimContainer;
    /**
     * Created anew by startMediaPlayer on each coin drop, and stopped, released and cleared by
     * onDismiss.
     */
    private MediaPlayer mp;
    /**
     * Hold the running pulse sets so onDismiss can cancel them; they are null before setData and
     * after dismissal.
     */
    private AnimatorSet btnAnimSet;
    private AnimatorSet fingerAnimSet;

    /**
     * Rounds the card corners to 15dp and lets a tap outside close the popup; ctContainer must
     * already be bound when super returns, since only the ButterKnife.bind in onCreateContentView
     * assigns it.
     */
    public RewardFriendPop(Context context) {
        super(context);
        mContext = context;
        ctContainer.setRadius(DensityUtils.dip2px(context, 15));
        setOutSideDismiss(true);
    }

    /**
     * Fills every view from getCustomAlert() and starts the pulses, the coin drop and the dismiss
     * timer; each call overwrites btnAnimSet and fingerAnimSet with new sets.
     */
    public void setData(ActivityAlertNewBean rewardCartoonInfo) {
        Glide.with(mContext).load(rewardCartoonInfo.getCustomAlert().getImageUrl()).into(ivReward);
        if (!TextUtils.isEmpty(rewardCartoonInfo.getCustomAlert().getBubble())) {
            tvBuble.setVisibility(View.VISIBLE);
            // Turns each literal backslash-n pair in the server text into a real line break, so a
            // bubble of a, backslash, n, b shows as two lines.
            String bubbleText = rewardCartoonInfo.getCustomAlert().getBubble().replace("\\n", "\n");
            tvBuble.setText(bubbleText);
        } else {
            tvBuble.setVisibility(View.GONE);
        }
        // One span instance is passed to MyApplication.getReplacedSpannableText for both tvContent
        // and tvReason.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
        tvContent.setText(MyApplication.getReplacedSpannableText(rewardCartoonInfo.getCustomAlert().getContent(), colorSpan));
        String subBtn = rewardCartoonInfo.getCustomAlert().getSubButtonName().replace("\\n", "\n");
        tvSubContent.setText(subBtn);
        tvSubContent.setOnClickListener(view -> {
            // With an empty sub-button URL the click is ignored and the popup stays open.
            if (!TextUtils.isEmpty(rewardCartoonInfo.getCustomAlert().getSubButtonGotoUrl())) {
                ActivitySkipUtils.onInterceptUrl(mContext, rewardCartoonInfo.getCustomAlert().getSubButtonGotoUrl(), false);
                dismiss();
            }
        });

        tvReason.setText(MyApplication.getReplacedSpannableText(rewardCartoonInfo.getCustomAlert().getSubContent(), colorSpan));
        tvBtn.setText(rewardCartoonInfo.getCustomAlert().getButtonName());
        // Unlike the sub button, there is no URL check: it always hands the URL to
        // ActivitySkipUtils.onInterceptUrl and then dismisses.
        tvBtn.setOnClickListener(view -> {
            ActivitySkipUtils.onInterceptUrl(mContext, rewardCartoonInfo.getCustomAlert().getButtonGotoUrl(), false);
            dismiss();
        });
        // Both pulse animations repeat forever until onDismiss cancels them.
        ObjectAnimator transY1 = ObjectAnimator.ofFloat(tvBtn, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
        ObjectAnimator transY2 = ObjectAnimator.ofFloat(tvBtn, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
        transY1.setRepeatCount(ObjectAnimator.INFINITE);
        transY2.setRepeatCount(ObjectAnimator.INFINITE);
        // Four evenly spaced keyframes over 2000 ms: the button grows from 0.8 to 0.9 in about 667
        // ms, holds for about 667 ms, shrinks back, and then the cycle repeats.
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

        // Same pulse as the button, kept in its own set so each can be cancelled separately.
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
        int cartoonCoins = rewardCartoonInfo.getCustomAlert().getCartoonCoins();

        // Clamps the count to 80 through 1000: 30 becomes 80, 300 stays 300 and 5000 becomes 1000,
        // so startCoinDropAnimation always gets a positive count here.
        if (cartoonCoins < 80) {
            cartoonCoins = 80;
        } else {
            cartoonCoins = Math.min(cartoonCoins, 1000);
        }
        startCoinDropAnimation(cartoonCoins, 1000);
        // Starts the six-second auto-dismiss; onDismiss cancels it if the popup closes first.
        countDownTimer.start();
    }

    /**
     * The field initializer runs after super returns, so the timer exists before setData starts
     * it. Ticks are ignored, and onFinish dismisses 6000 ms after start.
     */
    CountDownTimer countDownTimer = new CountDownTimer(6 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };

    /**
     * Fills flAnimContainer with count coin images, each 30dp square at a random x just above the
     * top edge, then sets a layout animation that makes them fall in random order and plays the
     * sound. A count of zero or less does nothing, not even the sound.
     */
    private void startCoinDropAnimation(int count, long duration) {
        if (count > 0) {
            int width = SizeUtil.dipTopx(mContext, 30.0f);
            Point point = new Point();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getRealSize(point);
            // The real display width bounds the random x so a coin's right edge stays on screen:
            // for a 1080 px screen and 90 px coins, leftMargin falls in 0 to 989.
            int maxWidth = point.x;
            // Clears coins from an earlier drop so repeated calls do not stack views.
            flAnimContainer.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(mContext);
                flAnimContainer.addView(imageView);
                imageView.setImageResource(R.mipmap.ic_drop_coin);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
                layoutParams.leftMargin = new Random().nextInt(maxWidth - width);
                // A negative top margin parks the coin just above the container's top edge, so it
                // enters from the top.
                layoutParams.topMargin = -width;
                imageView.setLayoutParams(layoutParams);
            }
            CancelAbleAnimation cancelAbleAnimation = getCoinDropAnima(duration);
            // The same animation is applied to each child. A delay of 0.05 staggers starts by 0.05
            // × duration, so with 1000 ms each coin starts 50 ms after the previous one, and 80
            // coins finish after about 79 × 50 + 1000 = 4950 ms, inside the six-second timer.
            LayoutAnimationController controller = new LayoutAnimationController(cancelAbleAnimation);
            controller.setOrder(LayoutAnimationController.ORDER_RANDOM);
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
     * Creates a player from the raw award sound and starts it only when MyApplication.isBackground
     * returns false. Any exception from creating or starting is printed and swallowed, so the
     * popup still shows.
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
     * Builds the per-coin animation: a fall from the coin's own position down by 1.1 times the
     * parent's height, so it passes below the bottom edge, plus a 0 to 8 degree tilt about the
     * coin's top-left corner, both accelerating over duration ms. A negative duration falls back
     * to 1000 ms.
     */
    private CancelAbleAnimation getCoinDropAnima(long duration) {
        if (duration < 0) {
            duration = 1 * 1000;
        }
        CancelAbleAnimation animationSet = new CancelAbleAnimation(false);
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1.1f);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 8);
        animationSet.setCancel(false);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setDuration(duration);
        // With fill-after off, each coin returns to its start place above the top edge when its
        // fall ends.
        animationSet.setFillAfter(false);
        animationSet.addAnimation(ta);
        animationSet.addAnimation(rotateAnimation);
        return animationSet;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_reward_friend_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Stops and releases the player, then nulls it so a second dismissal skips the release. It
     * also cancels the timer so onFinish cannot call dismiss again, and cancels the infinite
     * pulses.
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
