/*
 * A SmartRefreshLayout header, since it implements RefreshHeader, built with the same row of
 * progress drawable, path-drawn icon, spacer and label as AboveHeader, but for pull-down states.
 * Its labels are fixed, with no own-data switch. The icon rotates the opposite way, resting at 0
 * degrees and turning to 180 at ReleaseToRefresh. The progress drawable runs from onStartAnimator
 * until onFinish.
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
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class BelowHeader extends LinearLayout implements RefreshHeader {

    private PathsView mArrowView;
    private TextView mHeaderText;
    private ImageView mProgressView;
    private ProgressDrawable mProgressDrawable;

    public BelowHeader(Context context) {
        super(context);
        initView(context);
    }

    public BelowHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BelowHeader(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Parsed once at construction and used as mArrowView's shape.
        mArrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");
        // The progress view and mArrowView share the first two 20dp slots; state changes hide one
        // of them with GONE.
        addView(mProgressView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(mArrowView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(new View(context), SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(SmartUtil.dp2px(60));
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the content during the drag.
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
     * Stops the spinner and clears the label whether or not the refresh succeeded; 0 requests no
     * extra delay before closing.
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

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Loading and LoadReleased belong to the footer side and leave this header unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉查看我的信息");
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                // Animates back to 0 degrees from wherever ReleaseToRefresh left it at 180.
                mArrowView.animate().rotation(0);
                break;
            case RefreshReleased:
                // The progress view replaces mArrowView once the user lets go.
                mHeaderText.setText("正在查看我的信息");
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("松开查看我的信息");
                mArrowView.animate().rotation(180);
                break;
            case Loading:
                break;
            case LoadReleased:
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
