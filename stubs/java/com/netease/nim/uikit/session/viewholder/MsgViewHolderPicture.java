// Stand-in for NetEase NIM UIKit (the UIKit's picture message holder): the picture's thumbnail, from its file or url.
package com.netease.nim.uikit.session.viewholder;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import java.io.File;

public class MsgViewHolderPicture extends MsgViewHolderBase {
    private MsgThumbImageView thumbnail;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_uikit_message_picture;
    }

    @Override
    public void inflateContentView() {
        thumbnail = findViewById(R.id.nim_uikit_message_picture_thumb);
    }

    @Override
    public void bindContentView() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        Object source = attachment.getPath() != null ? new File(attachment.getPath()) : attachment.getUrl();
        Glide.with(context.getApplicationContext()).load(source).into(thumbnail);
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
