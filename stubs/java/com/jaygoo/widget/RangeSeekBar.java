// Stands in for RangeSeekBar (com.jaygoo.widget.RangeSeekBar): a track with two thumbs choosing a
// range between a minimum and a maximum (one thumb once setProgress(value) is used), snapping to
// steps when set, and reporting changes to its OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SeekBar leftSB = new SeekBar(this, 0f);
    private final SeekBar rightSB = new SeekBar(this, 1f);
    private final float density;

    private float minProgress = 0;
    private float maxProgress = 100;
    private float minInterval = 0;
    private int steps;
    private boolean singleMode;
    private int progressColor = 0xfffe4234;
    private int progressDefaultColor = 0xffd7d7d7;

    private SeekBar currTouchSB;
    private OnRangeChangedListener callback;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    // ---------------------------------------------------------------- values

    float valueOf(float percent) {
        float value = minProgress + (maxProgress - minProgress) * percent;
        if (steps > 0) {
            float stepValue = (maxProgress - minProgress) / steps;
            value = minProgress + Math.round((value - minProgress) / stepValue) * stepValue;
        }
        return value;
    }

    private float percentOf(float value) {
        if (maxProgress <= minProgress) {
            return 0;
        }
        return Math.max(0f, Math.min(1f, (value - minProgress) / (maxProgress - minProgress)));
    }

    public void setRange(float min, float max, float minInterval) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
        }
        // Unlike the library, which throws when minInterval is negative or not below max - min,
        // any minInterval is accepted here.
        this.minProgress = min;
        this.maxProgress = max;
        this.minInterval = minInterval;
        setProgress(min, max);
    }

    public void setSteps(int steps) {
        this.steps = steps;
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    /** Single-thumb use: the one thumb moves to value. */
    public void setProgress(float value) {
        // The library's setProgress(value) calls setProgress(value, max) and leaves the thumb
        // count to setSeekBarMode; here one call switches to a single thumb for good.
        singleMode = true;
        leftSB.currPercent = percentOf(value);
        changed(false);
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = Math.min(leftValue, rightValue);
        float right = Math.max(leftValue, rightValue);
        if (right - left < minInterval) {
            if (left + minInterval <= maxProgress) {
                right = left + minInterval;
            } else {
                left = right - minInterval;
            }
        }
        leftSB.currPercent = percentOf(left);
        rightSB.currPercent = percentOf(right);
        changed(false);
    }

    public SeekBar getLeftSeekBar() {
        return leftSB;
    }

    public SeekBar getRightSeekBar() {
        return rightSB;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.callback = listener;
    }

    private void changed(boolean isFromUser) {
        invalidate();
        if (callback != null) {
            callback.onRangeChanged(this, leftSB.getProgress(), singleMode ? leftSB.getProgress() : rightSB.getProgress(), isFromUser);
        }
    }

    // ---------------------------------------------------------------- drawing

    private float thumbRadius() {
        return 12 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius());
    }

    private float xOf(SeekBar sb) {
        return trackLeft() + trackWidth() * sb.currPercent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius() + 8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setColor(progressDefaultColor);
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, paint);
        paint.setColor(progressColor);
        float start = singleMode ? trackLeft() : xOf(leftSB);
        float end = singleMode ? xOf(leftSB) : xOf(rightSB);
        canvas.drawLine(start, cy, end, cy, paint);
        drawThumb(canvas, xOf(leftSB), cy);
        if (!singleMode) {
            drawThumb(canvas, xOf(rightSB), cy);
        }
    }

    private void drawThumb(Canvas canvas, float cx, float cy) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        canvas.drawCircle(cx, cy, thumbRadius(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(progressDefaultColor);
        canvas.drawCircle(cx, cy, thumbRadius(), paint);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float percent = Math.max(0f, Math.min(1f, (event.getX() - trackLeft()) / trackWidth()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (singleMode) {
                    currTouchSB = leftSB;
                } else {
                    float dl = Math.abs(event.getX() - xOf(leftSB));
                    float dr = Math.abs(event.getX() - xOf(rightSB));
                    currTouchSB = dl < dr || (dl == dr && percent < leftSB.currPercent) ? leftSB : rightSB;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (callback != null) {
                    callback.onStartTrackingTouch(this, currTouchSB == leftSB);
                }
                moveTo(percent);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currTouchSB != null) {
                    moveTo(percent);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currTouchSB != null) {
                    if (steps > 0) {
                        currTouchSB.currPercent = percentOf(currTouchSB.getProgress());
                        changed(true);
                    }
                    if (callback != null) {
                        callback.onStopTrackingTouch(this, currTouchSB == leftSB);
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                currTouchSB = null;
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float percent) {
        float gap = maxProgress > minProgress ? minInterval / (maxProgress - minProgress) : 0;
        if (!singleMode) {
            if (currTouchSB == leftSB) {
                percent = Math.min(percent, rightSB.currPercent - gap);
            } else {
                percent = Math.max(percent, leftSB.currPercent + gap);
            }
        }
        currTouchSB.currPercent = Math.max(0f, Math.min(1f, percent));
        changed(true);
    }
}
