/*
 * Wires the chat-count popup's layout to its fields and click handlers by view id. Ten fields are
 * looked up, and three views get click listeners. The open-VIP container and the buy button are
 * both fields and click targets, while the close button is a click target only. The three
 * clickable views are kept in view332, view1309 and view1256 so that unbind can detach their
 * listeners after nulling the fields.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyChatTimesPopup_ViewBinding implements Unbinder {
  private BuyChatTimesPopup target;

  private View view332,view1309,view1256;

  public BuyChatTimesPopup_ViewBinding(final BuyChatTimesPopup target, View source) {
    this.target = target;

    View view;
    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_buy_times_container, "field 'ctlContainer'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_popup_buy_times_head, "field 'banner'", ImageView.class);
    target.ivLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_top_popup_buy_times_lefthead, "field 'ivLeftHead'", CircleImageView.class);
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view is not of the expected class. The quoted description is used in that error message.
    view = Utils.findRequiredView(source, R.id.ct_pop_buy_times_open_vip, "field 'ctOpenVip' and method 'doBuyViP'");
    target.ctOpenVip = Utils.castView(view, R.id.ct_pop_buy_times_open_vip, "field 'ctOpenVip'", ConstraintLayout.class);
    view332 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // doBuyViP twice; the same holds for the other two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBuyViP();
      }
    });
    target.tvOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_times_open_vip, "field 'tvOpenVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_buy_times_btn, "field 'btnBuyTimes' and method 'doBuyVisitP'");
    target.btnBuyTimes = Utils.castView(view, R.id.tv_pop_buy_times_btn, "field 'btnBuyTimes'", Button.class);
    view1309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBuyVisitP();
      }
    });
    target.rlvProducts = Utils.findRequiredViewAsType(source, R.id.rlv_pop_buy_times, "field 'rlvProducts'", RecyclerView.class);
    target.tvOpenVipDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_times_open_vip_des, "field 'tvOpenVipDes'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_popup_buy_times_title, "field 'tvTitle'", TextView.class);
    target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_popup_buy_times_title_des, "field 'tvTitleDes'", TextView.class);
    // The close button is needed only for its click, so no popup field keeps it and only view1256
    // holds it.
    view = Utils.findRequiredView(source, R.id.btn_buy_vip_cancle, "method 'doClose'");
    view1256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
  }

  @Override
  public void unbind() {
    BuyChatTimesPopup target = this.target;
    // unbind may run once per binding, and a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContainer = null;
    target.banner = null;
    target.ivLeftHead = null;
    target.ctOpenVip = null;
    target.tvOpenVip = null;
    target.btnBuyTimes = null;
    target.rlvProducts = null;
    target.tvOpenVipDes = null;
    target.tvTitle = null;
    target.tvTitleDes = null;

    // Listeners are detached so the bound views no longer reach the popup through the anonymous
    // listeners.
    view332.setOnClickListener(null);
    view332 = null;
    view1309.setOnClickListener(null);
    view1309 = null;
    view1256.setOnClickListener(null);
    view1256 = null;
  }
}
