/*
 * Wires a CheckWeChatPop to the views of an inflated layout, and later releases them. The
 * constructor looks up seven views by id in source, checks each against its expected class, and
 * stores it straight into the popup's fields. unbind must then be called once to null those fields
 * again. A required id missing from the layout makes the lookup throw while the binding is built.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.RoundAngleImageView;

public class CheckWeChatPop_ViewBinding implements Unbinder {
  private CheckWeChatPop target;

  public CheckWeChatPop_ViewBinding(CheckWeChatPop target, View source) {
    // Kept so unbind can reach the same popup later; it is nulled there to mark the binding as
    // spent.
    this.target = target;

    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_pop_check_wechat, "field 'ivWechat'", RoundAngleImageView.class);
    target.tvWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_check_wechat_title, "field 'tvWechatTitle'", TextView.class);
    target.tvWechatDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_check_wechat_des, "field 'tvWechatDes'", TextView.class);
    target.btnWechat = Utils.findRequiredViewAsType(source, R.id.btn_pop_check_wechat, "field 'btnWechat'", Button.class);
    target.btnWechatClose = Utils.findRequiredViewAsType(source, R.id.btn_pop_check_wechat_close, "field 'btnWechatClose'", TextView.class);
    target.llSelected = Utils.findRequiredViewAsType(source, R.id.ll_pop_check_wechat_select, "field 'llSelected'", LinearLayout.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_pop_check_wechat_select_img, "field 'ivSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckWeChatPop target = this.target;
    // The first unbind clears target, so a second call lands here and throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWechat = null;
    target.tvWechatTitle = null;
    target.tvWechatDes = null;
    target.btnWechat = null;
    target.btnWechatClose = null;
    target.llSelected = null;
    target.ivSelected = null;
  }
}
