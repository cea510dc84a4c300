package com.velterex.goo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.velterex.goo.R;

/**
 * 横向刻度尺（注册时选身高、体重）：左右拖动，中间的指示线对准的刻度就是当前值，
 * 每换一个刻度回调一次 OnValueChangeListener。刻度范围由 rulerMinValue/rulerMaxValue 给出
 * （默认 140~220），每格为 1，每 10 格一个长刻度并标数字。
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onChange(RulerView rulerView, int value);
    }

    private int minValue;
    private int maxValue;
    private float gap;
    private int selectedIndex;
    private float offset; // 当前选中位置相对第0格的像素偏移
    private float lastX;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        minValue = a.getInt(R.styleable.RulerView_rulerMinValue, 140);
        maxValue = a.getInt(R.styleable.RulerView_rulerMaxValue, 220);
        gap = a.getDimension(R.styleable.RulerView_rulerGap, 10 * density);
        int lineColor = a.getColor(R.styleable.RulerView_rulerLineColor, 0xFFCCCCCC);
        int indicatorColor = a.getColor(R.styleable.RulerView_rulerIndicatorColor, 0xFFFF6A8A);
        a.recycle();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(3 * density);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        scroller = new OverScroller(context);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 选中第 index 格（值为 min + index）
     */
    public void setSelectedIndex(int index) {
        scroller.forceFinished(true);
        setIndex(index, true);
        // The offset comes from the clamped index, so out-of-range input scrolls to the nearest
        // end.
        offset = selectedIndex * gap;
        invalidate();
    }

    public void setSelectedValue(float value) {
        // The value is rounded first. With min 140, 170.6 becomes index 31, which is value 171.
        setSelectedIndex(Math.round(value) - minValue);
    }

    private void setIndex(int index, boolean notify) {
        // The index is clamped to [0, max - min]. The defaults 140..220 give 0..80.
        index = Math.max(0, Math.min(maxValue - minValue, index));
        // notify=true fires the listener even when the index has not changed. Drag updates pass
        // false and fire only on a real change.
        if (index != selectedIndex || notify) {
            selectedIndex = index;
            if (listener != null) {
                listener.onChange(this, minValue + index);
            }
        }
    }

    private void moveTo(float newOffset) {
        // The offset is clamped to the ruler's length. The nearest tick wins: offset 125 with gap
        // 10 gives 12.5, which rounds to 13.
        offset = Math.max(0, Math.min((maxValue - minValue) * gap, newOffset));
        int index = Math.round(offset / gap);
        if (index != selectedIndex) {
            setIndex(index, false);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                // This stops scrolling parents from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left increases the offset, so larger values slide in from the
                // right.
                moveTo(offset + lastX - event.getX());
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in px/s. Above 500 px/s the release flings, and the velocity is
                // negated because the offset grows opposite to the finger.
                velocityTracker.computeCurrentVelocity(1000);
                int vx = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(vx) > 500) {
                    scroller.fling((int) offset, 0, -vx, 0, 0, (int) ((maxValue - minValue) * gap), 0, 0);
                } else {
                    snap();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void snap() {
        // Scrolls to the nearest tick in 200ms. Offset 127 with gap 10 targets 130.
        int target = Math.round(Math.round(offset / gap) * gap);
        scroller.startScroll((int) offset, 0, target - (int) offset, 0, 200);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX());
            // A fling can stop between ticks, so one more snap scroll lines it up.
            if (scroller.isFinished() && Math.round(Math.round(offset / gap) * gap) != scroller.getCurrX()) {
                snap();
            }
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float height = getHeight();
        // Only ticks within half the width, plus one on each side, are drawn. Width 400, gap 10
        // and offset 300 draw ticks 9..51.
        int first = Math.max(0, (int) ((offset - center) / gap) - 1);
        int last = Math.min(maxValue - minValue, (int) ((offset + center) / gap) + 1);
        for (int i = first; i <= last; i++) {
            // The selected tick lands exactly under the center indicator.
            float x = center + i * gap - offset;
            // Long ticks follow the actual value, so labels fall on multiples of 10 whatever min
            // is.
            boolean longLine = (minValue + i) % 10 == 0;
            float lineHeight = longLine ? height * 0.45f : height * 0.25f;
            canvas.drawLine(x, 0, x, lineHeight, linePaint);
            if (longLine) {
                canvas.drawText(String.valueOf(minValue + i), x, lineHeight + textPaint.getTextSize() * 1.3f, textPaint);
            }
        }
        canvas.drawLine(center, 0, center, height * 0.55f, indicatorPaint);
    }
}
