/*
 * Renders a profile poster off-screen from an inflated layout with avatar, name, position and a QR
 * code, saves it as a JPEG and reports the result through Listener. createPoster requests storage
 * permission and builds an instance with the QR config, whose nickname and position fill the text
 * views during construction. setCurData either waits for Glide to deliver the avatar bitmap, which
 * becomes the QR centre logo, or, with no avatar URL, builds a logo-free QR code at once. Both
 * paths end in measureHeight, which lays out the views, draws the poster at display width and
 * display height minus 160dp, and saves it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.model.LongPosterBean;
import com.velterex.goo.model.ShareConfigBean;
import com.velterex.goo.ui.mine.QrUtil;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import java.io.File;

/**
 * 长图海报
 */
public class LongPosterHeadShot extends LinearLayout {
    private String TAG = getClass().getName();

    /**
     * Inflated poster layout, never attached to this view; its sections get sizes only from the
     * layout calls made in measureHeight.
     */
    private View rootView;
    private Context context;
    private Listener listener;
    /**
     * Shows the avatar bitmap delivered by Glide in setCurData.
     */
    private RoundAngleImageFourView ivHead;
    private ImageView ivQr;
    private TextView tvName;
    private TextView tvPosition;
    //二维码
    private Bitmap qrcodeBit;
    /**
     * Content column below the header; it is laid out at display height minus 160dp.
     */
    private LinearLayout topViewLl;
    /**
     * Header holding name and position; it is measured with open height so it keeps its content
     * height.
     */
    private RelativeLayout ctTop;
    /**
     * Outer container whose rendering becomes the saved poster.
     */
    private ConstraintLayout ctContainer;
    boolean isFirst = false;

    public LongPosterHeadShot(Context context) {
        super(context);
        init(context);
    }

    public LongPosterHeadShot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Source of nickname, position and avatar URL for the poster.
     */
    private ShareConfigBean.QrConfigBean qrConfigBean;

    public LongPosterHeadShot(Context context, ShareConfigBean.QrConfigBean qrConfigBean) {
        super(context);
        // Assigned before init because initView already reads nickname and position from it; of
        // the constructors, only this one sets it.
        this.qrConfigBean = qrConfigBean;
        init(context);
    }

    public LongPosterHeadShot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 生成海报图
     *
     * @param context          context
     * @param longPosterBean   LongPosterBean
     * @param qrConfigBean     ShareConfigBean.QrConfigBean
     * @param addressListeners LongPosterHeadShot.Listener
     */
    public static void createPoster(Context context, LongPosterBean longPosterBean, ShareConfigBean.QrConfigBean qrConfigBean, Listener addressListeners) {
        // The context must be a FragmentActivity for RxPermissions and is cast again when saving;
        // only a grant builds the poster, while refusal shows a toast and calls onFail on the
        // given listener.
        new RxPermissions((FragmentActivity) context)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        DialogLoadingUtil.showLoadingDialog(context);
                        LongPosterHeadShot longPosterHeadShot = new LongPosterHeadShot(context, qrConfigBean);
                        longPosterHeadShot.setListener(addressListeners);
                        longPosterHeadShot.setCurData(longPosterBean);
                    } else {
                        ToastUtils.showShort("请获取存储权限");
                        addressListeners.onFail();
                    }
                });
    }

    public void removeListener() {
        this.listener = null;
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }


    private void init(Context context) {
        this.context = context;
        //加载画布布局文件
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_draw_canvas_head, this, false);
        initView();
    }

    private void initView() {
        topViewLl = rootView.findViewById(R.id.ll_content);
        ctTop = topViewLl.findViewById(R.id.ct_top);
        ivHead = rootView.findViewById(R.id.iv_top_head);
        ivQr = rootView.findViewById(R.id.iv_top_qr);
        tvName = ctTop.findViewById(R.id.tv_top_name);
        tvPosition = ctTop.findViewById(R.id.tv_top_position);
        ctContainer = rootView.findViewById(R.id.ct_shot);
        // An empty nickname or position leaves the layout's own text in place.
        if (!TextUtils.isEmpty(qrConfigBean.getNickName())) {
            tvName.setText(qrConfigBean.getNickName());
        }
        if (!TextUtils.isEmpty(qrConfigBean.getPosition())) {
            tvPosition.setText(qrConfigBean.getPosition());
        }
    }

    public void setCurData(LongPosterBean longPosterBean) {
        // The avatar URL comes from the QR config, not from the poster bean; the bean only
        // supplies the QR code content.
        String userAvatar = qrConfigBean.getAvatarGif();
        //设置头像
        if (!TextUtils.isEmpty(userAvatar)) {
            // The poster is drawn only inside setResource, after the avatar bitmap arrives; a
            // failed load closes the loading dialog and reports onFail.
            Glide.with(context).asBitmap().load(userAvatar).into(new ImageViewTarget<Bitmap>(ivHead) {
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
                    if (null != listener) {
                        listener.onFail();
                    }
                }

                @Override
                protected void setResource(@Nullable Bitmap resource) {
                    Log.e("TAG", "setResource");
                    // A null resource (placeholder or failure) returns early and draws no poster;
                    // failures are reported from onLoadFailed.
                    if (null == resource) {
                        return;
                    }
                    //头像加载完成后显示头像
                    ivHead.setImageBitmap(resource);
                    //设置二维码，以头像作为中间的logo
                    if (!TextUtils.isEmpty(longPosterBean.getQrCodeUrl())) {

                        // The avatar bitmap is the QR code's centre logo, so the QR image can only
                        // be built after it arrives; it is 190dp square, e.g. 570px at density 3.
                        qrcodeBit = QrUtil.createQRCodeBitmap(longPosterBean.getQrCodeUrl(), DensityUtils.dip2px(context, 190),
                                DensityUtils.dip2px(context, 190), "UTF-8", "H", "1",
                                Color.BLACK, Color.WHITE, resource, 0.2F);
                        ivQr.setImageBitmap(qrcodeBit);
                    }
                    // Drawing and saving run here, once per non-null bitmap Glide delivers.
                    measureHeight();

                }
            });
        } else {
            // Without an avatar the QR code gets no logo and the poster is drawn and saved within
            // this call.
            if (!TextUtils.isEmpty(longPosterBean.getQrCodeUrl())) {
                qrcodeBit = QrUtil.createQRCodeBitmap(longPosterBean.getQrCodeUrl(), DensityUtils.dip2px(context, 190),
                        DensityUtils.dip2px(context, 190), "UTF-8", "H", "1",
                        Color.BLACK, Color.WHITE, null, 0.2F);
                ivQr.setImageBitmap(qrcodeBit);

            }
            measureHeight();
        }

    }


    /**
     * Renders a view at its current measured size onto a white ARGB_8888 bitmap; returns null when
     * either measured dimension is zero or negative, e.g. before any measure pass.
     */
    public Bitmap getBitmap(View v) {
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();

        if (width > 0 && height > 0) {
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (b == null) {
                return null;
            }
            Canvas c = new Canvas(b);
            c.drawColor(Color.WHITE);
            v.draw(c);
            return b;
        }
        return null;
    }

    /**
     * 测量布局，绘制海报并保存
     */
    private void measureHeight() {
        // The container is laid out first and the header and content column after it, so the
        // children keep the bounds from their own passes when the container is drawn.
        layoutView(ctContainer);
        layoutHeadView(ctTop);
        layoutViewChild(topViewLl);
        // The bitmap matches the container's trimmed height: a 1080×2340 display at density 3
        // loses 480px for 160dp, giving 1080×1860; RGB_565 has no alpha, hence the white fill.
        Bitmap bitmap = Bitmap.createBitmap(DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context, 160), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint bitPaint = new Paint();
        bitPaint.setAntiAlias(true);// 去除锯齿
        bitPaint.setDither(true);
        bitPaint.setFilterBitmap(true);

        //绘制整体布局
        Bitmap topBitmap = BitmapUtil.getLayoutBitmap(ctContainer, DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context, 160));
        canvas.drawBitmap(topBitmap, 0, 0, bitPaint);
        //保存图片
        String shearPlatePictureName = String.valueOf(System.currentTimeMillis());
        // Saved as JPEG quality 80 into the external cache dir under the current time in
        // milliseconds; onSuccess receives that folder plus name.
        boolean isSuccess = BitmapUtil.saveImage(bitmap, context.getExternalCacheDir() + File.separator, shearPlatePictureName, Bitmap.CompressFormat.JPEG, 80);
        if (null != listener) {
            if (isSuccess) {
                // The activity-based saveImage overload runs only after the cache write succeeded
                // and needs the context to be a FragmentActivity; with no listener set, neither
                // branch runs.
                BitmapUtil.saveImage((FragmentActivity) context, bitmap, true);
                listener.onSuccess(context.getExternalCacheDir() + File.separator + shearPlatePictureName);
            } else {
                listener.onFail();
            }
        }
    }

    /**
     * Measures at exactly the display size but lays out 160dp shorter, so the container's bounds
     * match the poster bitmap height used in measureHeight.
     */
    private void layoutView(View contentView) {
        //指定整体view的大小
        contentView.layout(0, 0, DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context));
        int width = DensityUtils.getDisplayWidth(context);
        int height = DensityUtils.getDisplayHeight(context);
        //重新测量尺寸，measureHeight将为重新测量后的高度值
        contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        //根据实际新值，再次更新尺寸
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight() - DensityUtils.dip2px(context, 160));
    }

    /**
     * Measures and lays out the content column at display width and exactly display height minus
     * 160dp, the same height as the poster.
     */
    private void layoutViewChild(View contentView) {
        //指定整体view的大小
        contentView.layout(0, 0, DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context));
        int width = DensityUtils.getDisplayWidth(context);
        int height = DensityUtils.getDisplayHeight(context) - DensityUtils.dip2px(context, 160);
        //重新测量尺寸，measureHeight将为重新测量后的高度值
        contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        //根据实际新值，再次更新尺寸
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }

    /**
     * Gives the header exact display width and an AT_MOST height of (1 << 29) - 1, so its height
     * follows its content.
     */
    private void layoutHeadView(View contentView) {
        //指定整体view的大小
        contentView.layout(0, 0, DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context));
        //重新测量尺寸，measureHeight将为重新测量后的高度值
        contentView.measure(View.MeasureSpec.makeMeasureSpec(DensityUtils.getDisplayWidth(context), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST));
        //根据实际新值，再次更新尺寸
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }


    /**
     * Result callback; onSuccess receives the external cache folder plus the timestamp file name,
     * and onFail covers denied permission, a failed avatar load or a failed write.
     */
    public interface Listener {
        /**
         * 成功
         *
         * @param savePath 保存路径
         */
        void onSuccess(String savePath);

        /**
         * 失败
         */
        void onFail();
    }

}
