/*
 * Binds a BuyClubSuccessPopup1 to its layout. The constructor looks up seven required views under
 * source, stores each on the target, and sends clicks on the join button to doNextStep through a
 * debouncing listener. unbind clears every field and the listener, and it works only once per
 * binding. No view may be touched through the target after unbind.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class BuyClubSuccessPopup1_ViewBinding implements Unbinder {
  private BuyClubSuccessPopup1 target;

  /**
   * Holds the join button so unbind can remove its listener after target.btnPopSuccess1Join has
   * been nulled.
   */
  private View view7f0900f6;

  public BuyClubSuccessPopup1_ViewBinding(final BuyClubSuccessPopup1 target, View source) {
    this.target = target;

    View view;
    target.tvPopSuccess1Congratulation = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_1_congratulation, "field 'tvPopSuccess1Congratulation'", TextView.class);
    target.tvSuccess1Type10Title = Utils.findRequiredViewAsType(source, R.id.tv_success_1_type10_title, "field 'tvSuccess1Type10Title'", TextView.class);
    target.tvSuccess1Type10Dir02 = Utils.findRequiredViewAsType(source, R.id.tv_success_1_type10_dir_02, "field 'tvSuccess1Type10Dir02'", TextView.class);
    target.tvSuccess1Type10Dir03 = Utils.findRequiredViewAsType(source, R.id.tv_success_1_type10_dir_03, "field 'tvSuccess1Type10Dir03'", TextView.class);
    target.tvSuccess1Des = Utils.findRequiredViewAsType(source, R.id.tv_success_1_des, "field 'tvSuccess1Des'", TextView.class);
    // The view is fetched once with the combined description, so a lookup failure names both the
    // field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.btn_pop_success_1_join, "field 'btnPopSuccess1Join' and method 'doNextStep'");
    target.btnPopSuccess1Join = Utils.castView(view, R.id.btn_pop_success_1_join, "field 'btnPopSuccess1Join'", TextView.class);
    view7f0900f6 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before its posted reset
    // runs. A fast double tap therefore calls doNextStep once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doNextStep();
      }
    });
    target.ctlPopSuccess1Container = Utils.findRequiredViewAsType(source, R.id.ctl_pop_success_1_container, "field 'ctlPopSuccess1Container'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BuyClubSuccessPopup1 target = this.target;
    // The check and the nulling below make unbind one-shot: a repeat call throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopSuccess1Congratulation = null;
    target.tvSuccess1Type10Title = null;
    target.tvSuccess1Type10Dir02 = null;
    target.tvSuccess1Type10Dir03 = null;
    target.tvSuccess1Des = null;
    target.btnPopSuccess1Join = null;
    target.ctlPopSuccess1Container = null;

    // Detaching the click listener stops a late tap from calling doNextStep on a popup whose views
    // are already cleared.
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
  }
}
