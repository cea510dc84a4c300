/*
 * Finds the verify screen's views under a root view, stores them in the activity's fields, and
 * wires three buttons to the activity's doVedioVerify handler. The constructor must run before the
 * activity reads those fields, and unbind must run at most once to release the fields and
 * listeners. Each button's view is kept here so that unbind can detach its listener.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class VideoVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private VideoVerifyActivity target;

  /**
   * Held only so unbind can remove this button's click listener.
   */
  private View verifyBtnView;

  private View womenVerifyBtnView;

  private View goddessVerifyBtnView;

  public VideoVerifyActivity_ViewBinding(VideoVerifyActivity target) {
    // Searches from the window's decor view, so every id must be in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public VideoVerifyActivity_ViewBinding(final VideoVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_act_video_verify_verify_btn, "field 'tvVerifyBtn' and method 'doVedioVerify'");
    target.tvVerifyBtn = Utils.castView(view, R.id.tv_act_video_verify_verify_btn, "field 'tvVerifyBtn'", TextView.class);
    verifyBtnView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before passing them
    // to doVedioVerify.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVedioVerify(p0);
      }
    });
    target.tvShadeBtn = Utils.findRequiredViewAsType(source, R.id.tv_noverify_shade, "field 'tvShadeBtn'", TextView.class);
    // All three buttons share one handler, so doVedioVerify must tell them apart through the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.tv_women_act_video_verify_verify_btn, "field 'tvWoMenVerifyBtn' and method 'doVedioVerify'");
    target.tvWoMenVerifyBtn = Utils.castView(view, R.id.tv_women_act_video_verify_verify_btn, "field 'tvWoMenVerifyBtn'", TextView.class);
    womenVerifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVedioVerify(p0);
      }
    });
    target.tvWoMenShadeBtn = Utils.findRequiredViewAsType(source, R.id.tv_women_noverify_shade, "field 'tvWoMenShadeBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goddess_act_video_verify_verify_btn, "field 'tvGoddessVerifyBtn' and method 'doVedioVerify'");
    target.tvGoddessVerifyBtn = Utils.castView(view, R.id.tv_goddess_act_video_verify_verify_btn, "field 'tvGoddessVerifyBtn'", TextView.class);
    goddessVerifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVedioVerify(p0);
      }
    });
    target.tvGoddessShadeBtn = Utils.findRequiredViewAsType(source, R.id.tv_goddess_noverify_shade, "field 'tvGoddessShadeBtn'", TextView.class);
    target.tvGoddessTitle = Utils.findRequiredViewAsType(source, R.id.tv_goddess_act_video_verify_result, "field 'tvGoddessTitle'", TextView.class);
    target.cv_women_bg = Utils.findRequiredViewAsType(source, R.id.cv_women_bg, "field 'cv_women_bg'", CardView.class);
    target.cv_men_bg = Utils.findRequiredViewAsType(source, R.id.cv_men_bg, "field 'cv_men_bg'", CardView.class);
    target.cv_goddess_bg = Utils.findRequiredViewAsType(source, R.id.cv_goddess_bg, "field 'cv_goddess_bg'", CardView.class);
  }

  @Override
  public void unbind() {
    VideoVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws instead of
    // clearing twice.
    this.target = null;

    target.tvVerifyBtn = null;
    target.tvShadeBtn = null;
    target.tvWoMenVerifyBtn = null;
    target.tvWoMenShadeBtn = null;
    target.tvGoddessVerifyBtn = null;
    target.tvGoddessShadeBtn = null;
    target.tvGoddessTitle = null;
    target.cv_women_bg = null;
    target.cv_men_bg = null;
    target.cv_goddess_bg = null;

    // The anonymous listeners capture the activity, so clearing them stops the views from keeping
    // it alive.
    verifyBtnView.setOnClickListener(null);
    verifyBtnView = null;
    womenVerifyBtnView.setOnClickListener(null);
    womenVerifyBtnView = null;
    goddessVerifyBtnView.setOnClickListener(null);
    goddessVerifyBtnView = null;
  }
}
