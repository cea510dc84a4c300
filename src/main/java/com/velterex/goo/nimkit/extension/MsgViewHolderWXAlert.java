/*
 * Draws a centred tip row for messages whose attachment is a WxAlertAttachment, made of a text
 * button, an optional icon and an optional click action. inflateContentView stores the three
 * views, and bindContentView then fills them for each message, so inflation has to run first.
 * Received messages read the attachment's to* fields and sent messages read its from* fields. A
 * click shows a custom popup when a custom-alert string is present, otherwise opens the go-to URL
 * when one is set, and otherwise does nothing.
 */
package com.velterex.goo.nimkit.extension;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.CustomAlertBean;
import com.velterex.goo.model.SystemNotifyAlertBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.popup.SystemNotifyPop;

/**
 *  消息中话术提示类
 */
public class MsgViewHolderWXAlert extends MsgViewHolderBase {
    /**
     * Holds the tip text and is also the view that takes the click listener.
     */
    private TextView tvBtn;
    private ImageView ivIcon;
    private ConstraintLayout ctContainer;

    public MsgViewHolderWXAlert(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tvBtn = (TextView) findViewById(R.id.tv_nim_wx_alert_btn);
        ivIcon = (ImageView) findViewById(R.id.iv_nim_tips);
        ctContainer = (ConstraintLayout) findViewById(R.id.ct_nim_container);
    }

    @Override
    public void bindContentView() {
        // Any other attachment type falls through to the else branch at the end, which hides the
        // button.
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof WxAlertAttachment) {
            WxAlertAttachment alertAttachment = (WxAlertAttachment) attachment;
            String fromText = alertAttachment.getFromText();
            String toText = alertAttachment.getToText();

            // The highlight colour is handed to getReplacedSpannableText together with the text,
            // and that method decides which part of the text gets coloured.
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#197DFF"));
            // The background and text colour are set here first, and the side-specific checks
            // below can then clear the background. For example, isShowBackGround is true on a
            // received message with an empty toText: the rounded background is set here and then
            // removed a few lines later, and the text is left unchanged.
            if(alertAttachment.isShowBackGround()){
                ctContainer.setBackground(context.getDrawable(R.drawable.bg_tips_shape_corner200));
                tvBtn.setTextColor(context.getResources().getColor(R.color.white));
            }else{
                ctContainer.setBackground(null);
                tvBtn.setTextColor(context.getResources().getColor(R.color.color_aaaa));
            }

            // A received message uses the to* fields, and the mirror branch further down uses the
            // from* fields for a sent message.
            if (isReceivedMessage()) {
                if(TextUtils.isEmpty(toText)){
                    ctContainer.setBackground(null);
                }else{
                    tvBtn.setText(MyApplication.getReplacedSpannableText(toText,blueSpan));
                }

                // The icon is hidden when its URL is empty, so a reused row does not keep an
                // earlier message's icon.
                if(!TextUtils.isEmpty(alertAttachment.getToIcon())){
                    ivIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(alertAttachment.getToIcon()).into(ivIcon);
                }else{
                    ivIcon.setVisibility(View.GONE);
                }

                // A custom alert takes priority over a go-to URL. When neither is set the listener
                // is cleared to null, so a reused row does not keep an earlier message's action.
                if (TextUtils.isEmpty(alertAttachment.getToCustomAlert())) {
                    if (!TextUtils.isEmpty(alertAttachment.getToGotoUrl())) {
                        tvBtn.setOnClickListener(v -> ActivitySkipUtils.onInterceptUrl(context, alertAttachment.getToGotoUrl(),false));
                    } else {
                        tvBtn.setOnClickListener(null);
                    }
                } else {
                    //自定义弹框
                    tvBtn.setOnClickListener(v -> {
                        // The custom-alert JSON is parsed again on every click rather than once at
                        // bind time.
                        CustomAlertBean classBean = GsonUtils.getInstance().getClassBean(alertAttachment.getToCustomAlert(), CustomAlertBean.class);
                        SystemNotifyAlertBean systemNotifyAlertBean = new SystemNotifyAlertBean();
                        systemNotifyAlertBean.setCustomAlert(classBean);
                        // The popup is built on the activity returned by
                        // MyApplication.getActivity(), not on this holder's context.
                        new SystemNotifyPop(MyApplication.getActivity(), systemNotifyAlertBean).showPopupWindow();
                    });
                }
            } else {
                // Mirrors the received branch but reads the from* fields.
                if(TextUtils.isEmpty(fromText)){
                    ctContainer.setBackground(null);
                }else{
                    tvBtn.setText(MyApplication.getReplacedSpannableText(fromText,blueSpan));
                }

                if(!TextUtils.isEmpty(alertAttachment.getFromIcon())){
                    ivIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(alertAttachment.getFromIcon()).into(ivIcon);
                }else{
                    ivIcon.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(alertAttachment.getFromCustomAlert())) {
                    if (!TextUtils.isEmpty(alertAttachment.getFromGotoUrl())) {
                        tvBtn.setOnClickListener(v -> ActivitySkipUtils.onInterceptUrl(context, alertAttachment.getFromGotoUrl(),false));
                    } else {
                        tvBtn.setOnClickListener(null);
                    }
                } else {
                    //自定义弹框
                    tvBtn.setOnClickListener(v -> {
                        CustomAlertBean classBean = GsonUtils.getInstance().getClassBean(alertAttachment.getFromCustomAlert(), CustomAlertBean.class);
                        SystemNotifyAlertBean systemNotifyAlertBean = new SystemNotifyAlertBean();
                        systemNotifyAlertBean.setCustomAlert(classBean);
                        new SystemNotifyPop(MyApplication.getActivity(), systemNotifyAlertBean).showPopupWindow();
                    });
                }
            }
        } else {
            tvBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_wx_alert_layout;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
