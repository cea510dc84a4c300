/*
 * Draws a red-packet message bubble. It shows the amount followed by "元" and a status line that
 * depends on the message status and on whether the message was sent or received. Both sides use
 * the same bubble background.
 */
package com.velterex.goo.nimkit.extension;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.velterex.goo.R;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

/**
 * 消息红包布局
 */
public class MsgViewHolderWallet extends MsgViewHolderBase {

    private ImageView ivBg;
    private TextView tvAmount;
    private TextView tvRstStatus;

    public MsgViewHolderWallet(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        ivBg = (ImageView) findViewById(R.id.iv_nim_wallet_img);
        tvAmount = (TextView) findViewById(R.id.tv_nim_wallet_amount);
        tvRstStatus = (TextView) findViewById(R.id.tv_nim_wallet_bottom_status);
    }

    @Override
    public void bindContentView() {
        // An empty amount and a non-wallet attachment both build an empty string, so a reused row
        // never shows an old amount.
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof WalletAttachment) {
            WalletAttachment walletAttachment = (WalletAttachment) attachment;
            String amount = walletAttachment.getAmount();
            if (TextUtils.isEmpty(amount)) {
                builder.appendText("");
            } else {
                // The number is appended with a 1.3f argument and the unit is appended plainly
                // after it. For example, an amount of "8.88" is shown as 8.88元.
                builder.appendText(amount, 1.3f).appendText("元");
            }
        } else {
            builder.appendText("");
        }
        tvAmount.setText(builder.build());

        // The sending, draft and fail states all show the to_be_get text. The success, read and
        // unread states show a "got" text chosen by direction. Any other status clears the line.
        MsgStatusEnum msgStatus = message.getStatus();
        if (msgStatus == MsgStatusEnum.sending) {
            tvRstStatus.setText(R.string.to_be_get);
        } else if (msgStatus == MsgStatusEnum.success || msgStatus == MsgStatusEnum.read || msgStatus == MsgStatusEnum.unread) {
            // The receiver sees wallet_had_got and the sender sees wallet_had_been_got.
            if (isReceivedMessage()) {
                tvRstStatus.setText(R.string.wallet_had_got);
            } else {
                tvRstStatus.setText(R.string.wallet_had_been_got);
            }
        }else if(msgStatus == MsgStatusEnum.draft){
            tvRstStatus.setText(R.string.to_be_get);
        }else if(msgStatus == MsgStatusEnum.fail){
            tvRstStatus.setText(R.string.to_be_get);
        }else{
            tvRstStatus.setText("");
        }

    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_wallet;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.nim_msg_wallet_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_msg_wallet_bg;
    }
}
