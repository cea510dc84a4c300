/*
 * Binds the boom popup's title text and buy button to its fields by view id, failing at bind time
 * if either view is missing or of another type. unbind clears both fields and may run only once
 * per binding, as a second call throws IllegalStateException.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class BuyBoomPop_ViewBinding implements Unbinder {
  private BuyBoomPop target;

  public BuyBoomPop_ViewBinding(BuyBoomPop target, View source) {
    this.target = target;

    target.tvTiele = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_boom_title, "field 'tvTiele'", TextView.class);
    target.btnBuyBoom = Utils.findRequiredViewAsType(source, R.id.btn_pop_buy_boom, "field 'btnBuyBoom'", Button.class);
  }

  @Override
  public void unbind() {
    BuyBoomPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTiele = null;
    target.btnBuyBoom = null;
  }
}
