/*
 * Binds a CheckWeChatZeroPop to its inflated content view by looking up five views by id and
 * assigning them to the popup's fields. unbind nulls them again. The popup's constructor reads
 * ctContainer, so this binding must have run before that line.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;

public class CheckWeChatZeroPop_ViewBinding implements Unbinder {
  private CheckWeChatZeroPop target;

  public CheckWeChatZeroPop_ViewBinding(CheckWeChatZeroPop target, View source) {
    this.target = target;

    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_pop_check_zero_wechat, "field 'ivWechat'", ImageView.class);
    target.tvWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_check_zero_wechat_title, "field 'tvWechatTitle'", TextView.class);
    target.btnWechat = Utils.findRequiredViewAsType(source, R.id.btn_pop_check_zero_wechat, "field 'btnWechat'", Button.class);
    target.ivWechatClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_check_zero_close, "field 'ivWechatClose'", ImageView.class);
    // ctContainer is cast to QMUIConstraintLayout, which the popup needs for setRadius.
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_pop_check_zero_wechat, "field 'ctContainer'", QMUIConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CheckWeChatZeroPop target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWechat = null;
    target.tvWechatTitle = null;
    target.btnWechat = null;
    target.ivWechatClose = null;
    target.ctContainer = null;
  }
}
