// Stand-in for NetEase NIM UIKit (common.media.picker.option.DefaultImagePickerOption): a fresh option with the defaults.
package com.netease.nim.uikit.common.media.picker.option;

public class DefaultImagePickerOption {
    public static ImagePickerOption getInstance() {
        return new ImagePickerOption();
    }
}
