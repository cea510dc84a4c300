package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

/**
 * Binds QuickSelectPopup's views; the reason tags go to doSelectRecReason and the button to doQuickRecommend.
 */
public class QuickSelectPopup_ViewBinding implements Unbinder {
  private QuickSelectPopup target;

  private View viewTvRecReason002;
  private View viewTvRecReason003;
  private View viewTvRecReason004;
  private View viewTvRecReason005;
  private View viewTvRecReason006;
  private View viewTvRecReason007;
  private View viewTvRecReason008;
  private View viewTvRecReason009;
  private View viewTvRecReason0010;
  private View viewTvRecReasonCenter;
  private View viewTvPopQuickSelectBtn;

  public QuickSelectPopup_ViewBinding(final QuickSelectPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_select_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_select_des, "field 'tvDes'", TextView.class);
    target.ctlWords = Utils.findRequiredViewAsType(source, R.id.ctl_pop_quick_select_words, "field 'ctlWords'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_002, "field 'tvReason002' and method 'doSelectRecReason'");
    target.tvReason002 = Utils.castView(view, R.id.tv_rec_reason_002, "field 'tvReason002'", TextView.class);
    viewTvRecReason002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_003, "field 'tvReason003' and method 'doSelectRecReason'");
    target.tvReason003 = Utils.castView(view, R.id.tv_rec_reason_003, "field 'tvReason003'", TextView.class);
    viewTvRecReason003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_004, "field 'tvReason004' and method 'doSelectRecReason'");
    target.tvReason004 = Utils.castView(view, R.id.tv_rec_reason_004, "field 'tvReason004'", TextView.class);
    viewTvRecReason004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_005, "field 'tvReason005' and method 'doSelectRecReason'");
    target.tvReason005 = Utils.castView(view, R.id.tv_rec_reason_005, "field 'tvReason005'", TextView.class);
    viewTvRecReason005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_006, "field 'tvReason006' and method 'doSelectRecReason'");
    target.tvReason006 = Utils.castView(view, R.id.tv_rec_reason_006, "field 'tvReason006'", TextView.class);
    viewTvRecReason006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_007, "field 'tvReason007' and method 'doSelectRecReason'");
    target.tvReason007 = Utils.castView(view, R.id.tv_rec_reason_007, "field 'tvReason007'", TextView.class);
    viewTvRecReason007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_008, "field 'tvReason008' and method 'doSelectRecReason'");
    target.tvReason008 = Utils.castView(view, R.id.tv_rec_reason_008, "field 'tvReason008'", TextView.class);
    viewTvRecReason008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_009, "field 'tvReason009' and method 'doSelectRecReason'");
    target.tvReason009 = Utils.castView(view, R.id.tv_rec_reason_009, "field 'tvReason009'", TextView.class);
    viewTvRecReason009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_0010, "field 'tvReason0010' and method 'doSelectRecReason'");
    target.tvReason0010 = Utils.castView(view, R.id.tv_rec_reason_0010, "field 'tvReason0010'", TextView.class);
    viewTvRecReason0010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec_reason_center, "field 'tvReasonCenter' and method 'doSelectRecReason'");
    target.tvReasonCenter = Utils.castView(view, R.id.tv_rec_reason_center, "field 'tvReasonCenter'", TextView.class);
    viewTvRecReasonCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRecReason(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_quick_select_btn, "field 'tvBtn' and method 'doQuickRecommend'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_quick_select_btn, "field 'tvBtn'", TextView.class);
    viewTvPopQuickSelectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doQuickRecommend(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickSelectPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
    target.tvBtn = null;
    target.ctlWords = null;
    target.tvReason002 = null;
    target.tvReason003 = null;
    target.tvReason004 = null;
    target.tvReason005 = null;
    target.tvReason006 = null;
    target.tvReason007 = null;
    target.tvReason008 = null;
    target.tvReason009 = null;
    target.tvReason0010 = null;
    target.tvReasonCenter = null;

    viewTvRecReason002.setOnClickListener(null);
    viewTvRecReason002 = null;
    viewTvRecReason003.setOnClickListener(null);
    viewTvRecReason003 = null;
    viewTvRecReason004.setOnClickListener(null);
    viewTvRecReason004 = null;
    viewTvRecReason005.setOnClickListener(null);
    viewTvRecReason005 = null;
    viewTvRecReason006.setOnClickListener(null);
    viewTvRecReason006 = null;
    viewTvRecReason007.setOnClickListener(null);
    viewTvRecReason007 = null;
    viewTvRecReason008.setOnClickListener(null);
    viewTvRecReason008 = null;
    viewTvRecReason009.setOnClickListener(null);
    viewTvRecReason009 = null;
    viewTvRecReason0010.setOnClickListener(null);
    viewTvRecReason0010 = null;
    viewTvRecReasonCenter.setOnClickListener(null);
    viewTvRecReasonCenter = null;
    viewTvPopQuickSelectBtn.setOnClickListener(null);
    viewTvPopQuickSelectBtn = null;
  }
}
