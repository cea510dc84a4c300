/*
 * Assigns NewMessagePop's view fields from the inflated layout and routes taps on the content
 * container to doGetFreeGift, then undoes both in unbind. The container is also kept in its own
 * field so unbind can remove its listener after clearing the target's fields. A binding can be
 * unbound only once: unbind nulls the target, and a repeat call throws.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.velterex.goo.R;

public class NewMessagePop_ViewBinding implements Unbinder {
  private NewMessagePop target;

  private View ctlContentViewHolder;

  public NewMessagePop_ViewBinding(NewMessagePop target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted text if the id is absent or the view has another type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_new_message_content, "field 'tvContent'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_pop_new_message_content, "field 'rlContent'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_new_message_top, "field 'ivHead'", HeadImageView.class);
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_pop_new_message_unread, "field 'ivUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ctl_pop_new_message_content, "field 'ctlContent' and method 'doGetFreeGift'");
    target.ctlContent = Utils.castView(view, R.id.ctl_pop_new_message_content, "field 'ctlContent'", ConstraintLayout.class);
    ctlContentViewHolder = view;
    // Debounced, so quick repeated taps on the container lead to a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doGetFreeGift(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewMessagePop target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.rlContent = null;
    target.ivHead = null;
    target.ivUnread = null;
    target.ctlContent = null;

    // Reached through the held view because the target's field was cleared just above.
    ctlContentViewHolder.setOnClickListener(null);
    ctlContentViewHolder = null;
  }
}
