/*
 * Shows a close-account consent popup whose body text carries one tappable link and whose two
 * buttons report the user's choice to a listener. The constructor turns off outside-tap dismissal
 * and then fills the body text. onCreateContentView inflates the layout and binds the annotated
 * click handlers through ButterKnife, so button taps reach addWechat and cancle. Both handlers
 * only forward to the listener when one is set, and neither calls dismiss.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.ui.web.WebViewActivity;

import razerdp.basepopup.BasePopupWindow;

public class AgreeCloseAccountPopup extends BasePopupWindow {

    private Context mContext;
    /**
     * May be null; button taps are then silently ignored.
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

    public AgreeCloseAccountPopup(Context context) {
        super(context);
        this.mContext = context;
        // Tapping outside does not close the popup, which keeps the user on the consent choice.
        setOutSideDismiss(false);
        bindView();
    }

    /**
     * Runs once from the constructor, and findViewById searches the popup's content view. Button
     * clicks are not wired here but by ButterKnife in onCreateContentView.
     */
    public void bindView() {
        TextView mConsent = findViewById(R.id.tv_popup_closeaccount_consent);
        TextView mCancel = findViewById(R.id.tv_popup_closeaccount_cancel);
        TextView mContent = findViewById(R.id.tv_popup_closeaccount_content);
        setTxtPartyClick(mContent);
    }

    /**
     * Forwards the consent choice to the listener; it does nothing when no listener is set.
     */
    @OnClick(R.id.tv_popup_closeaccount_consent)
    public void addWechat(View view) {
        if (listener != null) {
            listener.selectedConsent();
        }
    }

    @OnClick(R.id.tv_popup_closeaccount_cancel)
    public void cancle(View view) {
        if (listener != null) {
            listener.selectedCancel();
        }
    }

    /**
     * Builds the body from the confirm_closeaccount string and makes the first occurrence of the
     * important_point string inside it clickable. indexOf gives -1 when the phrase is absent, and
     * the text is then shown with no link. Example: a 4-character phrase found at index 10 gets a
     * span over [10, 14). SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of
     * the link.
     */
    private void setTxtPartyClick(TextView mContent) {
        final String text = mContext.getString(R.string.confirm_closeaccount);
        SpannableString spannableString = new SpannableString(text);
        String importantPoint = mContext.getString(R.string.important_point);
        int point_start = text.indexOf(importantPoint);
        int colorClick = Color.parseColor("#38A9F7");
        if (point_start >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //设置文字颜色
                    ds.setColor(colorClick);
                    // 去掉下划线
                    ds.setUnderlineText(false);
                    // Drops any shadow layer so the link is drawn with only the link color and no
                    // underline.
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(@NonNull View widget) {
                     // Opens the page in WebViewActivity; the popup stays open behind it.
                     WebViewActivity.lanuch(mContext, "https://img.provider-one.example/nfop/logout/index.htm");
                }
            }, point_start, point_start + importantPoint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 设置TextView文本
        mContent.setText(spannableString);
        // 设置TextView可点击
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_closeaccount_layout);
        // Binding must use the freshly inflated view, or the @OnClick handlers are never attached
        // to the buttons.
        ButterKnife.bind(this, view);
        return view;
    }
}
