/*
 * Connects ActivityAlertPopNew's eight view fields to the views of an inflated layout and later
 * disconnects them. ButterKnife.bind(target, view) finds this class by its _ViewBinding name and
 * calls this constructor. unbind on the returned Unbinder releases the references.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;

public class ActivityAlertPopNew_ViewBinding implements Unbinder {
  private ActivityAlertPopNew target;

  public ActivityAlertPopNew_ViewBinding(ActivityAlertPopNew target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or if the view is not of the given
    // class. The quoted field text names the field in that error message.
    target.ivAlert = Utils.findRequiredViewAsType(source, R.id.iv_pop_activity_alert, "field 'ivAlert'", ImageView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_pop_activity_alert_finger, "field 'ivFinger'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_content, "field 'tvContent'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_btn, "field 'tvBtn'", TextView.class);
    target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_img, "field 'tvImg'", TextView.class);
    target.tvBtnImg = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_btn_img, "field 'tvBtnImg'", TextView.class);
    target.tvBuble = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_buble, "field 'tvBuble'", TextView.class);
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_activity_alert, "field 'ctContainer'", QMUIConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ActivityAlertPopNew target = this.target;
    // The target reference is cleared first, so a second unbind throws instead of running again.
    // After unbinding, the popup's view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlert = null;
    target.ivFinger = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.tvImg = null;
    target.tvBtnImg = null;
    target.tvBuble = null;
    target.ctContainer = null;
  }
}
