// Stands in for WheelPicker (com.aigestudio.wheelpicker.WheelPicker): a vertical wheel of text items,
// dragged or flung by the finger, that settles on the item in the middle and reports it.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private static final int VISIBLE_ITEM_COUNT = 7;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mTracker;

    private List mData = new ArrayList();
    private boolean isCyclic;
    private int mItemHeight;
    private int mSelectedItemPosition;
    private int mCurrentItemPosition;
    /** Scroll of the wheel in px: item i sits in the middle at -i * itemHeight. */
    private int mScrollOffsetY;
    private float mDownY;
    private int mLastY;
    private boolean isDragging;
    private int mTextColor = 0xff888888;
    private int mSelectedTextColor = 0xff333333;

    private OnItemSelectedListener mOnItemSelectedListener;
    private OnWheelChangeListener mOnWheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(18 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (mPaint.getTextSize() * 2);
        mScroller = new OverScroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();
        mMinFlingVelocity = conf.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = conf.getScaledMaximumFlingVelocity();
    }

    // ---------------------------------------------------------------- data

    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        if (mSelectedItemPosition > mData.size() - 1 || mCurrentItemPosition > mData.size() - 1) {
            mSelectedItemPosition = mCurrentItemPosition = Math.max(0, mData.size() - 1);
        } else {
            mSelectedItemPosition = mCurrentItemPosition;
        }
        mScrollOffsetY = -mSelectedItemPosition * mItemHeight;
        mScroller.forceFinished(true);
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        if (mData.isEmpty()) {
            return;
        }
        position = Math.min(Math.max(position, 0), mData.size() - 1);
        mSelectedItemPosition = position;
        if (animated && getHeight() > 0) {
            int target = -position * mItemHeight;
            mScroller.forceFinished(true);
            mScroller.startScroll(0, mScrollOffsetY, 0, target - mScrollOffsetY);
            postInvalidateOnAnimation();
        } else {
            mScroller.forceFinished(true);
            mCurrentItemPosition = position;
            mScrollOffsetY = -position * mItemHeight;
            invalidate();
        }
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    /** The item in the middle now, also while the wheel turns. */
    public int getCurrentItemPosition() {
        return mCurrentItemPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mOnWheelChangeListener = listener;
    }

    // ---------------------------------------------------------------- measure / draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        for (Object item : mData) {
            maxWidth = Math.max(maxWidth, (int) mPaint.measureText(String.valueOf(item)));
        }
        int width = maxWidth + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int indexOf(int index) {
        int size = mData.size();
        if (isCyclic) {
            return ((index % size) + size) % size;
        }
        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mData.size();
        if (size == 0) {
            return;
        }
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        int first = (int) Math.floor(-mScrollOffsetY / (float) mItemHeight);
        int half = getHeight() / mItemHeight / 2 + 2;
        for (int i = first - half; i <= first + half; i++) {
            int index = indexOf(i);
            if (index < 0 || index >= size) {
                continue;
            }
            float itemCenter = centerY + i * mItemHeight + mScrollOffsetY;
            float distance = Math.abs(itemCenter - centerY);
            boolean selected = distance < mItemHeight / 2f;
            mPaint.setColor(selected ? mSelectedTextColor : mTextColor);
            mPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (getHeight() / 2f))));
            float baseline = itemCenter - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(mData.get(index)), centerX, baseline, mPaint);
        }
    }

    // ---------------------------------------------------------------- scrolling

    private int minOffset() {
        return isCyclic ? Integer.MIN_VALUE / 2 : -(mData.size() - 1) * mItemHeight;
    }

    private int maxOffset() {
        return isCyclic ? Integer.MAX_VALUE / 2 : 0;
    }

    private void onOffsetChanged() {
        int position = indexOf(Math.round(-mScrollOffsetY / (float) mItemHeight));
        if (position >= 0 && position < mData.size()) {
            mCurrentItemPosition = position;
        }
        if (mOnWheelChangeListener != null) {
            mOnWheelChangeListener.onWheelScrolled(mScrollOffsetY);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mScroller.forceFinished(true);
                mDownY = event.getY();
                mLastY = (int) event.getY();
                isDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    isDragging = true;
                    scrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                if (isDragging) {
                    int y = (int) event.getY();
                    mScrollOffsetY = Math.max(minOffset() - mItemHeight, Math.min(maxOffset() + mItemHeight, mScrollOffsetY + y - mLastY));
                    mLastY = y;
                    onOffsetChanged();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (!isDragging) {
                    // A tap on an item above or below the middle turns the wheel to it.
                    float centerY = getHeight() / 2f;
                    int steps = Math.round((event.getY() - centerY) / mItemHeight);
                    settleTo(mScrollOffsetY - steps * mItemHeight);
                } else {
                    mTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        mScroller.fling(0, mScrollOffsetY, 0, velocity, 0, 0, minOffset(), maxOffset());
                        int finalY = mScroller.getFinalY();
                        mScroller.forceFinished(true);
                        settleTo(finalY);
                    } else {
                        settleTo(mScrollOffsetY);
                    }
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                settleTo(mScrollOffsetY);
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }

    /** Turns the wheel to the item nearest this offset. */
    private void settleTo(int offset) {
        int target = Math.round(offset / (float) mItemHeight) * mItemHeight;
        target = Math.max(minOffset(), Math.min(maxOffset(), target));
        scrollStateChanged(SCROLL_STATE_SCROLLING);
        mScroller.startScroll(0, mScrollOffsetY, 0, target - mScrollOffsetY, 300);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.isFinished()) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mScrollOffsetY = mScroller.getCurrY();
            onOffsetChanged();
            if (mScroller.isFinished()) {
                onSettled();
            } else {
                postInvalidateOnAnimation();
            }
        } else {
            onSettled();
        }
    }

    private void onSettled() {
        isDragging = false;
        int position = indexOf(Math.round(-mScrollOffsetY / (float) mItemHeight));
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mSelectedItemPosition = mCurrentItemPosition = position;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
        }
        if (mOnWheelChangeListener != null) {
            mOnWheelChangeListener.onWheelSelected(position);
        }
        scrollStateChanged(SCROLL_STATE_IDLE);
    }

    private void scrollStateChanged(int state) {
        if (mOnWheelChangeListener != null) {
            mOnWheelChangeListener.onWheelScrollStateChanged(state);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
