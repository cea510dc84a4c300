/*
 * Connects BuyVisitPGPopup to its inflated layout: the constructor looks up each view by id,
 * stores it in the popup's fields, and attaches debounced click listeners that call
 * doBuyVisitMethod, doBuyVisitP and doClose. unbind undoes this once, clearing the fields and
 * listeners.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.velterex.goo.R;

public class BuyVisitPGPopup_ViewBinding implements Unbinder {
  private BuyVisitPGPopup target;

  /**
   * Views holding click listeners are kept here so unbind can detach those listeners. The cancel
   * view has no popup field, so this is its only reference.
   */
  private View ctPayMethodView;

  private View tvBtnView;

  private View cancelView;

  public BuyVisitPGPopup_ViewBinding(BuyVisitPGPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or has another type, so
    // a layout change fails when the popup is created rather than later.
    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_buy_visit_container, "field 'ctlContainer'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_popup_buy_visit_head, "field 'banner'", BGABanner.class);
    target.llBalanceContainer = Utils.findRequiredViewAsType(source, R.id.ll_buy_visit_balance_container, "field 'llBalanceContainer'", LinearLayout.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_buy_visit_balance_img, "field 'ivBalance'", ImageView.class);
    target.tvBalanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_buy_visit_balance_desc, "field 'tvBalanceDesc'", TextView.class);
    target.rlvProducts = Utils.findRequiredViewAsType(source, R.id.rlv_pop_buy_visit, "field 'rlvProducts'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ct_buy_visitied_pay_method, "field 'ctPayMethod' and method 'doBuyVisitMethod'");
    target.ctPayMethod = Utils.castView(view, R.id.ct_buy_visitied_pay_method, "field 'ctPayMethod'", ConstraintLayout.class);
    ctPayMethodView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
    // open two pay windows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBuyVisitMethod();
      }
    });
    target.ivPayMethod = Utils.findRequiredViewAsType(source, R.id.iv_buy_visitied_pay_method, "field 'ivPayMethod'", ImageView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_buy_visitied_pay_method, "field 'tvPayMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_cs_coin_btn, "field 'tvBtn' and method 'doBuyVisitP'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_cs_coin_btn, "field 'tvBtn'", Button.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBuyVisitP();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_vip_cancle, "method 'doClose'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
  }

  @Override
  public void unbind() {
    BuyVisitPGPopup target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContainer = null;
    target.banner = null;
    target.llBalanceContainer = null;
    target.ivBalance = null;
    target.tvBalanceDesc = null;
    target.rlvProducts = null;
    target.ctPayMethod = null;
    target.ivPayMethod = null;
    target.tvPayMethod = null;
    target.tvBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the popup.
    ctPayMethodView.setOnClickListener(null);
    ctPayMethodView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
