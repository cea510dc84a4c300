/*
 * Wires a GiftPopup's view fields and two click handlers from an inflated layout, and later undoes
 * that wiring. The constructor looks up each required view by id and assigns it into the target's
 * fields. The deposit and bag-entry views also get debounced click listeners that forward to the
 * target's doDepositCoins and doViewMyBag. Those two views are kept in their own fields so unbind
 * can detach the listeners after it has cleared the target's references. A binding can be unbound
 * only once; a second call throws.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

public class GiftPopup_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, and a null value marks the binding as already cleared.
   */
  private GiftPopup target;

  /**
   * Kept apart from the target's field so unbind can still reach this view to remove its listener
   * after tvDepositBtn has been set to null.
   */
  private View depositViewHolder;

  private View bagEntryViewHolder;

  public GiftPopup_ViewBinding(GiftPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // another type, so every view bound here must exist in the layout.
    target.ctlContentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_gift_content_root, "field 'ctlContentRoot'", ConstraintLayout.class);
    target.ivTitlePin = Utils.findRequiredViewAsType(source, R.id.iv_pop_gift_title_pin, "field 'ivTitlePin'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_gift_title, "field 'tvTitle'", TextView.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2_pop_gift, "field 'viewPager2'", ViewPager2.class);
    target.llIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_gift_indicator_container, "field 'llIndicatorRoot'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_gift_loading, "field 'progressBar'", ProgressBar.class);
    target.tvRemainCoin = Utils.findRequiredViewAsType(source, R.id.tv_pop_gift_remain, "field 'tvRemainCoin'", TextView.class);
    // The view is found once as a plain View and then cast, so the same instance serves as the
    // field, the held reference and the listener host.
    view = Utils.findRequiredView(source, R.id.tv_pop_gift_deposit, "field 'tvDepositBtn' and method 'doDepositCoins'");
    target.tvDepositBtn = Utils.castView(view, R.id.tv_pop_gift_deposit, "field 'tvDepositBtn'", TextView.class);
    depositViewHolder = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a quick double tap
    // runs doDepositCoins once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doDepositCoins(clickedView);
      }
    });
    // Same find, cast, store and listen sequence as the deposit view, routed to doViewMyBag.
    view = Utils.findRequiredView(source, R.id.tv_pop_gift_bag_entry, "field 'tvBagEntry' and method 'doViewMyBag'");
    target.tvBagEntry = Utils.castView(view, R.id.tv_pop_gift_bag_entry, "field 'tvBagEntry'", TextView.class);
    bagEntryViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doViewMyBag(clickedView);
      }
    });
    target.ivBagUnread = Utils.findRequiredViewAsType(source, R.id.iv_pop_gift_bag_unread_badge, "field 'ivBagUnread'", ImageView.class);
    target.flipperNotices = Utils.findRequiredViewAsType(source, R.id.flipper_pop_gift_notices, "field 'flipperNotices'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the target's views are released.
    GiftPopup target = this.target;
    // A second unbind finds target already null and throws here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContentRoot = null;
    target.ivTitlePin = null;
    target.tvTitle = null;
    target.viewPager2 = null;
    target.llIndicatorRoot = null;
    target.progressBar = null;
    target.tvRemainCoin = null;
    target.tvDepositBtn = null;
    target.tvBagEntry = null;
    target.ivBagUnread = null;
    target.flipperNotices = null;

    // Listeners are cleared through the held views, because the target's fields already hold null
    // at this point.
    depositViewHolder.setOnClickListener(null);
    depositViewHolder = null;
    bagEntryViewHolder.setOnClickListener(null);
    bagEntryViewHolder = null;
  }
}
