package com.velterex.goo.ui.mine.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velterex.goo.R;

/**
 * Binds SettingsActivity's views and its rows' click and switch handlers.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View viewTvActSetMore;
  private View viewTvActSetRecommend;
  private View viewTvActSetPrivacy;
  private View viewTvActSetWallet;
  private View viewTvActSetBlacklist;
  private View viewTvActSetFeedback;
  private View viewTvActSetPraise;
  private View viewTvActSetRoam;
  private View viewTvActSetFlashChat;
  private View viewTvActSetVersion;
  private View viewTvActSetUserAgreement;
  private View viewIvActSetUserArrow;
  private View viewTvActSetPrivacyAgreement;
  private View viewIvActSetPrivacyArrow;
  private View viewTvActSetLogoutAccount;
  private View viewIvActSetUnloginArrow;
  private View viewTvActSetLogout;
  private View viewSwitchActSetFlashChat;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_act_set_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_act_set_clear_cache, "field 'tvClearCache'", TextView.class);
    target.pbarCache = Utils.findRequiredViewAsType(source, R.id.pbar_act_set_update_cache, "field 'pbarCache'", ProgressBar.class);
    target.viewDivide02 = Utils.findRequiredViewAsType(source, R.id.view_act_set_002, "field 'viewDivide02'", View.class);
    target.tvVersionHint = Utils.findRequiredViewAsType(source, R.id.tv_act_set_badge, "field 'tvVersionHint'", TextView.class);
    target.pbarVersoin = Utils.findRequiredViewAsType(source, R.id.pbar_act_set_update_ver, "field 'pbarVersoin'", ProgressBar.class);
    target.tvVerNum = Utils.findRequiredViewAsType(source, R.id.tv_act_set_ver_num, "field 'tvVerNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_set_more, "field 'tvVipMore' and method 'doViewMyVip'");
    target.tvVipMore = Utils.castView(view, R.id.tv_act_set_more, "field 'tvVipMore'", TextView.class);
    viewTvActSetMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewMyVip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_recommend, "field 'tvRecommend' and method 'recommendFirend'");
    target.tvRecommend = Utils.castView(view, R.id.tv_act_set_recommend, "field 'tvRecommend'", TextView.class);
    viewTvActSetRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommendFirend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_privacy, "field 'tvSetPrivacy' and method 'doViewSetPrivacy'");
    target.tvSetPrivacy = Utils.castView(view, R.id.tv_act_set_privacy, "field 'tvSetPrivacy'", TextView.class);
    viewTvActSetPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewSetPrivacy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_wallet, "field 'tvWallet' and method 'doViewMyWallet'");
    target.tvWallet = Utils.castView(view, R.id.tv_act_set_wallet, "field 'tvWallet'", TextView.class);
    viewTvActSetWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewMyWallet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_blacklist, "method 'doViewHadBlocked'");
    viewTvActSetBlacklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewHadBlocked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_feedback, "method 'doViewFeedBack'");
    viewTvActSetFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewFeedBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_praise, "method 'doPraise'");
    viewTvActSetPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPraise(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_roam, "field 'tvSuperRoam' and method 'doBuySuperRoam'");
    target.tvSuperRoam = Utils.castView(view, R.id.tv_act_set_roam, "field 'tvSuperRoam'", TextView.class);
    viewTvActSetRoam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBuySuperRoam(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_flash_chat, "field 'tvFlashChatHint' and method 'doSwitchFlash'");
    target.tvFlashChatHint = Utils.castView(view, R.id.tv_act_set_flash_chat, "field 'tvFlashChatHint'", TextView.class);
    viewTvActSetFlashChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSwitchFlash(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_version, "field 'tvViewVersion' and method 'doCheckVersion'");
    target.tvViewVersion = Utils.castView(view, R.id.tv_act_set_version, "field 'tvViewVersion'", TextView.class);
    viewTvActSetVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCheckVersion(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_user_agreement, "field 'tvUserAgreement' and method 'doViewUserAgreement'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_act_set_user_agreement, "field 'tvUserAgreement'", TextView.class);
    viewTvActSetUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewUserAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_set_user_arrow, "method 'doViewUserAgreement'");
    viewIvActSetUserArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewUserAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_privacy_agreement, "field 'tvPrivacyAgreement' and method 'doViewPrivacyAgreement'");
    target.tvPrivacyAgreement = Utils.castView(view, R.id.tv_act_set_privacy_agreement, "field 'tvPrivacyAgreement'", TextView.class);
    viewTvActSetPrivacyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewPrivacyAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_set_privacy_arrow, "method 'doViewPrivacyAgreement'");
    viewIvActSetPrivacyArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewPrivacyAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_logout_account, "method 'doLogoutAccount'");
    viewTvActSetLogoutAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogoutAccount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_set_unlogin_arrow, "method 'doLogoutAccount'");
    viewIvActSetUnloginArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogoutAccount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_logout, "field 'tvLogout' and method 'doLogout'");
    target.tvLogout = Utils.castView(view, R.id.tv_act_set_logout, "field 'tvLogout'", TextView.class);
    viewTvActSetLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_act_set_flash_chat, "field 'mSwitch' and method 'checkChange'");
    target.mSwitch = Utils.castView(view, R.id.switch_act_set_flash_chat, "field 'mSwitch'", Switch.class);
    viewSwitchActSetFlashChat = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChange(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlashChatHint = null;
    target.mSwitch = null;
    target.tvWallet = null;
    target.tvVipMore = null;
    target.tvCacheSize = null;
    target.tvClearCache = null;
    target.pbarCache = null;
    target.viewDivide02 = null;
    target.tvVersionHint = null;
    target.pbarVersoin = null;
    target.tvUserAgreement = null;
    target.tvPrivacyAgreement = null;
    target.tvVerNum = null;
    target.tvViewVersion = null;
    target.tvLogout = null;
    target.tvSuperRoam = null;
    target.tvRecommend = null;
    target.tvSetPrivacy = null;

    viewTvActSetMore.setOnClickListener(null);
    viewTvActSetMore = null;
    viewTvActSetRecommend.setOnClickListener(null);
    viewTvActSetRecommend = null;
    viewTvActSetPrivacy.setOnClickListener(null);
    viewTvActSetPrivacy = null;
    viewTvActSetWallet.setOnClickListener(null);
    viewTvActSetWallet = null;
    viewTvActSetBlacklist.setOnClickListener(null);
    viewTvActSetBlacklist = null;
    viewTvActSetFeedback.setOnClickListener(null);
    viewTvActSetFeedback = null;
    viewTvActSetPraise.setOnClickListener(null);
    viewTvActSetPraise = null;
    viewTvActSetRoam.setOnClickListener(null);
    viewTvActSetRoam = null;
    viewTvActSetFlashChat.setOnClickListener(null);
    viewTvActSetFlashChat = null;
    viewTvActSetVersion.setOnClickListener(null);
    viewTvActSetVersion = null;
    viewTvActSetUserAgreement.setOnClickListener(null);
    viewTvActSetUserAgreement = null;
    viewIvActSetUserArrow.setOnClickListener(null);
    viewIvActSetUserArrow = null;
    viewTvActSetPrivacyAgreement.setOnClickListener(null);
    viewTvActSetPrivacyAgreement = null;
    viewIvActSetPrivacyArrow.setOnClickListener(null);
    viewIvActSetPrivacyArrow = null;
    viewTvActSetLogoutAccount.setOnClickListener(null);
    viewTvActSetLogoutAccount = null;
    viewIvActSetUnloginArrow.setOnClickListener(null);
    viewIvActSetUnloginArrow = null;
    viewTvActSetLogout.setOnClickListener(null);
    viewTvActSetLogout = null;
    ((CompoundButton) viewSwitchActSetFlashChat).setOnCheckedChangeListener(null);
    viewSwitchActSetFlashChat = null;
  }
}
