package com.velterex.goo.nimkit.extension;

import android.graphics.Color;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.velterex.goo.R;

/**
 * 提醒类消息（tip）：居中显示的灰色文字
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    private TextView tvContent;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_uikit_message_text;
    }

    @Override
    public void inflateContentView() {
        tvContent = findViewById(R.id.nim_uikit_message_text_body);
    }

    @Override
    public void bindContentView() {
        // The colour is set on every bind because this holder uses the common text layout.
        tvContent.setTextColor(Color.GRAY);
        tvContent.setText(message.getContent());
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
