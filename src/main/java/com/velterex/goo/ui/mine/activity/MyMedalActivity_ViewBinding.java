/*
 * Binds MyMedalActivity's nine view fields by id and wires the post button's click to
 * doIssueMedalDynamic through a DebouncingOnClickListener. Required lookups fail with the quoted
 * description if an id is missing or has the wrong type. unbind clears the fields, detaches the
 * click listener and may run only once.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;

public class MyMedalActivity_ViewBinding implements Unbinder {
  private MyMedalActivity target;

  /**
   * The button view is kept here so unbind can remove its click listener after the activity field
   * is nulled.
   */
  private View tvBtnView;

  public MyMedalActivity_ViewBinding(MyMedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMedalActivity_ViewBinding(MyMedalActivity target, View source) {
    this.target = target;

    View view;
    target.flParent = Utils.findRequiredViewAsType(source, R.id.ctl_act_medal_parent, "field 'flParent'", ViewGroup.class);
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_medal_header_container, "field 'llHeaderContainer'", LinearLayout.class);
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_medal, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_medal, "field 'recyclerView'", RecyclerView.class);
    target.flBtnContainer = Utils.findRequiredView(source, R.id.fl_act_medal_btn_container, "field 'flBtnContainer'");
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_act_medal_btn, "field 'tvBtn' and method 'doIssueMedalDynamic'");
    target.tvBtn = Utils.castView(view, R.id.tv_act_medal_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // The debouncing listener guards against rapid repeat taps, so the post screen is not started
    // twice from one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doIssueMedalDynamic(clicked);
      }
    });
    target.rvActMedalTitle = Utils.findRequiredViewAsType(source, R.id.rv_act_medal_title, "field 'rvActMedalTitle'", RecyclerView.class);
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
  }

  @Override
  public void unbind() {
    MyMedalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flParent = null;
    target.llHeaderContainer = null;
    target.headerView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.flBtnContainer = null;
    target.tvBtn = null;
    target.rvActMedalTitle = null;
    target.positionView = null;

    // Removes the listener so the button no longer calls back into the activity after unbind.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
