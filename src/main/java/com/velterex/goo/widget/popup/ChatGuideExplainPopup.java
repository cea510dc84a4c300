/*
 * Shows a full-screen overlay whose animated image is placed at a given screen point by moving two
 * ConstraintLayout guidelines. The constructor places the image, showAtLocation starts an endless
 * bounce and raises a static counter of showing popups, and dismiss, also reached by tapping the
 * root, lowers the counter and cancels the bounce. The views are bound by
 * ChatGuideExplainPopup_ViewBinding.
 */
package com.velterex.goo.widget.popup;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.base.BaseCustomPopupWindow;
import com.velterex.goo.widget.LucencyView;

public class ChatGuideExplainPopup extends BaseCustomPopupWindow {

    @BindView(R.id.ctl_pop_chat_guide_explain_root)
    ConstraintLayout ctlParent;
    @BindView(R.id.iv_pop_chat_guide_explain_title)
    ImageView ivTopTitle;
    @BindView(R.id.iv_pop_chat_guide_explain_anim)
    ImageView ivAnim;
    @BindView(R.id.iv_pop_chat_guide_explain_trans)
    LucencyView ivTrans;
    private ValueAnimator animator;
    /**
     * Static and shared by all instances; show and dismiss keep it between 0 and 10.
     */
    public static int ShowingCount = 0;

    /**
     * ctlParent must already be bound when super(activity) returns, because resetTranslateImgPos
     * clones its constraints right away.
     */
    public ChatGuideExplainPopup(Activity activity, int[] translateImgLoc) {
        super(activity);
        resetTranslateImgPos(translateImgLoc);
    }

    @Override
    public void beforeSetContentView() {
        setBackgroundDrawable(new ColorDrawable());
        // Disabling clipping lets the window extend past the screen edges, and the MATCH_PARENT
        // sizes below make it cover the whole display.
        setClippingEnabled(false);
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Converts the point into guideline fractions. For example, with a 1080x2340 screen, locs
     * {540, 1170} and dp_2 resolving to 6 px, the vertical guideline goes to 534/1080 ≈ 0.494 and
     * the horizontal one to 1164/2340 ≈ 0.497.
     */
    private void resetTranslateImgPos(int[] locs) {
        Point point = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getRealSize(point);
        int mSw = point.x;
        int mSh = point.y;
        // The real display size, including system bars, is used. An empty size, a null array or
        // fewer than two entries leave the layout's own guideline positions.
        if (mSw <= 0 || mSh <= 0 || locs == null || locs.length <= 1) {
            return;
        }
        int vX = locs[0];
        int vY = locs[1];
        // Coordinates of zero or less, or on or past the far edge, are rejected, so the fractions
        // below stay within 0 to 1 before the offset.
        if (vX <= 0 || vY <= 0 || vX >= mSw || vY >= mSh) {
            return;
        }
        int mHalfSize = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_2);
        int midX = vX - mHalfSize;
        int midY = vY - mHalfSize;
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies all existing constraints, so only the two guideline percentages change
        // when applyTo writes the set back.
        constraintSet.clone(ctlParent);
        constraintSet.setGuidelinePercent(R.id.guide_line_pop_cfe_vertical, midX * 1.0f / mSw);
        constraintSet.setGuidelinePercent(R.id.guide_line_pop_cfe_horizontal, midY * 1.0f / mSh);
        constraintSet.applyTo(ctlParent);
    }

    @OnClick(R.id.ctl_pop_chat_guide_explain_root)
    public void doClose(View view) {
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The counter is raised after the window is shown and is capped at 10, so more than ten
        // shows without dismissals still reads as 10.
        ShowingCount++;
        if (ShowingCount > 10) {
            ShowingCount = 10;
        }
        startTranslateAnim();
    }

    private void startTranslateAnim() {
        // Cancelling the previous animator keeps two animators from driving the same view's
        // translation at once.
        if (animator != null) {
            animator.cancel();
        }
        int pixelOffset = mActivity.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // Keyframes run 0, up, 0, down, 0 over 1000 ms linearly, so each step takes 250 ms. With a
        // 30 px offset the image rises 30 px, returns, drops 30 px and returns, repeating until
        // cancelled.
        animator = ObjectAnimator.ofFloat(ivAnim,
                View.TRANSLATION_Y, 0, -pixelOffset, 0, pixelOffset, 0);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The counter is floored at 0, so extra dismiss calls cannot make it negative.
        ShowingCount--;
        if (ShowingCount < 0) {
            ShowingCount = 0;
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void afterSetContentView() {

    }

    @Override
    public int setContentViewLayoutRes() {
        return R.layout.pop_chat_guide_explain_layout;
    }

    @Override
    public float getBgAlpha() {
        return 1f;
    }
}
