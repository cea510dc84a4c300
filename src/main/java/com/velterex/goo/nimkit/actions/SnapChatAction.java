package com.velterex.goo.nimkit.actions;

import com.netease.nim.uikit.common.media.picker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.picker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.picker.option.ImagePickerOption;
import com.netease.nim.uikit.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.extension.SnapChatAttachment;

import java.io.File;

/**
 * 阅后即焚：选一张图片，以阅后即焚消息发送
 */
public class SnapChatAction extends PickImageAction {

    public SnapChatAction() {
        super(R.drawable.nim_message_plus_snapchat, R.string.input_panel_snapchat, false);
    }

    @Override
    public void onClick() {
        // Only one image can be picked, with multi mode off and a max of 1. The camera is offered
        // as a source.
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setShowCamera(true)
                .setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(false)
                .setSelectMax(1);
        // 4 is this action's own request code. It must fit in the low 8 bits, which is all
        // CustomInputPanel.onActivityResult passes back to an action.
        ImagePickerLauncher.selectImage(getActivity(), makeRequestCode(4), option, getTitleId());
    }

    @Override
    protected void onPicked(File file) {
        // Only the path and size go into the attachment. File.length() gives 0 if the file no
        // longer exists.
        SnapChatAttachment attachment = new SnapChatAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), attachment));
    }
}
