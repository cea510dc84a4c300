/*
 * Binds an IncomeFragment to its inflated view. The constructor looks up the picker, the ensure
 * text and the hint by id, writes them into the fragment's fields, and sends clicks on the ensure
 * text to selectIncomeStr. unbind reverses this once: it clears those fields and the click
 * listener so the fragment stops holding the views.
 */
package com.velterex.goo.ui.account.fg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velterex.goo.R;

public class IncomeFragment_ViewBinding implements Unbinder {
  private IncomeFragment target;

  private View tvEnsureView;

  public IncomeFragment_ViewBinding(final IncomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or has a
    // different type, so a layout mismatch shows up as soon as the binding is built.
    target.wpIncome = Utils.findRequiredViewAsType(source, R.id.picker_fg_common_info, "field 'wpIncome'", WheelPicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_fg_common_info_ensure, "field 'tvEnsure' and method 'selectIncomeStr'");
    target.tvEnsure = Utils.castView(view, R.id.tv_fg_common_info_ensure, "field 'tvEnsure'", TextView.class);
    // The raw view is kept so unbind can still remove the listener after target.tvEnsure has been
    // nulled.
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIncomeStr();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_fg_common_info_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wpIncome = null;
    target.tvEnsure = null;
    target.tvHint = null;

    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
