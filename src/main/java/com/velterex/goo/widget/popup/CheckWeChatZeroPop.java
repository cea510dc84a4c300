/*
 * Shows a modal popup for a product, filled from a VxProductPopInfoBean, whose button opens a
 * PayPopupWindow and which closes itself once a payment succeeds. setContent must be called after
 * construction, since it both fills the views and installs the click handlers. showPopupWindow
 * registers the popup with OnPayObserver and dismiss unregisters it, so onPaySucceed only reaches
 * it while it is registered. Touches outside and the back key leave it open; its own close paths
 * are the close image and a successful payment.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.velterex.goo.R;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.VxProductPopInfoBean;
import com.velterex.goo.ui.vip.popup.PayPopupWindow;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class CheckWeChatZeroPop extends BasePopupWindow implements OnPayResultListener {
    @BindView(R.id.iv_pop_check_zero_wechat)
    ImageView ivWechat;
    @BindView(R.id.tv_pop_check_zero_wechat_title)
    TextView tvWechatTitle;
    @BindView(R.id.btn_pop_check_zero_wechat)
    Button btnWechat;
    @BindView(R.id.iv_pop_check_zero_close)
    ImageView ivWechatClose;
    @BindView(R.id.ct_pop_check_zero_wechat)
    QMUIConstraintLayout ctContainer;

    private Context mContext;

    public CheckWeChatZeroLisenter checkWeChatZeroLisenter;
    private String toAccountId;

    public CheckWeChatZeroPop(Context context) {
        super(context);
        mContext = context;
        // Color string in #AARRGGBB form: alpha b3 is 179 of 255, about 70% black over the screen
        // behind.
        setBackgroundColor(Color.parseColor("#b3000000"));
        setOutSideTouchable(false);
        setOutSideDismiss(false);

        // Rounds the container by 8dp converted to pixels for the device; at a density of 3.0 that
        // is 24px.
        ctContainer.setRadius(DensityUtils.dip2px(mContext, 8));
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_check_wechat_zero_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * A null entity leaves the views as they are, and the pay button click then does nothing.
     */
    public void setContent(VxProductPopInfoBean entity, String toAccountId) {
        // Read by the click handler at click time, so a later setContent call changes the target
        // account for an already shown popup.
        this.toAccountId = toAccountId;

        if (entity != null) {
            Glide.with(mContext).load(entity.getBannerUrl()).into(ivWechat);


            String Content = entity.getContent();
            if (!TextUtils.isEmpty(Content)) {
                // Turns literal backslash-n pairs in the text into real line breaks; a null or
                // empty Content skips this and is set unchanged.
                Content = entity.getContent().replace("\\n", "\n");
            }
            tvWechatTitle.setText(Content);

            // Button text: name on the first line, smaller subtitle below
            CPSpannableStrBuilder stringBuilder = new CPSpannableStrBuilder();
            stringBuilder
                    .appendText(entity.getUseButtonName(), 1.0f)
                    .appendText("\n")
                    .appendText(entity.getUseButtonSub(), 0.7f);

            btnWechat.setText(stringBuilder.build());

        }

        // Installed on every setContent call, replacing the previous listener; the lambda keeps
        // this call's entity, so a null entity makes the button inert.
        btnWechat.setOnClickListener(v -> {
            if (entity == null) {
                return;
            }
            HashMap<String, String> parameter = new HashMap<String, String>();

            // The amount goes through as the bean's string without parsing; both type keys carry
            // the same fixed value.
            parameter.put("productId", entity.getProductId());
            parameter.put("payAmount", entity.getAmount());
            parameter.put("productType", "VMESSAGE");
            parameter.put("payProductType", "VMESSAGE");
            // A null or empty id leaves the targetAccountId key out of the map entirely.
            if (!TextUtils.isEmpty(this.toAccountId)) {
                parameter.put("targetAccountId", this.toAccountId);
            }

            // Casts mContext, so the popup must be built with an Activity context or this click
            // throws ClassCastException.
            new PayPopupWindow((Activity) mContext, parameter);
        });
        ivWechatClose.setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        OnPayObserver.registerPayResultTarget(this);
    }

    @Override
    public void dismiss(boolean tryToPerformPressedStatusChange) {
        super.dismiss(tryToPerformPressedStatusChange);
        // Unregisters after closing, so OnPayObserver no longer holds or calls back into a
        // dismissed popup.
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without calling dismiss, so the back key is consumed here and the popup
        // stays open.
        return true;
    }

    @Override
    public void onPaySucceed(String productId) {
        // Closes on any reported success; productId is not compared with the offered product.
        dismiss();
    }

    public void setOnCheckWeChatZeroLisenter(CheckWeChatZeroLisenter checkWeChatZeroLisenter) {
        this.checkWeChatZeroLisenter = checkWeChatZeroLisenter;
    }

    public interface CheckWeChatZeroLisenter {
        void payWeChat();
    }

}
