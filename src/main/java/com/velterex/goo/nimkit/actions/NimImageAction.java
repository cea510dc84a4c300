/*
 * Gives the chat input panel a photo button that picks existing images and sends each one as an
 * image message. Logged-in users get a report event and an image picker with the camera shown and
 * up to nine images. Guests are sent to the one-pass login flow instead.
 */
package com.velterex.goo.nimkit.actions;

import com.netease.nim.uikit.common.media.picker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.picker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.picker.option.ImagePickerOption;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.ui.account.activity.OnePassUtil;
import com.velterex.goo.ui.web.ActivitySkipUtils;

import java.io.File;

/**
 * 选择图片
 */

public class NimImageAction extends PickImageAction {

    private String sessionId;

    public NimImageAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo, true);
    }

    @Override
    public void onClick() {
        // Guests never reach the picker; OnePassUtil starts the login flow.
        if (MyApplication.isUserLoggedin()) {
            //埋点
            ActivitySkipUtils.actionReportTwo("chatPage",
                    "privatePhotoClick", sessionId, "");
            // The request code ties the picker result back to this action, which then calls
            // onPicked for each chosen file.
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
            ImagePickerLauncher.selectImage(getActivity(), currentRequestCode, option, getTitleId());
        }else{
            new OnePassUtil(getActivity()).onePass();
        }
    }

    @Override
    protected void onPicked(File file) {
        LogUtil.e("onPicked", file.getName());
        // Each picked file becomes its own image message, with the file name as display name, sent
        // to the session this action is bound to.
        IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(message);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
