/*
 * Connects GreetPopup to its inflated layout. The constructor finds each required view by id in
 * the source view, casts it to the field's type and stores it in the matching package-private
 * field of the target. Five views also get debounced click listeners: the container, the main
 * button and the rl button area call doChat, and the two close buttons call dismissPop. Those five
 * views are kept in fields so unbind can later clear every target field and remove the listeners;
 * unbind may be called only once.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GreetPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GreetPopup target;

  /**
   * Each of these fields holds a clickable view only so unbind can detach its listener.
   */
  private View viewCtlContainer;

  private View viewDismissAc;

  private View viewBtn;

  private View viewDismissB;

  private View viewRlBtn;

  public GreetPopup_ViewBinding(GreetPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.ctl_pop_greet_container, "field 'ctlContainer' and method 'doChat'");
    target.ctlContainer = Utils.castView(view, R.id.ctl_pop_greet_container, "field 'ctlContainer'", ConstraintLayout.class);
    viewCtlContainer = view;
    // DebouncingOnClickListener drops a further click that arrives before its debounce resets, so
    // a quick double tap does not run doChat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChat(p0);
      }
    });
    // The close button for modes A and C, routed to dismissPop.
    view = Utils.findRequiredView(source, R.id.iv_pop_greet_dismiss, "field 'ivDismissAC' and method 'dismissPop'");
    target.ivDismissAC = Utils.castView(view, R.id.iv_pop_greet_dismiss, "field 'ivDismissAC'", ImageView.class);
    viewDismissAc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissPop(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.waveViewA = Utils.findRequiredViewAsType(source, R.id.wave_pop_greet_a, "field 'waveViewA'", WaveView.class);
    target.civAvatarA = Utils.findRequiredViewAsType(source, R.id.civ_pop_greet_avatar_a, "field 'civAvatarA'", CircleImageView.class);
    target.tvOnlineA = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_online_a, "field 'tvOnlineA'", TextView.class);
    target.tvNickA = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_nick_a, "field 'tvNickA'", TextView.class);
    target.tvDistanceA = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_distance_a, "field 'tvDistanceA'", TextView.class);
    target.tvMedal01A = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_medal_01_a, "field 'tvMedal01A'", TextView.class);
    target.tvMedal02A = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_medal_02_a, "field 'tvMedal02A'", TextView.class);
    target.tvActiveHintA = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_a_active_hint_a, "field 'tvActiveHintA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_greet_btn, "field 'tvBtn' and method 'doChat'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_greet_btn, "field 'tvBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChat(p0);
      }
    });
    target.tvNickB = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_nick_b, "field 'tvNickB'", TextView.class);
    target.ivAvatarB = Utils.findRequiredViewAsType(source, R.id.civ_pop_greet_avatar_b, "field 'ivAvatarB'", ImageView.class);
    target.ivOnlineB = Utils.findRequiredViewAsType(source, R.id.iv_pop_greet_online_b, "field 'ivOnlineB'", ImageView.class);
    target.ivTopImgB = Utils.findRequiredViewAsType(source, R.id.iv_pop_greet_top_img_b, "field 'ivTopImgB'", ImageView.class);
    // The mode B close button also goes to dismissPop, which treats both close buttons the same.
    view = Utils.findRequiredView(source, R.id.iv_pop_greet_dismiss_b, "field 'ivDismissB' and method 'dismissPop'");
    target.ivDismissB = Utils.castView(view, R.id.iv_pop_greet_dismiss_b, "field 'ivDismissB'", ImageView.class);
    viewDismissB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissPop(p0);
      }
    });
    target.tvBottomDescC = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_bottom_desc_c, "field 'tvBottomDescC'", TextView.class);
    target.tvCenterDescC = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_center_desc_c, "field 'tvCenterDescC'", TextView.class);
    target.ivChatImgC = Utils.findRequiredViewAsType(source, R.id.iv_pop_greet_chat_c, "field 'ivChatImgC'", ImageView.class);
    target.tvChatTitleC = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_chat_c_title, "field 'tvChatTitleC'", TextView.class);
    target.ivGifImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_greet_gif_img, "field 'ivGifImg'", ImageView.class);
    // rl_pop_greet_btn has no field in GreetPopup; it is looked up only to attach the doChat
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_pop_greet_btn, "method 'doChat'");
    viewRlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChat(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GreetPopup target = this.target;
    // Throws if the bindings were already cleared, so unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the popup no longer references the views.
    target.ctlContainer = null;
    target.ivDismissAC = null;
    target.waveViewA = null;
    target.civAvatarA = null;
    target.tvOnlineA = null;
    target.tvNickA = null;
    target.tvDistanceA = null;
    target.tvMedal01A = null;
    target.tvMedal02A = null;
    target.tvActiveHintA = null;
    target.tvBtn = null;
    target.tvNickB = null;
    target.ivAvatarB = null;
    target.ivOnlineB = null;
    target.ivTopImgB = null;
    target.ivDismissB = null;
    target.tvBottomDescC = null;
    target.tvCenterDescC = null;
    target.ivChatImgC = null;
    target.tvChatTitleC = null;
    target.ivGifImg = null;

    // Removes each listener before dropping its view, since every listener captures the target
    // popup.
    viewCtlContainer.setOnClickListener(null);
    viewCtlContainer = null;
    viewDismissAc.setOnClickListener(null);
    viewDismissAc = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewDismissB.setOnClickListener(null);
    viewDismissB = null;
    viewRlBtn.setOnClickListener(null);
    viewRlBtn = null;
  }
}
