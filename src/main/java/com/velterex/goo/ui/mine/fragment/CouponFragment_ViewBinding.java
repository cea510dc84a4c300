/*
 * Binds CouponFragment's three annotated view fields to views found by id in the given root view.
 * unbind nulls the target and then the fields, so a second call throws IllegalStateException.
 */
package com.velterex.goo.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    // Each id must be present in source with the named type; the quoted field name identifies a
    // failed binding.
    target.tvFgCoupon = Utils.findRequiredViewAsType(source, R.id.tv_fg_coupon, "field 'tvFgCoupon'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_fg_coupon, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_coupon, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // The null target marks bindings already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFgCoupon = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
