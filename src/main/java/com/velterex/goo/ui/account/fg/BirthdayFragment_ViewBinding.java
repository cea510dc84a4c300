/*
 * Binds the three birthday wheels and the confirm view to BirthdayFragment and routes confirm
 * clicks to selectBirthday. unbind() nulls those fields and detaches the click listener.
 */
package com.velterex.goo.ui.account.fg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velterex.goo.R;

public class BirthdayFragment_ViewBinding implements Unbinder {
  private BirthdayFragment target;

  /**
   * Kept apart from the fragment's field so unbind() can still remove the click listener after the
   * fragment's references are cleared.
   */
  private View tvEnsureView;

  public BirthdayFragment_ViewBinding(final BirthdayFragment target, View source) {
    this.target = target;

    View view;
    target.pickerLeft = Utils.findRequiredViewAsType(source, R.id.picker_fg_birthday_left, "field 'pickerLeft'", WheelPicker.class);
    target.pickerCenter = Utils.findRequiredViewAsType(source, R.id.picker_fg_birthday_center, "field 'pickerCenter'", WheelPicker.class);
    target.pickerRight = Utils.findRequiredViewAsType(source, R.id.picker_fg_birthday_right, "field 'pickerRight'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_fg_birthday_ensure, "field 'tvEnsure' and method 'selectBirthday'");
    target.tvEnsure = Utils.castView(view, R.id.tv_fg_birthday_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has
    // re-enabled them, so a double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectBirthday(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BirthdayFragment target = this.target;
    // A repeated unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerLeft = null;
    target.pickerCenter = null;
    target.pickerRight = null;
    target.tvEnsure = null;

    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
