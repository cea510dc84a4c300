package com.velterex.goo.widget.library.widget.flycotab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.velterex.goo.widget.library.R;

/**
 * SlidingTabLayout 的变体：选中的标签文字加粗，未选中的按 tl_textUnselectScale 缩小
 */
public class SlidingTabLayoutSelect extends SlidingTabLayout {

    private final float mTextUnselectScale;

    public SlidingTabLayoutSelect(Context context) {
        this(context, null);
    }

    public SlidingTabLayoutSelect(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayoutSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayoutSelect);
        // Used when the layout gives no tl_textUnselectScale; a 16px title then shrinks to 12px
        // when not selected.
        mTextUnselectScale = ta.getFloat(R.styleable.SlidingTabLayoutSelect_tl_textUnselectScale, 0.75f);
        ta.recycle();
    }

    @Override
    protected float getTitleTextSize(boolean selected) {
        // Only unselected tabs scale: at the 0.75 default, 20px stays 20px selected and becomes
        // 15px unselected.
        return selected ? mTextsize : mTextsize * mTextUnselectScale;
    }

    @Override
    protected boolean isTitleBold(boolean selected) {
        return selected;
    }
}
