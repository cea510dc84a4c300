/*
 * Binds BalanceFragment's annotated view fields to views found by id inside the given root view,
 * and clears them again on unbind. The constructor sets the fragment's fields and keeps the
 * fragment as target. unbind drops the target first and then every bound field.
 */
package com.velterex.goo.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

public class BalanceFragment_ViewBinding implements Unbinder {
  private BalanceFragment target;

  /**
   * Every lookup is required: the id must exist in source and have the named type, and the quoted
   * field name identifies the failing binding.
   */
  public BalanceFragment_ViewBinding(BalanceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_fg_wallet, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_wallet, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivWalletTopBg = Utils.findRequiredViewAsType(source, R.id.iv_wallet_top_bg, "field 'ivWalletTopBg'", ImageView.class);
    target.tvWalletTopRemainHint = Utils.findRequiredViewAsType(source, R.id.tv_wallet_top_remain_hint, "field 'tvWalletTopRemainHint'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_wallet_top_remain, "field 'tvRemain'", TextView.class);
    target.ivWalletTopTopupBtn = Utils.findRequiredViewAsType(source, R.id.iv_wallet_top_topup_btn, "field 'ivWalletTopTopupBtn'", TextView.class);
    target.tvWalletPoint = Utils.findRequiredViewAsType(source, R.id.tv_wallet_point, "field 'tvWalletPoint'", TextView.class);
    target.tvWalletDetail = Utils.findRequiredViewAsType(source, R.id.tv_wallet_detail, "field 'tvWalletDetail'", TextView.class);
    target.mTopViewRoot = Utils.findRequiredViewAsType(source, R.id.cl_wallet_top, "field 'mTopViewRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BalanceFragment target = this.target;
    // The target is nulled before the fields, so calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the fragment holding no views from the bound layout.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivWalletTopBg = null;
    target.tvWalletTopRemainHint = null;
    target.tvRemain = null;
    target.ivWalletTopTopupBtn = null;
    target.tvWalletPoint = null;
    target.tvWalletDetail = null;
    target.mTopViewRoot = null;
  }
}
