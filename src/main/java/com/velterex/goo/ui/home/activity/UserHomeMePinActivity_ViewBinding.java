/*
 * Binds the views of a profile-style activity layout to fields of UserHomeMePinActivity, and
 * routes taps on ten views to its handler methods. The constructor looks up each view by id under
 * a root view, casts it where a type is needed, and stores it on the activity. It attaches a
 * debouncing click listener that calls back into the activity. The binding keeps its own reference
 * to every clicked view so that unbind can detach those listeners. unbind must run exactly once,
 * after which the activity's bound fields are null.
 */
package com.velterex.goo.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.CircleImageView;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.MyGridView;

public class UserHomeMePinActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind tells that the
   * bindings were already released.
   */
  private UserHomeMePinActivity target;

  /**
   * These private view references exist only so unbind can remove click listeners; the activity
   * has no field of its own for rlDynamicView, ivFgMineEditDataView, rlUpMessageView, llCityView
   * or llWeighView.
   */
  private View ivErifySignView;

  private View rlGiftView;

  private View rlDataView;

  private View tvEditDataView;

  private View rlUpPhotoView;

  private View rlDynamicView;

  private View ivFgMineEditDataView;

  private View rlUpMessageView;

  private View llCityView;

  private View llWeighView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise every required lookup fails and the constructor throws.
   */
  public UserHomeMePinActivity_ViewBinding(UserHomeMePinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source, or a view of the wrong class, makes the constructor throw partway
   * through, leaving earlier fields assigned and earlier listeners attached.
   */
  public UserHomeMePinActivity_ViewBinding(final UserHomeMePinActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets a click listener; its value is copied into
    // the matching private field before the next lookup overwrites it.
    View view;
    // The quoted description only feeds the exception message that findRequiredView raises when
    // the id is absent; plain View lookups like this one skip the type check.
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.flHeaderRightContainer = Utils.findRequiredView(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderRightContainer'");
    // findRequiredViewAsType also checks the class and throws if the layout supplies a view that
    // is not an ImageView here.
    target.ivHeaderLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderLeftIcon'", ImageView.class);
    target.ivHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderRightIcon'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_act_home_avatar, "field 'civAvatar'", CircleImageView.class);
    target.ivVipHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'ivVipHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Views with both a field and a handler are looked up untyped first, then cast into the field,
    // and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_erify_sign, "field 'ivErifySign' and method 'doVerifyId'");
    target.ivErifySign = Utils.castView(view, R.id.iv_erify_sign, "field 'ivErifySign'", ImageView.class);
    ivErifySignView = view;
    // ButterKnife's debouncing listener drops a tap that arrives before it has re-enabled itself
    // on the main thread. Each anonymous listener captures the final target parameter, so it holds
    // a reference to the activity until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVerifyId(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvOdd = Utils.findRequiredViewAsType(source, R.id.tv_odd, "field 'tvOdd'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    target.tvSrman = Utils.findRequiredViewAsType(source, R.id.tv_srman, "field 'tvSrman'", TextView.class);
    target.rlOtherDynamic = Utils.findRequiredViewAsType(source, R.id.rl_other_dynamic, "field 'rlOtherDynamic'", RecyclerView.class);
    target.gvUserPhoto = Utils.findRequiredViewAsType(source, R.id.gv_user_photo, "field 'gvUserPhoto'", MyGridView.class);
    target.gvGift = Utils.findRequiredViewAsType(source, R.id.gv_gift, "field 'gvGift'", MyGridView.class);
    target.emptyGiftTxt = Utils.findRequiredViewAsType(source, R.id.tv_empty_gift_desc, "field 'emptyGiftTxt'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPersonalSignature = Utils.findRequiredViewAsType(source, R.id.tv_personal_signature, "field 'tvPersonalSignature'", TextView.class);
    target.llPersonLabel = Utils.findRequiredViewAsType(source, R.id.ll_person_label, "field 'llPersonLabel'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gift, "field 'rlGift' and method 'doGoGift'");
    target.rlGift = Utils.castView(view, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    rlGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGoGift(p0);
      }
    });
    target.flowMineMylableSeleted = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMylableSeleted'", CustomTagFlowLayout.class);
    // editMyInfo is reached from six views: rl_data, tv_fg_mine_edit_data, iv_fg_mine_edit_data,
    // rl_up_message, ll_city and ll_weigh. The handler receives the tapped view, so it can tell
    // them apart by id if needed.
    view = Utils.findRequiredView(source, R.id.rl_data, "field 'rl_data' and method 'editMyInfo'");
    target.rl_data = Utils.castView(view, R.id.rl_data, "field 'rl_data'", RelativeLayout.class);
    rlDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_mine_edit_data, "field 'tvEditData' and method 'editMyInfo'");
    target.tvEditData = Utils.castView(view, R.id.tv_fg_mine_edit_data, "field 'tvEditData'", TextView.class);
    tvEditDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_up_photo, "field 'rlUpPhoto' and method 'upPhoto'");
    target.rlUpPhoto = Utils.castView(view, R.id.rl_up_photo, "field 'rlUpPhoto'", RelativeLayout.class);
    rlUpPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upPhoto(p0);
      }
    });
    target.ll_frind = Utils.findRequiredViewAsType(source, R.id.ll_frind, "field 'll_frind'", LinearLayout.class);
    target.tv_up_photo = Utils.findRequiredViewAsType(source, R.id.tv_up_photo, "field 'tv_up_photo'", TextView.class);
    // Click-only binding: nothing is stored on the activity, and the tap on rl_dynamic goes to
    // doGoOtherMedal.
    view = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'doGoOtherMedal'");
    rlDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGoOtherMedal(p0);
      }
    });
    // From here on, each binding only routes a click to editMyInfo and assigns no activity field.
    view = Utils.findRequiredView(source, R.id.iv_fg_mine_edit_data, "method 'editMyInfo'");
    ivFgMineEditDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_up_message, "method 'editMyInfo'");
    rlUpMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'editMyInfo'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weigh, "method 'editMyInfo'");
    llWeighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyInfo(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and detaches every listener set up in the constructor.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any other work, so a
    // second call sees null and throws instead of running again.
    UserHomeMePinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads any of these fields gets null, so no view access
    // may follow unbind.
    target.headerView = null;
    target.flHeaderRightContainer = null;
    target.ivHeaderLeftIcon = null;
    target.ivHeaderRightIcon = null;
    target.tvHeaderTitle = null;
    target.civAvatar = null;
    target.ivVipHead = null;
    target.tvName = null;
    target.ivErifySign = null;
    target.ivVip = null;
    target.ivSex = null;
    target.tvOdd = null;
    target.tvEducation = null;
    target.tvHeight = null;
    target.tvProfession = null;
    target.tvSrman = null;
    target.rlOtherDynamic = null;
    target.gvUserPhoto = null;
    target.gvGift = null;
    target.emptyGiftTxt = null;
    target.tvWeight = null;
    target.tvUserContent = null;
    target.tvCity = null;
    target.tvPersonalSignature = null;
    target.llPersonLabel = null;
    target.tvAddress = null;
    target.rlGift = null;
    target.flowMineMylableSeleted = null;
    target.rl_data = null;
    target.tvEditData = null;
    target.rlUpPhoto = null;
    target.ll_frind = null;
    target.tv_up_photo = null;

    // Removing the listeners breaks the chain from view to listener to activity. The private
    // references are then dropped so the binding holds no views either.
    ivErifySignView.setOnClickListener(null);
    ivErifySignView = null;
    rlGiftView.setOnClickListener(null);
    rlGiftView = null;
    rlDataView.setOnClickListener(null);
    rlDataView = null;
    tvEditDataView.setOnClickListener(null);
    tvEditDataView = null;
    rlUpPhotoView.setOnClickListener(null);
    rlUpPhotoView = null;
    rlDynamicView.setOnClickListener(null);
    rlDynamicView = null;
    ivFgMineEditDataView.setOnClickListener(null);
    ivFgMineEditDataView = null;
    rlUpMessageView.setOnClickListener(null);
    rlUpMessageView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llWeighView.setOnClickListener(null);
    llWeighView = null;
  }
}
