/*
 * A SmartRefreshLayout footer, since it implements RefreshFooter, that shows a row with a progress
 * drawable, a path-drawn icon, a blank spacer and a text label, and updates them as the layout
 * reports pull-up states. onStateChanged swaps the label and the visible icon and rotates the
 * icon, while onStartAnimator and onFinish start and stop the progress drawable. isMyOwnData, true
 * by default, picks one of two wordings for each label.
 */
package com.velterex.goo.ui.home.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.internal.pathview.PathsView;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class AboveHeader extends LinearLayout implements RefreshFooter {

    private PathsView mArrowView;
    private TextView mHeaderText;
    private ImageView mProgressView;
    private ProgressDrawable mProgressDrawable;

    /**
     * Read on each state change, so setMyOwnData takes effect from the next change; the text
     * already shown is not redrawn.
     */
    private boolean  isMyOwnData = true;

    public AboveHeader(Context context) {
        super(context);
        initView(context);
    }

    public AboveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AboveHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mProgressDrawable = new ProgressDrawable();
        mArrowView = new PathsView(context);
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        // The path data is parsed once here and gives mArrowView its shape.
        mArrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");
        // The addView order fixes the left-to-right order; the progress view and mArrowView each
        // get a 20dp square, and after a state change one of them is GONE.
        addView(mProgressView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(mArrowView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        // An empty 20dp view that only separates the icons from the label.
        addView(new View(context), SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(SmartUtil.dp2px(60));
    }


    public boolean isMyOwnData() {
        return isMyOwnData;
    }

    public void setMyOwnData(boolean myOwnData) {
        isMyOwnData = myOwnData;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move with the content as it is dragged.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        mProgressDrawable.start();
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
    }

    /**
     * Stops the progress drawable and clears the label on success and failure alike; returning 0
     * asks for no extra delay before the layout closes.
     */
    @Override
        public int onFinish(RefreshLayout layout, boolean success) {
            mProgressDrawable.stop();
            if (success) {
                mHeaderText.setText("");
            } else {
                mHeaderText.setText("");
            }
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /**
     * Returns false, reporting that this footer does not handle the no-more-data state.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here, such as Loading, keep the current label and icons.
        switch (newState) {
            case None:
            case PullUpToLoad:
                if (isMyOwnData){
                    mHeaderText.setText("上拉查看我的动态");
                }else {
                    mHeaderText.setText("上拉查看TA的动态");
                }
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                // The rotation animates from the current angle to 180 degrees and ReleaseToLoad
                // turns it back to 0, so crossing the release point flips the icon.
                mArrowView.animate().rotation(180);
                break;
            case LoadReleased:
                if (isMyOwnData){
                    mHeaderText.setText("正在查看我的动态");
                }else {
                    mHeaderText.setText("正在查看TA的动态");
                }
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToLoad:
                if (isMyOwnData){
                    mHeaderText.setText("松开查看我的动态");
                }else {
                    mHeaderText.setText("松开查看TA的动态");
                }
                mArrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
