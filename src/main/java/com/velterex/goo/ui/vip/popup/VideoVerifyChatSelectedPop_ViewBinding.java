/*
 * Binds a VideoVerifyChatSelectedPop to its layout by finding each bound id in the inflated view
 * and writing it into the matching field. Each button is found once, cast to TextView for its
 * field and given a debounced listener that calls doGetFreeGift with the clicked view. Both
 * buttons therefore share one handler that switches on view id. Every lookup is required, so an id
 * missing from the layout throws during construction. unbind may run once: it clears every field
 * and removes both listeners, and a second call throws IllegalStateException.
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

public class VideoVerifyChatSelectedPop_ViewBinding implements Unbinder {
  private VideoVerifyChatSelectedPop target;

  /**
   * The button views are held apart from the target's fields so unbind can still remove their
   * listeners after nulling those fields.
   */
  private View viewTvPopBtn;

  private View viewTvPopDisBtn;

  public VideoVerifyChatSelectedPop_ViewBinding(VideoVerifyChatSelectedPop target, View source) {
    this.target = target;

    target.tv_pop_title = Utils.findRequiredViewAsType(source, R.id.tv_pop_title, "field 'tv_pop_title'", TextView.class);
    target.iv_pop_head = Utils.findRequiredViewAsType(source, R.id.iv_pop_head, "field 'iv_pop_head'", ImageView.class);
    target.tv_video_content = Utils.findRequiredViewAsType(source, R.id.tv_video_content, "field 'tv_video_content'", TextView.class);
    // The description names both the field and the method, so a failed lookup message points at
    // both uses of this id.
    View view = Utils.findRequiredView(source, R.id.tv_pop_btn, "field 'tv_pop_btn' and method 'doGetFreeGift'");
    target.tv_pop_btn = Utils.castView(view, R.id.tv_pop_btn, "field 'tv_pop_btn'", TextView.class);
    viewTvPopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doGetFreeGift(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_dis_btn, "field 'tv_pop_dis_btn' and method 'doGetFreeGift'");
    target.tv_pop_dis_btn = Utils.castView(view, R.id.tv_pop_dis_btn, "field 'tv_pop_dis_btn'", TextView.class);
    viewTvPopDisBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doGetFreeGift(clickedView);
      }
    });
    target.rl_pop_head = Utils.findRequiredViewAsType(source, R.id.rl_pop_head, "field 'rl_pop_head'", CardView.class);
    target.iv_pop_newhead = Utils.findRequiredViewAsType(source, R.id.iv_pop_newhead, "field 'iv_pop_newhead'", ImageView.class);
    target.iv_error1 = Utils.findRequiredViewAsType(source, R.id.iv_error1, "field 'iv_error1'", ImageView.class);
    target.iv_error2 = Utils.findRequiredViewAsType(source, R.id.iv_error2, "field 'iv_error2'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared through it after this.target is set to
    // null.
    VideoVerifyChatSelectedPop target = this.target;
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

    viewTvPopBtn.setOnClickListener(null);
    viewTvPopBtn = null;
    viewTvPopDisBtn.setOnClickListener(null);
    viewTvPopDisBtn = null;
  }
}
