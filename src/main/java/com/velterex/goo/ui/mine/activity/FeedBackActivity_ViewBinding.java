/*
 * Connects FeedBackActivity's fields and handlers to views in its layout. The constructor looks up
 * four views by id, stores them on the activity, attaches text watchers to the two inputs and a
 * click listener to the button, and unbind reverses all of it. The view and watcher objects are
 * kept in fields so unbind can detach the exact listener instances it attached. Binding comes
 * first; unbind may run only once, since it clears target and throws on a second call.
 */
package com.velterex.goo.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.CustomTagFlowLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private FeedBackActivity target;

  private View etFeedBackView;
  private TextWatcher etFeedBackWatcher;
  private View etContactView;
  private TextWatcher etContactWatcher;
  private View tvBtnView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field if the id is missing or the view has
    // the wrong type.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_act_feedback, "field 'flowLayout'", CustomTagFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_act_feedback_input, "field 'etFeedBack' and method 'onFeedbackChanged'");
    target.etFeedBack = Utils.castView(view, R.id.et_act_feedback_input, "field 'etFeedBack'", EditText.class);
    etFeedBackView = view;
    // Only afterTextChanged forwards, handing the edited text to onFeedbackChanged; the other two
    // callbacks do nothing.
    etFeedBackWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onFeedbackChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etFeedBackWatcher);
    view = Utils.findRequiredView(source, R.id.et_act_feedback_phone, "field 'etContact' and method 'onContactChanged'");
    target.etContact = Utils.castView(view, R.id.et_act_feedback_phone, "field 'etContact'", EditText.class);
    etContactView = view;
    etContactWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onContactChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etContactWatcher);
    view = Utils.findRequiredView(source, R.id.tv_act_feedback_btn, "field 'tvBtn' and method 'doFeedback'");
    target.tvBtn = Utils.castView(view, R.id.tv_act_feedback_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // Ignores rapid repeat clicks, then forwards the tapped view to doFeedback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFeedback(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind call fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the watchers and click listener are then detached so the views
    // stop calling into the released activity.
    target.flowLayout = null;
    target.etFeedBack = null;
    target.etContact = null;
    target.tvBtn = null;

    ((TextView) etFeedBackView).removeTextChangedListener(etFeedBackWatcher);
    etFeedBackWatcher = null;
    etFeedBackView = null;
    ((TextView) etContactView).removeTextChangedListener(etContactWatcher);
    etContactWatcher = null;
    etContactView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
