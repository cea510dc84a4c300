/*
 * Connects a LoginActivity's view fields to the views in its layout, attaches two of those views
 * to activity methods, and undoes all of it in unbind. The constructor finds each view by id in
 * the source tree and assigns it directly into the activity's fields. The phone field gets a text
 * watcher that passes each finished edit to onPhoneChanged. The login button gets a debouncing
 * click listener that calls loginOrGetCode. The views that carry listeners are kept in fields
 * here, so unbind can detach exactly what was attached, and unbind works only once.
 */
package com.velterex.goo.ui.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.VerificationCodeInputView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields; it is set to null there, which marks the
   * binding as cleared.
   */
  private LoginActivity target;

  /**
   * Kept apart from target.etPhone because unbind nulls that field before it removes the watcher
   * from this view.
   */
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View btnLoginView;

  /**
   * Binds against the window's decor view, so each id may sit anywhere in the activity's window;
   * the content view must already be set, or the required lookups find nothing.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with a message that names the field when the id is missing or
    // the view has another type, so the layout must contain every id used below.
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredView(source, R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'");
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    target.tvTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_act_login_type_hint, "field 'tvTypeHint'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_act_login_hint, "field 'tvHint'", TextView.class);
    // The phone view is looked up once and used twice, for the field and for the watcher; the
    // description string names both uses so a lookup failure reports them.
    view = Utils.findRequiredView(source, R.id.et_act_login_phone, "field 'etPhone' and method 'onPhoneChanged'");
    target.etPhone = Utils.castView(view, R.id.et_act_login_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // Only afterTextChanged forwards, so onPhoneChanged receives the complete Editable after each
    // change rather than the partial ranges of the other callbacks.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhoneChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_act_login_phone, "field 'rlPhone'", RelativeLayout.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.input_act_login_code, "field 'phoneCode'", VerificationCodeInputView.class);
    target.rlReceiveCode = Utils.findRequiredViewAsType(source, R.id.rl_act_login_receive_code, "field 'rlReceiveCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_act_login_jump, "field 'btnLogin' and method 'loginOrGetCode'");
    target.btnLogin = Utils.castView(view, R.id.btn_act_login_jump, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener ignores further clicks until its reset has been posted to the main
    // thread, so a quick double tap calls loginOrGetCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOrGetCode();
      }
    });
    target.ctlActLogin = Utils.findRequiredViewAsType(source, R.id.ctl_act_login, "field 'ctlActLogin'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscrollview_act_login, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_act_login_protocol, "field 'tvProtocol'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_act_login_protocol, "field 'cbProtocol'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled first; a second unbind then fails the null
    // check and throws instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the layout's views.
    target.ivHeaderviewLeftLogo = null;
    target.flHeaderviewLeftLogoContainer = null;
    target.tvHeaderviewSubTitle = null;
    target.tvHeaderviewLeftTxt = null;
    target.viewHeaderviewLeftTxtUnderLine = null;
    target.tvHeaderviewCenterTxt = null;
    target.ivHeaderviewCenterIcon = null;
    target.ivHeaderviewRightLogo = null;
    target.flHeaderviewRightLogoContainer = null;
    target.tvHeaderviewRightTxt = null;
    target.viewHeaderCommentRoot = null;
    target.tvTypeHint = null;
    target.tvHint = null;
    target.etPhone = null;
    target.rlPhone = null;
    target.phoneCode = null;
    target.rlReceiveCode = null;
    target.btnLogin = null;
    target.ctlActLogin = null;
    target.nestedScrollView = null;
    target.tvProtocol = null;
    target.cbProtocol = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    // Clearing the listener releases the anonymous listener, which captures target, from the
    // button.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
