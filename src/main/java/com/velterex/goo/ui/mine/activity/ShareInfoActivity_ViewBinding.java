/*
 * Binds the fields of ShareInfoActivity to views found by id under a source view, and clears them
 * again on unbind. The constructor looks up each id with ButterKnife's Utils and writes each
 * result straight into the activity's field. Utils throws if a view is missing or has the wrong
 * class. Two of the views also get click listeners that call shareWx. unbind nulls every field,
 * removes those two listeners and can run only once, because it clears target and throws when
 * target is already null.
 */
package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;
import com.velterex.goo.widget.CheckableRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the activity so unbind can clear its fields. It also keeps the two clickable views so
 * their listeners can be removed after those fields are gone.
 */
public class ShareInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value is what marks the binding as
   * already cleared.
   */
  private ShareInfoActivity target;

  /**
   * Kept apart from target.tv_sharecode_pop because unbind nulls that field before it removes this
   * view's listener.
   */
  private View viewSharecodePop;

  /**
   * Kept for the same reason as viewSharecodePop, for the copy-code view's listener.
   */
  private View viewCopycode;

  /**
   * Searches the activity's whole window decor view, so the activity's layout must already be set;
   * otherwise the first required lookup throws.
   */
  public ShareInfoActivity_ViewBinding(ShareInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it. Lookups run in order, and
   * the first missing or wrongly typed view throws at once. When that happens, the fields before
   * it are already assigned and no Unbinder exists to clear them.
   */
  public ShareInfoActivity_ViewBinding(final ShareInfoActivity target, View source) {
    this.target = target;

    // Reused only for the two ids that need both a typed field and a click listener.
    View view;
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    target.img_type2_share = Utils.findRequiredViewAsType(source, R.id.img_type2_share, "field 'img_type2_share'", ImageView.class);
    target.ll_type1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'll_type1'", LinearLayout.class);
    target.rvShare1 = Utils.findRequiredViewAsType(source, R.id.rv_share_1, "field 'rvShare1'", RecyclerView.class);
    target.rvShare2 = Utils.findRequiredViewAsType(source, R.id.rv_share_2, "field 'rvShare2'", RecyclerView.class);
    target.ll_type2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'll_type2'", LinearLayout.class);
    // Found untyped first, because the same View object is needed for the listener and for unbind.
    // The description names both the field and shareWx, so a failure message points at both uses.
    view = Utils.findRequiredView(source, R.id.tv_sharecode_pop, "field 'tv_sharecode_pop' and method 'shareWx'");
    // castView checks that the view found above is a TextView and throws with the field name if it
    // is not.
    target.tv_sharecode_pop = Utils.castView(view, R.id.tv_sharecode_pop, "field 'tv_sharecode_pop'", TextView.class);
    viewSharecodePop = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that come before it
    // re-enables itself, so a fast double tap calls shareWx once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same method, so the view argument is the only thing that tells
        // the two sources apart.
        target.shareWx(v);
      }
    });
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // Routed to the same shareWx handler as tv_sharecode_pop, through a separate listener object.
    view = Utils.findRequiredView(source, R.id.tv_copycode, "field 'tv_copycode' and method 'shareWx'");
    target.tv_copycode = Utils.castView(view, R.id.tv_copycode, "field 'tv_copycode'", TextView.class);
    viewCopycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWx(v);
      }
    });
    // From here on the lookups bind fields only, with no listeners. Field names and ids do not
    // always match: ctInviteNumber is bound to the my-grade container id. The quoted field name is
    // what appears in an error.
    target.ctInviteNumber = Utils.findRequiredViewAsType(source, R.id.ct_share_type_2_my_grade, "field 'ctInviteNumber'", ConstraintLayout.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_share_type_2_reward_number, "field 'tvReward'", TextView.class);
    target.tvRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_type_2_reward_title, "field 'tvRewardTitle'", TextView.class);
    target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_type_2_invite_title, "field 'tvInviteTitle'", TextView.class);
    target.tvInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_share_type_2_invite_number, "field 'tvInviteNumber'", TextView.class);
    target.tvWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_share_type_2_withdraw, "field 'tvWithDraw'", TextView.class);
    target.rl_share_notices = Utils.findRequiredViewAsType(source, R.id.rl_share_notices, "field 'rl_share_notices'", RelativeLayout.class);
    target.flipperTipOff = Utils.findRequiredViewAsType(source, R.id.flipper_fg_see_me_tip_off, "field 'flipperTipOff'", ViewFlipper.class);
    target.ct_type3 = Utils.findRequiredViewAsType(source, R.id.ct_share_type_3, "field 'ct_type3'", ConstraintLayout.class);
    target.ivHead3 = Utils.findRequiredViewAsType(source, R.id.iv_share_type_3_head, "field 'ivHead3'", ImageView.class);
    target.tvHeadButton = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_head_button, "field 'tvHeadButton'", TextView.class);
    target.tvBottomButton = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_bottom_button, "field 'tvBottomButton'", TextView.class);
    target.tvCodePop = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_share_code_pop, "field 'tvCodePop'", TextView.class);
    // The type check needs the layout's view at this id to be a CheckableRelativeLayout; a plain
    // RelativeLayout there would throw.
    target.rlDay = Utils.findRequiredViewAsType(source, R.id.rl_share_type_3_day, "field 'rlDay'", CheckableRelativeLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_day, "field 'tvDay'", TextView.class);
    target.rlWeek = Utils.findRequiredViewAsType(source, R.id.rl_share_type_3_week, "field 'rlWeek'", CheckableRelativeLayout.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_week, "field 'tvWeek'", TextView.class);
    target.rlMonth = Utils.findRequiredViewAsType(source, R.id.rl_share_type_3_month, "field 'rlMonth'", CheckableRelativeLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_month, "field 'tvMonth'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_date, "field 'tvDate'", TextView.class);
    target.tvLastPeriod = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_last, "field 'tvLastPeriod'", TextView.class);
    target.tvNextPeriod = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_next, "field 'tvNextPeriod'", TextView.class);
    target.ctMyGrade = Utils.findRequiredViewAsType(source, R.id.ct_share_type_3_my_grade, "field 'ctMyGrade'", ConstraintLayout.class);
    target.tvGradeContent = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_grade_content, "field 'tvGradeContent'", TextView.class);
    target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_share_type_3_first, "field 'rlFirst'", RelativeLayout.class);
    // This field must be a CircleImageView. The same holds for the second and third head images.
    target.ivFirstHead =
        Utils.findRequiredViewAsType(source, R.id.iv_share_type_3_first_head, "field 'ivFirstHead'", CircleImageView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_first_name, "field 'tvFirstName'", TextView.class);
    target.tvFirstGrade = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_first_grade, "field 'tvFirstGrade'", TextView.class);
    target.tvFirstBonus =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_first_rank_bonus, "field 'tvFirstBonus'", TextView.class);
    target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rl_share_type_3_second, "field 'rlSecond'", RelativeLayout.class);
    target.ivSecondHead =
        Utils.findRequiredViewAsType(source, R.id.iv_share_type_3_second_head, "field 'ivSecondHead'", CircleImageView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_second_name, "field 'tvSecondName'", TextView.class);
    target.tvSecondGrade =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_second_grade, "field 'tvSecondGrade'", TextView.class);
    target.tvSecondBonus =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_second_rank_bonus, "field 'tvSecondBonus'", TextView.class);
    target.rlThird = Utils.findRequiredViewAsType(source, R.id.rl_share_type_3_third, "field 'rlThird'", RelativeLayout.class);
    target.ivThirdHead =
        Utils.findRequiredViewAsType(source, R.id.iv_share_type_3_third_head, "field 'ivThirdHead'", CircleImageView.class);
    target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_third_name, "field 'tvThirdName'", TextView.class);
    target.tvThirdGrade = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_third_grade, "field 'tvThirdGrade'", TextView.class);
    target.tvThirdBonus =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_third_rank_bonus, "field 'tvThirdBonus'", TextView.class);
    // Declared and checked as ConstraintLayout even though the name starts with ll, so the layout
    // must use a ConstraintLayout here. llTenth works the same way.
    target.llFourth = Utils.findRequiredViewAsType(source, R.id.ll_share_type_3_fourth, "field 'llFourth'", ConstraintLayout.class);
    target.tvFourthBonus =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_fourth_rank_bonus, "field 'tvFourthBonus'", TextView.class);
    target.tvCheckFourth =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_check_fourth, "field 'tvCheckFourth'", TextView.class);
    target.rvFourthList =
        Utils.findRequiredViewAsType(source, R.id.rv_share_type_3_list_forth, "field 'rvFourthList'", RecyclerView.class);
    target.llTenth = Utils.findRequiredViewAsType(source, R.id.ll_share_type_3_tenth, "field 'llTenth'", ConstraintLayout.class);
    target.tvTenthBonus =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_tenth_rank_bonus, "field 'tvTenthBonus'", TextView.class);
    target.tvCheckTenth =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_check_tenth, "field 'tvCheckTenth'", TextView.class);
    target.rvTenthList =
        Utils.findRequiredViewAsType(source, R.id.rv_share_type_3_list_tenth, "field 'rvTenthList'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_tips, "field 'tvTips'", TextView.class);
    target.ctTips = Utils.findRequiredViewAsType(source, R.id.ct_share_type_3_tips, "field 'ctTips'", ConstraintLayout.class);
    target.ivTipsTitle =
        Utils.findRequiredViewAsType(source, R.id.iv_share_type_3_tips_title, "field 'ivTipsTitle'", ImageView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_tips_subtitle, "field 'tvSubtitle'", TextView.class);
    target.rvTipsContent =
        Utils.findRequiredViewAsType(source, R.id.rv_share_type_3_list_tips_content, "field 'rvTipsContent'", RecyclerView.class);
    target.tvTipsPs = Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_tips_ps, "field 'tvTipsPs'", TextView.class);
    target.tvRule =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_activity_rule, "field 'tvRule'", TextView.class);
    target.tvFirstCode =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_first_code, "field 'tvFirstCode'", TextView.class);
    target.tvSecondCode =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_second_code, "field 'tvSecondCode'", TextView.class);
    target.tvThirdCode =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_third_code, "field 'tvThirdCode'", TextView.class);
    target.tvThirdBuble =
        Utils.findRequiredViewAsType(source, R.id.tv_share_type_3_head_buble, "field 'tvThirdBuble'", TextView.class);
    // The last lookup. If it throws, every field above is already set on the activity.
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_pop_invite_friend_finger, "field 'ivFinger'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local variable so the fields can still be reached after this.target is
    // cleared.
    ShareInfoActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound from this point.
    this.target = null;

    // Nulls each field assigned in the constructor, in the same order, so the activity no longer
    // refers to the old view hierarchy.
    target.img_share = null;
    target.img_type2_share = null;
    target.ll_type1 = null;
    target.rvShare1 = null;
    target.rvShare2 = null;
    target.ll_type2 = null;
    target.tv_sharecode_pop = null;
    target.tv_code = null;
    target.tv_copycode = null;
    target.ctInviteNumber = null;
    target.tvReward = null;
    target.tvRewardTitle = null;
    target.tvInviteTitle = null;
    target.tvInviteNumber = null;
    target.tvWithDraw = null;
    target.rl_share_notices = null;
    target.flipperTipOff = null;
    target.ct_type3 = null;
    target.ivHead3 = null;
    target.tvHeadButton = null;
    target.tvBottomButton = null;
    target.tvCodePop = null;
    target.rlDay = null;
    target.tvDay = null;
    target.rlWeek = null;
    target.tvWeek = null;
    target.rlMonth = null;
    target.tvMonth = null;
    target.tvDate = null;
    target.tvLastPeriod = null;
    target.tvNextPeriod = null;
    target.ctMyGrade = null;
    target.tvGradeContent = null;
    target.rlFirst = null;
    target.ivFirstHead = null;
    target.tvFirstName = null;
    target.tvFirstGrade = null;
    target.tvFirstBonus = null;
    target.rlSecond = null;
    target.ivSecondHead = null;
    target.tvSecondName = null;
    target.tvSecondGrade = null;
    target.tvSecondBonus = null;
    target.rlThird = null;
    target.ivThirdHead = null;
    target.tvThirdName = null;
    target.tvThirdGrade = null;
    target.tvThirdBonus = null;
    target.llFourth = null;
    target.tvFourthBonus = null;
    target.tvCheckFourth = null;
    target.rvFourthList = null;
    target.llTenth = null;
    target.tvTenthBonus = null;
    target.tvCheckTenth = null;
    target.rvTenthList = null;
    target.tvTips = null;
    target.ctTips = null;
    target.ivTipsTitle = null;
    target.tvSubtitle = null;
    target.rvTipsContent = null;
    target.tvTipsPs = null;
    target.tvRule = null;
    target.tvFirstCode = null;
    target.tvSecondCode = null;
    target.tvThirdCode = null;
    target.tvThirdBuble = null;
    target.ivFinger = null;

    // Listeners are removed through the stored views because the matching activity fields are
    // already null. Removing them drops each anonymous listener's reference to the activity.
    viewSharecodePop.setOnClickListener(null);
    viewSharecodePop = null;
    viewCopycode.setOnClickListener(null);
    viewCopycode = null;
  }
}
