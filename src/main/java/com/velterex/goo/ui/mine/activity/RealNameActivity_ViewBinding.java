/*
 * Connects RealNameActivity's annotated fields to views found by id under a source view. It routes
 * clicks on bt_real to authentication and clicks on tv_sms to getSms through debouncing listeners.
 * unbind reverses this by nulling the fields and detaching both listeners, and it may run only
 * once.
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

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View btRealView;

  private View tvSmsView;

  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the window's decor view as the root to search, so every id must exist in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    View view;
    view = Utils.findRequiredView(source, R.id.bt_real, "field 'bt_real' and method 'authentication'");
    target.bt_real = Utils.castView(view, R.id.bt_real, "field 'bt_real'", Button.class);
    btRealView = view;
    // DebouncingOnClickListener forwards the tapped view to the annotated method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.authentication(clicked);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_identity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'et_identity'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_sms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'et_sms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'tv_sms' and method 'getSms'");
    target.tv_sms = Utils.castView(view, R.id.tv_sms, "field 'tv_sms'", TextView.class);
    tvSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getSms(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionView = null;
    target.bt_real = null;
    target.et_name = null;
    target.et_identity = null;
    target.tv_phone = null;
    target.et_sms = null;
    target.tv_sms = null;

    // Listeners are cleared so the views no longer hold references back to the activity.
    btRealView.setOnClickListener(null);
    btRealView = null;
    tvSmsView.setOnClickListener(null);
    tvSmsView = null;
  }
}
