/*
 * Shows a coupon amount with an optional description, and its next button opens ActivatePopup and
 * closes this popup.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;

import razerdp.basepopup.BasePopupWindow;

public class CouponPopup extends BasePopupWindow {
    @BindView(R.id.tv_pop_coupon_amount)
    TextView tvAmount;
    @BindView(R.id.tv_pop_coupon_desc)
    TextView tvCouponDesc;

    /**
     * Outside taps never close the popup and back works only in debug builds, so the next button
     * is the normal way out. An empty or null description hides its view.
     */
    public CouponPopup(Context context,String amount,String desc) {
        super(context);
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugPattern());
        tvAmount.setText(amount);
        if (TextUtils.isEmpty(desc)){
            tvCouponDesc.setVisibility(View.GONE);
        }else{
            tvCouponDesc.setVisibility(View.VISIBLE);
            tvCouponDesc.setText(desc);
        }
    }

    /**
     * 打开激活弹窗
     */
    @OnClick(R.id.tv_pop_coupon_next)
    public void doNextAfterGetCoupon(View view) {
        // The activation popup is shown before this one is dismissed.
        new ActivatePopup(getContext(), -1,null,null,"0").showPopupWindow();
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.pop_coupon_layout);
        ButterKnife.bind(this, inflate);
        return inflate;
    }
}
