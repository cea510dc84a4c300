/*
 * Popup that plays out a custom alert from a SystemNotifyAlertBean: two round avatars, an image, a
 * description and a button. The constructor fills images and text, then starts a chain of
 * animations. The avatars slide apart first. Next the top image drops while the description fades
 * in, then the button fades in. Last, the boom gif and the foguang image appear. Tapping the
 * button hands the alert's goto url to ActivitySkipUtils and closes the popup. setView runs right
 * after the super constructor and reads the bound fields, so it relies on the views being bound by
 * then.
 */
package com.velterex.goo.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.model.SystemNotifyAlertBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class SendPrivilegePop extends BasePopupWindow {

    @BindView(R.id.rl_pop_send_privilege)
    FrameLayout rlPopSuccess3;
    @BindView(R.id.iv_pop_send_privilege_me)
    CircleImageView ivPopSuccess3Me;
    @BindView(R.id.tv_pop_send_privilege_top)
    ImageView tvPopSuccess3Top;
    @BindView(R.id.tv_pop_send_privilege_des)
    TextView tvPopSuccess3Des;
    @BindView(R.id.iv_pop_send_privilege_she)
    CircleImageView ivPopSuccess3She;
    @BindView(R.id.tv_pop_send_privilege_btn)
    TextView tvPopSuccess3Btn;
    @BindView(R.id.iv_send_privilege_foguang)
    ImageView ivSuccess3Foguang;
    @BindView(R.id.bg_pop_success3_boom)
    ImageView ivBoom;
    /**
     * getCustomAlert() is read without a null check in setView and doNextStep, so the bean must
     * carry a custom alert.
     */
    private final SystemNotifyAlertBean systemNotifyAlertBean;
    private Context mContext;

    public SendPrivilegePop(Context context, SystemNotifyAlertBean systemNotifyAlertBean) {
        super(context);
        this.systemNotifyAlertBean = systemNotifyAlertBean;
        this.mContext = context;
        setView();
    }

    /**
     * Loads both avatars and the texts, then runs the entry animation; each later stage starts
     * from the end callback of the one before it.
     */
    private void setView() {
//        圆型
        Glide.with(mContext).load(systemNotifyAlertBean.getCustomAlert().getLeftImageUrl()).into(ivPopSuccess3Me);
        Glide.with(mContext).load(systemNotifyAlertBean.getCustomAlert().getRightImage()).into(ivPopSuccess3She);
        tvPopSuccess3Des.setText(systemNotifyAlertBean.getCustomAlert().getContent());
        tvPopSuccess3Btn.setText(systemNotifyAlertBean.getCustomAlert().getButtonName());
//        左右分开
        int value = DensityUtils.dip2px(mContext, 100);
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivPopSuccess3Me, "translationX", 0, value);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivPopSuccess3She, "translationX", 0, -value);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator2);
        animatorSet.setDuration(300);
        animatorSet.start();

        // Added after start(), which still works because the set runs over later frames and ends
        // after this call returns.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Shown only once the avatars have separated, so they enter as the second stage.
                tvPopSuccess3Top.setVisibility(View.VISIBLE);
                tvPopSuccess3Des.setVisibility(View.VISIBLE);
                // The top image drops 185 dp while the description fades from transparent to
                // opaque, both over 400 ms.
                ObjectAnimator topAnimator = ObjectAnimator.ofFloat(tvPopSuccess3Top,
                        "translationY", 0, DensityUtils.dip2px(mContext, 185));
                ObjectAnimator desAnimator = ObjectAnimator.ofFloat(tvPopSuccess3Des, "alpha", 0, 1);
                ObjectAnimator btnAnimator = ObjectAnimator.ofFloat(tvPopSuccess3Btn, "alpha", 0, 1);
                // The button fade has its own duration because it is not part of animatorSet1; it
                // starts only when that set ends.
                btnAnimator.setDuration(400);
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.playTogether(topAnimator, desAnimator);
                animatorSet1.setDuration(400);
                animatorSet1.start();
                animatorSet1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        btnAnimator.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                btnAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        // Made visible as its fade begins, so the button appears starting from
                        // alpha 0 rather than popping in.
                        tvPopSuccess3Btn.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);

                        // Runs 200 ms of updates; the handler does not use the animated value.
                        // Each frame loads gif_boom into ivBoom and shows it, and shows
                        // ivSuccess3Foguang with its own current layout params reapplied.
                        ValueAnimator valueAnim = ValueAnimator.ofInt(0, 800);
                        valueAnim.setDuration(200);
                        valueAnim.start();
                        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                ViewGroup.LayoutParams layoutParams = ivSuccess3Foguang.getLayoutParams();
                                Glide.with(mContext)
                                        .load(R.mipmap.gif_boom).into(ivBoom);
                                ivBoom.setVisibility(View.VISIBLE);
                                ivSuccess3Foguang.setLayoutParams(layoutParams);
                                ivSuccess3Foguang.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @OnClick(R.id.tv_pop_send_privilege_btn)
    public void doNextStep() {
        // The url comes from the same custom alert that supplied the button text; the popup is
        // dismissed right after the hand-off.
        String gotoUrl = systemNotifyAlertBean.getCustomAlert().getButtonGotoUrl();
        ActivitySkipUtils.onInterceptUrl(mContext, gotoUrl, false);
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife.bind fills the @BindView fields and hooks doNextStep to the button from this
        // freshly inflated view.
        View v = createPopupById(R.layout.pop_send_privilege_layout);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Prefers the handler of the activity's decor view and falls back to a new Handler on the
     * calling thread when the view has none. The cast requires mContext to be an Activity.
     */
    public Handler getUIHandler() {
        Handler handler = ((Activity) mContext).getWindow().getDecorView().getHandler();
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }
}
