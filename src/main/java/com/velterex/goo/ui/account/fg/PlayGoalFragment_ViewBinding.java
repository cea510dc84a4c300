/*
 * Binds a PlayGoalFragment to the common-info layout. The constructor finds the content container,
 * wheel picker, ensure text, hint and progress bar by id, stores them in the fragment, and routes
 * a debounced click on the ensure text to selectPlayObject. unbind may run only once: it nulls
 * those five fields and detaches the click listener from the view it kept.
 */
package com.velterex.goo.ui.account.fg;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velterex.goo.R;

public class PlayGoalFragment_ViewBinding implements Unbinder {
  private PlayGoalFragment target;

  private View tvEnsureView;

  public PlayGoalFragment_ViewBinding(final PlayGoalFragment target, View source) {
    this.target = target;

    target.ctlContentContainer = Utils.findRequiredView(source, R.id.ctl_fg_common_info_content, "field 'ctlContentContainer'");
    target.wpPlayGoal = Utils.findRequiredViewAsType(source, R.id.picker_fg_common_info, "field 'wpPlayGoal'", WheelPicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_fg_common_info_ensure, "field 'tvEnsure' and method 'selectPlayObject'");
    target.tvEnsure = Utils.castView(view, R.id.tv_fg_common_info_ensure, "field 'tvEnsure'", TextView.class);
    // Kept separately so unbind can still reach the view after target.tvEnsure is cleared.
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPlayObject(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_fg_common_info_hint, "field 'tvHint'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_fg_common_info, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PlayGoalFragment target = this.target;
    // A repeated unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContentContainer = null;
    target.wpPlayGoal = null;
    target.tvEnsure = null;
    target.tvHint = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous class's hold on the fragment through its captured
    // target.
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
