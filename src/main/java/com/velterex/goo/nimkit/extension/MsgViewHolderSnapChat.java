package com.velterex.goo.nimkit.extension;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.velterex.goo.R;

import java.io.File;

/**
 * 阅后即焚消息：只显示提示文字，点击后全屏查看图片
 */
public class MsgViewHolderSnapChat extends MsgViewHolderBase {

    private TextView tvContent;

    public MsgViewHolderSnapChat(BaseMultiItemFetchLoadAdapter adapter) {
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
        tvContent.setText(R.string.nim_uikit_snapchat);
    }

    @Override
    protected void onItemClick() {
        // Only a snap-chat attachment opens the viewer; with any other attachment a tap does
        // nothing.
        if (!(message.getAttachment() instanceof SnapChatAttachment)) {
            return;
        }
        SnapChatAttachment attachment = (SnapChatAttachment) message.getAttachment();
        // A non-empty local path is used before the URL, so a message with a file on disk loads
        // from disk.
        Object source = !TextUtils.isEmpty(attachment.getPath()) ? new File(attachment.getPath()) : attachment.getUrl();
        // The image fills a full-screen, untitled dialog, and tapping the image closes it.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        Glide.with(context).load(source).into(imageView);
        dialog.show();
    }
}
