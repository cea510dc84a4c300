/*
 * Binds SuccessPop2's five annotated fields to views in its layout and sends button clicks to
 * doGetFreeGift. unbind clears the fields and the listener. Any missing id or mismatched view type
 * fails when binding, not when the views are first used.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class SuccessPop2_ViewBinding implements Unbinder {
  private SuccessPop2 target;

  /**
   * The button view, kept so that unbind can detach its click listener.
   */
  private View btnView;

  public SuccessPop2_ViewBinding(SuccessPop2 target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_2_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_2_sub_subtitle, "field 'tvSubTitle'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_pop_success_2, "field 'ivContent'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.tv_pop_success_2_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_success_2_btn, "field 'tvBtn'", TextView.class);
    btnView = view;
    // Quick repeated taps are ignored, so one burst of clicks leads to a single dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeGift(p0);
      }
    });
    // Binding order does not matter here; every field is set before the constructor returns.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_2_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    SuccessPop2 target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivContent = null;
    target.tvBtn = null;
    target.tvText = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
