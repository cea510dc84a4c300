/*
 * Shows one step of a chain of modal popups announcing activated benefits, where rightType picks
 * the title, hint, image and button text. Pressing the button opens the next step and then
 * dismisses the current one, and the coupon and money values are passed along unchanged. The back
 * key closes it only in debug pattern, and outside taps never do.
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

public class BuyClubSuccessPopup11 extends BasePopupWindow {
    /**
     * The default of 1 is always replaced by the constructor argument.
     */
    private        int               rightType = 1;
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
    private String                     moneyGot;
    @BindView(R.id.iv_pop_activate_img)
    ImageView                          ivImg;
    @BindView(R.id.tv_pop_activate_title)
    TextView                           tvTitle;
    @BindView(R.id.tv_pop_activate_hint)
    TextView                           tvHint;
    @BindView(R.id.tv_pop_activate_btn)
    TextView                           tvBtn;
    public BuyClubSuccessPopup11(Context context, int rightType, String couponAmount, String couponExplainText, String moneyGot) {
        super(context);
        this.rightType = rightType;
        this.couponAmount = couponAmount;
        this.couponExplainText = couponExplainText;
        this.moneyGot = moneyGot;
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugPattern());

        // Types 1, 2, -1, 4 and 5 each have their own texts, and any other value leaves the
        // layout's own texts and image in place.
        if (rightType == 1) {
            tvTitle.setText(R.string.activate_forever_title);
            tvHint.setText(R.string.activate_forever_hint);
            ivImg.setImageResource(R.mipmap.ic_forever_light_img);
            tvBtn.setText(R.string.put_pocket);
        } else if (rightType == 2) {
            tvTitle.setText(R.string.activate_tyrant_title);
            tvHint.setText(R.string.activate_tyrant_hint);
            ivImg.setImageResource(R.mipmap.ic_club_tyrant_light_img);
            tvBtn.setText(R.string.put_pocket);
        } else if (rightType == -1) {
            tvTitle.setText(R.string.activate_quick_title);
            tvHint.setText(R.string.activate_quick_hint);
            ivImg.setImageResource(R.mipmap.ic_quick_light_img);
            tvBtn.setText(R.string.select_my_quick_words);
        }else if (rightType == 4) {
            // Only type 4 formats moneyGot into its title string.
            tvTitle.setText(context.getString(R.string.activate_money_title, moneyGot));
            tvHint.setText(R.string.activate_money_hint);
            ivImg.setImageResource(R.mipmap.ic_activate_money_light);
            tvBtn.setText(R.string.put_pocket);
        }else if (rightType == 5) {
            tvTitle.setText(R.string.activate_coin_title);
            tvHint.setText(R.string.activate_coin_hint);
            ivImg.setImageResource(R.mipmap.ic_club_coin_light_img);
            tvBtn.setText(R.string.put_pocket);
        }
    }
    @OnClick({R.id.tv_pop_activate_btn})
    public void doNextStep() {
        // Type -1 ends the chain by opening the quick words selection, provided a context is still
        // available.
        if (rightType == -1) {
            if (getContext() != null) {
                QuickSelectPopup.PopQuickSelect(getContext());
            }
        } else {
            // Tracing the chain: 4 leads to 5, and 5 leads to 6, which is remapped to 2. Type 1
            // also leads to 2, and 2 leads to 3, which becomes either the coupon popup or type -1.
            int nextRightType = rightType + 1;//弹出下一个类型
            // -1 is passed as the fallback, and only a count above zero triggers the coupon popup.
            // For example, couponAmount "2" with rightType 2 shows CouponPopup instead of type -1.
            int couponNum = NumberUtils.parseInt(couponAmount, -1);
            if (nextRightType == 3 && couponNum > 0) {
                //先弹出优惠券弹层
                CouponPopup couponPopup = new CouponPopup(getContext(),couponAmount,couponExplainText);
                couponPopup.showPopupWindow();
            } else {
                // Type 3 has no screen of its own, so without coupons the chain skips to -1, while
                // 6 wraps back to 2.
                if (nextRightType == 3) {
                    nextRightType = -1;
                }else if (nextRightType == 6) {
                    nextRightType = 2;
                }
                BuyClubSuccessPopup11 successPopup11 = new BuyClubSuccessPopup11(getContext(), nextRightType,couponAmount,couponExplainText,moneyGot);
                successPopup11.showPopupWindow();
            }
        }
        // Runs on every path, after the next popup or the quick words selection has been started.
        dismiss();
    }
    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_activate_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }
}
