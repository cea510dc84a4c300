package com.velterex.goo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velterex.goo.R;

/**
 * 可展开/收起的文本：超过 etv_maxCollapsedLines 行（默认3）时只显示这些行，
 * 下面出现“展开”/“收起”按钮；切换时回调 OnExpandStateChangeListener。
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    private final TextView mTv;
    private final TextView mButton;
    private final int mMaxCollapsedLines;
    private boolean mExpanded;
    private OnExpandStateChangeListener mListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        mMaxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_etv_maxCollapsedLines, 3);
        int textColor = a.getColor(R.styleable.ExpandableTextView_etv_contentTextColor, 0xFF333333);
        float textSize = a.getDimension(R.styleable.ExpandableTextView_etv_contentTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        a.recycle();

        mTv = new TextView(context);
        mTv.setTextColor(textColor);
        // getDimension already returns pixels (the 14sp default is converted above), so the size
        // is set in PX to avoid scaling it twice.
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTv.setLineSpacing(0, 1.2f);
        addView(mTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mButton = new TextView(context);
        mButton.setTextColor(0xFF5B8BD9);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mButton.setGravity(Gravity.END);
        mButton.setVisibility(GONE);
        mButton.setOnClickListener(this);
        addView(mButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    public void setText(CharSequence text) {
        mTv.setText(text);
        applyState();
    }

    /**
     * @param expandedStatus 各位置是否展开
     * @param position       本视图在 expandedStatus 中的位置
     */
    public void setText(CharSequence text, SparseBooleanArray expandedStatus, int position) {
        // Positions missing from the array start collapsed. This view only reads the array, so the
        // caller must store the new state from the listener for recycled rows to keep it.
        mExpanded = expandedStatus.get(position, false);
        setText(text);
    }

    private void applyState() {
        mTv.setMaxLines(mExpanded ? Integer.MAX_VALUE : mMaxCollapsedLines);
        mButton.setText(mExpanded ? "收起" : "展开");
        // The overflow check is posted because getLayout() and getLineCount() only reflect the new
        // text and maxLines after the next layout pass. A null layout hides the button.
        mTv.post(() -> {
            // When collapsed, the button shows only if the last visible line is ellipsized or ends
            // before the text does. When expanded, it shows whenever there are at least
            // mMaxCollapsedLines lines, so "收起" stays reachable.
            boolean overflow = mTv.getLayout() != null && mTv.getLineCount() >= mMaxCollapsedLines
                    && (mExpanded || mTv.getLayout().getEllipsisCount(mTv.getLineCount() - 1) > 0
                    || mTv.getLayout().getLineEnd(mTv.getLineCount() - 1) < mTv.getText().length());
            mButton.setVisibility(overflow ? VISIBLE : GONE);
        });
    }

    @Override
    public void onClick(View v) {
        // The state is flipped and reapplied before the listener runs, so the callback receives
        // the new value.
        mExpanded = !mExpanded;
        applyState();
        if (mListener != null) {
            mListener.onExpandStateChanged(mTv, mExpanded);
        }
    }
}
