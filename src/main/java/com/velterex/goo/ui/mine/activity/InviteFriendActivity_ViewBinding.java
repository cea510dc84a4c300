/*
 * Looks up the four views InviteFriendActivity needs by id and assigns them to its fields. unbind
 * nulls those fields once and throws if it is called again. No listeners are attached here, since
 * the activity sets its own back-button click.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayout;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
    this.target = target;

    target.stInvite = Utils.findRequiredViewAsType(source, R.id.st_act_invite, "field 'stInvite'", SlidingTabLayout.class);
    target.vpInvite = Utils.findRequiredViewAsType(source, R.id.vp_act_invite_content, "field 'vpInvite'", ViewPager.class);
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_act_invite_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stInvite = null;
    target.vpInvite = null;
    target.positionView = null;
    target.ivBack = null;
  }
}
