/*
 * Connects WithdrawAccountPop's bound fields and handlers to the views of its content layout. The
 * constructor looks up each required view and stores it in the target's field. It forwards
 * afterTextChanged of the two inputs, and clicks on the clear icons, confirm button and dismiss
 * icon, to the target's annotated methods. It keeps every view and watcher it touched, so unbind
 * can detach the listeners and null the target's fields; unbind may run only once.
 */
package com.velterex.goo.widget.popup;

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

/**
 * 提现管理弹窗的控件绑定
 */
public class WithdrawAccountPop_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private WithdrawAccountPop target;

  /**
   * Views and watchers are held so that unbind can remove exactly the listeners that were added.
   */
  private View view2131297653;

  private View view2131297652;

  private View view2131297654;

  private TextView view2131296958;

  private TextWatcher view2131296958TextWatcher;

  private TextView view2131296959;

  private TextWatcher view2131296959TextWatcher;

  private View view2131299486;

  public WithdrawAccountPop_ViewBinding(final WithdrawAccountPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, and castView fails when
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.et_pop_withdraw_acc_account, "field 'etAccount' and method 'onAccountInputChanged'");
    target.etAccount = Utils.castView(view, R.id.et_pop_withdraw_acc_account, "field 'etAccount'", EditText.class);
    view2131296958 = (TextView) view;
    // Only afterTextChanged is forwarded, matching the AFTER_TEXT_CHANGED callback the target
    // declares; the other two callbacks do nothing.
    view2131296958TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAccountInputChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296958TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_pop_withdraw_acc_acc_delete, "field 'ivAccountDelete' and method 'doClearAccountInput'");
    target.ivAccountDelete = Utils.castView(view, R.id.iv_pop_withdraw_acc_acc_delete, "field 'ivAccountDelete'", ImageView.class);
    view2131297652 = view;
    // Clicks arrive through doClick of the debouncing listener and go straight to the target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClearAccountInput(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pop_withdraw_acc_name, "field 'etName' and method 'onNameInputChanged'");
    target.etName = Utils.castView(view, R.id.et_pop_withdraw_acc_name, "field 'etName'", EditText.class);
    view2131296959 = (TextView) view;
    view2131296959TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNameInputChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296959TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_pop_withdraw_acc_name_delete, "field 'ivNameDelete' and method 'doClearNameInput'");
    target.ivNameDelete = Utils.castView(view, R.id.iv_pop_withdraw_acc_name_delete, "field 'ivNameDelete'", ImageView.class);
    view2131297654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClearNameInput(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_withdraw_acc_btn, "field 'tvEnsureBtn' and method 'doEnsureModify'");
    target.tvEnsureBtn = Utils.castView(view, R.id.tv_pop_withdraw_acc_btn, "field 'tvEnsureBtn'", TextView.class);
    view2131299486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEnsureModify(p0);
      }
    });
    // The hint needs only a field, so no listener or view reference is kept for it.
    target.tvWithdrawHint = Utils.findRequiredViewAsType(source, R.id.tv_pop_withdraw_acc_hint, "field 'tvWithdrawHint'", TextView.class);
    // The dismiss icon has no field in the target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_pop_withdraw_acc_dismiss, "method 'doClosePop'");
    view2131297653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClosePop(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawAccountPop target = this.target;
    // A second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the target's view fields are null, so its handlers can no longer reach the views.
    target.etAccount = null;
    target.ivAccountDelete = null;
    target.etName = null;
    target.ivNameDelete = null;
    target.tvEnsureBtn = null;
    target.tvWithdrawHint = null;

    ((TextView) view2131296958).removeTextChangedListener(view2131296958TextWatcher);
    view2131296958TextWatcher = null;
    view2131296958 = null;
    // Each click listener is cleared before its view reference is dropped, so the views stop
    // calling into the popup.
    view2131297652.setOnClickListener(null);
    view2131297652 = null;
    ((TextView) view2131296959).removeTextChangedListener(view2131296959TextWatcher);
    view2131296959TextWatcher = null;
    view2131296959 = null;
    view2131297654.setOnClickListener(null);
    view2131297654 = null;
    view2131299486.setOnClickListener(null);
    view2131299486 = null;
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
  }
}
