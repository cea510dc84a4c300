// Stand-in for NetEase NIM UIKit (the UIKit's text message holder): the text in a bubble.
package com.netease.nim.uikit.session.viewholder;

import android.graphics.Color;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.emoji.MoonUtil;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_uikit_message_text;
    }

    @Override
    public void inflateContentView() {
        bodyTextView = findViewById(R.id.nim_uikit_message_text_body);
    }

    @Override
    public void bindContentView() {
        bodyTextView.setTextColor(isReceivedMessage() ? Color.BLACK : Color.WHITE);
        MoonUtil.identifyFaceExpressionAndTags(context, bodyTextView, message.getContent(), 0, 0.45f);
        bodyTextView.setOnLongClickListener(longClickListener);
    }
}
