/*
 * Sex-selection step of the SelectInfoActivity flow. initData restores any sex already in
 * RegisterInfoHolder by matching it against the first two SexEnum entries. If one matches and the
 * application also has a visitor sex, it skips straight on to step 1. Tapping the male or female
 * image or hint saves the choice to SPUtils and the holder, notifies listeners with code 2 and
 * moves to step 1. Each highlight update also settles the nickname: for male with no nickname a
 * default is built, and the nickname is stored and sent to listeners with code 1.
 */
package com.velterex.goo.ui.account.fg;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnInfoDataSelectListener;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.account.activity.SelectInfoActivity;
import com.velterex.goo.widget.library.base.mvp.BaseFragment;

import java.util.Random;

public class SexFragment extends BaseFragment {
  @BindView(R.id.iv_fg_sex_male_img)
  ImageView ivMale;
  @BindView(R.id.iv_fg_sex_female_img)
  ImageView ivFemale;
  @BindView(R.id.tv_fg_sex_male_hint)
  TextView tvMaleHint;
  @BindView(R.id.tv_fg_sex_female_hint)
  TextView tvFemaleHint;

  public SexFragment() {
  }

  public static SexFragment newInstance() {
    return new SexFragment();
  }

  @Override
  public void initView(View view) {
    initHeader();
  }

  @Override
  public void initData() {
    initDefaultSex();
  }

  private void initHeader() {
    setHeaderTitle(R.string.select_your_sex);
    setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {
      if (getActivity() instanceof SelectInfoActivity) {
        ((SelectInfoActivity) getActivity()).popFragmentBack();
      }
    });
  }

  private void initDefaultSex() {
    String[] stringArray = getResources().getStringArray(R.array.SexEnum);
    String sex = RegisterInfoHolder.getInstance().getSex();
    boolean hasSelected = false;
    // Index 0 of SexEnum counts as male and index 1 as female, the same mapping doNextBySelectSex
    // uses. Any other value, including null, leaves nothing highlighted and hasSelected false.
    if (TextUtils.equals(sex, stringArray[0])) {
      setSelectedSexStatus(true);
      hasSelected = true;
    } else if (TextUtils.equals(sex, stringArray[1])) {
      setSelectedSexStatus(false);
      hasSelected = true;
    }

    String visitorSex = MyApplication.getContext().getVisitorSex();
    // Auto-advance needs both a restored sex and a non-empty visitor sex; otherwise the user stays
    // here to choose.
    if (hasSelected && !TextUtils.isEmpty(visitorSex)) {
      if (getActivity() instanceof SelectInfoActivity) {
        ((SelectInfoActivity) getActivity()).startFragment(this, 1);
      }
    }
  }

  /**
   * The image and its hint text share one handler, so tapping either selects male.
   */
  @OnClick({R.id.iv_fg_sex_male_img, R.id.tv_fg_sex_male_hint})
  public void selectMale(View view) {
    doNextBySelectSex(true);
  }

  @OnClick({R.id.iv_fg_sex_female_img, R.id.tv_fg_sex_female_hint})
  public void selectFemale(View view) {
    doNextBySelectSex(false);
  }

  private void doNextBySelectSex(boolean isMale) {
    String[] stringArray = getResources().getStringArray(R.array.SexEnum);
    String sex = isMale ? stringArray[0] : stringArray[1];
    // The choice goes to the default SPUtils store under this key before the in-memory holder is
    // updated.
    SPUtils.getInstance().put("key_login_account_sex", sex);

    // Highlighting runs before setSex, and it also writes the nickname and notifies listeners with
    // code 1. Listeners therefore get code 1 before code 2 here.
    setSelectedSexStatus(isMale);
    RegisterInfoHolder.getInstance().setSex(sex);

    for (OnInfoDataSelectListener listener : SelectInfoActivity.Listeners) {
      listener.onSelectedData(2, sex);
    }

    if (getActivity() instanceof SelectInfoActivity) {
      ((SelectInfoActivity) getActivity()).startFragment(this, 1);
    }
  }

  /**
   * Besides swapping colours and images, this writes the nickname and notifies listeners. It runs
   * both when a stored sex is restored and on every tap.
   */
  private void setSelectedSexStatus(boolean isMale) {
    if (isMale) {
      tvMaleHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.blackd9));
      tvFemaleHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.black7f));
      ivMale.setImageResource(R.mipmap.ic_male_default_selected);
      ivFemale.setImageResource(R.mipmap.ic_female_default_normal);
    } else {
      tvMaleHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.black7f));
      tvFemaleHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.blackd9));
      ivMale.setImageResource(R.mipmap.ic_male_default_normal);
      ivFemale.setImageResource(R.mipmap.ic_female_default_selected);
    }

    String phone = RegisterInfoHolder.getInstance().getMobile();
    String nickName = RegisterInfoHolder.getInstance().getNickName();

    // Default nickname: prefix plus the last four phone digits, or a zero-padded random four-digit number
    if (isMale && TextUtils.isEmpty(nickName)) {
      StringBuilder builder = new StringBuilder();
      builder.append("用户");
      // With a phone ending in 5678 the nickname becomes the prefix plus 5678. Numbers shorter
      // than four characters use the random branch.
      if (!TextUtils.isEmpty(phone) && phone.length() >= 4) {
        builder.append(phone.substring(phone.length() - 4));
      } else {
        // nextInt(10000) gives 0 to 9999, so at most four digits. For example, 42 has length 2,
        // gets two leading zeros and becomes 0042, while 7 becomes 0007.
        String phoneLast = String.valueOf(new Random().nextInt(10000));
        if (phoneLast.length() < 4) {
          for (int i = 0; i < 4 - phoneLast.length(); i++) {
            builder.append("0");
          }
          builder.append(phoneLast);
        } else if (phoneLast.length() > 4) {
          builder.append(phoneLast.substring(0, 4));
        } else {
          builder.append(phoneLast);
        }
      }
      nickName = builder.toString();
    }

    // For female, or when a nickname already exists, the current value is stored and broadcast
    // unchanged, even if it is null or empty.
    RegisterInfoHolder.getInstance().setNickName(nickName);

    for (OnInfoDataSelectListener listener : SelectInfoActivity.Listeners) {
      // Code 1 is the same code NickFragment uses when the nickname is confirmed.
      listener.onSelectedData(1, nickName);
    }
  }

  @Override
  public int getContentView() {
    return R.layout.fg_sex_layout;
  }

  @Override
  public void initListener() {
  }
}
