/*
 * Connects AwardNotifPopup's view fields to its layout. The constructor looks up each required
 * view by ID, casts it to the field's type and assigns it. unbind sets the same fields back to
 * null.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class AwardNotifPopup_ViewBinding implements Unbinder {
  private AwardNotifPopup target;

  public AwardNotifPopup_ViewBinding(AwardNotifPopup target, View source) {
    this.target = target;

    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mRvSendClub = Utils.findRequiredViewAsType(source, R.id.rv_award_notif, "field 'mRvSendClub'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
  }

  @Override
  public void unbind() {
    AwardNotifPopup target = this.target;
    // Clearing is allowed once: a second unbind throws, because the target reference is dropped
    // before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTop = null;
    target.mRvSendClub = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mBtnOk = null;
  }
}
