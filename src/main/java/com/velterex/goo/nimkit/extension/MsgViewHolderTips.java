/*
 * Shows a tip as a middle item with an icon and a text line taken from a TipsAttachment. The
 * sending side is read from message.getDirect(). Outgoing tips use the attachment's "from" icon
 * and text, and incoming tips use its "to" icon and text. The text goes through
 * MoonUtil.identifyFaceExpressionAndATags, and LinkMovementMethod lets clickable spans in it
 * respond to taps. Other attachment types bind nothing, and onItemClick is overridden with an
 * empty body.
 */
package com.velterex.goo.nimkit.extension;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.velterex.goo.R;
import com.velterex.goo.widget.library.base.glide.GlideApp;

/**
 * 提示
 */

public class MsgViewHolderTips extends MsgViewHolderBase {

    private TextView tvContent;
    private ImageView ivImage;
    private ConstraintLayout ctConstrains;

    public MsgViewHolderTips(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tvContent = findViewById(R.id.tv_nim_tips_content);
        ivImage = findViewById(R.id.iv_nim_tips);
        ctConstrains = findViewById(R.id.ctl_nim_tips_root);
    }

    @Override
    public void bindContentView() {
        MsgAttachment msgAttachment = message.getAttachment();

        if (msgAttachment instanceof TipsAttachment) {
            // Outgoing tips only show content when fromText is non-empty. Otherwise the icon and
            // text are cleared.
            if (message.getDirect() == MsgDirectionEnum.Out) {
                TipsAttachment attachment = (TipsAttachment) msgAttachment;
                String fromText = attachment.getFromText();
                if (!TextUtils.isEmpty(fromText)) {
                    String fromIcon = attachment.getFromIcon();

                    GlideApp.with(context).load(fromIcon).into(ivImage);
                    // MoonUtil is given tvContent itself and is relied on to fill it, with image
                    // spans bottom-aligned.
                    MoonUtil.identifyFaceExpressionAndATags(
                            context, tvContent, fromText, ImageSpan.ALIGN_BOTTOM);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    GlideApp.with(context).clear(ivImage);
                    tvContent.setText("");
                }
            } else {
                // Incoming tips have no empty check, so toText and toIcon are used as they are.
                TipsAttachment attachment = (TipsAttachment) msgAttachment;
                String toText = attachment.getToText();
                String toIcon = attachment.getToIcon();

                GlideApp.with(context).load(toIcon).into(ivImage);
                MoonUtil.identifyFaceExpressionAndATags(
                        context, tvContent, toText, ImageSpan.ALIGN_BOTTOM);
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_tips;
    }

    @Override
    protected boolean isMiddleItem() {
        // Returns true, as the moment holder does, so the base holder treats tips as middle items.
        return true;
    }

    /**
     * The empty body means tapping a tip does nothing in this holder.
     */
    @Override
    public void onItemClick() {
    }
}
