/*
 * Connects VideoVerifyPop to its inflated layout. The constructor looks up each required view by
 * id, stores it in the popup's fields, and gives both buttons a click listener that forwards to
 * doGetFreeGift. unbind reverses this once, clearing the fields and listeners.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class VideoVerifyPop_ViewBinding implements Unbinder {
  private VideoVerifyPop target;

  private View tvPopBtnView;

  private View tvPopDisBtnView;

  /**
   * The quoted descriptions appear only in the error ButterKnife raises when an id is missing or
   * has the wrong view type, so a layout lacking any of these nine ids fails here rather than
   * later.
   */
  public VideoVerifyPop_ViewBinding(VideoVerifyPop target, View source) {
    this.target = target;

    target.tv_pop_title = Utils.findRequiredViewAsType(source, R.id.tv_pop_title, "field 'tv_pop_title'", TextView.class);
    target.iv_pop_head = Utils.findRequiredViewAsType(source, R.id.iv_pop_head, "field 'iv_pop_head'", ImageView.class);
    target.tv_video_content = Utils.findRequiredViewAsType(source, R.id.tv_video_content, "field 'tv_video_content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pop_btn, "field 'tv_pop_btn' and method 'doGetFreeGift'");
    target.tv_pop_btn = Utils.castView(view, R.id.tv_pop_btn, "field 'tv_pop_btn'", TextView.class);
    // The raw button views are kept in their own fields because unbind nulls the popup's fields
    // first and still needs these views to remove the listeners.
    tvPopBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls doGetFreeGift once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doGetFreeGift(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_dis_btn, "field 'tv_pop_dis_btn' and method 'doGetFreeGift'");
    target.tv_pop_dis_btn = Utils.castView(view, R.id.tv_pop_dis_btn, "field 'tv_pop_dis_btn'", TextView.class);
    tvPopDisBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doGetFreeGift(clicked);
      }
    });
    target.rl_pop_head = Utils.findRequiredViewAsType(source, R.id.rl_pop_head, "field 'rl_pop_head'", CardView.class);
    target.iv_pop_newhead = Utils.findRequiredViewAsType(source, R.id.iv_pop_newhead, "field 'iv_pop_newhead'", ImageView.class);
    target.iv_error1 = Utils.findRequiredViewAsType(source, R.id.iv_error1, "field 'iv_error1'", ImageView.class);
    target.iv_error2 = Utils.findRequiredViewAsType(source, R.id.iv_error2, "field 'iv_error2'", ImageView.class);
  }

  /**
   * Can run only once: target is set to null first, so a second call throws IllegalStateException.
   * Removing the listeners stops the button views from reaching the popup.
   */
  @Override
  public void unbind() {
    VideoVerifyPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pop_title = null;
    target.iv_pop_head = null;
    target.tv_video_content = null;
    target.tv_pop_btn = null;
    target.tv_pop_dis_btn = null;
    target.rl_pop_head = null;
    target.iv_pop_newhead = null;
    target.iv_error1 = null;
    target.iv_error2 = null;

    tvPopBtnView.setOnClickListener(null);
    tvPopBtnView = null;
    tvPopDisBtnView.setOnClickListener(null);
    tvPopDisBtnView = null;
  }
}
