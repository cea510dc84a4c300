package com.velterex.goo.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 长图/分享图用到的位图工具：View截图、缩放、保存到文件和相册、转字节数组。
 */
public class BitmapUtil {

    /**
     * 位图转PNG字节（微信分享缩略图）
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 把一个（可能未显示的）布局按给定宽高测量、布局后画成位图
     */
    public static Bitmap getLayoutBitmap(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Layout must run before draw, or the view and its children still have zero size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts fully transparent, so the white fill shows behind any
        // transparent parts of the view.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 按目标宽度等比缩放
     */
    public static Bitmap fitBitmap(Bitmap target, int newWidth) {
        int width = target.getWidth();
        int height = target.getHeight();
        // The height keeps the ratio: 1080x1920 fitted to 540 gives scale 0.5 and 540x960.
        float scale = (float) newWidth / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(target, 0, 0, width, height, matrix, true);
    }

    /**
     * 下载图片用的新文件路径（应用外部缓存目录下，按时间命名）
     */
    public static String getImgFilePath() {
        File dir = new File(Utils.getApp().getExternalCacheDir(), "poster");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond time plus nanoTime keeps two names made in the same millisecond apart.
        return new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg").getAbsolutePath();
    }

    /**
     * 保存到文件，成功返回true
     */
    public static boolean saveImage(Bitmap bitmap, String dirPath, String fileName, Bitmap.CompressFormat format, int quality) {
        File dir = new File(dirPath);
        // If the folder is missing and can't be made, this returns false without writing.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The encoder's result is returned, so a failed encode is reported as false even when
            // the file was opened.
            boolean ok = bitmap.compress(format, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存到系统相册
     *
     * @param showToast 是否提示保存结果
     */
    public static boolean saveImage(FragmentActivity activity, Bitmap bitmap, boolean showToast) {
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    String.valueOf(System.currentTimeMillis()), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both an exception and a null result from insertImage count as a failed save.
        boolean ok = uri != null;
        if (showToast) {
            ToastUtils.showShort(ok ? "图片已保存到相册" : "保存失败");
        }
        return ok;
    }
}
