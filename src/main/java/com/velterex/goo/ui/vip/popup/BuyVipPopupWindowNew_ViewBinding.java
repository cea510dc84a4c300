/*
 * ButterKnife binding for the VIP popup: the constructor looks up each view by id in the inflated
 * layout and stores it into the matching field of the popup, and unbind clears those fields. It is
 * created from the popup's onCreateContentView, and unbind may run only once.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.velterex.goo.R;

public class BuyVipPopupWindowNew_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the bindings as cleared.
   */
  private BuyVipPopupWindowNew target;

  public BuyVipPopupWindowNew_ViewBinding(BuyVipPopupWindowNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_popup_buy_vip_head, "field 'mBanner'", BGABanner.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_buy_vip_kind, "field 'mRvProduct'", RecyclerView.class);
    // Stored as a plain View, so no type check is made.
    target.mViewBottomBg = Utils.findRequiredView(source, R.id.view_bottom_bg, "field 'mViewBottomBg'");
    target.mCbCoupon = Utils.findRequiredViewAsType(source, R.id.cb_coupon, "field 'mCbCoupon'", CheckBox.class);
    target.mLlBuyVip = Utils.findRequiredViewAsType(source, R.id.ll_buy_vip, "field 'mLlBuyVip'", LinearLayout.class);
    target.mTvBuyVipOne = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip_one, "field 'mTvBuyVipOne'", TextView.class);
    target.mTvBuyVipTwo = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip_two, "field 'mTvBuyVipTwo'", TextView.class);
    target.mTvBuyVipThree = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip_three, "field 'mTvBuyVipThree'", TextView.class);
    target.mTvActiveText = Utils.findRequiredViewAsType(source, R.id.tv_active_text, "field 'mTvActiveText'", TextView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyVipPopupWindowNew target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the layout be collected while the popup object lives on.
    target.mIvTitle = null;
    target.mBanner = null;
    target.mRvProduct = null;
    target.mViewBottomBg = null;
    target.mCbCoupon = null;
    target.mLlBuyVip = null;
    target.mTvBuyVipOne = null;
    target.mTvBuyVipTwo = null;
    target.mTvBuyVipThree = null;
    target.mTvActiveText = null;
    target.mTvClose = null;
  }
}
