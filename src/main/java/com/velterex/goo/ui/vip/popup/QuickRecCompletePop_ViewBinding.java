/*
 * Wires a QuickRecCompletePop to its inflated layout. The constructor looks up each annotated view
 * by id in source, checks its type and stores it in the popup's field, and it routes button clicks
 * to doGetFreeGift; unbind later undoes all of this. A missing view or a wrong type makes the
 * lookup throw with the quoted field description, so the layout and the fields must match.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class QuickRecCompletePop_ViewBinding implements Unbinder {
  private QuickRecCompletePop target;

  /**
   * Kept so unbind can still detach the click listener after the popup's field has been cleared.
   */
  private View tvPopQuickRecBtnView;

  public QuickRecCompletePop_ViewBinding(final QuickRecCompletePop target, View source) {
    this.target = target;

    View view;
    target.ivPopQuickCom = Utils.findRequiredViewAsType(source, R.id.iv_pop_quick_com, "field 'ivPopQuickCom'", ImageView.class);
    target.tvPopQuickCom = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_com, "field 'tvPopQuickCom'", TextView.class);
    target.tvPopQuickContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_content, "field 'tvPopQuickContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn' and method 'doGetFreeGift'");
    target.tvPopQuickRecBtn = Utils.castView(view, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn'", TextView.class);
    tvPopQuickRecBtnView = view;
    // Debounced, so a rapid double tap does not run doGetFreeGift twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeGift(p0);
      }
    });
    target.ctlPopQuickComContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_quick_com_content, "field 'ctlPopQuickComContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    QuickRecCompletePop target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPopQuickCom = null;
    target.tvPopQuickCom = null;
    target.tvPopQuickContent = null;
    target.tvPopQuickRecBtn = null;
    target.ctlPopQuickComContent = null;

    tvPopQuickRecBtnView.setOnClickListener(null);
    tvPopQuickRecBtnView = null;
  }
}
