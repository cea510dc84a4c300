/*
 * Binds fourteen views of the upload-head screen into the activity's fields and clears them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup uses ButterKnife's required-view helper, which throws if
 * the id is absent or the view has another type. unbind() nulls every bound field and may run only
 * once per binding.
 */
package com.velterex.goo.ui.account.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.RoundAngleImageView;

public class UpLoadHeadActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null here marks that the bindings were already cleared.
   */
  private UpLoadHeadActivity target;

  public UpLoadHeadActivity_ViewBinding(UpLoadHeadActivity target) {
    // Searching from the decor view covers the whole window, so the layout must already be set on
    // the activity when this constructor runs, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public UpLoadHeadActivity_ViewBinding(UpLoadHeadActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception message thrown when the view is
    // missing or of the wrong class.
    target.tvUploadHead = Utils.findRequiredViewAsType(source, R.id.tv_upload_head, "field 'tvUploadHead'", TextView.class);
    target.tvUploadHeadDes = Utils.findRequiredViewAsType(source, R.id.tv_upload_head_des, "field 'tvUploadHeadDes'", TextView.class);
    target.tvUploadHeadStart = Utils.findRequiredViewAsType(source, R.id.tv_upload_head_start, "field 'tvUploadHeadStart'", TextView.class);
    target.clUploadPic = Utils.findRequiredViewAsType(source, R.id.cl_upload_pic, "field 'clUploadPic'", ConstraintLayout.class);
    target.tvUploadHeadUp = Utils.findRequiredViewAsType(source, R.id.tv_upload_head_up, "field 'tvUploadHeadUp'", TextView.class);
    target.icUploadHeadComplete = Utils.findRequiredViewAsType(source, R.id.ic_upload_head_complete, "field 'icUploadHeadComplete'", RoundAngleImageView.class);
    target.tvUploadNameComplete = Utils.findRequiredViewAsType(source, R.id.tv_upload_name_complete, "field 'tvUploadNameComplete'", TextView.class);
    target.tvUploadConstellationComplete = Utils.findRequiredViewAsType(source, R.id.tv_upload_constellation_complete, "field 'tvUploadConstellationComplete'", TextView.class);
    target.tvUploadHeightComplete = Utils.findRequiredViewAsType(source, R.id.tv_upload_height_complete, "field 'tvUploadHeightComplete'", TextView.class);
    target.tvUploadWeightComplete = Utils.findRequiredViewAsType(source, R.id.tv_upload_weight_complete, "field 'tvUploadWeightComplete'", TextView.class);
    target.tvUploadIncomeComplete = Utils.findRequiredViewAsType(source, R.id.tv_upload_income_complete, "field 'tvUploadIncomeComplete'", TextView.class);
    target.ctUploadComplete = Utils.findRequiredViewAsType(source, R.id.ct_upload_complete, "field 'ctUploadComplete'", ConstraintLayout.class);
    target.ctUploadHead = Utils.findRequiredViewAsType(source, R.id.ct_upload_head, "field 'ctUploadHead'", ConstraintLayout.class);
    target.rlUploadHead = Utils.findRequiredViewAsType(source, R.id.rl_upload_head, "field 'rlUploadHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UpLoadHeadActivity target = this.target;
    // A second unbind() on the same binding throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the views are nulled, so afterwards the binding holds
    // nothing of the activity.
    this.target = null;

    target.tvUploadHead = null;
    target.tvUploadHeadDes = null;
    target.tvUploadHeadStart = null;
    target.clUploadPic = null;
    target.tvUploadHeadUp = null;
    target.icUploadHeadComplete = null;
    target.tvUploadNameComplete = null;
    target.tvUploadConstellationComplete = null;
    target.tvUploadHeightComplete = null;
    target.tvUploadWeightComplete = null;
    target.tvUploadIncomeComplete = null;
    target.ctUploadComplete = null;
    target.ctUploadHead = null;
    target.rlUploadHead = null;
  }
}
