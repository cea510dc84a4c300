/*
 * Gives the chat input panel a camera button that takes a photo and sends it as an image message.
 * The picker options match the image action, but ImagePickerLauncher.takePhoto opens the camera
 * directly. Guests are sent to the one-pass login flow instead.
 */
package com.velterex.goo.nimkit.actions;

import com.netease.nim.uikit.common.media.picker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.picker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.picker.option.ImagePickerOption;
import com.netease.nim.uikit.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.ui.account.activity.OnePassUtil;

import java.io.File;

/**
 * 拍照
 */

public class NimPhotoAction extends PickImageAction {

    public NimPhotoAction() {
        // The third argument is false here, while the image action passes true to the same
        // PickImageAction constructor.
        super(R.drawable.nim_message_plus_video_selector, R.string.input_panel_take, false);
    }

    @Override
    public void onClick() {
        if (MyApplication.isUserLoggedin()) {
            // Unlike the image action, this click sends no report event before the camera opens.
            int currentRequestCode = makeRequestCode(4);
            ImagePickerOption option = DefaultImagePickerOption.getInstance()
                    // 显示相机
                    .setShowCamera(true)
                    // 初始化选择类型
                    .setPickType(ImagePickerOption.PickType.Image)
                    // 是否支持多选
                    .setMultiMode(true)
                    // 可多选时最大图片可选个数
                    .setSelectMax(9);
            ImagePickerLauncher.takePhoto(getActivity(),
                    currentRequestCode, option, getTitleId());
        } else {
            new OnePassUtil(getActivity()).onePass();
        }
    }

    @Override
    protected void onPicked(File file) {
        // Every file returned to onPicked becomes one image message, named after the file, in the
        // current session.
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
