/*
 * Nickname step of the SelectInfoActivity flow. It pre-fills the edit box from the shared
 * RegisterInfoHolder and keeps the ensure button enabled only while the trimmed text is non-empty.
 * On confirm it stores the name, passes it to every registered listener with code 1 and asks the
 * activity to move on with step 3. A filter set in initView caps input at maxNickLengths
 * characters.
 */
package com.velterex.goo.ui.account.fg;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.listener.OnInfoDataSelectListener;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.account.activity.SelectInfoActivity;
import com.velterex.goo.widget.library.base.mvp.BaseFragment;

public class NickFragment extends BaseFragment {
  @BindView(R.id.et_fg_nick_name)
  EditText etNick;
  @BindView(R.id.tv_fg_nick_ensure)
  TextView tvEnsure;
  /**
   * Lower bound on the trimmed name, checked in ensureNick; the upper bound is enforced by the
   * input filter instead.
   */
  private int minNickLength = 1;
  private int maxNickLengths = 8;

  public NickFragment() {
  }

  public static NickFragment newInstance() {
    return new NickFragment();
  }

  @Override
  public void initView(View view) {
    // The length filter cuts typed or pasted text beyond eight characters, so ensureNick only has
    // to check the lower bound.
    etNick.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxNickLengths)});
    setHeaderTitle(R.string.enter_nickname);
  }

  @Override
  public void initListener() {
    setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {
      if (getActivity() instanceof SelectInfoActivity) {
        ((SelectInfoActivity) getActivity()).popFragmentBack();
      }
    });
  }

  @Override
  public void initData() {
    CharSequence nickName = RegisterInfoHolder.getInstance().getNickName();
    // A nickname restored from the holder replaces the empty box; the cursor goes to its end, e.g.
    // index 4 for a four-character name.
    if (!TextUtils.isEmpty(nickName)) {
      etNick.setText(nickName);
      etNick.setSelection(nickName.length());
    }
  }

  @OnTextChanged(value = R.id.et_fg_nick_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onNickChanged(Editable editable) {
    String content = editable.toString().trim();
    // Whitespace-only input, such as three spaces, trims to empty and keeps the button disabled.
    tvEnsure.setEnabled(!TextUtils.isEmpty(content));
  }

  @OnClick({R.id.tv_fg_nick_ensure})
  public void ensureNick(View view) {
    String name = etNick.getText().toString().trim();
    // With minNickLength at 1 this only rejects a name that is empty after trimming.
    if (name.length() < minNickLength) {
      ToastUtils.showRoundRectToast("昵称长度不能小于" + minNickLength + "位");
    } else {
      RegisterInfoHolder.getInstance().setNickName(name);

      // Listeners are notified before navigation, so they see the name while this fragment is
      // still attached.
      for (OnInfoDataSelectListener listener : SelectInfoActivity.Listeners) {
        listener.onSelectedData(1, name);
      }

      if (getActivity() instanceof SelectInfoActivity) {
        ((SelectInfoActivity) getActivity()).startFragment(this, 3);
      }
    }
  }

  @Override
  public int getContentView() {
    return R.layout.fg_nick_layout;
  }
}
