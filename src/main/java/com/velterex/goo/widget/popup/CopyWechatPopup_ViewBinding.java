/*
 * Connects a CopyWechatPopup to its content view. It assigns seven view fields and attaches click
 * listeners to three views: two call addWechat and one calls close. The three clicked views are
 * kept in fields so unbind can detach their listeners as well as null the popup's fields. Each
 * listener is a DebouncingOnClickListener, so a rapid second tap right after the first is dropped
 * rather than copying again.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CopyWechatPopup_ViewBinding implements Unbinder {
  private CopyWechatPopup target;

  /**
   * Held only so unbind can remove the listener set on that view.
   */
  private View view7f0900f2;

  private View view7f0901ba;

  private View view7f090500;

  public CopyWechatPopup_ViewBinding(final CopyWechatPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_copy_wechat_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_copy_wechat_des, "field 'tvDes'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_pop_copy_wechat_left, "field 'ivLeft'", CircleImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_pop_copy_wechat_right, "field 'ivRight'", CircleImageView.class);
    target.etCopyWechat = Utils.findRequiredViewAsType(source, R.id.et_pop_copy_wechat, "field 'etCopyWechat'", EditText.class);
    // One lookup serves both the btnCopy field and the click handler; castView then checks that
    // the same view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_pop_copy_wechat, "field 'btnCopy' and method 'addWechat'");
    target.btnCopy = Utils.castView(view, R.id.btn_pop_copy_wechat, "field 'btnCopy'", Button.class);
    view7f0900f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWechat(p0);
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_pop_copy_wechat_reason, "field 'tvReason'", TextView.class);
    // The container has no field, only a listener, so a tap anywhere on it copies as well.
    view = Utils.findRequiredView(source, R.id.ct_pop_copy_wechat, "method 'addWechat'");
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWechat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_copy_wechat_close, "method 'close'");
    view7f090500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CopyWechatPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.etCopyWechat = null;
    target.btnCopy = null;
    target.tvReason = null;

    // Listeners are removed before the references are dropped, releasing the anonymous classes
    // that hold target.
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f090500.setOnClickListener(null);
    view7f090500 = null;
  }
}
