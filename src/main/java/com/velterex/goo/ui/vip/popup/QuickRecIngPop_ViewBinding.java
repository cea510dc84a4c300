/*
 * Wires a QuickRecIngPop to its inflated layout: each annotated field gets the view with its id
 * from source, checked against the field's type, and the button's clicks go to doGetFreeGift.
 * unbind clears the fields and the listener, and it can run only once. Any id missing from the
 * layout, or a view of another type, makes construction throw with the quoted field description.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.velterex.goo.R;

public class QuickRecIngPop_ViewBinding implements Unbinder {
  private QuickRecIngPop target;

  /**
   * Held only so unbind can still reach the button and remove its listener after the popup's field
   * is nulled.
   */
  private View tvPopQuickRecBtnView;

  public QuickRecIngPop_ViewBinding(final QuickRecIngPop target, View source) {
    this.target = target;

    View view;
    target.ivPopQuickRecBlue = Utils.findRequiredViewAsType(source, R.id.iv_pop_quick_rec_blue, "field 'ivPopQuickRecBlue'", ImageView.class);
    target.ivPopQuickRecRed = Utils.findRequiredViewAsType(source, R.id.iv_pop_quick_rec_red, "field 'ivPopQuickRecRed'", ImageView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_pop_quick_rec_anim, "field 'ivAnim'", ImageView.class);
    target.rlPopQieckRec = Utils.findRequiredViewAsType(source, R.id.rl_pop_qieck_rec, "field 'rlPopQieckRec'", RelativeLayout.class);
    target.cdvPopQuickRecCount = Utils.findRequiredViewAsType(source, R.id.cdv_pop_quick_rec_count, "field 'cdvPopQuickRecCount'", CountdownView.class);
    target.tvPopQuickRecContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_rec_content, "field 'tvPopQuickRecContent'", TextView.class);
    // Looked up as a plain View first because the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn' and method 'doGetFreeGift'");
    target.tvPopQuickRecBtn = Utils.castView(view, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn'", TextView.class);
    tvPopQuickRecBtnView = view;
    // Debounced, so a quick double tap does not call doGetFreeGift twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeGift(p0);
      }
    });
    target.ctlPopQuickRecContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_quick_rec_content, "field 'ctlPopQuickRecContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    QuickRecIngPop target = this.target;
    // Calling unbind a second time ends here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPopQuickRecBlue = null;
    target.ivPopQuickRecRed = null;
    target.ivAnim = null;
    target.rlPopQieckRec = null;
    target.cdvPopQuickRecCount = null;
    target.tvPopQuickRecContent = null;
    target.tvPopQuickRecBtn = null;
    target.ctlPopQuickRecContent = null;

    tvPopQuickRecBtnView.setOnClickListener(null);
    tvPopQuickRecBtnView = null;
  }
}
