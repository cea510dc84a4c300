/*
 * Shows a small delete popup above a tapped view and reports which entry the user chose to delete.
 * showAsUpView or setDeleteContent stores a position and tag. A click on either bound view passes
 * that pair to the OnDeleteTagListener and closes the popup. mHeight must be filled by
 * afterSetContentView before showAsUpView runs, since the vertical offset depends on it.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.base.BaseCustomPopupWindow;

/**
 * @desc : 标签删除弹窗
 */
public class TagDeletePop extends BaseCustomPopupWindow {

    private OnDeleteTagListener onDeleteTagListener;
    public TagDeletePop(Activity context) {
        super(context);
    }

    public OnDeleteTagListener getOnDeleteTagListener() {
        return onDeleteTagListener;
    }

    public void setOnDeleteTagListener(OnDeleteTagListener onDeleteTagListener) {
        this.onDeleteTagListener = onDeleteTagListener;
    }

    @Override
    public int setContentViewLayoutRes() {
        return R.layout.pop_tag_labek_delete_layout;
    }

    @Override
    public void beforeSetContentView() {
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setOutsideTouchable(true);
    }

    /**
     * 布局资源View创建后调用
     */
    private int mHeight;
    @Override
    public void afterSetContentView() {
        // The dp_40 dimension in pixels; showAsUpView adds it to the anchor height to lift the
        // popup above the anchor.
        mHeight = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_40);
    }

    private int mDeletePos;
    private String mDeleteContent;
    public void setDeleteContent(int pos,String tag) {
        mDeletePos = pos;
        mDeleteContent = tag;
    }
    public void showAsUpView(View view, int pos,String tag) {
        mDeletePos = pos;
        mDeleteContent = tag;
        // Measuring with spec 0 (unspecified) gives the anchor's natural size even before layout.
        // With a 100px wide, 60px tall anchor and mHeight 120, the offsets are x 34 and y -180, so
        // the popup opens above the anchor instead of below it.
        view.measure(0,0);
        int myHeight = view.getMeasuredHeight();
        int halfWidth = view.getMeasuredWidth()/2;
        showAsDropDown(view,halfWidth-16,-(mHeight+myHeight),Gravity.CENTER);
    }

    @OnClick({R.id.tv_pop_tag_label_delete_btn,R.id.view_pop_tag_label_delete_back})
    public void doDeleteTag(View view) {
        // Without a listener, the popup only dismisses.
        if (null != onDeleteTagListener) {
            onDeleteTagListener.onDeleteTagLabel(mDeletePos,mDeleteContent);
        }
        dismiss();
    }

    @Override
    public float getBgAlpha() {
        return 1.0f;
    }

    public interface OnDeleteTagListener {
        void onDeleteTagLabel(int pos,String tag);
    }
}
