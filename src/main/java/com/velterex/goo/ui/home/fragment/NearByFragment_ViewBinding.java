/*
 * Connects NearByFragment to the views inside a root view and later releases them. The constructor
 * looks up each view by id, stores it in a field of the fragment, and attaches debounced click
 * listeners to two buttons that call the fragment's own methods. unbind() reverses this: it clears
 * every view field and removes both listeners. unbind() is valid once per constructor call, and a
 * second call throws.
 */
package com.velterex.goo.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velterex.goo.R;
import com.velterex.goo.widget.SearchAnimView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NearByFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private NearByFragment target;

  /**
   * Kept so unbind() can remove the click listener from the retry button; the fragment field alone
   * would not be cleared in the right order.
   */
  private View view7f090ab8;

  /**
   * Kept so unbind() can remove the click listener from the location button.
   */
  private View view7f090cd0;

  /**
   * Every lookup is "required": if the layout lacks any of these ids, construction fails, and the
   * quoted field description appears in that error. No field is left null.
   */
  public NearByFragment_ViewBinding(final NearByFragment target, View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.csv_fg_nearby_content, "field 'rlContent'", RecyclerView.class);
    target.emptyRoot = Utils.findRequiredView(source, R.id.fl_nearby_error_root, "field 'emptyRoot'");
    target.ctlEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ctl_item_card_container, "field 'ctlEmptyContainer'", ConstraintLayout.class);
    target.ivEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_icon, "field 'ivEmptyImg'", ImageView.class);
    target.tvEmptyTxt = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tvEmptyTxt'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn' and method 'doRepeatConnectToServer'");
    // Casts the view that was already found instead of searching again.
    target.tvEmptyBtn = Utils.castView(view, R.id.tv_item_card_error_btn, "field 'tvEmptyBtn'", TextView.class);
    view7f090ab8 = view;
    // The debouncing listener ignores rapid repeat clicks, so doRepeatConnectToServer is not fired
    // several times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRepeatConnectToServer(p0);
      }
    });
    target.searchAnimView = Utils.findRequiredViewAsType(source, R.id.search_item_card_error, "field 'searchAnimView'", SearchAnimView.class);
    target.ctlReLocRoot = Utils.findRequiredViewAsType(source, R.id.ctl_request_location_root, "field 'ctlReLocRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reloca_btn, "field 'tvReloaBtn' and method 'doRequestLocationPermiss'");
    target.tvReloaBtn = Utils.castView(view, R.id.tv_reloca_btn, "field 'tvReloaBtn'", TextView.class);
    view7f090cd0 = view;
    // Same debounced wiring as the retry button, here forwarding to doRequestLocationPermiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRequestLocationPermiss(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_nearby_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_fg_nearby_top, "field 'rlTop'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_fg_nearby_position, "field 'tvPosition'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_fg_nearby_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_fg_nearby_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_fg_nearby_message, "field 'tvMessage'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_fg_nearby_btn, "field 'tvBtn'", TextView.class);
    target.ivBottomActivity = Utils.findRequiredViewAsType(source, R.id.iv_fg_nearby_bottom_activity, "field 'ivBottomActivity'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    NearByFragment target = this.target;
    // Guards against a double unbind(), which would otherwise null fields that may belong to a
    // newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.emptyRoot = null;
    target.ctlEmptyContainer = null;
    target.ivEmptyImg = null;
    target.tvEmptyTxt = null;
    target.tvEmptyBtn = null;
    target.searchAnimView = null;
    target.ctlReLocRoot = null;
    target.tvReloaBtn = null;
    target.refresh = null;
    target.rlTop = null;
    target.tvPosition = null;
    target.ivRightArrow = null;
    target.ivLeftIcon = null;
    target.tvMessage = null;
    target.tvBtn = null;
    target.ivBottomActivity = null;

    // The anonymous listeners capture the fragment. Clearing them stops these views from keeping
    // the fragment reachable after unbind().
    view7f090ab8.setOnClickListener(null);
    view7f090ab8 = null;
    view7f090cd0.setOnClickListener(null);
    view7f090cd0 = null;
  }
}
