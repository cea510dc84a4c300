/*
 * Connects ReportActivity's annotated fields and handlers to the inflated layout. The constructor
 * looks up each view by id, assigns it to the activity's field, and attaches two listeners. A
 * TextWatcher forwards each finished edit of the detail box to onDetailChanged, and a debounced
 * click listener forwards report-button taps to doReport. unbind clears the fields and detaches
 * both listeners. A second unbind throws, because the target is nulled on the first.
 */
package com.velterex.goo.ui.chats.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View etDetailView;
  private TextWatcher etDetailTextWatcher;
  private View reportBtnView;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    target.llTopContainer = Utils.findRequiredView(source, R.id.ll_act_report_top_container, "field 'llTopContainer'");
    target.viewTopDivider = Utils.findRequiredView(source, R.id.view_act_report_top_divide, "field 'viewTopDivider'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvTitle'", TextView.class);

    // findRequiredView throws if the id is missing from the layout; the description text names the
    // field and method in that error.
    View view = Utils.findRequiredView(source, R.id.et_act_report_detail, "field 'etDetail' and method 'onDetailChanged'");
    target.etDetail = Utils.castView(view, R.id.et_act_report_detail, "field 'etDetail'", EditText.class);
    // The view is kept so unbind can remove this exact watcher later.
    etDetailView = view;
    etDetailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only after-change events are forwarded, so the counter updates once the edit is applied.
        target.onDetailChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etDetailTextWatcher);

    target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_act_report_input_number, "field 'tvInputNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_report_images, "field 'recyclerView'", RecyclerView.class);

    view = Utils.findRequiredView(source, R.id.tv_act_report_btn, "field 'tvReportBtn' and method 'doReport'");
    target.tvReportBtn = Utils.castView(view, R.id.tv_act_report_btn, "field 'tvReportBtn'", TextView.class);
    reportBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which helps avoid submitting the same
    // report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doReport(clicked);
      }
    });

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_act_report_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Nulling target first makes a repeated unbind fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopContainer = null;
    target.viewTopDivider = null;
    target.tvTitle = null;
    target.etDetail = null;
    target.tvInputNumber = null;
    target.recyclerView = null;
    target.tvReportBtn = null;
    target.tvContent = null;

    ((TextView) etDetailView).removeTextChangedListener(etDetailTextWatcher);
    // After removal the EditText no longer calls into the unbound activity.
    etDetailTextWatcher = null;
    etDetailView = null;

    // Clearing the click listener releases the reference to the activity held by the anonymous
    // listener.
    reportBtnView.setOnClickListener(null);
    reportBtnView = null;
  }
}
