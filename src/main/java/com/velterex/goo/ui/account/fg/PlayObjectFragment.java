/*
 * Play-object step of the SelectInfoActivity flow, using the same common-info layout as the
 * play-goal step. It sets a fixed title and hint and tints the progress bar. In initData it hides
 * the content and shows the bar. Confirming asks the activity to move on with step 8 and passes no
 * selection to the holder or to listeners.
 */
package com.velterex.goo.ui.account.fg;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velterex.goo.R;
import com.velterex.goo.ui.account.activity.SelectInfoActivity;
import com.velterex.goo.widget.library.base.mvp.BaseFragment;

public class PlayObjectFragment extends BaseFragment {
  @BindView(R.id.picker_fg_common_info)
  WheelPicker wpPlayObj;
  @BindView(R.id.tv_fg_common_info_ensure)
  TextView tvEnsure;
  @BindView(R.id.tv_fg_common_info_hint)
  TextView tvHint;
  @BindView(R.id.ctl_fg_common_info_content)
  View ctlContentContainer;
  @BindView(R.id.pbar_fg_common_info)
  ProgressBar progressBar;

  public PlayObjectFragment() {
  }

  public static PlayObjectFragment newInstance() {
    return new PlayObjectFragment();
  }

  @Override
  public void initView(View view) {
    initHeader();
    setProgressBarColor();
  }

  @Override
  public void initData() {
    // INVISIBLE rather than GONE keeps the content's space in the layout while the bar is shown.
    ctlContentContainer.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.VISIBLE);
  }

  private void initHeader() {
    // The hint is always shown here with a fixed string, unlike the play-goal step, which depends
    // on a subtitle.
    tvHint.setVisibility(View.VISIBLE);
    tvHint.setText(R.string.play_object_reason_desc);
    setHeaderTitle(R.string.your_play_object);
    setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {
      if (getActivity() instanceof SelectInfoActivity) {
        ((SelectInfoActivity) getActivity()).popFragmentBack();
      }
    });
  }

  private void setProgressBarColor() {
    // The tint call needs API 21, so earlier versions keep the bar's default colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ColorStateList stateList = ColorStateList.valueOf(Color.parseColor("#040404"));
      progressBar.setIndeterminateTintList(stateList);
    }
  }

  @OnClick({R.id.tv_fg_common_info_ensure})
  public void selectPlayObject(View view) {
    // The click only advances the flow to step 8; the wheel's position is not read.
    if (getActivity() instanceof SelectInfoActivity) {
      ((SelectInfoActivity) getActivity()).startFragment(this, 8);
    }
  }

  @Override
  public int getContentView() {
    return R.layout.fg_common_info_layout;
  }

  @Override
  public void initListener() {
  }
}
