/*
 * Draws a centred tip row about a red packet and handles a click on it. A tips type of 1 shows one
 * description, and a click then asks WeChatContactImp to fetch a contact for the current session
 * ID. Any other type shows the other description, and a click opens WeChatNumActivity. Other
 * attachment types hide the whole row.
 */
package com.velterex.goo.nimkit.extension;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.velterex.goo.R;
import com.velterex.goo.listener.imp.WeChatContactImp;
import com.velterex.goo.ui.mine.activity.WeChatNumActivity;

/**
 *  红包提示消息会话框
 **/
public class MsgViewHolderWalletTips extends MsgViewHolderBase {

    private TextView tvContent;
    private View mRootView;

    public MsgViewHolderWalletTips(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        mRootView = findViewById(R.id.ctl__nim_msg_wallet_tips_root);
        tvContent = (TextView) findViewById(R.id.tv_nim_msg_wallet_tips_content);
    }

    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof WalletTipsAttachment){
            // The visibility is set back to visible here because a reused row may have been hidden
            // by the else branch.
            mRootView.setVisibility(View.VISIBLE);
            WalletTipsAttachment tipsAttachment = (WalletTipsAttachment) attachment;
            // Only the value 1 is checked, so 0, 2 or any other value all get wallet_had_got_desc.
            if (tipsAttachment.getTipsType() == 1){
                tvContent.setText(R.string.wallet_had_been_got_desc);
            }else{
                tvContent.setText(R.string.wallet_had_got_desc);
            }
        }else{
            mRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick() {
        MsgAttachment attachment = message.getAttachment();
        // A click on any other attachment type does nothing.
        if (attachment instanceof WalletTipsAttachment){
            WalletTipsAttachment tipsAttachment = (WalletTipsAttachment) attachment;
            if (tipsAttachment.getTipsType() == 1){
                // This step needs an Activity, so when the context is not an Activity a type-1
                // click does nothing.
                if (context instanceof Activity){
                    new WeChatContactImp().getContactWeChatNum((Activity) context,message.getSessionId());
                }
            }else{
                // This starts the activity from the holder's context with no extras.
                Intent intent = new Intent(context, WeChatNumActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_wallet_tips;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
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
