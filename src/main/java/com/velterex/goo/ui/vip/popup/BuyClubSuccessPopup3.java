/*
 * Shows an animated success popup from pop_buy_success_layout_3, driven by a Pop3Bean. The
 * constructor stores the bean and context, then setView loads the two avatars and texts and starts
 * a chain of animations. First the avatars slide, then the top image slides and the description
 * fades in, then the button fades in, and finally a short animator shows the boom GIF and
 * ivSuccess3Foguang. doNextStep reads the bean's button URL to choose the next screen. Views must
 * be bound before setView runs, which relies on the base constructor calling onCreateContentView.
 */
package com.velterex.goo.ui.vip.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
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
import com.velterex.goo.model.ActivatePopBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class BuyClubSuccessPopup3 extends BasePopupWindow {

  @BindView(R.id.rl_pop_success_3)
  FrameLayout rlPopSuccess3;
  @BindView(R.id.tv_pop_success_3_top)
  ImageView tvPopSuccess3Top;
  @BindView(R.id.tv_pop_success_3_des)
  TextView tvPopSuccess3Des;
  @BindView(R.id.iv_pop_success_3_me)
  CircleImageView ivPopSuccess3Me;
  @BindView(R.id.iv_pop_success_3_she)
  CircleImageView ivPopSuccess3She;
  @BindView(R.id.tv_pop_success_3_btn)
  TextView tvPopSuccess3Btn;
  @BindView(R.id.iv_success_3_foguang)
  ImageView ivSuccess3Foguang;

  @BindView(R.id.bg_pop_success3_boom)
  ImageView ivBoom;
  /**
   * Kept for Glide, the animations and doNextStep. getUIHandler casts it to Activity, so callers
   * of that method must pass an Activity.
   */
  private Context mContext;
  private ActivatePopBean.Pop3Bean pop3;

  /**
   * The bean is stored before setView, which reads it immediately.
   */
  public BuyClubSuccessPopup3(Context context, ActivatePopBean.Pop3Bean pop3Bean) {
    super(context);
    pop3=pop3Bean;
    mContext = context;
    setView();
  }

  private void setView() {
    Glide.with(mContext).load(pop3.getLeftImage()).into(ivPopSuccess3Me);
    Glide.with(mContext).load(pop3.getRightImage()).into(ivPopSuccess3She);
    tvPopSuccess3Des.setText(pop3.getContent());
    tvPopSuccess3Btn.setText(pop3.getButtonName());
    // The slide distance is DensityUtils.dip2px(mContext, 100) truncated to int. The two avatars
    // move by equal amounts in opposite directions.
    int dip2px = (int) DensityUtils.dip2px(mContext, 100);
    ObjectAnimator translationLeft = ObjectAnimator.ofFloat(ivPopSuccess3Me, "translationX", 0, dip2px);
    ObjectAnimator translationRight = ObjectAnimator.ofFloat(ivPopSuccess3She, "translationX", 0, -dip2px);
    AnimatorSet animCircleSet = new AnimatorSet();
    // Both slides start together and last 300 ms: ivPopSuccess3Me moves by +dip2px on X and
    // ivPopSuccess3She by -dip2px.
    animCircleSet.playTogether(translationLeft, translationRight);
    animCircleSet.setDuration(300);
    animCircleSet.start();
    // The listener is added right after start(), but still on the UI thread before the first
    // frame, so onAnimationEnd still fires.
    animCircleSet.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        // The top image and description are made visible only once the avatars stop. The
        // description's alpha animation below makes it fade in rather than pop in.
        tvPopSuccess3Top.setVisibility(View.VISIBLE);
        tvPopSuccess3Des.setVisibility(View.VISIBLE);
        ObjectAnimator translationTitle = ObjectAnimator.ofFloat(tvPopSuccess3Top, "translationY", 0, DensityUtils.dip2px(mContext, 185));
        ObjectAnimator titleDesAlpha = ObjectAnimator.ofFloat(tvPopSuccess3Des, "alpha", 0, 1);
        ObjectAnimator titleBtnAlpha = ObjectAnimator.ofFloat(tvPopSuccess3Btn, "alpha", 0, 1);
        // The button fade gets its own 400 ms because it is not part of animTitleSet and runs only
        // after that set ends.
        titleBtnAlpha.setDuration(400);
        AnimatorSet animTitleSet = new AnimatorSet();
        animTitleSet.playTogether(translationTitle, titleDesAlpha);
        // AnimatorSet.setDuration overrides each child's duration, so the title slide of
        // dip2px(185) and the description fade both run for 400 ms.
        animTitleSet.setDuration(400);
        animTitleSet.start();
        animTitleSet.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animator) {

          }

          @Override
          public void onAnimationEnd(Animator animator) {
            // Chaining here puts the button fade after the title and description finish, about 700
            // ms after the popup's animations begin.
            titleBtnAlpha.start();
          }

          @Override
          public void onAnimationCancel(Animator animator) {

          }

          @Override
          public void onAnimationRepeat(Animator animator) {

          }
        });

        titleBtnAlpha.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // The button becomes visible at the start of its fade, so it never shows at full
            // opacity before the fade begins.
            tvPopSuccess3Btn.setVisibility(View.VISIBLE);
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // A 200 ms animator counting 0 to 800 drives the final step.
            ValueAnimator va = ValueAnimator.ofInt(0, 800);
            va.setDuration(200);
            va.start();
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // On each update the boom GIF is loaded into ivBoom and shown, and
                // ivSuccess3Foguang's own layout params are re-applied before it is made visible.
                ViewGroup.LayoutParams params = ivSuccess3Foguang.getLayoutParams();
                Glide.with(mContext).load(R.mipmap.gif_boom).into(ivBoom);
                ivBoom.setVisibility(View.VISIBLE);
                ivSuccess3Foguang.setLayoutParams(params);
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

  /**
   * With an empty or null button URL, the quick-select popup opens; otherwise the URL goes to
   * ActivitySkipUtils. In both cases this popup is dismissed after the next step is started.
   */
  @OnClick(R.id.tv_pop_success_3_btn)
  public void doNextStep() {
    String buttonUrl = pop3.getButtonUrl();
    if(TextUtils.isEmpty(buttonUrl)){
      QuickSelectPopup.PopQuickSelect(getContext());
      dismiss();
    }else {
      ActivitySkipUtils.onInterceptUrl(mContext,buttonUrl,false);
      dismiss();
    }
  }

  @Override
  public View onCreateContentView() {
    View layout = createPopupById(R.layout.pop_buy_success_layout_3);
    ButterKnife.bind(this, layout);
    return layout;
  }

  /**
   * Adds nothing to the base dismiss. It is a plain override kept as an extension point.
   */
  @Override
  public void dismiss() {
    super.dismiss();
  }


  /**
   * Returns the handler of the activity's decor view. View.getHandler is null while the view is
   * not attached, so a new Handler is created on the calling thread's Looper instead, and that
   * thread must have one.
   */
  public Handler getUIHandler() {
    Handler handler = ((Activity) mContext).getWindow().getDecorView().getHandler();
    if (null == handler) {
      handler = new Handler();
    }

    return handler;
  }
}
