/*
 * Shows a window-shock message as a single text bubble. bindContentView first calls
 * layoutDirection to set the text, bubble drawable, colour and padding from the direction, and
 * only when the attachment is a ShockAttachment. It then wires click, long-click and link handling
 * on that text view. The bubble drawables come from NimUIKitImpl options and are set on the text
 * view, while leftBackground and rightBackground return 0.
 */
package com.velterex.goo.nimkit.extension;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.velterex.goo.R;

/**
 * 震动
 */

public class MsgViewHolderShock extends MsgViewHolderBase {

    protected TextView bodyTextView;

    public MsgViewHolderShock(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        bodyTextView = (TextView) view.findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    public void bindContentView() {
        // layoutDirection runs before the listeners are set, and it leaves the view untouched for
        // attachments that are not a ShockAttachment.
        layoutDirection();

        // Taps on the text are forwarded to onItemClick, and long presses go to the base holder's
        // longClickListener.
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });

        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);
    }



    private void layoutDirection() {
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof ShockAttachment) {
            int sex = ((ShockAttachment) msgAttachment).getSex();
            if (isReceivedMessage()) {
                // A sex value of 1 selects the 他 wording, and any other value, including 0,
                // selects the 她 wording.
                if ( 1 == sex) {
                    bodyTextView.setText("[他发来一个窗口震动]");
                } else {
                    bodyTextView.setText("[她发来一个窗口震动]");
                }
                // 接收（左边）
                bodyTextView.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
                bodyTextView.setTextColor(Color.BLACK);
                // The padding is mirrored between sides: received uses 15 dp start and 10 dp end,
                // sent uses 10 dp start and 15 dp end, and both use 8 dp top and bottom.
                bodyTextView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            } else {
                bodyTextView.setText("发送了一个窗口震动");
                // 发送（右边）
                bodyTextView.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
                bodyTextView.setTextColor(Color.WHITE);
                bodyTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            }
        }
    }

    protected String getDisplayText() {
        return message.getContent();
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected int leftBackground() {
        // Returns 0 for both sides, while the text view carries its own bubble drawable.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

}
