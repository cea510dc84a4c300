/*
 * Binds the five views of ConsumeCoinByPGPopup to its fields and wires two click handlers: the
 * close icon calls doClose and the buy button calls doBuyCoins. Both listeners are
 * DebouncingOnClickListener instances, which drop rapid repeat taps. The two clicked views are
 * kept in fields so that unbind can remove their listeners after nulling the popup's fields.
 * Calling unbind a second time throws.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class ConsumeCoinByPGPopup_ViewBinding implements Unbinder {
  private ConsumeCoinByPGPopup target;

  /**
   * Kept only so unbind can detach the close icon's click listener.
   */
  private View ivDismissView;

  private View tvBtnView;

  public ConsumeCoinByPGPopup_ViewBinding(final ConsumeCoinByPGPopup target, View source) {
    this.target = target;

    View view;
    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl__pop_cs_coin_container, "field 'ctlContainer'", ConstraintLayout.class);
    target.ivTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_pop_cs_coin_icon, "field 'ivTopIcon'", ImageView.class);
    // The view is looked up first and cast afterwards, because the untyped reference is also
    // needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_pop_cs_coin_close, "field 'ivDismiss' and method 'doClose'");
    target.ivDismiss = Utils.castView(view, R.id.iv_pop_cs_coin_close, "field 'ivDismiss'", ImageView.class);
    ivDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClose(clicked);
      }
    });
    target.rlvCoins = Utils.findRequiredViewAsType(source, R.id.rlv_pop_cs_coin, "field 'rlvCoins'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_cs_coin_btn, "field 'tvBtn' and method 'doBuyCoins'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_cs_coin_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doBuyCoins(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConsumeCoinByPGPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContainer = null;
    target.ivTopIcon = null;
    target.ivDismiss = null;
    target.rlvCoins = null;
    target.tvBtn = null;

    // Removing the listeners stops clicks from reaching a popup whose fields are already null.
    ivDismissView.setOnClickListener(null);
    ivDismissView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
