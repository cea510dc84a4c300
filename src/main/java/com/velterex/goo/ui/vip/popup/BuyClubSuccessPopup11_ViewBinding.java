/*
 * Binds a BuyClubSuccessPopup11 to its inflated layout. The constructor finds the title, hint,
 * button and image views under source, stores them on the target, and routes button clicks to
 * doNextStep. unbind reverses this once.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class BuyClubSuccessPopup11_ViewBinding implements Unbinder {
  private BuyClubSuccessPopup11 target;

  /**
   * Kept apart from target.tvBtn because unbind nulls that field but must still detach the
   * listener from this same view.
   */
  private View view7f090b82;

  public BuyClubSuccessPopup11_ViewBinding(final BuyClubSuccessPopup11 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_activate_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_pop_activate_hint, "field 'tvHint'", TextView.class);
    // One lookup serves both the field and the click hook. A missing id or a view of the wrong
    // type throws here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_pop_activate_btn, "field 'tvBtn' and method 'doNextStep'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_activate_btn, "field 'tvBtn'", TextView.class);
    view7f090b82 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doNextStep();
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    BuyClubSuccessPopup11 target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHint = null;
    target.tvBtn = null;
    target.ivImg = null;

    view7f090b82.setOnClickListener(null);
    view7f090b82 = null;
  }
}
