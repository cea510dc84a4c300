/*
 * Binds a chats fragment's view fields from a root view, wires two debounced click listeners, and
 * undoes both in unbind. The constructor looks up each required id in source, casting to the given
 * class where one is named. It keeps the two clickable views in private fields so unbind can
 * detach their listeners after the fragment fields are nulled. unbind clears the stored target
 * first, so a second call throws instead of running again.
 */
package com.velterex.goo.ui.chats.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.velterex.goo.R;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayout;

public class ChatsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is how a repeated unbind is
   * detected.
   */
  private ChatsFragment target;

  /**
   * Held only so unbind can remove this view's listener; the fragment has no field for it.
   */
  private View notifyDismissClick;

  private View notifySettingsClick;

  /**
   * Each findRequiredView call throws if source lacks the id, naming the quoted field or method in
   * the message, so the layout must contain every id used below.
   */
  @UiThread
  public ChatsFragment_ViewBinding(final ChatsFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_fg_chat_top, "field 'mTitleBar'", TitleBar.class);
    target.llNotifyContainer = Utils.findRequiredView(source, R.id.ll_fg_chats_notify_set_root, "field 'llNotifyContainer'");
    target.llWhoLikeMeContainer = Utils.findRequiredView(source, R.id.ll_who_like_me_container, "field 'llWhoLikeMeContainer'");
    target.rvWhoLikeMe = Utils.findRequiredViewAsType(source, R.id.rv_who_like_me, "field 'rvWhoLikeMe'", RecyclerView.class);
    target.tabChats = Utils.findRequiredViewAsType(source, R.id.stl_fg_chats_top, "field 'tabChats'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fg_chats_content, "field 'viewPager'", ViewPager.class);
    target.ctQuickrec = Utils.findRequiredViewAsType(source, R.id.ct_fg_chat_card_quick_rec, "field 'ctQuickrec'", ConstraintLayout.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_fg_chat_quick_anim_img, "field 'ivAnim'", ImageView.class);
    target.tvQuickrec = Utils.findRequiredViewAsType(source, R.id.tv_fg_chat_card_quick_content, "field 'tvQuickrec'", TextView.class);
    // Bound as an ImageView; findRequiredViewAsType casts to the class given, so a layout element
    // of an incompatible class fails here with an exception.
    target.tvChatSelected = Utils.findRequiredViewAsType(source, R.id.tv_fg_chat_selecte, "field 'tvChatSelected'", ImageView.class);
    target.ctMessageboom = Utils.findRequiredViewAsType(source, R.id.ct_fg_chat_card_message_boom, "field 'ctMessageboom'", ConstraintLayout.class);
    target.tvMessageBoomContent = Utils.findRequiredViewAsType(source, R.id.tv_fg_chat_card_message_boom_content, "field 'tvMessageBoomContent'", TextView.class);
    // One local serves both click targets, so each is copied into its own field before the
    // variable is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_fg_home_chats_notify_dismiss, "method 'doCloseNotifyHint'");
    notifyDismissClick = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCloseNotifyHint(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_chat_notify_set_btn, "method 'doOpenNotifySettings'");
    notifySettingsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOpenNotifySettings(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatsFragment target = this.target;
    // Guards against a second unbind; the field is nulled next, before any view field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.llNotifyContainer = null;
    target.llWhoLikeMeContainer = null;
    target.rvWhoLikeMe = null;
    target.tabChats = null;
    target.viewPager = null;
    target.ctQuickrec = null;
    target.ivAnim = null;
    target.tvQuickrec = null;
    target.tvChatSelected = null;
    target.ctMessageboom = null;
    target.tvMessageBoomContent = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable after unbind.
    notifyDismissClick.setOnClickListener(null);
    notifyDismissClick = null;
    notifySettingsClick.setOnClickListener(null);
    notifySettingsClick = null;
  }
}
