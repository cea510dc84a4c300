/*
 * Shows the service-agreement and privacy consent prompt as a DialogFragment. onCreateView makes
 * the window background transparent and inflates the layout. It then wires both buttons to the
 * listener and builds the body text, with two headings that open web pages. The listener is a
 * plain field, not saved state: after the system recreates the fragment it is null until set
 * again, and button taps do nothing until then.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.ui.web.WebViewActivity;

/**
 * DialogFragment version of the agreement prompt; the empty constructor lets the system rebuild it
 * (rotation, process restore), and the view takes its Context from the host it is shown in.
 */
public class AgreeMentDialog extends DialogFragment {
    private TextView tvConsent;
    private TextView tvCancel;
    private TextView tvContent;
    private OnConsentSelectPopupListener listener;
    /**
     * Used to read strings and launch pages; onCreateView overwrites it with the host's context,
     * so the links use that context, not the one passed to the constructor.
     */
    private Context mContext;

    public AgreeMentDialog() {
    }

    public AgreeMentDialog(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes the fragment is shown as a dialog, because getDialog() returns null otherwise.
        // ColorDrawable(0) is fully transparent, so the layout's own background defines the
        // visible box.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mContext = getContext();
        View view = inflater.inflate(R.layout.popup_agreement_layout, container, false);
        tvConsent = view.findViewById(R.id.tv_popup_agreement_consent);
        tvCancel = view.findViewById(R.id.tv_popup_agreement_cancel);
        tvContent = view.findViewById(R.id.tv_popup_agreement_content);
        // Both buttons only notify the listener; the fragment does not dismiss itself on either
        // choice.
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
        return view;
    }

    //同意
    private void setTxtPartyClick() {
        // The full sentence is formatted with the app name twice, and each heading with it once. A
        // heading therefore matches only if the resources render the name the same way in both. A
        // heading that is not found yields -1 and stays plain text.
        String appName = mContext.getString(R.string.app_name);
        final String serviceAgreementSchemeSt = mContext.getString(R.string.service_agreement_scheme, appName, appName);
        SpannableString spannableString = new SpannableString(serviceAgreementSchemeSt);
        String serviceHead01St = mContext.getString(R.string.service_head_01, appName);
        String serviceHead02St = mContext.getString(R.string.service_head_02, appName);
        // indexOf finds only the first occurrence, so a heading repeated in the sentence is linked
        // once.
        int head01_start = serviceAgreementSchemeSt.indexOf(serviceHead01St);
        int head02_start = serviceAgreementSchemeSt.indexOf(serviceHead02St);
        int colorClick = Color.parseColor("#38A9F7");
        // Example: a 6-character heading at index 9 gives a span over [9, 15); EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge out of the link.
        if (head01_start >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //设置文字颜色
                    ds.setColor(colorClick);
                    // 去掉下划线
                    ds.setUnderlineText(false);
                    // Clears the shadow so the heading shows only the link color, with no
                    // underline.
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the service agreement page; the dialog stays showing underneath.
                    WebViewActivity.lanuch(mContext, "https://cdn.provider-two.example/nfop/service_goo/index.htm");
                }
            }, head01_start, head01_start + serviceHead01St.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (head02_start >= 0) {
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
                    // Opens the privacy page; as with the first link, the dialog is not dismissed.
                    WebViewActivity.lanuch(mContext, "https://cdn.provider-two.example/nfop/privacy_goo/index.htm");
                }
            }, head02_start, head02_start + serviceHead02St.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // 设置TextView文本
        tvContent.setText(spannableString);
        // 设置TextView可点击
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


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
}
