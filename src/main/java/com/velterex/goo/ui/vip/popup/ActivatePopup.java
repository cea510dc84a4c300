/*
 * Shows a popup announcing one activation reward, and its button opens the popup for the next
 * reward. The constructor picks the title, hint, image and button text from rightType. doNextStep
 * maps that type to a successor, which can be another ActivatePopup, a CouponPopup or the
 * quick-words selection. It then dismisses itself.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.widget.library.utils.NumberUtils;

import razerdp.basepopup.BasePopupWindow;

public class ActivatePopup extends BasePopupWindow {

    //激活以后的下一个提示权益
    private int rightType = 1;

    /**
     * Raw coupon amount text. In doNextStep it decides whether the coupon popup is shown, and it
     * is passed on to each following ActivatePopup.
     */
    private String couponAmount;

    private String couponExplainText;

    private String moneyGot;

    @BindView(R.id.tv_pop_activate_title)
    TextView tvTitle;

    @BindView(R.id.tv_pop_activate_hint)
    TextView tvHint;

    @BindView(R.id.tv_pop_activate_btn)
    TextView tvBtn;

    @BindView(R.id.iv_pop_activate_img)
    ImageView ivImg;

    public ActivatePopup(Context context, int rightType, String couponAmount, String couponExplainText, String moneyGot) {
        super(context);
        this.rightType = rightType;
        this.couponAmount = couponAmount;
        this.couponExplainText = couponExplainText;
        this.moneyGot = moneyGot;
        // Tapping outside does not close the popup, and back press closes it only when
        // MyApplication.isDebugPattern() returns true.
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugPattern());
        // The bound views are used right after super(context), so onCreateContentView must have
        // bound them by then. A rightType not listed here, such as 3, keeps the layout's own texts
        // and image.
        if (this.rightType == 1) {
            tvTitle.setText(R.string.activate_forever_title);
            tvHint.setText(R.string.activate_forever_hint);
            ivImg.setImageResource(R.mipmap.ic_forever_light_img);
            tvBtn.setText(R.string.put_pocket);
        } else if (this.rightType == 2) {
            tvTitle.setText(R.string.activate_tyrant_title);
            tvHint.setText(R.string.activate_tyrant_hint);
            ivImg.setImageResource(R.mipmap.ic_club_tyrant_light_img);
            tvBtn.setText(R.string.put_pocket);
        } else   if (this.rightType == -1) {
            tvTitle.setText(R.string.activate_quick_title);
            tvHint.setText(R.string.activate_quick_hint);
            ivImg.setImageResource(R.mipmap.ic_quick_light_img);
            tvBtn.setText(R.string.select_my_quick_words);
        } else if (this.rightType == 4) {
            // Type 4 formats moneyGot into the title string.
            tvTitle.setText(context.getString(R.string.activate_money_title, this.moneyGot));
            tvHint.setText(R.string.activate_money_hint);
            ivImg.setImageResource(R.mipmap.ic_activate_money_light);
            tvBtn.setText(R.string.put_pocket);
        } else if (this.rightType == 5) {
            tvTitle.setText(R.string.activate_coin_title);
            tvHint.setText(R.string.activate_coin_hint);
            ivImg.setImageResource(R.mipmap.ic_club_coin_light_img);
            tvBtn.setText(R.string.put_pocket);
        }

    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.pop_activate_layout);
        // Binds the annotated fields to the inflated view; the constructor's branches depend on
        // this having run.
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.tv_pop_activate_btn)
    public void doNextStep() {
        //弹框类型  -1 弹出引导设置金句选择
        //1:永久会员
        //2:壕
        //3:优惠券
        //4:金钱红包
        //5:金币
        //6:回到2

        if (this.rightType == -1) {
            if (getContext() != null) {
                QuickSelectPopup.PopQuickSelect(getContext());
            }
        } else {
            // Chain by example: 1 → 2; 2 → 3, which shows a CouponPopup when couponAmount parses
            // to a number above 0 and otherwise becomes -1 for the quick-words prompt; 4 → 5; 5 →
            // 6, which wraps back to 2. -1 is the fallback value passed to parseInt.
            int nextType = rightType + 1;
            int couponCode = NumberUtils.parseInt(couponAmount, -1);
            if (nextType == 3 && couponCode > 0) {
                new CouponPopup(getContext(), couponAmount, couponExplainText).showPopupWindow();
            } else {
                if (nextType == 3) {
                    nextType = -1;
                } else if (nextType == 6) {
                    nextType = 2;
                }
                new ActivatePopup(getContext(), nextType, couponAmount, couponExplainText, moneyGot).showPopupWindow();
            }
        }
        // The current popup closes in every case, after its successor, if any, has been shown.
        dismiss();
    }
}
