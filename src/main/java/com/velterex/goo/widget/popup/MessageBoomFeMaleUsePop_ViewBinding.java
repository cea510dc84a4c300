/*
 * Connects the annotated view fields of MessageBoomFeMaleUsePop to the views of an inflated layout
 * and later releases them. The constructor looks up each id in source and assigns the result to
 * the matching target field. unbind first clears its own target reference and then nulls every one
 * of those fields, so the popup drops its view references once it is done.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;

public class MessageBoomFeMaleUsePop_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a second call.
   */
  private MessageBoomFeMaleUsePop target;

  public MessageBoomFeMaleUsePop_ViewBinding(MessageBoomFeMaleUsePop target, View source) {
    this.target = target;

    // Each lookup takes the view id, a description naming the field for error messages, and the
    // expected class. ButterKnife throws when a required view is missing, instead of leaving the
    // field null.
    target.clMale = Utils.findRequiredViewAsType(source, R.id.cl_message_boom_use_female, "field 'clMale'", QMUIConstraintLayout.class);
    target.rlCheckAge = Utils.findRequiredViewAsType(source, R.id.rl_pop_message_boom_use_age_female, "field 'rlCheckAge'", RelativeLayout.class);
    target.cbAge = Utils.findRequiredViewAsType(source, R.id.cb_pop_message_boom_age_female, "field 'cbAge'", CheckBox.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_pop_message_boom_age_female, "field 'tvAge'", TextView.class);
    target.rlCheckIncome = Utils.findRequiredViewAsType(source, R.id.rl_pop_message_boom_use_income, "field 'rlCheckIncome'", RelativeLayout.class);
    target.cbIncome = Utils.findRequiredViewAsType(source, R.id.cb_pop_message_boom_income, "field 'cbIncome'", CheckBox.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_pop_message_boom_income, "field 'tvIncome'", TextView.class);
    target.rlVip = Utils.findRequiredViewAsType(source, R.id.rl_pop_message_boom_use_vip, "field 'rlVip'", RelativeLayout.class);
    target.cbVip = Utils.findRequiredViewAsType(source, R.id.cb_pop_message_boom_vip, "field 'cbVip'", CheckBox.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_pop_message_boom_vip, "field 'tvVip'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn_message_boom_female, "field 'tvBtn'", TextView.class);
    target.tvTiele = Utils.findRequiredViewAsType(source, R.id.tv_message_boom_use_title_female, "field 'tvTiele'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageBoomFeMaleUsePop target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMale = null;
    target.rlCheckAge = null;
    target.cbAge = null;
    target.tvAge = null;
    target.rlCheckIncome = null;
    target.cbIncome = null;
    target.tvIncome = null;
    target.rlVip = null;
    target.cbVip = null;
    target.tvVip = null;
    target.tvBtn = null;
    target.tvTiele = null;
  }
}
