/*
 * Sends small heart icons floating up from the bottom center of a RelativeLayout. Each addLoveView
 * call adds one ImageView and plays an AnimatorSet on it: a short pop-in, then a cubic Bezier
 * flight to the top edge while the heart fades and shrinks. The view is removed when the animation
 * ends or is cancelled. Chain mode reposts the same call on a main-thread Handler every
 * intervalDuration until stopFlyHeart clears it, which also happens when this view is hidden or
 * detached. The path depends on mWidth/mHeight (from measuring or setInitialSize) and the shared
 * child layout params.
 */
package com.velterex.goo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.Random;

/**
 * description:
 * 飘心动画控件
 */
public class LoveView extends RelativeLayout {

    /**
     * getPointFs calls Random.nextInt on mWidth, mWidth/2 and mHeight/2, which throws for 0. A
     * heart can therefore only be added while both sizes are at least 2. They start at 120dp and
     * are replaced by the measured size.
     */
    private int mWidth;
    private int mHeight;
    /**
     * addLoveView picks an index with nextInt(10), so this array must always hold exactly 10
     * entries; setFlyDrawables keeps that length.
     */
    private Drawable[] icons = new Drawable[10];
    /**
     * Set to null by setInterpolates(null); getBzierAnimator then uses a new LinearInterpolator.
     */
    private Interpolator[] interpolators = new Interpolator[4];

    // layout params
    private RelativeLayout.LayoutParams params;

    // duration
    private long rushDuration = 100;
    /**
     * Delay in milliseconds between hearts in chain mode.
     */
    private long intervalDuration = 1800;
    /**
     * Length of the Bezier flight in milliseconds, not counting the rushDuration pop-in.
     */
    private long waveDuration = 2800;
    /**
     * Bound to the main looper. Chain runnables are only posted here, so
     * removeCallbacksAndMessages(null) in stopFlyHeart ends the chain.
     */
    private Handler mHandler;
    private Context context;

    public LoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mHandler = new Handler(Looper.getMainLooper());
        initView();
    }

    private void initView() {
        mWidth = SizeUtil.dipTopx(getContext(), 120);
        mHeight = SizeUtil.dipTopx(getContext(), 120);
        Drawable icon_message_heart_0 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_0);
        Drawable icon_message_heart_1 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_1);
        Drawable icon_message_heart_2 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_2);
        Drawable icon_message_heart_3 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_3);
        Drawable icon_message_heart_4 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_4);
        Drawable icon_message_heart_5 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_5);
        Drawable icon_message_heart_6 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_6);
        Drawable icon_message_heart_7 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_7);
        Drawable icon_message_heart_8 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_8);
        Drawable icon_message_heart_9 = ContextCompat.getDrawable(MyApplication.getContext(), R.mipmap.icon_message_heart_9);

        icons[0] = icon_message_heart_0;
        icons[1] = icon_message_heart_1;
        icons[2] = icon_message_heart_2;
        icons[3] = icon_message_heart_3;
        icons[4] = icon_message_heart_4;
        icons[5] = icon_message_heart_5;
        icons[6] = icon_message_heart_6;
        icons[7] = icon_message_heart_7;
        icons[8] = icon_message_heart_8;
        icons[9] = icon_message_heart_9;
        interpolators[0] = new AccelerateDecelerateInterpolator();
        interpolators[1] = new AccelerateInterpolator();
        interpolators[2] = new DecelerateInterpolator();
        interpolators[3] = new LinearInterpolator();

        // Every heart receives this same params object, 18dp square, centered horizontally and
        // aligned to the bottom; -1 is RelativeLayout.TRUE.
        params = new RelativeLayout.LayoutParams(SizeUtil.dipTopx(getContext(), 18), SizeUtil.dipTopx(getContext(), 18));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //根据测量结果设置当前动画原点
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Checks this view's own visibility rather than changedView's, so the chain stops both
        // when this view is hidden and when an ancestor's change leaves it not VISIBLE. Hearts
        // already flying keep animating.
        if (getVisibility() != VISIBLE) {
            stopFlyHeart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, a running chain would keep posting itself on the main looper after the
        // view has left the window.
        stopFlyHeart();
    }

    //-----------设置参数-----------


    /**
     * 设置绘制区域尺寸（小于等于0的值忽略）
     *
     * @param width  宽
     * @param height 高
     */
    public void setInitialSize(int width, int height) {
        if (width > 0) {
            mWidth = width;
        }
        if (height > 0) {
            mHeight = height;
        }
    }

    /**
     * 增加心形view
     *
     * @param isChain 是否连击模式
     *                若是连击模式，需要手动调用 {@link #stopFlyHeart()} 关闭连击 / 实时添加模式
     */
    public void addLoveView(boolean isChain) {
        // The previous chain is stopped first, so only one repeating runnable exists. The first
        // heart appears at once, then one more every intervalDuration ms (1800 by default).
        if (isChain) {
            stopFlyHeart();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    addLoveView();
                    // The runnable reposts itself each time, so the loop ends only when
                    // stopFlyHeart removes it.
                    mHandler.postDelayed(this, intervalDuration);
                }
            });
        } else {
            addLoveView();
        }
    }

    /**
     * 设置子view宽高
     */
    public void setFlyViewDimensions(int width, int height) {
        // Mutates the params shared by all hearts, so existing children change size on their next
        // layout, and getPointFs uses the new size for the start offset.
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
    }

    /**
     * 获取子view宽
     */
    public int getFlyViewWidth() {
        return params.width;
    }

    /**
     * 获取子view高
     */
    public int getFlyViewHeight() {
        return params.height;
    }

    /**
     * 获取放大时长
     */
    public long getRushDuration() {
        return rushDuration;
    }

    /**
     * 设置放大时长
     */
    public void setRushDuration(long duration) {
        rushDuration = duration;
    }

    /**
     * 获取连击时间间隔
     */
    public long getIntervalDuration() {
        return intervalDuration;
    }

    /**
     * 设置连击时间间隔
     */
    public void setIntervalDuration(long duration) {
        intervalDuration = duration;
    }

    /**
     * 获取飞动时长
     */
    public long getWaveDuration() {
        return waveDuration;
    }

    /**
     * 设置飞动时长
     */
    public void setWaveDuration(long duration) {
        waveDuration = duration;
    }

    /**
     * 设置心形图片（固定10张）
     */
    public void setFlyDrawables(Drawable[] ds) {
        // An array of any length other than 10 is ignored. Null slots keep the current drawable.
        if (ds == null) {
            return;
        }
        if (ds.length != 10) { //icon数 10
            return;
        }
        for (int i = 0; i < ds.length; i++) {
            if (ds[i] != null) {
                icons[i] = ds[i];
            }
        }
    }

    /**
     * 设置 小心形飞动 插值器
     */
    public void setInterpolates(Interpolator[] ps) {
        // Copies at most interpolators.length entries, 4 on first use. Extra entries are dropped,
        // and slots beyond ps.length keep their old value, which is null if the array was just
        // recreated. ValueAnimator treats a null interpolator as linear.
        if (ps == null) {
            interpolators = null;
            return;
        }
        if (interpolators == null) {
            interpolators = new Interpolator[4];
        }
        for (int i = 0; i < ps.length; i++) {
            if (i < interpolators.length) {
                interpolators[i] = ps[i];
            } else {
                return;
            }
        }
    }


    /**
     * 停止添加 小心形飞动
     */
    public void stopFlyHeart() {
        // This only stops new hearts; animations already running are not cancelled and finish
        // normally.
        mHandler.removeCallbacksAndMessages(null);
    }
    //------------------内部实现--------------


    /**
     * 增加 小心形飞动
     */
    public void addLoveView() {
        // A fresh ImageView is created on every call. Its drawable is chosen at random from the 10
        // icons.
        ImageView img = new ImageView(context);
        img.setLayoutParams(params);
        img.setImageDrawable(icons[new Random().nextInt(10)]);

        addView(img);
        AnimatorSet set = getAnimatorSet(img);
        set.start();
        //动画结束或取消时移除view
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(img);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                removeView(img);
            }
        });
    }

    /**
     * 获取 小动画动画集合
     */
    private AnimatorSet getAnimatorSet(ImageView img) {
        //点点动画效果
        ObjectAnimator alph = ObjectAnimator.ofFloat(img, "alpha", 0.3f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(img, "scaleX", 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(img, "scaleY", 0.2f, 1f);

        AnimatorSet pointAnimatorSet = new AnimatorSet();
        pointAnimatorSet.playTogether(alph, scaleX, scaleY);
        pointAnimatorSet.setDuration(rushDuration);

        ValueAnimator bezierValueAnimator = getBzierAnimator(img);

        AnimatorSet animatorSet = new AnimatorSet();
        //播放次序
        animatorSet.playSequentially(pointAnimatorSet, bezierValueAnimator);
        animatorSet.setTarget(img);
        return animatorSet;
    }


    /**
     * 获取 贝塞尔曲线飞动动画
     */
    private ValueAnimator getBzierAnimator(final ImageView img) {
        PointF[] points = getPointFs(img);
        // points[0] and points[3] are the animated start and end values. points[1] and points[2]
        // are fixed in the evaluator as control points.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BasEvaluator(points[1], points[2]), points[0], points[3]);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            PointF point = (PointF) valueAnimator1.getAnimatedValue();

            img.setX(point.x);
            img.setY(point.y);

            // Alpha falls from 1 to 0 and scale from 1 to 0.3 as the fraction grows. At fraction
            // 0.5, alpha is 0.5 and scale is 0.65.
            img.setAlpha(1 - valueAnimator1.getAnimatedFraction());//动画进度 整体 值变换 。0-1
            float scale = 1 - valueAnimator1.getAnimatedFraction() * 0.7F;
            img.setScaleX(scale);
            img.setScaleY(scale);
        });
        valueAnimator.setTarget(img);
        valueAnimator.setDuration(waveDuration);

        Interpolator i;
        if (interpolators == null) {
            i = new LinearInterpolator();
            valueAnimator.setInterpolator(i);
            return valueAnimator;
        }

        //动画插值器设置
        if (interpolators.length == 1) {
            valueAnimator.setInterpolator(interpolators[0]);
        } else {
            valueAnimator.setInterpolator(interpolators[new Random().nextInt(interpolators.length)]);
        }

        return valueAnimator;
    }


    /**
     * 获取贝塞尔曲线的四个点
     */
    private PointF[] getPointFs(ImageView img) {
        // Worked example with mWidth = mHeight = 360 and an 18dp heart of 54px: the start point is
        // (153, 306). P1.x is in [0, 360) and P1.y in [54, 234). P2.y is in [180, 360). The end
        // point is a random x at y = 0. All values are top-left positions used with setX/setY.
        PointF[] points = new PointF[4];

        //起始点
        points[0] = new PointF();
        // Integer division: (360 - 55) / 2 gives 152, not 152.5, before the value is stored as a
        // float.
        points[0].x = (mWidth - params.width) / 2;
        points[0].y = mHeight - params.height;

        //对称点 - 控件中心
        int SymX = mWidth / 2;
        int SymY = mHeight / 2;

        points[1] = new PointF();
        int rand = new Random().nextInt(mWidth);

        points[1].x = rand;
        points[1].y = new Random().nextInt(SymY) + params.height;

        points[2] = new PointF();
        // P2 is placed in the horizontal half opposite P1, which bends the curve one way and then
        // back.
        if (rand >= SymX) {//在心形位置之右，取心形之左
            points[2].x = new Random().nextInt(SymX);
        } else {//在心形位置之左，取心形之右
            points[2].x = new Random().nextInt(SymX) + SymX;
        }
        points[2].y = new Random().nextInt(SymY) + SymY;

        //设置结束点，不能超出边界
        points[3] = new PointF();
        points[3].x = new Random().nextInt(mWidth);
        points[3].y = 0;
        return points;
    }


    /**
     * Evaluates a cubic Bezier curve, (1-t)^3·P0 + 3t(1-t)^2·P1 + 3t^2(1-t)·P2 + t^3·P3, with the
     * two control points fixed in the constructor. At t = 0.5 the weights are 0.125, 0.375, 0.375
     * and 0.125.
     */
    public static class BasEvaluator implements TypeEvaluator<PointF> {
        private PointF p1;
        private PointF p2;

        public BasEvaluator(PointF p1, PointF p2) {
            this.p1 = p1;
            this.p2 = p2;
        }

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {

            // A new PointF is returned on each frame, so the update listener can read it without
            // it being overwritten.
            PointF point = new PointF();

            point.x = startValue.x * (1 - fraction) * (1 - fraction) * (1 - fraction)
                    + 3 * p1.x * fraction * (1 - fraction) * (1 - fraction)
                    + 3 * p2.x * fraction * fraction * (1 - fraction)
                    + endValue.x * fraction * fraction * fraction;

            point.y = startValue.y * (1 - fraction) * (1 - fraction) * (1 - fraction)
                    + 3 * p1.y * fraction * (1 - fraction) * (1 - fraction)
                    + 3 * p2.y * fraction * fraction * (1 - fraction)
                    + endValue.y * fraction * fraction * fraction;
            return point;
        }
    }
}
