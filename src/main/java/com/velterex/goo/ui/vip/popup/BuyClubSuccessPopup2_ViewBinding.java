/*
 * Binds a BuyClubSuccessPopup2 to its inflated layout. The constructor resolves seven required
 * views under source, assigns them to the target's fields, and attaches a debouncing click
 * listener that calls doNextStep. unbind releases all of them, and it can run only once.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class BuyClubSuccessPopup2_ViewBinding implements Unbinder {
  private BuyClubSuccessPopup2 target;

  /**
   * Retained separately from target.btnPopSuccess2Join, because that field is nulled in unbind
   * before the listener is detached from this view.
   */
  private View view7f0900f7;

  public BuyClubSuccessPopup2_ViewBinding(final BuyClubSuccessPopup2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source, so a layout missing any of
    // these views fails at bind time.
    target.tvPopSuccess2Congratulation = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_2_congratulation, "field 'tvPopSuccess2Congratulation'", TextView.class);
    target.tvSuccess2Type10Title = Utils.findRequiredViewAsType(source, R.id.tv_success_2_type10_title, "field 'tvSuccess2Type10Title'", TextView.class);
    target.tvSuccess2Type10Dir02 = Utils.findRequiredViewAsType(source, R.id.tv_success_2_type10_dir_02, "field 'tvSuccess2Type10Dir02'", TextView.class);
    target.tvSuccess2Type10Dir03 = Utils.findRequiredViewAsType(source, R.id.tv_success_2_type10_dir_03, "field 'tvSuccess2Type10Dir03'", TextView.class);
    target.tvSuccess2Des = Utils.findRequiredViewAsType(source, R.id.tv_success_2_des, "field 'tvSuccess2Des'", TextView.class);
    // A single lookup supplies both the field and the click target. Its description string
    // mentions both, and this text appears in the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.btn_pop_success_2_join, "field 'btnPopSuccess2Join' and method 'doNextStep'");
    target.btnPopSuccess2Join = Utils.castView(view, R.id.btn_pop_success_2_join, "field 'btnPopSuccess2Join'", TextView.class);
    view7f0900f7 = view;
    // Clicks are debounced: a second tap before the listener's posted reset runs is ignored, so
    // dismiss is not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doNextStep();
      }
    });
    target.ctlPopSuccess2Container = Utils.findRequiredViewAsType(source, R.id.ctl_pop_success_2_container, "field 'ctlPopSuccess2Container'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BuyClubSuccessPopup2 target = this.target;
    // Guarding on target and then nulling it turns any repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopSuccess2Congratulation = null;
    target.tvSuccess2Type10Title = null;
    target.tvSuccess2Type10Dir02 = null;
    target.tvSuccess2Type10Dir03 = null;
    target.tvSuccess2Des = null;
    target.btnPopSuccess2Join = null;
    target.ctlPopSuccess2Container = null;

    // The listener is removed and the reference dropped so the binding holds no view after unbind.
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
  }
}
