/*
 * Shows the same consent prompt as a BasePopupWindow. The constructor turns off outside dismissal,
 * then looks up the buttons and body, wires the buttons to the listener, and builds the two linked
 * headings. Unlike AgreeMentDialog, tapping the service-agreement link also dismisses the popup,
 * while the privacy link leaves it open.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.ui.web.WebViewActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 同意使用app弹框
 */

public class AgreeMentPopup extends BasePopupWindow {

    private Context mContext;

    private TextView tvConsent;
    private TextView tvCancel;
    private TextView tvContent;
    /**
     * May be null; button taps are then ignored.
     */
    private OnConsentSelectPopupListener listener;

    public void setOnConsentSelectPopupListener(OnConsentSelectPopupListener listener) {
        this.listener = listener;
    }

    public OnConsentSelectPopupListener getOnConsentSelectPopupListener() {
        return listener;
    }

    public interface OnConsentSelectPopupListener {
        void selectedConsent();

        void selectedCancel();
    }

    public AgreeMentPopup(Context context) {
        super(context);
        this.mContext = context;
        // Outside taps cannot close the popup, so it stays until a button, a link or caller code
        // closes it.
        setOutSideDismiss(false);
        bindView();
    }

    /**
     * Runs once from the constructor. It looks up views in the popup's content, which comes from
     * popup_agreement_layout, the layout AgreeMentDialog also uses.
     */
    private void bindView() {
        tvConsent = findViewById(R.id.tv_popup_agreement_consent);
        tvCancel = findViewById(R.id.tv_popup_agreement_cancel);
        tvContent = findViewById(R.id.tv_popup_agreement_content);
        // The buttons only report the choice and leave dismissing to whoever handles the listener.
        tvConsent.setOnClickListener(v -> {
            if (listener != null) {
                listener.selectedConsent();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.selectedCancel();
            }
        });
        setTxtPartyClick();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onWindowFocusChanged(View v, boolean hasFocus) {
        super.onWindowFocusChanged(v, hasFocus);
    }

    //同意
    private void setTxtPartyClick() {
        // Each heading is formatted with the app name once and searched for in the sentence, which
        // is formatted with it twice. A heading not found gives -1 and gets no span. Example: a
        // 6-character heading at index 9 becomes a link over [9, 15).
        String appName = mContext.getString(R.string.app_name);
        final String agreeMetStr = mContext.getString(R.string.service_agreement_scheme, appName, appName);
        SpannableString spannableString = new SpannableString(agreeMetStr);
        String agreeMetprevStr = mContext.getString(R.string.service_head_01, appName);
        String privacyPolicyStr = mContext.getString(R.string.service_head_02, appName);
        int agreeMet_start = agreeMetStr.indexOf(agreeMetprevStr);
        int privacyPolicy_start = agreeMetStr.indexOf(privacyPolicyStr);
        int colorClick = Color.parseColor("#38A9F7");
        if (agreeMet_start >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //设置文字颜色
                    ds.setColor(colorClick);
                    // 去掉下划线
                    ds.setUnderlineText(false);
                    // Removes the shadow so the linked heading is drawn in the link color only.
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(@NonNull View widget) {
                    WebViewActivity.lanuch(mContext, "https://cdn.provider-two.example/nfop/service_goo/index.htm");
                    // Dismissing right after launching means the popup is gone when the user
                    // returns, and neither listener method fires for it.
                    dismiss();
                }
            }, agreeMet_start, agreeMet_start + agreeMetprevStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (privacyPolicy_start >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //设置文字颜色
                    ds.setColor(colorClick);
                    // 去掉下划线
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(@NonNull View widget) {
                    MyApplication myApplication  =  MyApplication.getContext();
                    String channel = myApplication.getChannelValue();
                    // Opens the privacy page without dismissing, so the prompt is still there on
                    // return.
                    WebViewActivity.lanuch(mContext, "https://cdn.provider-two.example/nfop/privacy_goo/index.htm");
                }
            }, privacyPolicy_start, privacyPolicy_start + privacyPolicyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置TextView文本
        tvContent.setText(spannableString);
        // 设置TextView可点击
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_agreement_layout);
    }

}
