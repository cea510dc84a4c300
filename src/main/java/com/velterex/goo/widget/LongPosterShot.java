/*
 * Builds a share poster off-screen and saves it as a JPEG. createPoster first asks for the two
 * storage permissions. When they are granted, it creates a view whose layout is inflated but never
 * attached to a window, and setCurData fills that layout with the user's avatar (loaded by Glide)
 * and a generated QR code. measureHeight then lays the views out by hand at display size, renders
 * them into a bitmap and writes it to the external cache directory. The result goes back through
 * Listener, so setListener must be called before setCurData, which can reach measureHeight
 * synchronously.
 */
package com.velterex.goo.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.LongPosterBean;
import com.velterex.goo.ui.mine.QrUtil;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import java.io.File;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 类名：长图海报截图类
 */

public class LongPosterShot extends LinearLayout {
    /**
     * Inflated with attachToRoot false and never added to this layout, so nothing here is drawn on
     * screen; measureHeight gives these views their size by calling measure and layout directly.
     */
    private View rootView;
    private LinearLayout topViewLl;
    private ImageView ivQr;
    private ConstraintLayout ctContainer;
    private CircleImageView ivHead;


    private Context context;
    private String TAG = getClass().getName();

    /**
     * Receives the result; it becomes null after removeListener, and measureHeight and
     * onLoadFailed then skip the callback.
     */
    private Listener listener;
    /**
     * Set only when the bean carries a non-empty QR URL; otherwise ivQr keeps whatever the layout
     * defines.
     */
    private Bitmap qrcodeBit;

    /**
     * Every constructor ends in init, so rootView and the four view references exist before
     * setCurData runs.
     */
    public LongPosterShot(Context context) {
        super(context);
        init(context);
    }

    public LongPosterShot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LongPosterShot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The context is cast to FragmentActivity, so any other Context fails here with a
     * ClassCastException. On grant, the listener is set before setCurData because the no-avatar
     * path captures and reports at once. On denial, a toast is shown and onFail is called.
     */
    public static void createPoster(final Context context, final LongPosterBean longPosterBean, final Listener listener) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        DialogLoadingUtil.showLoadingDialog(context);
                        //截图
                        LongPosterShot longPosterShot = new LongPosterShot(context);
                        longPosterShot.setListener(listener);
                        longPosterShot.setCurData(longPosterBean);
                    } else {
                        ToastUtils.showShort("请获取存储权限");
                        listener.onFail();
                    }
                });

    }

    /**
     * Results that arrive after this call are dropped, but the image file is still written.
     */
    public void removeListener() {
        listener = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as the parent supplies layout params for the inflated root, while false
        // keeps the root detached from this LinearLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_draw_canvas2, this, false);
        initView();
    }

    /**
     * The lookups go through rootView, not this, because the inflated tree was never added as a
     * child.
     */
    private void initView() {
        topViewLl = (LinearLayout) rootView.findViewById(R.id.ll_content);
        ivHead = rootView.findViewById(R.id.iv_top_head);
        ivQr = rootView.findViewById(R.id.iv_top_qr);
        ctContainer = rootView.findViewById(R.id.ct_shot);
    }

    /**
     * The capture starts only after the avatar bitmap reaches setResource, so the head image is on
     * the poster. If the load fails, measureHeight is not called, the loading dialog closes and the
     * listener gets onFail().
     * With no avatar URL, the capture runs straight away.
     */
    public void setCurData(LongPosterBean longPosterBean) {
        // A null or empty avatar URL takes the else branch below and captures straight away.
        String url = MyApplication.getUserHead();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(ivHead) {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    Log.e("TAG", "onLoadStarted");
                    isFirst = true;
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Log.e("TAG", "onLoadFailed");
                    DialogLoadingUtil.closeLoadingDialog();
                    if (listener != null) {
                        listener.onFail();
                    }
                }

                @Override
                protected void setResource(@Nullable Bitmap resource) {
                    Log.e("TAG", "setResource");
                    // A null resource ends the flow here, with no capture and no listener call.
                    if (resource != null) {
                        ivHead.setImageBitmap(resource);
                        if (!TextUtils.isEmpty(longPosterBean.getQrCodeUrl())) {
                            // The QR code is 190dp square, converted to pixels with dip2px; the
                            // else branch makes the same call, so both paths give the same size.
                            qrcodeBit = QrUtil.createQRCodeBitmap(longPosterBean.getQrCodeUrl(), DensityUtils.dip2px(context, 190),
                                    DensityUtils.dip2px(context, 190), "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.2F);
                            ivQr.setImageBitmap(qrcodeBit);
                        }
                        // Runs only after ivHead and ivQr hold their bitmaps, so both images
                        // appear in the capture.
                        measureHeight();
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(longPosterBean.getQrCodeUrl())) {
                qrcodeBit = QrUtil.createQRCodeBitmap(longPosterBean.getQrCodeUrl(), DensityUtils.dip2px(context, 190),
                        DensityUtils.dip2px(context, 190), "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.2F);
                ivQr.setImageBitmap(qrcodeBit);
            }
            measureHeight();
        }
    }

    /**
     * Returns null when the view has not been measured (width or height 0). Otherwise it draws the
     * view onto a white ARGB_8888 bitmap of its measured size.
     */
    public Bitmap getBitmap(View view) {
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width > 0 && height > 0) {
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (bmp == null) {
                return null;
            }
            Canvas canvas = new Canvas(bmp);
            //设置背景颜色
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return bmp;
        } else {
            return null;
        }
    }

    boolean isFirst = false;

    /**
     * The output is display width by display height minus 160dp. For example, a 1080x2340 screen
     * at density 3 loses 480px, giving 1080x1860. RGB_565 has no alpha, so the white fill is the
     * background. The layout is drawn at 0,0 and saved as JPEG at quality 80.
     */
    private void measureHeight() {
        // ctContainer is laid out first and topViewLl second, so the bounds set on topViewLl are
        // the last ones applied before the draw.
        layoutView(ctContainer);
        layoutViewChild(topViewLl);
        Bitmap bitmap = Bitmap.createBitmap(DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context, 160), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(BitmapUtil.getLayoutBitmap(ctContainer, DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context, 160)), 0, 0, paint);
        // onSuccess is given the same directory plus this millisecond timestamp, so the path it
        // receives matches what was passed to saveImage.
        String fileName = String.valueOf(System.currentTimeMillis());
        boolean isSuccess = BitmapUtil.saveImage(bitmap, context.getExternalCacheDir() + File.separator, fileName, Bitmap.CompressFormat.JPEG, 80);
        // With no listener, the cache file is still written, but the second saveImage call and the
        // callback are both skipped.
        if (listener != null) {
            if (isSuccess) {
                BitmapUtil.saveImage((FragmentActivity) context, bitmap, true);
                listener.onSuccess(context.getExternalCacheDir() + File.separator + fileName);
            } else {
                listener.onFail();

            }
        }
    }


    /**
     * The first layout gives the view full display bounds. It is then measured EXACTLY at display
     * size and laid out again with the bottom 160dp cut off. For example, at 2340px height and
     * density 3, the bottom edge ends at 1860.
     */
    private void layoutView(View v) {
        // 指定整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context));
        int measuredWidth = DensityUtils.getDisplayWidth(context);
        int measuredHeight = DensityUtils.getDisplayHeight(context);
        v.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight() - DensityUtils.dip2px(context, 160));
    }

    /**
     * The view is measured at display height minus 160dp, then placed with its top 50dp down and
     * its bottom at the measured height. At density 3 with 1860 measured, the bounds run from 150
     * to 1860, so the view is 1710px tall.
     */
    private void layoutViewChild(View v) {
        // 指定整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context));
        int measuredWidth = DensityUtils.getDisplayWidth(context);
        int measuredHeight = DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context, 160);
        v.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        v.layout(0, DensityUtils.dip2px(context, 50), v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    /**
     * onSuccess receives the absolute path of the cache file. onFail covers three cases: denied
     * permission, a failed avatar load and a failed save.
     */
    public interface Listener {
        void onSuccess(String path);

        void onFail();
    }
}
