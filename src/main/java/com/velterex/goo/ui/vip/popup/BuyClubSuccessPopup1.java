/*
 * Shows a modal success popup after a club purchase, with the number of coins given and a button
 * label taken from the Pop1Bean. Only the join button closes it: outside taps never do, and the
 * back key does only when MyApplication.isDebugPattern() is true. The views are filled in the
 * constructor, so they must be bound by the time super(context) returns.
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

public class BuyClubSuccessPopup1 extends BasePopupWindow {
    /**
     * 优惠劵数量
     */
    private        String            couponAmount;
    /**
     * 优惠劵说明
     */
    private        String            couponExplainText;
    /**
     * 奖励金额
     */
    private String moneyGot;
    @BindView(R.id.ctl_pop_success_1_container)
    ConstraintLayout ctlPopSuccess1Container;
    @BindView(R.id.tv_pop_success_1_congratulation)
    TextView         tvPopSuccess1Congratulation;
    @BindView(R.id.tv_success_1_type10_title)
    TextView         tvSuccess1Type10Title;
    @BindView(R.id.tv_success_1_type10_dir_02)
    TextView         tvSuccess1Type10Dir02;
    @BindView(R.id.tv_success_1_type10_dir_03)
    TextView         tvSuccess1Type10Dir03;
    @BindView(R.id.btn_pop_success_1_join)
    TextView         btnPopSuccess1Join;
    @BindView(R.id.tv_success_1_des)
    TextView         tvSuccess1Des;

    public BuyClubSuccessPopup1(Context context, ActivatePopBean.Pop1Bean data) {
        super(context);
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugPattern());
        // data must be non-null. The coin count is concatenated with an empty string so that text,
        // not a number, goes to setText.
        tvSuccess1Type10Dir02.setText(data.getGivenCoinNum() + "");
        // An empty or null button name falls back to the fixed label 立即领取.
        if (TextUtils.isEmpty(data.getButtonName())) {
            tvSuccess1Des.setText("立即领取");
        } else {
            tvSuccess1Des.setText(data.getButtonName());
        }
    }

    @OnClick(R.id.btn_pop_success_1_join)
    public void doNextStep() {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_buy_success_layout_1);
        ButterKnife.bind(this, contentView);
        return contentView;
    }
}
