/*
 * Binds SuccessPop3's image view and content container from its layout and makes a tap on the
 * container call doGetFreeGift; unbind reverses this. A missing id or a mismatched view type fails
 * at bind time.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class SuccessPop3_ViewBinding implements Unbinder {
  private SuccessPop3 target;

  /**
   * The container view, kept so that unbind can remove its listener.
   */
  private View ctlView;

  public SuccessPop3_ViewBinding(SuccessPop3 target, View source) {
    this.target = target;

    target.tvPopSuccess3 = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_3, "field 'tvPopSuccess3'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.ctl_pop_success_3_content, "field 'ctlPopSuccess3Content' and method 'doGetFreeGift'");
    target.ctlPopSuccess3Content = Utils.castView(view, R.id.ctl_pop_success_3_content, "field 'ctlPopSuccess3Content'", ConstraintLayout.class);
    ctlView = view;
    // Taps in quick succession are ignored, so a quick double tap does not close the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeGift(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessPop3 target = this.target;
    // Unbinding works once; a repeated call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopSuccess3 = null;
    target.ctlPopSuccess3Content = null;

    ctlView.setOnClickListener(null);
    ctlView = null;
  }
}
