/*
 * Connects the GiftPopupNew fields to views in its layout and sends clicks on the deposit and send
 * views to doDepositCoins and sendGift. The constructor looks up each view by id, and Utils fails
 * when a required view is missing or has the wrong type. unbind() reverses all of this and may run
 * once per instance.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayout;

public class GiftPopupNew_ViewBinding implements Unbinder {
  private GiftPopupNew target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View depositClickView;
  private View sendClickView;

  /**
   * Every lookup is required, so the layout must contain all of these ids.
   */
  public GiftPopupNew_ViewBinding(final GiftPopupNew target, View source) {
    this.target = target;

    target.stlPopGiftTop = Utils.findRequiredViewAsType(source, R.id.stl_pop_gift_top, "field 'stlPopGiftTop'", SlidingTabLayout.class);
    target.vpPopGift = Utils.findRequiredViewAsType(source, R.id.vp_pop_gift, "field 'vpPopGift'", ViewPager.class);
    target.tvPopGiftRemain = Utils.findRequiredViewAsType(source, R.id.tv_pop_gift_remain, "field 'tvPopGiftRemain'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pop_gift_deposit, "field 'tvPopGiftDeposit' and method 'doDepositCoins'");
    target.tvPopGiftDeposit = Utils.castView(view, R.id.tv_pop_gift_deposit, "field 'tvPopGiftDeposit'", TextView.class);
    depositClickView = view;
    // Clicks go through DebouncingOnClickListener, which filters rapid repeat clicks before
    // calling doDepositCoins with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDepositCoins(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_gift_send, "field 'tvPopGiftSend' and method 'sendGift'");
    target.tvPopGiftSend = Utils.castView(view, R.id.tv_pop_gift_send, "field 'tvPopGiftSend'", TextView.class);
    sendClickView = view;
    // sendGift takes no arguments, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendGift();
      }
    });
    target.ctlPopGiftContentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_gift_content_root, "field 'ctlPopGiftContentRoot'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_gift_loading, "field 'progressBar'", ProgressBar.class);
    target.llIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_gift_indicator_container, "field 'llIndicatorRoot'", LinearLayout.class);
    target.llIndicatorRoot2 = Utils.findRequiredViewAsType(source, R.id.ll_pop_gift_indicator_container2, "field 'llIndicatorRoot2'", LinearLayout.class);
    target.flipperNotices = Utils.findRequiredViewAsType(source, R.id.flipper_pop_gift_notices, "field 'flipperNotices'", ViewFlipper.class);
    target.tvEmptyDir = Utils.findRequiredViewAsType(source, R.id.tv_pop_bag_empty_dir, "field 'tvEmptyDir'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftPopupNew target = this.target;
    // A second unbind throws instead of silently doing nothing, because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlPopGiftTop = null;
    target.vpPopGift = null;
    target.tvPopGiftRemain = null;
    target.tvPopGiftDeposit = null;
    target.tvPopGiftSend = null;
    target.ctlPopGiftContentRoot = null;
    target.progressBar = null;
    target.llIndicatorRoot = null;
    target.llIndicatorRoot2 = null;
    target.flipperNotices = null;
    target.tvEmptyDir = null;

    // Listeners are removed so the views no longer hold callbacks that reference the target.
    depositClickView.setOnClickListener(null);
    depositClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
