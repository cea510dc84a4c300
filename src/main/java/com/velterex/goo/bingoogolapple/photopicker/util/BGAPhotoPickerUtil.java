package com.velterex.goo.bingoogolapple.photopicker.util;

import android.content.res.Resources;

/**
 * 图片选择器用到的小工具。
 */
public class BGAPhotoPickerUtil {

    private BGAPhotoPickerUtil() {
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
