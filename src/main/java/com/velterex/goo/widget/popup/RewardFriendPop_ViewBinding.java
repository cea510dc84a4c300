/*
 * Assigns RewardFriendPop's nine view fields from a content view and clears them again. The
 * constructor looks up each id in source and casts it to the field's type. ButterKnife's
 * Utils.findRequiredViewAsType throws an exception naming the field when an id is missing or holds
 * another type, so the source view must contain all nine. unbind drops the target reference before
 * clearing the fields, so it works once and a second call throws IllegalStateException.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;

public class RewardFriendPop_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how unbind detects a repeated call.
   */
  private RewardFriendPop target;

  public RewardFriendPop_ViewBinding(RewardFriendPop target, View source) {
    this.target = target;

    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_pop_reward_friend, "field 'ivReward'", ImageView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_pop_reward_friend_finger, "field 'ivFinger'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_friend_content, "field 'tvContent'", TextView.class);
    target.tvSubContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_friend_subcontent, "field 'tvSubContent'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_friend_reason, "field 'tvReason'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_friend_btn, "field 'tvBtn'", TextView.class);
    target.tvBuble = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_friend_buble, "field 'tvBuble'", TextView.class);
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_reward_friend, "field 'ctContainer'", QMUIConstraintLayout.class);
    target.flAnimContainer = Utils.findRequiredViewAsType(source, R.id.fl_pop_reward_friend, "field 'flAnimContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RewardFriendPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any RewardFriendPop method that touches these views, such as setData or the
    // constructor's radius call, would meet null fields.
    target.ivReward = null;
    target.ivFinger = null;
    target.tvContent = null;
    target.tvSubContent = null;
    target.tvReason = null;
    target.tvBtn = null;
    target.tvBuble = null;
    target.ctContainer = null;
    target.flAnimContainer = null;
  }
}
