// Stand-in for NetEase NIM UIKit (the UIKit's holder for messages no holder is registered for): a short notice.
package com.netease.nim.uikit.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderUnknown extends MsgViewHolderBase {
    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_uikit_message_text;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
        TextView body = findViewById(R.id.nim_uikit_message_text_body);
        body.setText(R.string.nim_uikit_unknown_message);
    }
}
