/*
 * Shows invitations in two swipeable tabs, each backed by its own fragment. initView wires the
 * back button and status bar spacer. initData reads the optional "tab" extra from the launching
 * intent, then builds the pager, its adapter and the tab strip. The tab strip and pager share one
 * titles array, so page index and tab index line up.
 */
package com.velterex.goo.ui.mine.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velterex.goo.R;
import com.velterex.goo.base.adapter.TabPagerAdapter;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.model.InviteFriendsBean;
import com.velterex.goo.ui.mine.contract.InviteContract;
import com.velterex.goo.ui.mine.fragment.AllInviteFragment;
import com.velterex.goo.ui.mine.fragment.EffectInviteFragment;
import com.velterex.goo.widget.library.base.helper.StatusBarUtil;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendActivity extends BaseCustomActivity implements InviteContract.View {
  @BindView(R.id.iv_act_invite_back) ImageView ivBack;
  @BindView(R.id.st_act_invite) SlidingTabLayout stInvite;
  @BindView(R.id.vp_act_invite_content) ViewPager vpInvite;
  @BindView(R.id.position_view) View positionView;

  private List<Fragment> mFragments;
  /**
   * Tab titles by page index; index 0 pairs with AllInviteFragment and index 1 with
   * EffectInviteFragment, matching the order the fragments are added.
   */
  private String[] mTitles = {"全部邀请", "有效邀请"};
  private TabPagerAdapter tabAdapter;
  /**
   * Raw "tab" intent extra that picks the starting page; may be null.
   */
  private String tab;
  private AllInviteFragment allInviteFragment;
  private EffectInviteFragment effectInviteFragment;


  @Override
  public void initView() {
    initHeader();
  }

  @Override
  public void initListener() {

  }

  @Override
  public void initData() {
    tab = getIntent().getStringExtra("tab");

    initFragmentListAndAdapter();
  }

  private void initHeader() {
    ivBack.setOnClickListener((view -> finish()));
    StatusBarUtil.setStatusBarMode(this,true);
    // From KitKat on, the positionView spacer is given the status bar's height.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      int statusBarHeight = getStatusBarHeight();
      ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
      layoutParams.height = statusBarHeight;
      positionView.setLayoutParams(layoutParams);
    }
  }

  private void initFragmentListAndAdapter() {
    mFragments = new ArrayList<>();
    allInviteFragment = new AllInviteFragment();
    mFragments.add(allInviteFragment);
    effectInviteFragment = new EffectInviteFragment();
    mFragments.add(effectInviteFragment);
    // With two pages and a limit of 1, the pager keeps both fragments alive while either one is
    // shown.
    vpInvite.setOffscreenPageLimit(1);
    tabAdapter = new TabPagerAdapter(getSupportFragmentManager(),mFragments, mTitles);
    vpInvite.setAdapter(tabAdapter);
    stInvite.setViewPager(vpInvite, mTitles);
    // Only "1" opens the second tab; null, empty, "0" and any other value open the first. The
    // pager and the tab strip are both set, without animation, so they stay in step.
    if(TextUtils.isEmpty(tab)){
      vpInvite.setCurrentItem(0, false);
      stInvite.setCurrentTab(0);
    } else if("0".equals(tab)){
      vpInvite.setCurrentItem(0, false);
      stInvite.setCurrentTab(0);
    } else if("1".equals(tab)){
      vpInvite.setCurrentItem(1, false);
      stInvite.setCurrentTab(1);
    }else {
      vpInvite.setCurrentItem(0, false);
      stInvite.setCurrentTab(0);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public int getContentView() {
    return R.layout.activity_invite_friends;
  }

  @Override
  public void showFriends(Integer totalInvite, InviteFriendsBean result) {
  }
}
