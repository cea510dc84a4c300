/*
 * Connects a BuySuperRecPop to its content layout by finding five required views by id and casting
 * them onto the popup's fields. Any missing id or wrong type fails at bind time. unbind sets the
 * fields back to null.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.velterex.goo.R;

public class BuySuperRecPop_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so the null check there can detect a repeated call.
   */
  private BuySuperRecPop target;

  public BuySuperRecPop_ViewBinding(BuySuperRecPop target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview_pop_buy_superrec, "field 'cardView'", CardView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_popup_buy_superrec_head, "field 'banner'", BGABanner.class);
    target.rvKind = Utils.findRequiredViewAsType(source, R.id.rv_buy_superrec_kind, "field 'rvKind'", RecyclerView.class);
    target.btnSuper = Utils.findRequiredViewAsType(source, R.id.btn_buy_superrec_purchase, "field 'btnSuper'", Button.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.btn_buy_superrec_cancle, "field 'ivClose'", TextView.class);
  }

  @Override
  public void unbind() {
    BuySuperRecPop target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.banner = null;
    target.rvKind = null;
    target.btnSuper = null;
    target.ivClose = null;
  }
}
