package com.velterex.goo.ui.dynamic.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.velterex.goo.R;
import com.velterex.goo.widget.CustomTagFlowLayout;

/**
 * Binds DynamicIssueActivity's views, the add-topic button and the input counter.
 */
public class DynamicIssueActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private DynamicIssueActivity target;

  /**
   * The add button, the input and its watcher are kept so that unbind can detach the exact
   * listeners set here.
   */
  private View viewTvDynamicIssueAdd;
  private View viewEtDynamicIssueInput;
  private TextWatcher viewEtDynamicIssueInputTextWatcher;

  public DynamicIssueActivity_ViewBinding(final DynamicIssueActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is of another
    // type, and names the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_fg_home_top, "field 'titleBar'", TitleBar.class);
    target.rlMomentLabel = Utils.findRequiredViewAsType(source, R.id.rl_moment_label, "field 'rlMomentLabel'", CustomTagFlowLayout.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_issue_words, "field 'tvWords'", TextView.class);
    target.rlvPhotoContainer = Utils.findRequiredViewAsType(source, R.id.rlv_moment_add_photos, "field 'rlvPhotoContainer'", RecyclerView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_issue_add, "field 'rlAdd'", RelativeLayout.class);
    target.rlDynamicIssueCounts = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_issue_counts, "field 'rlDynamicIssueCounts'", RelativeLayout.class);
    target.tvPics = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_issue_pics, "field 'tvPics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dynamic_issue_add, "method 'jumpToAreaList'");
    viewTvDynamicIssueAdd = view;
    // The debouncing listener drops a click that comes before the previous one has been released,
    // so a quick double tap calls jumpToAreaList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAreaList();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dynamic_issue_input, "field 'etInput' and method 'onInputChanged'");
    target.etInput = Utils.castView(view, R.id.et_dynamic_issue_input, "field 'etInput'", EditText.class);
    viewEtDynamicIssueInput = view;
    // Only afterTextChanged forwards, with the whole Editable, so onInputChanged sees the text
    // once per edit, after the change.
    viewEtDynamicIssueInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onInputChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtDynamicIssueInputTextWatcher);
  }

  @Override
  public void unbind() {
    DynamicIssueActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etInput = null;
    target.rlMomentLabel = null;
    target.tvWords = null;
    target.rlvPhotoContainer = null;
    target.rlAdd = null;
    target.rlDynamicIssueCounts = null;
    target.tvPics = null;

    viewTvDynamicIssueAdd.setOnClickListener(null);
    viewTvDynamicIssueAdd = null;
    ((TextView) viewEtDynamicIssueInput).removeTextChangedListener(viewEtDynamicIssueInputTextWatcher);
    viewEtDynamicIssueInputTextWatcher = null;
    viewEtDynamicIssueInput = null;
  }
}
