/*
 * Connects a VideoVerifyChatPop to its inflated layout. The constructor finds the three display
 * views by id, writes them into the popup's fields, and attaches a debounced click listener that
 * calls doGetFreeGift. Each lookup is required, so an id missing from the layout throws. unbind
 * undoes this once, and a second call throws IllegalStateException.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class VideoVerifyChatPop_ViewBinding implements Unbinder {
  private VideoVerifyChatPop target;

  /**
   * Kept so unbind can still remove the click listener after the target reference is cleared.
   */
  private View viewTvPopVerifyGodnessBtn;

  public VideoVerifyChatPop_ViewBinding(VideoVerifyChatPop target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_verify_godness_head, "field 'ivHead'", ImageView.class);
    target.tvVerifyGod = Utils.findRequiredViewAsType(source, R.id.tv_pop_verify_godness_content, "field 'tvVerifyGod'", TextView.class);
    target.tvVerifyGodTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_verify_godness_title, "field 'tvVerifyGodTitle'", TextView.class);
    viewTvPopVerifyGodnessBtn = Utils.findRequiredView(source, R.id.tv_pop_verify_godness_btn, "method 'doGetFreeGift'");
    viewTvPopVerifyGodnessBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doGetFreeGift(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VideoVerifyChatPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvVerifyGod = null;
    target.tvVerifyGodTitle = null;

    viewTvPopVerifyGodnessBtn.setOnClickListener(null);
    viewTvPopVerifyGodnessBtn = null;
  }
}
