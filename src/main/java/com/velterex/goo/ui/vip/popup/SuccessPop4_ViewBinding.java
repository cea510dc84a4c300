/*
 * Binds SuccessPop4's title, subtitle, list and button from its layout and routes button clicks to
 * doGetFreeGift; unbind clears all of them. Each view is required, so a missing id or a wrong type
 * fails as soon as binding runs.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class SuccessPop4_ViewBinding implements Unbinder {
  private SuccessPop4 target;

  /**
   * The button view, kept so that unbind can detach its listener.
   */
  private View btnView;

  public SuccessPop4_ViewBinding(SuccessPop4 target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_4_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_4_sub_subtitle, "field 'tvSubTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_pop_success_4, "field 'rvContent'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_pop_success_4_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_success_4_btn, "field 'tvBtn'", TextView.class);
    btnView = view;
    // Clicks in quick succession are ignored, so a fast double tap closes the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeGift(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessPop4 target = this.target;
    // A second unbind throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.rvContent = null;
    target.tvBtn = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
