/*
 * Connects WeChatNumActivity's seven view fields to their views by id, checking each one's type.
 * The confirm button's click goes through a debouncing listener to doModifyWeChatNum. unbind nulls
 * the fields and the click listener, and it may run once only.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class WeChatNumActivity_ViewBinding implements Unbinder {
  private WeChatNumActivity target;

  private View view2131298730;

  public WeChatNumActivity_ViewBinding(WeChatNumActivity target) {
    // Searches the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WeChatNumActivity_ViewBinding(final WeChatNumActivity target, View source) {
    this.target = target;

    View view;
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_act_we_num, "field 'flipper'", ViewFlipper.class);
    target.tvTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_act_we_num_top_desc, "field 'tvTopDesc'", TextView.class);
    target.ivTopBannerImg = Utils.findRequiredViewAsType(source, R.id.iv_act_we_num_top_banner, "field 'ivTopBannerImg'", ImageView.class);
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.et_act_we_num_number, "field 'etWeChat'", EditText.class);
    target.tvReasonDesc = Utils.findRequiredViewAsType(source, R.id.tv_act_we_num_reason_desc, "field 'tvReasonDesc'", TextView.class);
    // Kept in view2131298730 so that unbind can remove the click listener.
    view = Utils.findRequiredView(source, R.id.tv_act_we_num_btn, "field 'tvEnsureBtn' and method 'doModifyWeChatNum'");
    target.tvEnsureBtn = Utils.castView(view, R.id.tv_act_we_num_btn, "field 'tvEnsureBtn'", TextView.class);
    view2131298730 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doModifyWeChatNum(p0);
      }
    });
    target.ivBottomTips = Utils.findRequiredViewAsType(source, R.id.iv_act_we_num_tips, "field 'ivBottomTips'", ImageView.class);
  }

  @Override
  public void unbind() {
    WeChatNumActivity target = this.target;
    // A second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flipper = null;
    target.tvTopDesc = null;
    target.ivTopBannerImg = null;
    target.etWeChat = null;
    target.tvReasonDesc = null;
    target.tvEnsureBtn = null;
    target.ivBottomTips = null;

    view2131298730.setOnClickListener(null);
    view2131298730 = null;
  }
}
