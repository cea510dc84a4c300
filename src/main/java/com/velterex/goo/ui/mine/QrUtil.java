/*
 * Draws a QR code into an ARGB bitmap, optionally with a logo in the middle. createQRCodeBitmap
 * encodes the text with ZXing into a bit matrix and paints each cell in one of two colors. When a
 * logo is given, it passes the result to addLogo, which composes a new bitmap with the rounded
 * logo scaled about the center.
 */
package com.velterex.goo.ui.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrUtil {
    /**
     * @param content:        生成的二维码内容字符串
     * @param width:          二维码的宽度
     * @param height:         二维码的高度
     * @param characterSet:   字符集
     * @param errorCorrection 二维码的纠错级别
     * @param margin          二维码的白边
     * @param onColor:        为true部分的颜色
     * @param offColor：      为false部分的颜色
     * @param logo:           logo的图片;
     * @param logoScale:      logo占二维码的比例
     * @return 二维码图片bitmap
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                            String characterSet, String errorCorrection, String margin,
                                            int onColor, int offColor, Bitmap logo, float logoScale) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            // Only negative sizes are rejected here; zero passes on to the encoder.
            return null;
        }
        try {
            // 设置二维码参数
            Hashtable<EncodeHintType, String> qr_param = new Hashtable<>();
            // Blank hint strings are left out, so the encoder uses its own defaults for those
            // options.
            if (!TextUtils.isEmpty(characterSet)) {
                qr_param.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                qr_param.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)){
                qr_param.put(EncodeHintType.MARGIN, margin);
            }

            //参数
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, width, height, qr_param);
            // 创建像素数组
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Pixels are filled row by row: for width 200, cell (x=5, y=2) lands at index
                // 2*200+5 = 405, which matches setPixels with a stride of width.
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = onColor;
                    }
                    else {
                        pixels[y * width + x] = offColor;
                    }
                }
            }
            // 生成二维码图片
            Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            outputBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logo != null) {
                return addLogo(outputBitmap, logo, logoScale);
            }
            return outputBitmap;
        } catch (WriterException e) {
            // Encoding failures are only printed, and the method then falls through to return
            // null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 二维码添加logo
     * @param qr_bmp 二维码图片
     * @param logo  logo图片
     * @param scale logo占二维码的比例
     * @return 添加logo后的图片
     */
    private static Bitmap addLogo (Bitmap qr_bmp, Bitmap logo,
                                   float scale){
        if (qr_bmp == null) {
            return null;
        }
        if (logo == null) {
            return qr_bmp;
        }
        // A scale outside 0 to 1 falls back to 0.2, a fifth of the code's size.
        if (scale < 0 || scale > 1) {
            scale = 0.2f;
        }
        // 画布尺寸
        int qr_bmp_w = qr_bmp.getWidth();
        int qr_bmp_h = qr_bmp.getHeight();
        int logo_w = logo.getWidth();
        int logo_h = logo.getHeight();
        logo = ImageUtils.toRoundCorner(logo, 40);
        // The code is copied onto a fresh bitmap, so nothing is drawn on the input bitmap.
        Bitmap bitmap = Bitmap.createBitmap(qr_bmp_w, qr_bmp_h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 绘制二维码到画布
        canvas.drawBitmap(qr_bmp, 0, 0, null);
        // Scaling about the center sizes the logo to scale times the code. With a 400x400 code,
        // scale 0.2 and a 100x100 logo, the factor is 400*0.2/100 = 0.8, so the logo drawn at
        // 150..250 ends up covering 160..240, which is 80 pixels.
        canvas.scale(qr_bmp_w * scale / logo_w, qr_bmp_h * scale / logo_h, qr_bmp_w / 2, qr_bmp_h / 2);
        // 绘制Logo到画布
        canvas.drawBitmap(logo, qr_bmp_w / 2 - logo_w / 2, qr_bmp_h / 2 - logo_h / 2, null);
        return bitmap;
    }
}
