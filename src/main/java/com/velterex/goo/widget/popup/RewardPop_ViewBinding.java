/*
 * Assigns RewardPop's seven view fields from a content view and clears them again. Each lookup
 * uses Utils.findRequiredViewAsType, which throws an exception naming the field when its id is
 * absent or holds another type, so the source view must contain all seven. unbind clears the
 * target reference first, so a second call throws IllegalStateException.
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

public class RewardPop_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null marks a repeated unbind.
   */
  private RewardPop target;

  public RewardPop_ViewBinding(RewardPop target, View source) {
    this.target = target;

    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_pop_reward, "field 'ivReward'", ImageView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_pop_reward_finger, "field 'ivFinger'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_content, "field 'tvContent'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_btn, "field 'tvBtn'", TextView.class);
    target.tvBuble = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_buble, "field 'tvBuble'", TextView.class);
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_reward, "field 'ctContainer'", QMUIConstraintLayout.class);
    target.flAnimContainer = Utils.findRequiredViewAsType(source, R.id.fl_pop_reward, "field 'flAnimContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RewardPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, RewardPop's setData and constructor code would meet null view fields.
    target.ivReward = null;
    target.ivFinger = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.tvBuble = null;
    target.ctContainer = null;
    target.flAnimContainer = null;
  }
}
