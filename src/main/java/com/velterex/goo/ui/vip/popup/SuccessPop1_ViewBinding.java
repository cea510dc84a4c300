/*
 * Connects SuccessPop1's annotated fields to views in its inflated layout and routes the button's
 * clicks to doGetFreeGift; unbind undoes both. Each lookup is required, so a missing id or a wrong
 * view type fails at bind time rather than later as a null field.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class SuccessPop1_ViewBinding implements Unbinder {
  private SuccessPop1 target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View btnView;

  public SuccessPop1_ViewBinding(SuccessPop1 target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_1_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_1_sub_subtitle, "field 'tvSubTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_pop_success_1, "field 'rvContent'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_pop_success_1_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_success_1_btn, "field 'tvBtn'", TextView.class);
    btnView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not close the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeGift(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessPop1 target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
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
