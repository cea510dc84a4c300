/*
 * Binds FlashChatPopup's Butter Knife fields to views in the given layout and attaches debouncing
 * click listeners that call its handlers, so rapid repeat taps are collapsed. The avatar and the
 * nickname both route to doViewUserHomePage, while the close icon gets a listener but no field.
 * unbind clears every field and listener and throws if it is called a second time.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FlashChatPopup_ViewBinding implements Unbinder {
  private FlashChatPopup target;

  /**
   * Each stored view is kept only so unbind can remove the listener set on it.
   */
  private View view7f09010b;

  private View view7f090507;

  private View view7f0905b6;

  private View view7f090719;

  public FlashChatPopup_ViewBinding(final FlashChatPopup target, View source) {
    this.target = target;

    View view;
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_flash_chat, "field 'mWaveView'", WaveView.class);
    // findRequiredView fails at bind time if the layout lacks this id; the view is then cast to
    // the field's type and also given the listener.
    view = Utils.findRequiredView(source, R.id.civ_flash_chat_avatar, "field 'civAvatar' and method 'doViewUserHomePage'");
    target.civAvatar = Utils.castView(view, R.id.civ_flash_chat_avatar, "field 'civAvatar'", CircleImageView.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewUserHomePage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flash_chat_nick, "field 'tvNick' and method 'doViewUserHomePage'");
    target.tvNick = Utils.castView(view, R.id.tv_flash_chat_nick, "field 'tvNick'", TextView.class);
    view7f090507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewUserHomePage(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_flash_chat_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_flash_chat_btn, "field 'tvChatBtn' and method 'doChatWithUser'");
    target.tvChatBtn = Utils.castView(view, R.id.tv_flash_chat_btn, "field 'tvChatBtn'", TextView.class);
    view7f0905b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChatWithUser(p0);
      }
    });
    // The close icon has only a click handler, so it is looked up but stored in no field of the
    // target.
    view = Utils.findRequiredView(source, R.id.iv_flash_chat_dismiss, "method 'doCloseFlashChatPop'");
    view7f090719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCloseFlashChatPop(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlashChatPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.mWaveView = null;
    target.civAvatar = null;
    target.tvNick = null;
    target.tvDistance = null;
    target.tvChatBtn = null;

    // Removing the listeners drops their references to the popup held through target.
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f090507.setOnClickListener(null);
    view7f090507 = null;
    view7f0905b6.setOnClickListener(null);
    view7f0905b6 = null;
    view7f090719.setOnClickListener(null);
    view7f090719 = null;
  }
}
