package com.velterex.goo.widget.library.widget.flycotab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velterex.goo.widget.library.R;

/**
 * 跟随 ViewPager 滑动的标签栏：每页一个文字标签，下方指示条随页面滑动，标签右上角可显示小红点
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds one tab view per title, in title order. A child's index is its page index.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    /**
     * The caller's array is kept as is. setTabTitle writes into it.
     */
    private String[] mTitles;
    /**
     * While the pager is dragged, onPageScrolled sets this to the left page of the visible pair.
     * That can differ from the selected page.
     */
    private int mCurrentTab;
    /**
     * Fraction from 0 to 1 of the way towards the next tab, used to slide the indicator and the
     * scroll.
     */
    private float mCurrentPositionOffset;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();

    protected int mIndicatorColor;
    protected float mIndicatorHeight;
    protected float mIndicatorWidth;
    protected float mIndicatorCornerRadius;
    protected float mIndicatorMarginBottom;
    protected float mTabPadding;
    protected boolean mTabSpaceEqual;
    protected float mTextsize;
    protected int mTextSelectColor;
    protected int mTextUnselectColor;
    protected boolean mTextBold;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the container fill the whole width, so equal-spaced tabs spread across it when they
        // fit.
        setFillViewport(true);
        // The indicator is painted in onDraw, so drawing must stay on for this view group.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        // Each value falls back to its default when the attribute is missing. Dimensions arrive in
        // px.
        mIndicatorColor = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#FE377B"));
        mIndicatorHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, dp2px(3));
        mIndicatorWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, dp2px(16));
        mIndicatorCornerRadius = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, dp2px(1.5f));
        mIndicatorMarginBottom = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom, dp2px(4));
        mTabPadding = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding, dp2px(12));
        mTabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        mTextsize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, sp2px(15));
        mTextSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#202020"));
        mTextUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#999999"));
        mTextBold = ta.getBoolean(R.styleable.SlidingTabLayout_tl_textBold, false);
        ta.recycle();

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds to the pager with one tab per title.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        // The adapter must be set before binding. The number of tabs follows titles, not the
        // adapter's count.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        // The previous pager is detached so it no longer moves this tab bar.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mTitles = titles;
        mViewPager.addOnPageChangeListener(this);
        mCurrentTab = mViewPager.getCurrentItem();
        // The indicator starts exactly under the pager's current page.
        mCurrentPositionOffset = 0;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Every tab is rebuilt, so all red dots start hidden again.
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            addTab(i, mTitles[i]);
        }
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        FrameLayout tabView = new FrameLayout(getContext());
        TextView tvTitle = new TextView(getContext());
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine();
        tvTitle.setText(title);
        tabView.addView(tvTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        View dot = new View(getContext());
        GradientDrawable dotDrawable = new GradientDrawable();
        dotDrawable.setShape(GradientDrawable.OVAL);
        dotDrawable.setColor(Color.parseColor("#FF3B30"));
        dot.setBackground(dotDrawable);
        dot.setVisibility(View.GONE);
        int dotSize = (int) dp2px(6);
        // A 6dp dot pinned to the tab's top right, 8dp down from the top.
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END);
        dotParams.topMargin = (int) dp2px(8);
        // Half the tab padding from the right edge puts the dot inside the padding, near the end
        // of the title.
        dotParams.rightMargin = (int) (mTabPadding / 2);
        tabView.addView(dot, dotParams);

        // The title and dot are found again through these tags, so no separate lists of views are
        // kept.
        tabView.setTag(R.id.library_tab_title, tvTitle);
        tabView.setTag(R.id.library_tab_dot, dot);
        tabView.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
        tabView.setOnClickListener(v -> {
            // The index is looked up at click time from the view's place in the container, not the
            // position captured when the tab was built.
            int index = mTabsContainer.indexOfChild(v);
            // Clicking the tab that is already current does nothing.
            if (index != -1 && mViewPager != null && mViewPager.getCurrentItem() != index) {
                mViewPager.setCurrentItem(index);
            }
        });
        // With equal spacing, each tab has width 0 and weight 1 and gets an equal share of the
        // width. Otherwise each tab wraps its title.
        LinearLayout.LayoutParams params = mTabSpaceEqual
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTabsContainer.addView(tabView, position, params);
    }

    /**
     * Colour, size and weight of every tab's title follow whether it is the current tab.
     */
    protected void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tvTitle = getTitleView(i);
            if (tvTitle == null) {
                continue;
            }
            boolean selected = i == mCurrentTab;
            tvTitle.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            // Sizes are in px, so getTitleTextSize must return px.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTitleTextSize(selected));
            // tl_textBold makes every title bold. Otherwise only isTitleBold decides.
            tvTitle.setTypeface(null, (mTextBold || isTitleBold(selected)) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** Text size in px of a tab's title. */
    protected float getTitleTextSize(boolean selected) {
        return mTextsize;
    }

    /** Whether a tab's title is bold apart from tl_textBold. */
    protected boolean isTitleBold(boolean selected) {
        return false;
    }

    private TextView getTitleView(int position) {
        View tabView = mTabsContainer.getChildAt(position);
        if (tabView == null || !(tabView.getTag(R.id.library_tab_title) instanceof TextView)) {
            return null;
        }
        return (TextView) tabView.getTag(R.id.library_tab_title);
    }

    public void setCurrentTab(int currentTab) {
        // Styles are updated at once. The pager's own onPageSelected call then sets the same tab
        // again.
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabStyles();
        invalidate();
    }

    public int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    public View getTab(int position) {
        return mTabsContainer.getChildAt(position);
    }

    public void setTabTitle(int position, String title) {
        TextView tvTitle = getTitleView(position);
        if (tvTitle != null) {
            tvTitle.setText(title);
            // The stored title is updated only for positions within the titles array.
            if (mTitles != null && position < mTitles.length) {
                mTitles[position] = title;
            }
            invalidate();
        }
    }

    /** Shows the small red dot at the top right of the tab. */
    public void showDot(int position) {
        setDotVisibility(position, View.VISIBLE);
    }

    /** Hides the tab's red dot. */
    public void hideMsg(int position) {
        setDotVisibility(position, View.GONE);
    }

    private void setDotVisibility(int position, int visibility) {
        View tabView = mTabsContainer.getChildAt(position);
        if (tabView != null && tabView.getTag(R.id.library_tab_dot) instanceof View) {
            ((View) tabView.getTag(R.id.library_tab_dot)).setVisibility(visibility);
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.mIndicatorColor = indicatorColor;
        invalidate();
    }

    /** Title text size in sp. */
    public void setTextsize(float textsize) {
        // The value is turned into px because updateTabStyles sets sizes in px.
        this.mTextsize = sp2px(textsize);
        updateTabStyles();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the scroll and indicator follow the drag here. Title styles change in
        // onPageSelected.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        // Keeps the sliding point centred. Tab left 400, width 200, view width 1080, offset 0.5:
        // 400 + 100 − 440 = 60.
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        // Clamped at 0 here. HorizontalScrollView clamps the far end itself.
        scrollTo(Math.max(newScrollX, 0), 0);
    }

    /**
     * Draws the indicator under the current tab's title, sliding towards the next tab with the
     * page offset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn with no tabs or a zero indicator height.
        if (isInEditMode() || mTabsContainer.getChildCount() <= 0 || mIndicatorHeight <= 0) {
            return;
        }
        View currentTab = mTabsContainer.getChildAt(mCurrentTab);
        if (currentTab == null || currentTab.getVisibility() != View.VISIBLE) {
            return;
        }
        float center = currentTab.getLeft() + currentTab.getWidth() / 2f;
        View nextTab = mTabsContainer.getChildAt(mCurrentTab + 1);
        // Centres at 100 and 300 with an offset of 0.25 put the indicator centre at 150. The last
        // tab has no next tab and stays put.
        if (nextTab != null && mCurrentPositionOffset > 0) {
            float nextCenter = nextTab.getLeft() + nextTab.getWidth() / 2f;
            center += (nextCenter - center) * mCurrentPositionOffset;
        }
        // The indicator's bottom edge sits mIndicatorMarginBottom above the bottom of this view.
        float bottom = getHeight() - mIndicatorMarginBottom;
        mIndicatorRect.set(center - mIndicatorWidth / 2, bottom - mIndicatorHeight, center + mIndicatorWidth / 2, bottom);
        mIndicatorPaint.setColor(mIndicatorColor);
        canvas.drawRoundRect(mIndicatorRect, mIndicatorCornerRadius, mIndicatorCornerRadius, mIndicatorPaint);
    }

    protected float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
