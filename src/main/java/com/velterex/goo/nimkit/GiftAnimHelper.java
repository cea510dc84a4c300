/*
 * Plays a stacked gift combo banner inside a LinearLayoutCompat. Each gift id with no row shown
 * inflates one row, which slides in from off screen on the left. Its "×N" counter then pulses once
 * for each gift counted. When no more gifts arrive, the row slides back out and is removed.
 * countMap holds the running total per gift id, and every animation step reads it, so addData can
 * raise the target while animations are running. The steps chain through animator end listeners
 * and an 800 ms Handler delay on the thread that built the helper.
 */
package com.velterex.goo.nimkit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天页面礼物连击动画
 */
public class GiftAnimHelper {

    /**
     * Nulled by releaseResources, so an inflation callback that arrives afterwards returns without
     * adding a row.
     */
    private Activity mActivity;
    /**
     * The negative full physical screen width, taken from getRealSize at construction. Rows
     * animate between this translationX, fully off screen to the left, and 0.
     */
    private int mTranslateX;
    private LinearLayoutCompat llParent;
    /**
     * Per gift id, how many gifts have been received for the row being shown. An absent or null
     * entry means no row exists, so the next addData inflates one. While a row lives, its value
     * only grows.
     */
    private Map<String, Integer> countMap;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that created
     * the helper, and that thread must have one.
     */
    private Handler mHandler;
    //连击过程动画渐变颜色
    private int startColor, endColor;

    public GiftAnimHelper(Activity activity, LinearLayoutCompat linearLayoutCompat) {
        mActivity = activity;
        llParent = linearLayoutCompat;
        countMap = new HashMap<>();
        mHandler = new Handler();
        startColor = ContextCompat.getColor(MyApplication.getContext(), R.color.color_ffc229);
        endColor = ContextCompat.getColor(MyApplication.getContext(), R.color.color_ff6e2d);
        // X轴移出
        Point point = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getRealSize(point);
        mTranslateX = point.x * -1;
    }

    /**
     * Only a gift whose id has no live row inflates a view; later gifts just bump the count, which
     * the running chain sees at its next check. Example: three calls for id A before inflation
     * finishes leave A=3 with one pending inflation.
     */
    public void addData(GiftVoBean item) {
        if (item == null) return;
        Integer nowNum = countMap.get(item.getId());
        if (nowNum == null) {
            countMap.put(item.getId(), 1);// 记录需要显示的总个数
            // AsyncLayoutInflater inflates off the main thread and hands the view back on the main
            // thread, so the row is added later. It is inflated without a parent, which is why
            // setInitialData sets the layout params.
            new AsyncLayoutInflater(llParent.getContext())
                    .inflate(R.layout.item_gift_anim_layout, null,
                            (view, resid, parent) -> {
                                // releaseResources may have run while the inflation was pending.
                                if (mActivity == null) return;
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                setInitialData(constraintLayout, item);
                            }
                    );
        } else {
            countMap.put(item.getId(), nowNum + 1);// 累计计数
        }
    }


    /**
     * Adds the row already shifted off screen, fills in the name and image, and starts the
     * slide-in. The count is read as it stands now, which is above 1 if gifts arrived during
     * inflation.
     */
    private void setInitialData(ConstraintLayout ctl, GiftVoBean item) {
        ctl.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llParent.addView(ctl);
        ctl.setTranslationX(mTranslateX);
        TextView tvGiftName = ctl.findViewById(R.id.tv_gift_anim_name);
        ImageView ivGiftImg = ctl.findViewById(R.id.iv_gift_anim_img);
        tvGiftName.setText(mActivity.getString(R.string.gift_x_give_succeed, item.getName()));
        GlideApp.with(mActivity).load(item.getNormalUrl()).into(ivGiftImg);
        Integer nowNum = countMap.get(item.getId());
        invokeStartAnim(ctl, item, nowNum != null ? nowNum : 1);
    }

    /**
     * 开始动画
     */
    private void invokeStartAnim(ConstraintLayout ctl, GiftVoBean item, int currentNum) {
        // Shows currentNum at once, slides the row in over 800 ms, then pulses the counter to 1.5×
        // and back in 300 ms. Only after both finish does the chain continue in
        // invokeCyclicNextAnim.
        TextView tvLargessNum = (TextView) ctl.findViewById(R.id.tv_gift_anim_amount);
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        builder.appendText("×", 1f).appendText(String.valueOf(currentNum), 1.5f);
        tvLargessNum.setText(builder.build());
        int[] colors = {startColor, endColor};//依照渐变颜色描绘
        float[] position = {0.7f, 1.0f};    //渐变位置
        // Vertical gradient from y=0 down to the text size: the upper 70% is startColor, blending
        // to endColor at the bottom, and CLAMP keeps endColor below that. For a 40 px text size
        // the blend starts at 28 px.
        Shader shader = new LinearGradient(0, 0, 0, tvLargessNum.getPaint().getTextSize(), colors, position, Shader.TileMode.CLAMP);
        // The shader is set on the TextView's own Paint, so it stays for later text changes;
        // invalidate redraws the view with it.
        tvLargessNum.getPaint().setShader(shader);
        tvLargessNum.invalidate();
        ObjectAnimator animX = ObjectAnimator.ofFloat(ctl, View.TRANSLATION_X, mTranslateX, 0);
        animX.setDuration(800);
        ObjectAnimator animScale = ObjectAnimator.ofPropertyValuesHolder(tvLargessNum, //同时改变view的长宽比例
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0F, 1.5f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0F, 1.5f, 1.0f));
        animScale.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animX, animScale);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                invokeCyclicNextAnim(ctl, item, currentNum);
            }
        });
        animatorSet.start();
    }

    /**
     * 递归下一个动画
     */
    private void invokeCyclicNextAnim(ConstraintLayout ctl, GiftVoBean item, int currentNum) {
        // Decides the step after currentNum has been shown. If the target already exceeds it, the
        // next number pulses at once; otherwise the check repeats after 800 ms and then either
        // pulses or exits. Example: target 2 after showing 1 pulses ×2 right away. With target 1
        // it waits, and a gift arriving within those 800 ms is still shown as ×2.
        Integer nowNum = countMap.get(item.getId());
        int countNum = nowNum != null ? nowNum : 1;
        int nextNum = currentNum + 1;
        if (nextNum <= countNum) {
            invokePartlyScaleAnim(ctl, item, nextNum);
        } else {
            // 延迟800ms，等待计数更新
            mHandler.postDelayed(() -> {
                Integer nowNum2 = countMap.get(item.getId());
                int currentNum2 = nowNum2 != null ? nowNum2 : 1;
                if (nextNum <= currentNum2) {
                    invokePartlyScaleAnim(ctl, item, nextNum);
                } else {
                    // nextNum is passed on so the exit step can tell whether a gift arrived while
                    // the row was leaving.
                    invokeEndAnim(ctl, item, nextNum);
                }
            }, 800);
        }
    }

    /**
     * 数字放大动画
     */
    private void invokePartlyScaleAnim(ConstraintLayout ctl, GiftVoBean item, int currentNum) {
        // Uses the same counter update and gradient as the start step, without the slide. After
        // the 300 ms pulse it calls invokeCyclicNextAnim again with this number, which forms the
        // counting loop.
        TextView tvLargessNum = ctl.findViewById(R.id.tv_gift_anim_amount);
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        builder.appendText("×", 1f).appendText(String.valueOf(currentNum), 1.5f);
        tvLargessNum.setText(builder.build());
        int[] colors = {startColor, endColor};//依照渐变颜色描绘
        float[] position = {0.7f, 1.0f};    //渐变位置
        Shader shader = new LinearGradient(0, 0, 0, tvLargessNum.getPaint().getTextSize(), colors, position, Shader.TileMode.CLAMP);
        tvLargessNum.getPaint().setShader(shader);
        tvLargessNum.invalidate();
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tvLargessNum, //同时改变view的长宽比例
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0F, 1.5f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0F, 1.5f, 1.0f));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                invokeCyclicNextAnim(ctl, item, currentNum);
            }
        });
    }

    /**
     * 尽头的动画 消失+缩放
     */
    private void invokeEndAnim(ConstraintLayout ctl, GiftVoBean item, int currentNum) {
        // Shrinks the counter to 0.1× in 200 ms, then slides the row off screen in 500 ms. Here
        // currentNum is one more than the last number shown.
        TextView tvLargessNum = ctl.findViewById(R.id.tv_gift_anim_amount);
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(tvLargessNum,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0F, 0.1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0F, 0.1f));
        scaleAnim.setDuration(200);
        ObjectAnimator transitionAnim = ObjectAnimator.ofFloat(ctl, View.TRANSLATION_X, 0, mTranslateX);
        transitionAnim.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(scaleAnim, transitionAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If the target reached currentNum during the exit, the same row restarts from the
                // slide-in showing that number. Otherwise the entry is set to null, which addData
                // treats like a missing key, and the row is removed.
                Integer nowNum = countMap.get(item.getId());
                int countNum = nowNum != null ? nowNum : 1;
                if (currentNum <= countNum) {//还有新的计数，重新开始
                    invokeStartAnim(ctl, item, currentNum);
                } else {
                    countMap.put(item.getId(), null);
                    llParent.removeView(ctl);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        // Drops all counts and cancels the delayed checks posted by invokeCyclicNextAnim before
        // the rows are removed.
        countMap.clear();
        mHandler.removeCallbacksAndMessages(null);
        llParent.removeAllViews();
        mActivity = null;
    }
}
