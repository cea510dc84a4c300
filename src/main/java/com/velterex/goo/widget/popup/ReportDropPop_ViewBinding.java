/*
 * Binds ReportDropPop's report and block views from its inflated layout and sends their clicks to
 * doReport and doBlock through ButterKnife's DebouncingOnClickListener, which filters out repeated
 * clicks. unbind clears the fields and the listeners, and it can run only once.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class ReportDropPop_ViewBinding implements Unbinder {
  private ReportDropPop target;

  private View tvReportView;
  private View tvBlockView;

  public ReportDropPop_ViewBinding(ReportDropPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in that error. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_pop_report_drop_report, "field 'tvReportBtn' and method 'doReport'");
    target.tvReportBtn = Utils.castView(view, R.id.tv_pop_report_drop_report, "field 'tvReportBtn'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doReport(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_report_drop_block, "field 'tvBlockBtn' and method 'doBlock'");
    target.tvBlockBtn = Utils.castView(view, R.id.tv_pop_report_drop_block, "field 'tvBlockBtn'", TextView.class);
    tvBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBlock(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportDropPop target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportBtn = null;
    target.tvBlockBtn = null;

    // Clearing the listeners drops the references from the views back to the popup.
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvBlockView.setOnClickListener(null);
    tvBlockView = null;
  }
}
