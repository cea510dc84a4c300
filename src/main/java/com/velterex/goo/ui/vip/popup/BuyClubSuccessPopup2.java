/*
 * Shows a success popup from pop_buy_success_layout_2. onCreateContentView inflates and binds the
 * views; the constructor then fills in the amount and the button label from a Pop2Bean. Tapping
 * the join button only closes the popup.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.ActivatePopBean;

import razerdp.basepopup.BasePopupWindow;

public class BuyClubSuccessPopup2 extends BasePopupWindow {

  @BindView(R.id.tv_pop_success_2_congratulation)
  TextView tvPopSuccess2Congratulation;
  @BindView(R.id.tv_success_2_type10_title)
  TextView tvSuccess2Type10Title;
  @BindView(R.id.tv_success_2_type10_dir_02)
  TextView tvSuccess2Type10Dir02;
  @BindView(R.id.tv_success_2_type10_dir_03)
  TextView tvSuccess2Type10Dir03;
  @BindView(R.id.tv_success_2_des)
  TextView tvSuccess2Des;
  @BindView(R.id.btn_pop_success_2_join)
  TextView btnPopSuccess2Join;
  @BindView(R.id.ctl_pop_success_2_container)
  ConstraintLayout ctlPopSuccess2Container;

  public BuyClubSuccessPopup2(Context context, ActivatePopBean.Pop2Bean pop2Bean) {
    super(context);
    // Outside touches never close this popup.
    setOutSideDismiss(false);
    // The back key closes it only when MyApplication.isDebugPattern() returns true.
    setBackPressEnable(MyApplication.isDebugPattern());
    // The views are bound only in onCreateContentView, so these calls depend on the base
    // constructor having already built the content view. Otherwise they would hit null fields.
    tvSuccess2Type10Dir02.setText(pop2Bean.getAmount());
    // TextUtils.isEmpty is true for null as well as "", so either case shows the fixed label
    // instead.
    if(TextUtils.isEmpty(pop2Bean.getButtonName())){
      btnPopSuccess2Join.setText("收入囊中");
    }else {
      btnPopSuccess2Join.setText(pop2Bean.getButtonName());
    }
  }

  /**
   * Closes the popup and does nothing else. The binding calls this through a debouncing click
   * listener.
   */
  @OnClick(R.id.btn_pop_success_2_join)
  public void doNextStep() {
    dismiss();
  }

  @Override
  public View onCreateContentView() {
    View layout = createPopupById(R.layout.pop_buy_success_layout_2);
    ButterKnife.bind(this, layout);
    return layout;
  }
}
