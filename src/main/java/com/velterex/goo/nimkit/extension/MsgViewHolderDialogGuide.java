/*
 * Shows a guide message as a row that reports itself as a middle item, with text styled by
 * MyApplication.getReplacedSpannableText using an underlining span. A tap on the text hands the
 * attachment's link to ActivitySkipUtils. If the attachment is not a DialogGuideAttachment, the
 * text view is hidden.
 */
package com.velterex.goo.nimkit.extension;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.ui.web.ActivitySkipUtils;

public class MsgViewHolderDialogGuide extends MsgViewHolderBase {


    private TextView tvContent;

    public MsgViewHolderDialogGuide(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tvContent = findViewById(R.id.tv_nim_msg_dialog_guide_text);
    }

    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        // The instanceof test covers both a null attachment and other types. Hiding in the else
        // branch matters because holders are reused for other messages.
        if (attachment instanceof DialogGuideAttachment) {
            tvContent.setVisibility(View.VISIBLE);
            DialogGuideAttachment dialogGuideAttachment = (DialogGuideAttachment)attachment;
            String txtStr = dialogGuideAttachment.getText();
            String gotoUrlStr = dialogGuideAttachment.getGotoUrl();
            // updateDrawState is replaced here: the span underlines its text and clears any shadow
            // layer.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff148CE6")) {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setUnderlineText(true);//下划线
                    tp.clearShadowLayer();
                }
            };
            tvContent.setText(MyApplication.getReplacedSpannableText(txtStr, foregroundColorSpan));
            // LinkMovementMethod lets clickable spans inside the returned text receive touches.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            // The listener is set again on each bind, so it always captures the current message's
            // link; a null or empty link makes the tap do nothing.
            tvContent.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(gotoUrlStr)) {
                    StringBuilder stringBuilder = new StringBuilder(gotoUrlStr);
                    // A sessionId query is appended only when the link contains message.gift and
                    // has no query yet. For example, a link ending in message.gift in session 123
                    // gains ?sessionId=123, while a link already holding ? is passed unchanged.
                    if (gotoUrlStr.contains("message.gift") && !gotoUrlStr.contains("?")) {
                        stringBuilder.append("?");
                        stringBuilder.append("sessionId");
                        stringBuilder.append("=");
                        stringBuilder.append(message.getSessionId());
                    }
                    ActivitySkipUtils.onInterceptUrl(context, stringBuilder.toString(), false);
                }
            });
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_dialog_guide_layout;
    }


    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
