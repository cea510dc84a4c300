/*
 * Connects BagPopup's view fields to its layout and wires the close icon to dismissThis. The
 * constructor looks up each required view by ID, casts it to the field's type and assigns it. The
 * close icon is also kept in ivCloseView so unbind can remove its listener. unbind nulls every
 * field, detaches that listener and drops the target.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class BagPopup_ViewBinding implements Unbinder {
  private BagPopup target;

  /**
   * Kept only so unbind can clear the click listener set in the constructor.
   */
  private View ivCloseView;

  public BagPopup_ViewBinding(BagPopup target, View source) {
    this.target = target;

    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_bag_container, "field 'ctlContainer'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_bag_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, so the same view is cast into
    // ivClose and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_pop_bag_back_close, "field 'ivClose' and method 'dismissThis'");
    target.ivClose = Utils.castView(view, R.id.iv_pop_bag_back_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so a fast double tap
    // on the close icon calls dismissThis once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dismissThis(clickedView);
      }
    });
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2_pop_bag, "field 'viewPager2'", ViewPager2.class);
    target.llIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_bag_indicator_container, "field 'llIndicatorRoot'", LinearLayout.class);
    target.tvEmptyDir = Utils.findRequiredViewAsType(source, R.id.tv_pop_bag_empty_dir, "field 'tvEmptyDir'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_bag, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BagPopup target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContainer = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.viewPager2 = null;
    target.llIndicatorRoot = null;
    target.tvEmptyDir = null;
    target.progressBar = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
