/*
 * Binds the height wheel, confirm view and hint to HeightFragment and routes confirm clicks to
 * selectHeight through a debouncing listener. On unbind() the fields are nulled and that listener
 * is removed; a second unbind() throws.
 */
package com.velterex.goo.ui.account.fg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velterex.goo.R;

public class HeightFragment_ViewBinding implements Unbinder {
  private HeightFragment target;

  /**
   * Holds the confirm view on its own so its click listener can be removed after the fragment's
   * fields are nulled.
   */
  private View tvEnsureView;

  public HeightFragment_ViewBinding(final HeightFragment target, View source) {
    this.target = target;

    View view;
    target.wpHeight = Utils.findRequiredViewAsType(source, R.id.picker_fg_common_info, "field 'wpHeight'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_fg_common_info_ensure, "field 'tvEnsure' and method 'selectHeight'");
    target.tvEnsure = Utils.castView(view, R.id.tv_fg_common_info_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureView = view;
    // Debouncing ignores taps repeated before the main thread re-enables clicks, so one confirm
    // does not save and navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectHeight(clicked);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_fg_common_info_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    HeightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wpHeight = null;
    target.tvEnsure = null;
    target.tvHint = null;

    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
