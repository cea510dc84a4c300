/*
 * Binds NickAndPwdActivity's name field, password field and switch icon to their layout views, and
 * routes three events to it: each finished password edit to onPswChanged, switch taps to
 * switchPswHideState, and next-button taps to nextStep. unbind nulls the fields, then detaches the
 * watcher and both click listeners through the views saved here; a second call throws.
 */
package com.velterex.goo.ui.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class NickAndPwdActivity_ViewBinding implements Unbinder {
  private NickAndPwdActivity target;

  /**
   * Saved because unbind nulls target.etPassword before removing the watcher from this view.
   */
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View ivPswSwitchView;
  private View btnNextView;

  public NickAndPwdActivity_ViewBinding(NickAndPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NickAndPwdActivity_ViewBinding(final NickAndPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_act_nick_pwd_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_act_nick_pwd, "field 'etPassword' and method 'onPswChanged'");
    target.etPassword = Utils.castView(view, R.id.et_act_nick_pwd, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards, so the switch visibility is updated from the finished
        // text.
        target.onPswChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_act_nick_psw_switch, "field 'ivPswSwitch' and method 'switchPswHideState'");
    target.ivPswSwitch = Utils.castView(view, R.id.iv_act_nick_psw_switch, "field 'ivPswSwitch'", ImageView.class);
    ivPswSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPswHideState();
      }
    });
    // The activity has no field for this button, so it is looked up only to attach its listener,
    // and the description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_act_nick_pawd_next, "method 'nextStep'");
    btnNextView = view;
    // The debouncing listener ignores a rapid second tap, so nextStep runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    NickAndPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPassword = null;
    target.ivPswSwitch = null;

    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    ivPswSwitchView.setOnClickListener(null);
    ivPswSwitchView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
