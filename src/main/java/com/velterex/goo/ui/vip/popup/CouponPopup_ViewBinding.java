package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

/**
 * Butter Knife binding for CouponPopup: fills its views and routes the next button click to
 * doNextAfterGetCoupon, and undoes both in unbind.
 */
public class CouponPopup_ViewBinding implements Unbinder {
  private CouponPopup target;

  /**
   * Kept so unbind can clear the click listener it set on the next button.
   */
  private View view7f090478;

  public CouponPopup_ViewBinding(final CouponPopup target, View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_pop_coupon_amount, "field 'tvAmount'", TextView.class);
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_coupon_next, "method 'doNextAfterGetCoupon'");
    view7f090478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNextAfterGetCoupon(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponPopup target = this.target;
    // unbind may run only once; a second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvCouponDesc = null;

    view7f090478.setOnClickListener(null);
    view7f090478 = null;
  }
}
