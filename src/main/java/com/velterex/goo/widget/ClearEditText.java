package com.velterex.goo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.velterex.goo.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击清空。
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    protected Drawable mActionDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable, so one set in XML replaces the default clear icon.
        mActionDrawable = getCompoundDrawables()[2];
        if (mActionDrawable == null) {
            mActionDrawable = ContextCompat.getDrawable(context, R.drawable.ic_views_edit_clear);
        }
        // Bounds are required, because setCompoundDrawables uses the drawable's bounds rather than
        // its intrinsic size.
        mActionDrawable.setBounds(0, 0, mActionDrawable.getIntrinsicWidth(), mActionDrawable.getIntrinsicHeight());
        addTextChangedListener(this);
        updateActionIcon();
    }

    /**
     * 右侧图标是否显示
     */
    protected boolean isActionVisible() {
        return hasFocus && getText() != null && getText().length() > 0;
    }

    /**
     * 点击右侧图标
     */
    protected void onActionClick() {
        setText("");
    }

    protected void updateActionIcon() {
        Drawable[] ds = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right one is toggled.
        setCompoundDrawables(ds[0], ds[1], isActionVisible() ? mActionDrawable : null, ds[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area is the drawable's strip inside the right padding. For example, width
            // 600, paddingRight 20 and total right padding 80 give x between 520 and 580.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                onActionClick();
                // The tap is consumed so it doesn't also reach the text handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        // The focus state is stored after super runs, and isActionVisible reads it.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        updateActionIcon();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mActionDrawable != null) {
            updateActionIcon();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
