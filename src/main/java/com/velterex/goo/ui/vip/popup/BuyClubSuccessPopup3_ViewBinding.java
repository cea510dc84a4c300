/*
 * Binds a BuyClubSuccessPopup3 to its inflated layout. The constructor resolves eight required
 * views under source, storing each under the target's field and type (tvPopSuccess3Top is bound as
 * an ImageView), and routes debounced clicks on the button to doNextStep. unbind clears all eight
 * fields and the listener, and a second call throws.
 */
package com.velterex.goo.ui.vip.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyClubSuccessPopup3_ViewBinding implements Unbinder {
  private BuyClubSuccessPopup3 target;

  /**
   * Holds the button view so its listener can be detached after target.tvPopSuccess3Btn is nulled.
   */
  private View view7f090c7d;

  public BuyClubSuccessPopup3_ViewBinding(final BuyClubSuccessPopup3 target, View source) {
    this.target = target;

    View view;
    // These views must exist before BuyClubSuccessPopup3.setView runs, since it loads images into
    // them and animates them right away.
    target.rlPopSuccess3 = Utils.findRequiredViewAsType(source, R.id.rl_pop_success_3, "field 'rlPopSuccess3'", FrameLayout.class);
    target.tvPopSuccess3Top = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_3_top, "field 'tvPopSuccess3Top'", ImageView.class);
    target.tvPopSuccess3Des = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_3_des, "field 'tvPopSuccess3Des'", TextView.class);
    target.ivPopSuccess3Me = Utils.findRequiredViewAsType(source, R.id.iv_pop_success_3_me, "field 'ivPopSuccess3Me'", CircleImageView.class);
    target.ivPopSuccess3She = Utils.findRequiredViewAsType(source, R.id.iv_pop_success_3_she, "field 'ivPopSuccess3She'", CircleImageView.class);
    // The button is found once and then cast, so the same instance becomes the field, the stored
    // view and the click source.
    view = Utils.findRequiredView(source, R.id.tv_pop_success_3_btn, "field 'tvPopSuccess3Btn' and method 'doNextStep'");
    target.tvPopSuccess3Btn = Utils.castView(view, R.id.tv_pop_success_3_btn, "field 'tvPopSuccess3Btn'", TextView.class);
    view7f090c7d = view;
    // Rapid taps are collapsed by the debouncing listener, so doNextStep cannot open two next
    // screens from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doNextStep();
      }
    });
    target.ivSuccess3Foguang = Utils.findRequiredViewAsType(source, R.id.iv_success_3_foguang, "field 'ivSuccess3Foguang'", ImageView.class);
    target.ivBoom = Utils.findRequiredViewAsType(source, R.id.bg_pop_success3_boom, "field 'ivBoom'", ImageView.class);
  }

  @Override
  public void unbind() {
    BuyClubSuccessPopup3 target = this.target;
    // Clearing target first makes unbind single-use; later calls fail instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPopSuccess3 = null;
    target.tvPopSuccess3Top = null;
    target.tvPopSuccess3Des = null;
    target.ivPopSuccess3Me = null;
    target.ivPopSuccess3She = null;
    target.tvPopSuccess3Btn = null;
    target.ivSuccess3Foguang = null;
    target.ivBoom = null;

    // Removing the listener ends the link from the button back to the popup through the anonymous
    // class.
    view7f090c7d.setOnClickListener(null);
    view7f090c7d = null;
  }
}
