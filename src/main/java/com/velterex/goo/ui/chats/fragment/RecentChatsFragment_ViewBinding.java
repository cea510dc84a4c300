/*
 * Binds a recent chats fragment's views from a root view, attaches one debounced click listener,
 * and clears both in unbind. The container view is both a fragment field and the click target, so
 * it is stored twice: on the fragment for its use and here for listener removal. unbind nulls the
 * stored target before anything else, so a repeated call throws.
 */
package com.velterex.goo.ui.chats.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.velterex.goo.R;
import com.velterex.goo.widget.LoveView;
import com.velterex.goo.widget.RotateAvatarView;

public class RecentChatsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; the null check in unbind relies on this.
   */
  private RecentChatsFragment target;

  /**
   * Kept separately because unbind nulls llSemContainer on the fragment before it detaches the
   * listener.
   */
  private View semContainerClick;

  @UiThread
  public RecentChatsFragment_ViewBinding(final RecentChatsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_chats_recent, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // No cast is applied, so llSemContainer receives the plain View that was found.
    view = Utils.findRequiredView(source, R.id.ll_fg_recent_sem_container, "field 'llSemContainer' and method 'dealSemClick'");
    target.llSemContainer = view;
    semContainerClick = view;
    // The listener ignores repeat clicks until its posted re-enable runs, so a rapid double tap
    // calls dealSemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dealSemClick(p0);
      }
    });
    target.tvSemTxt = Utils.findRequiredViewAsType(source, R.id.tv_fg_recent_sem_text, "field 'tvSemTxt'", TextView.class);
    target.ravSemImages = Utils.findRequiredViewAsType(source, R.id.fl_fg_recent_sem_images, "field 'ravSemImages'", RotateAvatarView.class);
    target.flyHeart = Utils.findRequiredViewAsType(source, R.id.fly_fg_recent_heart, "field 'flyHeart'", LoveView.class);
    // The filter views must match the classes named here; a mismatch makes the cast throw while
    // binding.
    target.rlFliter = Utils.findRequiredViewAsType(source, R.id.rl_fg_chats_filter, "field 'rlFliter'", RelativeLayout.class);
    target.tvFliterAll = Utils.findRequiredViewAsType(source, R.id.tv_fg_chats_filter_all, "field 'tvFliterAll'", QMUIRoundButton.class);
    target.tvFliterOnline = Utils.findRequiredViewAsType(source, R.id.tv_fg_chats_filter_online, "field 'tvFliterOnline'", QMUIRoundButton.class);
    target.tvFliterVip = Utils.findRequiredViewAsType(source, R.id.tv_fg_chats_filter_vip, "field 'tvFliterVip'", QMUIRoundButton.class);
    target.ivFliterRealState = Utils.findRequiredViewAsType(source, R.id.iv_fg_chats_filter_realstate, "field 'ivFliterRealState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentChatsFragment target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llSemContainer = null;
    target.tvSemTxt = null;
    target.ravSemImages = null;
    target.flyHeart = null;
    target.rlFliter = null;
    target.tvFliterAll = null;
    target.tvFliterOnline = null;
    target.tvFliterVip = null;
    target.ivFliterRealState = null;

    // Removing the listener drops the fragment reference that the anonymous class captured from
    // the view.
    semContainerClick.setOnClickListener(null);
    semContainerClick = null;
  }
}
