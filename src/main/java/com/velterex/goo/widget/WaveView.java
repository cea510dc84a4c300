/*
 * Draws expanding, fading rings centred in the view, growing out from a core circle. start() sets
 * the running flag and runs a self-reposting runnable that adds a Circle every mSpeed ms. Each
 * Circle keeps its creation time and works out its radius and alpha from elapsed time over
 * mDuration, through the shared interpolator. onDraw paints live rings, drops expired ones and
 * redraws every 10 ms while any remain. stop(), also called on detach, clears the flag, so the
 * runnable stops reposting and the next draw paints only a transparent core circle.
 */
package com.velterex.goo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.velterex.goo.R;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {

    // =======================圈圈外观设置=================================
    private int mCoreRadius; // 绘图图像核心的半径
    /**
     * Radius a ring reaches at the end of mDuration; pushed above mCoreRadius at init and capped
     * at half the shorter side when window focus changes.
     */
    private int mMaxRadius; // 绘图的最大半径(扩散宽度)
    private long mDuration = 2000L; // 声波扩散的时间(毫秒)
    private int mSpeed = 800; // 两次波纹之间的间隔(毫秒)
    private int mCircleStrokeWith; // 圈圈线条的宽度
    private int mColor; // 波纹颜色

    /**
     * Starts at 0, so the first newCircle() always passes its spacing check.
     */
    private long mLastCreateTime;
    private boolean mIsRunning = false;
    private Paint mPaint;
    private Interpolator mInterpolator = new LinearInterpolator();
    private List<Circle> mCircleList = new ArrayList<>();


    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs,defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, defStyleRes);
        this.mColor = a.getColor(3, ContextCompat.getColor(context, R.color.red_fd));
        this.mCoreRadius = a.getDimensionPixelSize(1, SizeUtil.dipTopx(context, 50.0));
        this.mMaxRadius = a.getDimensionPixelSize(2, SizeUtil.dipTopx(context, 100.0));
        // A max at or below the core would make rings shrink or stand still, so it becomes core
        // plus 8 dp; for example, core 50 dp and max 40 dp gives 58 dp.
        if (mMaxRadius <= mCoreRadius) {
            mMaxRadius = mCoreRadius + SizeUtil.dipTopx(context, 8.0);
        }
        this.mCircleStrokeWith = a.getDimensionPixelSize(0, 2);
        a.recycle();
        mPaint.setStrokeWidth(mCircleStrokeWith);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Caps the radius to half the shorter side; a 300x200 view gives r = 100, so a max of 120
        // becomes 100. The cap only lowers the value and never raises it again.
        int d = getWidth()>getHeight()?getHeight():getWidth();
        int r = d/2;
        if(mMaxRadius>r) mMaxRadius = r;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mIsRunning) {
            Iterator<Circle> iterator = mCircleList.iterator();
            while (iterator.hasNext()) {
                Circle circle = iterator.next();
                // Rings older than mDuration are removed through the iterator, which avoids a
                // ConcurrentModificationException while looping.
                if ((System.currentTimeMillis() - circle.mCreateTime) < mDuration) {
                    mPaint.setColor(mColor);
                    // Color is set before alpha on each ring because setColor also replaces the
                    // paint's alpha.
                    mPaint.setAlpha(circle.getAlpha());
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, circle.getCurrentRadius(), mPaint);
                } else {
                    iterator.remove();
                }
            }
            // Redraws only while rings remain; newCircle() calls invalidate() to restart drawing
            // after the list empties.
            if (mCircleList.size() > 0) {
                postInvalidateDelayed(10);
            }
        } else {
            // Rings left in the list are not drawn while stopped; the transparent paint makes the
            // core circle invisible.
            mPaint.setColor(Color.TRANSPARENT);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, mCoreRadius, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public void start() {
        // Guard keeps a second start() from beginning another reposting chain.
        if (!mIsRunning) {
            mIsRunning = true;
            mCreateCircle.run();
        }
    }

    public void stop() {
        // Only the flag is cleared; an already posted mCreateCircle still runs once, sees false
        // and does not repost.
        mIsRunning = false;
        invalidate();
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setStrokeWidth(int width) {
        mPaint.setStrokeWidth(width);
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * 扩散圆圈或填充圆圈的颜色
     */
    public void setColor(int color) {
        mColor = color;
    }

    public void setPaintStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public Paint.Style getPaintStyle() {
        return mPaint.getStyle();
    }

    /**
     * 图片的核心区域
     */
    public int getCoreRadius() {
        return mCoreRadius;
    }

    /**
     * 图片的核心区域
     */
    public void setCoreRadius(int radius) {
        this.mCoreRadius = radius;
    }

    public int getCircleStrokeWith() {
        return mCircleStrokeWith;
    }

    public void setCircleStrokeWith(int radius) {
        mCircleStrokeWith = radius;
        mPaint.setStrokeWidth(mCircleStrokeWith);
    }

    /**
     * 波纹扩散的时间,也就是由内到外消失.
     */
    public long getDuration() {
        return mDuration;
    }

    /**
     * 波纹扩散的时间,也就是由内到外消失.
     */
    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    /**
     * 连续两次波纹扩散的间隔时间
     */
    public int getSpeed() {
        return mSpeed;
    }

    /**
     * 连续两次波纹扩散的间隔时间
     */
    public void setSpeed(int speed) {
        this.mSpeed = speed;
    }

    public void setMaxRadius(int radius) {
        mMaxRadius = radius;
    }

    public void setImageRadius(int radius) {
        mCoreRadius = radius;
    }

    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                newCircle();
                // Reposts itself while running, adding one ring per mSpeed interval until stop().
                postDelayed(mCreateCircle, mSpeed);
            }
        }
    };

    private void newCircle() {
        long currentTime = System.currentTimeMillis();
        // Keeps rings at least mSpeed ms apart even when start() is called again soon after
        // stop().
        if ((currentTime - mLastCreateTime) < mSpeed) return;
        Circle circle = new Circle();
        mCircleList.add(circle);
        invalidate();
        mLastCreateTime = currentTime;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        if (mInterpolator == null) {
            mInterpolator = new LinearInterpolator();
        }
    }


    private class Circle {
        private long mCreateTime = System.currentTimeMillis();

        //instantaneous alpha value,from 0-255
        int getAlpha() {
            // Elapsed fraction is not clamped here, but the alpha is; with mDuration 2000, 500 ms
            // elapsed and a linear interpolator, percent is 0.25 and alpha is (int)(0.75*255) =
            // 191.
            float percent = ((System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration);
            float alpha = 1 - mInterpolator.getInterpolation(percent);
            if (alpha < 0.0f) alpha = 0.0f;
            else if (alpha > 1.0f) alpha = 1.0f;
            return (int) (alpha * 255);
        }

        //instantaneous radius
        float getCurrentRadius() {
            // Both fraction and interpolated value are clamped to 0..1, so overshooting
            // interpolators stay within core..max; with core 50, max 100 and linear percent 0.25,
            // radius is 62.5.
            float percent = ((System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration);
            if (percent < 0.0f) percent = 0.0f;
            else if (percent > 1.0f) percent = 1.0f;
            float currentPercent = mInterpolator.getInterpolation(percent);
            if (currentPercent < 0.0f) currentPercent = 0.0f;
            else if (currentPercent > 1.0f) currentPercent = 1.0f;
            return mCoreRadius + currentPercent * (mMaxRadius - mCoreRadius);
        }
    }
}
