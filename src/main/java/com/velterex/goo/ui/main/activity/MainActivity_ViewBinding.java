/*
 * Binds MainActivity's fields to views found under a given root view and routes clicks on the
 * centre button to doIssueDynamic through a debouncing listener. unbind clears every bound field
 * and that click listener. It can run only once, since a second call throws.
 */
package com.velterex.goo.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.easynavigation.view.EasyNavigationBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View centerBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the description string names
    // the field in that error.
    target.viewStatusBarProxy = Utils.findRequiredView(source, R.id.view_act_main_statusbar_proxy, "field 'viewStatusBarProxy'");
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", EasyNavigationBar.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_act_main_line, "field 'viewLine'");
    target.tvMsgCountShow = Utils.findRequiredViewAsType(source, R.id.tv_act_main_msg_count_show, "field 'tvMsgCountShow'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_act_main_msg_head, "field 'ivHead'", CircleImageView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_act_main_msg_red, "field 'tvRed'", TextView.class);
    target.tvActMainMineRed = Utils.findRequiredViewAsType(source, R.id.tv_act_main_mine_red, "field 'tvActMainMineRed'", TextView.class);
    // One lookup serves as both the field value and the click source. It is also kept in
    // centerBtnView so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.iv_act_main_center_btn, "field 'iv_act_main_center_btn' and method 'doIssueDynamic'");
    target.iv_act_main_center_btn = Utils.castView(view, R.id.iv_act_main_center_btn, "field 'iv_act_main_center_btn'", ImageView.class);
    centerBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so rapid taps call doIssueDynamic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doIssueDynamic(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBarProxy = null;
    target.navigationBar = null;
    target.viewLine = null;
    target.tvMsgCountShow = null;
    target.ivHead = null;
    target.tvRed = null;
    target.tvActMainMineRed = null;
    target.iv_act_main_center_btn = null;

    // Removing the listener drops the anonymous class's hold on the activity through the captured
    // target.
    centerBtnView.setOnClickListener(null);
    centerBtnView = null;
  }
}
