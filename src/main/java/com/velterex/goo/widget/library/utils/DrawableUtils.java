package com.velterex.goo.widget.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.request.target.Target;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图片尺寸与裁剪
 */
public class DrawableUtils {

    // 图片地址中的尺寸，如 xxx_1242h_1242w.jpg
    private static final Pattern SIZE_IN_URL = Pattern.compile("_(\\d+)h_(\\d+)w");

    /**
     * Glide override size {width, height} for an image whose url carries its size as
     * "_{height}h_{width}w". With byWidth the given size is the width and the height follows the
     * image's ratio; otherwise the image is fitted into a square of that side. Without a size in
     * the url the square {size, size} is returned; a size of 0 or less gives Glide's original
     * size.
     */
    public static int[] getOverrideSizeByImgUrl(String imgUrl, int size, boolean byWidth) {
        // A size of zero or less never reaches the division below.
        if (size <= 0) {
            return new int[]{Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL};
        }
        int imgHeight = 0;
        int imgWidth = 0;
        if (imgUrl != null) {
            Matcher matcher = SIZE_IN_URL.matcher(imgUrl);
            // find() takes the first match anywhere in the url. For "a_1242h_828w.jpg", height is
            // 1242 and width is 828.
            if (matcher.find()) {
                try {
                    imgHeight = Integer.parseInt(matcher.group(1));
                    imgWidth = Integer.parseInt(matcher.group(2));
                } catch (NumberFormatException e) {
                    imgHeight = 0;
                    imgWidth = 0;
                }
            }
        }
        if (imgHeight <= 0 || imgWidth <= 0) {
            return new int[]{size, size};
        }
        // Size 300 with 1242h and 828w: byWidth gives {300, 450}; otherwise the taller side is
        // fitted, giving {200, 300}.
        if (byWidth || imgWidth >= imgHeight) {
            // Multiplying in long keeps large sizes from overflowing an int. Math.max keeps a very
            // thin image from getting a 0 side.
            return new int[]{size, Math.max(1, (int) ((long) size * imgHeight / imgWidth))};
        }
        return new int[]{Math.max(1, (int) ((long) size * imgWidth / imgHeight)), size};
    }

    /**
     * Starts the system crop on srcUri, writing a square crop into outUri.
     */
    public static void cropImageUseSystemApi(Activity activity, Uri srcUri, Uri outUri, int requestCode) {
        cropImageUseSystemApi(activity, srcUri, outUri, requestCode, false);
    }

    /**
     * Starts the system crop on srcUri, writing into outUri and answering with requestCode;
     * freeRatio leaves the crop's aspect free, otherwise it is square.
     */
    public static void cropImageUseSystemApi(Activity activity, Uri srcUri, Uri outUri, int requestCode, boolean freeRatio) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(srcUri, "image/*");
        // The grant flags let the crop app read srcUri and write outUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (!freeRatio) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("scale", true);
        // The result is written to outUri instead of being returned as a bitmap in the result
        // intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }
}
