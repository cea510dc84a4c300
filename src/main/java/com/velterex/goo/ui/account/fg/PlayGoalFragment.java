/*
 * Play-goal step of the SelectInfoActivity flow. It shows a wheel of choices taken from the
 * LayerBean in RegisterInfoHolder, using the bean's title and subtitle as header and hint when
 * they are present. initView sets the header and tints the progress bar. initData hides the
 * content and the bar, then fills the wheel, which makes the content visible again. Confirming
 * reads the chosen entry, stores it as the played goal, passes it to every listener with code 8
 * and asks the activity for step 6.
 */
package com.velterex.goo.ui.account.fg;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velterex.goo.R;
import com.velterex.goo.listener.OnInfoDataSelectListener;
import com.velterex.goo.model.LayerBean;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.account.activity.SelectInfoActivity;
import com.velterex.goo.widget.library.base.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayGoalFragment extends BaseFragment {
  @BindView(R.id.picker_fg_common_info)
  WheelPicker wpPlayGoal;
  @BindView(R.id.tv_fg_common_info_ensure)
  TextView tvEnsure;
  @BindView(R.id.tv_fg_common_info_hint)
  TextView tvHint;
  @BindView(R.id.ctl_fg_common_info_content)
  View ctlContentContainer;
  @BindView(R.id.pbar_fg_common_info)
  ProgressBar progressBar;

  public PlayGoalFragment() {
  }

  public static PlayGoalFragment newInstance() {
    return new PlayGoalFragment();
  }

  @Override
  public void initView(View view) {
    initHeader();
    setProgressBarColor();
  }

  @Override
  public void initData() {
    // The data is read synchronously from the holder, so the bar is hidden at once and
    // setWheelPickerData turns the content back on in the same call.
    ctlContentContainer.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.GONE);
    setWheelPickerData();
  }

  private void initHeader() {
    LayerBean layerBean = RegisterInfoHolder.getInstance().getLayerBean();
    // A missing bean leaves both texts null, which TextUtils.isEmpty below treats like empty text.
    String title = layerBean == null ? null : layerBean.getTitle();
    String subTitle = layerBean == null ? null : layerBean.getSubTitle();

    // With no subtitle the hint is made INVISIBLE rather than GONE, so the layout keeps its space.
    if (TextUtils.isEmpty(subTitle)) {
      tvHint.setVisibility(View.INVISIBLE);
    } else {
      tvHint.setVisibility(View.VISIBLE);
      tvHint.setText(subTitle);
    }

    if (TextUtils.isEmpty(title)) {
      setHeaderTitle(R.string.play_goal_reason_desc);
    } else {
      setHeaderTitle(title);
    }

    setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {
      if (getActivity() instanceof SelectInfoActivity) {
        ((SelectInfoActivity) getActivity()).popFragmentBack();
      }
    });
  }

  private void setProgressBarColor() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // setIndeterminateTintList exists from API 21, so older devices keep the default colour.
      ColorStateList stateList = ColorStateList.valueOf(Color.parseColor("#040404"));
      progressBar.setIndeterminateTintList(stateList);
    }
  }

  private void setWheelPickerData() {
    ctlContentContainer.setVisibility(View.VISIBLE);

    LayerBean layerBean = RegisterInfoHolder.getInstance().getLayerBean();
    if (null != layerBean) {
      ArrayList<String> contents = layerBean.getContents();
      // A null or empty list falls through to the fixed seven-entry fallback list below.
      if (contents != null && !contents.isEmpty()) {
        wpPlayGoal.setData(contents);
        return;
      }
    }

    String[] array = {"", "", "", "", "", "", ""};
    wpPlayGoal.setData(Arrays.asList(array));
  }

  @OnClick({R.id.tv_fg_common_info_ensure})
  public void selectPlayObject(View view) {
    // The position is checked against the current data size, so an out-of-range index, e.g. 7 with
    // seven entries, leaves s at its default instead of throwing.
    int i = wpPlayGoal.getCurrentItemPosition();

    List data = wpPlayGoal.getData();
    String s = "";
    if (i >= 0 && i < data.size()) {
      s = (String) data.get(i);
    }

    RegisterInfoHolder.getInstance().setPlayedGoal(s);

    // Each registered listener receives the chosen goal under code 8.
    for (OnInfoDataSelectListener listener : SelectInfoActivity.Listeners) {
      listener.onSelectedData(8, s);
    }

    if (getActivity() instanceof SelectInfoActivity) {
      ((SelectInfoActivity) getActivity()).startFragment(this, 6);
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
