/*
 * Wires AddBankActivity to its layout: the constructor finds each required view in the source,
 * stores it in the activity's fields and attaches debouncing click listeners that forward to
 * authentication and selectBank. unbind reverses this once, nulling the fields and detaching the
 * listeners from the views it kept.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  private View btAddClickView;

  private View llBankClickView;

  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    View view;
    // The same bt_add view becomes both the field and the click source; it is kept in
    // btAddClickView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'bt_add' and method 'authentication'");
    target.bt_add = Utils.castView(view, R.id.bt_add, "field 'bt_add'", Button.class);
    btAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authentication(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.et_bank_number = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'et_bank_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'selectBank'");
    llBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBank(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionView = null;
    target.bt_add = null;
    target.tv_name = null;
    target.tv_bank_name = null;
    target.et_bank_number = null;

    // Detaching the listeners means the views no longer call back into the activity.
    btAddClickView.setOnClickListener(null);
    btAddClickView = null;
    llBankClickView.setOnClickListener(null);
    llBankClickView = null;
  }
}
