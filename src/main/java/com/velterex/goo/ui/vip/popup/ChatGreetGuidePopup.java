/*
 * Full-screen guide overlay whose image bobs up and down in a loop while it is shown, and which
 * closes on any tap outside the image. Both show entry points call the base show first and then
 * start the animation. dismiss cancels the animation and sets key_first_chat_guide_tag to true in
 * shared preferences on every close. showAsUp waits briefly, pads the bottom of the root by the
 * anchor's height plus 12 so the content sits above that anchor, and then shows the popup at the
 * window origin.
 */
package com.velterex.goo.ui.vip.popup;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.R;
import com.velterex.goo.base.BaseCustomPopupWindow;
import com.velterex.goo.widget.library.utils.SizeUtil;

public class ChatGreetGuidePopup extends BaseCustomPopupWindow {

    @BindView(R.id.ctl_pop_chat_greet_guide_root)
    ConstraintLayout ctlRoot;
    @BindView(R.id.iv_pop_chat_greet_guide_img)
    ImageView ivImg;
    private ObjectAnimator animator;//上下动画

    public ChatGreetGuidePopup(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void beforeSetContentView() {
        // -1 is MATCH_PARENT, so the popup covers the whole window; a non-null background with
        // focusable and outside-touchable set lets back presses and outside touches close it.
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public int setContentViewLayoutRes() {
        return R.layout.pop_chat_greet_guide_layout;
    }

    @Override
    public void afterSetContentView() {
    }

    @Override
    public float getBgAlpha() {
        return 1.0f;
    }

    //开始动画
    private void startAnim() {
        // Repeated show calls return here, so a second animator is never stacked on the same
        // image.
        if (animator != null && animator.isRunning()) {
            return;
        }
        //声明动画对象
        int distance = SizeUtil.dipTopx(mActivity, 14) * -1;
        animator = ObjectAnimator.ofFloat(ivImg, View.TRANSLATION_Y, 0f, distance, 0f);
        //设置动画时长
        animator.setDuration(1000);
        //动画无限循环
        animator.setRepeatCount(-1);
        //设置播放速度
        animator.setInterpolator(new LinearInterpolator());
        //设置延时
        animator.setStartDelay(50);
        //动画播放
        animator.start();
    }

    @OnClick(R.id.ctl_pop_chat_greet_guide_root)
    public void doClickRoot(View view) {
        dismiss();
    }

    /**
     * Handling the image's own click keeps a tap on the image from reaching the root, so only taps
     * elsewhere dismiss.
     */
    @OnClick(R.id.iv_pop_chat_greet_guide_img)
    public void doClickImg(View view) {
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        startAnim();
    }

    @Override
    public void showAsDropDown(View parent, int xoff, int yoff, int gravity) {
        super.showAsDropDown(parent, xoff, yoff, gravity);
        startAnim();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        SPUtils.getInstance().put("key_first_chat_guide_tag", true);
        // Nulling after cancel lets the guard in startAnim pass on the next show, which builds a
        // fresh animator.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void showAsUp(View parent, View anchor) {
        // The 100 ms delay gives the anchor time to be laid out, so getHeight is its real size and
        // not 0; a 150px anchor gives 162px of bottom padding, applied before the show.
        anchor.postDelayed(() -> {
            int supHeight = anchor.getHeight() + 12;
            ctlRoot.setPadding(0, 0, 0, supHeight);
            showAtLocation(parent, 0, 0, 0);
        }, 100);
    }
}
