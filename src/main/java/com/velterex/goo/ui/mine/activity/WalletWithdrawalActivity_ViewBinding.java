/*
 * Finds the withdrawal screen's views by id, stores them in its fields, and sends clicks on the
 * edit label and the withdraw button to authentication and gotoWithdraw through debouncing
 * listeners; unbind clears all of it and may run only once.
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

public class WalletWithdrawalActivity_ViewBinding implements Unbinder {
  private WalletWithdrawalActivity target;

  private View tvEditView;

  private View btWithdrawalView;

  public WalletWithdrawalActivity_ViewBinding(WalletWithdrawalActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletWithdrawalActivity_ViewBinding(final WalletWithdrawalActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, so every id bound here must exist in the
    // layout.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'authentication'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    // The view is kept so unbind can remove its listener after the activity field is cleared.
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authentication(p0);
      }
    });
    target.tv_money_content = Utils.findRequiredViewAsType(source, R.id.tv_money_content, "field 'tv_money_content'", TextView.class);
    target.tv_bank_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tv_bank_number'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_withdrawal, "field 'bt_withdrawal' and method 'gotoWithdraw'");
    target.bt_withdrawal = Utils.castView(view, R.id.bt_withdrawal, "field 'bt_withdrawal'", Button.class);
    btWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoWithdraw(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tips, "field 'tvTips'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletWithdrawalActivity target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionView = null;
    target.tv_edit = null;
    target.tv_money_content = null;
    target.tv_bank_number = null;
    target.et_money = null;
    target.bt_withdrawal = null;
    target.tvTips = null;
    target.tvAll = null;

    // Removing the listeners stops later clicks from reaching an activity whose bindings are gone.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btWithdrawalView.setOnClickListener(null);
    btWithdrawalView = null;
  }
}
