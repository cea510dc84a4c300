/*
 * Builds a share poster off-screen and reports the result through Listener. The poster is an
 * inflated layout with the user's avatar and a QR code, measured and drawn onto a 1080-pixel-wide
 * bitmap, then saved as a JPEG. createPoster asks for storage permission, then setCurData fills
 * the header views and queues the image URLs with FileDownloader. Once every queued URL has a
 * local file, measureHeight sizes the top and bottom sections and drawPoster renders, saves,
 * recycles bitmaps and deletes the downloaded files. Bitmaps to recycle collect in tempList across
 * these steps, so drawPoster has to run last.
 */
package com.velterex.goo.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.LongPosterBean;
import com.velterex.goo.ui.mine.QrUtil;
import com.velterex.goo.ui.mine.activity.ShareInfoActivity;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 长图海报
 */
public class LongPoster extends LinearLayout {
    private String TAG = getClass().getName();

    /**
     * Root of the inflated poster layout; initView looks up every section view inside it.
     */
    private View rootView;
    //图片列表的第一张是否为头像(默认false)
    private boolean isContainAvatar = false;
    //长图的宽
    private int longPictureWidth;
    //第一部分的高度
    private int topHeight = 0;
    //第二部分的高度
    private int contentHeight = 0;
    //第三部分的高度
    private int bottomHeight = 0;
    private Context context;
    /**
     * URLs to download; setCurData puts the avatar URL here, and the download callback decides
     * completion by comparing this list's size with localImagePathMap.
     */
    private List<String> imageUrlList;
    //存放需要回收的bitmap
    private List<Bitmap> tempList;
    /**
     * Header section drawn at the top edge of the poster; its height becomes topHeight after
     * layoutView.
     */
    private LinearLayout topViewLl;
    /**
     * Footer section drawn below the header and content heights.
     */
    private FrameLayout bottomViewFl;
    //左右间距
    private int leftRightMargin;
    /**
     * Maps each downloaded URL to the local file path FileDownloader wrote; drawPoster reads it to
     * delete those files, and getAllImageHeight reads it to decode them.
     */
    private LinkedHashMap<String, String> localImagePathMap;
    //各图片的实际高度
    private Map<Integer, Integer> imgHeightMap;
    /**
     * Receives the saved poster path or a failure; after removeListener it is null and results are
     * dropped without notice.
     */
    private Listener listener;
    private ImageView ivHead;
    private ImageView ivQr;
    //二维码
    private Bitmap qrcodeBit;

    public LongPoster(Context context) {
        super(context);
        init(context);
    }

    public LongPoster(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LongPoster(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 生成海报图
     *
     * @param activity         activity
     * @param longPosterBean   LongPosterBean
     * @param addressListeners LongPoster.Listener
     */
    public static void createPoster(ShareInfoActivity activity, LongPosterBean longPosterBean, Listener addressListeners) {
        // Storage permission is requested first because the poster is written to external storage;
        // only a grant shows the loading dialog and builds the poster, while refusal shows a toast
        // and calls onFail directly on the given listener.
        new RxPermissions(activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        DialogLoadingUtil.showLoadingDialog(activity);
                        LongPoster longPoster = new LongPoster(activity);
                        longPoster.setListener(addressListeners);
                        longPoster.setCurData(longPosterBean);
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

    /**
     * Sets fixed pixel sizes before inflating, so layout and drawing code can rely on them; the
     * poster width is a raw 1080 pixels on every device, while the side margin scales with
     * density, e.g. 15dp is 45px at density 3.
     */
    private void init(Context context) {
        this.context = context;
        tempList = new ArrayList<>();
        //长图宽度固定为1080
        longPictureWidth = 1080;
        leftRightMargin = DensityUtils.dip2px(context, 15);
        //加载画布布局文件
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_draw_canvas, this, false);
        initView();
    }

    private void initView() {
        topViewLl = rootView.findViewById(R.id.ll_top_view);
        bottomViewFl = rootView.findViewById(R.id.fl_bottom_view);
        ivHead = rootView.findViewById(R.id.iv_top_head);
        ivQr = rootView.findViewById(R.id.iv_top_qr);
        imageUrlList = new ArrayList<>();
        localImagePathMap = new LinkedHashMap<>();
        imgHeightMap = new HashMap<>();
    }

    /**
     * Resets the URL list and path map so repeated calls start clean, fills the header, then
     * starts downloading; an empty avatar adds no URL, which makes downloadAllPic draw at once.
     */
    public void setCurData(LongPosterBean longPosterBean) {
        imageUrlList.clear();
        localImagePathMap.clear();
        String userAvatar = MyApplication.getUserHead();
        //设置头像
        if (!TextUtils.isEmpty(userAvatar)) {
            imageUrlList.add(userAvatar);
            isContainAvatar = false;
            Glide.with(context).load(userAvatar).into(ivHead);
        }
        //设置二维码
        if (!TextUtils.isEmpty(longPosterBean.getQrCodeUrl())) {
            // The logo bitmap, encoding arguments and ratio are passed on to QrUtil; the QR code
            // is 190dp square, 570px at density 3.
            Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_magnify_glass);
            qrcodeBit = QrUtil.createQRCodeBitmap(longPosterBean.getQrCodeUrl(), DensityUtils.dip2px(context, 190),
                    DensityUtils.dip2px(context, 190), "UTF-8", "H", "1",
                    Color.BLACK, Color.WHITE, logoBitmap, 0.2F);
            // Kept in tempList so drawPoster recycles it after the poster has been saved.
            tempList.add(qrcodeBit);
            Glide.with(context).load(qrcodeBit).into(ivQr);
        }
        //下载图片
        downloadAllPic();
    }

    /**
     * 下载所有的图片
     */
    private void downloadAllPic() {
        // With no avatar URL nothing is downloaded, so the poster is drawn directly.
        if (imageUrlList.isEmpty()) {
            measureHeight();
            drawPoster();
            return;
        }
        /*********************** 这里采用FileDownloader开源框架实现多图下载 ***********************/
        FileDownloader.setup(context);
        // One listener is shared by every queued task; only completed and error act, the other
        // callbacks are left empty.
        FileDownloadListener queueTarget = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Each finished task records its file; when the map holds as many entries as there
                // are URLs, all downloads are done and drawing starts, e.g. with one avatar URL
                // the first completion gives 1 == 1.
                localImagePathMap.put(task.getUrl(), task.getTargetFilePath());
                if (localImagePathMap.size() == imageUrlList.size()) {
                    //计算所有view的高度
                    measureHeight();
                    //绘制海报
                    drawPoster();
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // A single failed download reports onFail; its URL never enters the map, so the
                // size check in completed never matches and no poster is drawn.
                if (listener != null) {
                    listener.onFail();
                }
                e.printStackTrace();
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }
        };

        for (String url : imageUrlList) {
            // Each URL gets its own target path from BitmapUtil; tasks are only queued here and
            // start below.
            String path = BitmapUtil.getImgFilePath();
            FileDownloader.getImpl().create(url)
                    .setCallbackProgressTimes(0)
                    .setListener(queueTarget).setPath(path).asInQueueTask().enqueue();
        }
        // Starts every task bound to this listener; true runs them one after another rather than
        // in parallel.
        FileDownloader.getImpl().start(queueTarget, true);
    }

    /**
     * 测量顶部和底部View的高度
     */
    private void measureHeight() {
        // Both sections are laid out at display width with open height, so their measured heights
        // equal their content heights.
        layoutView(topViewLl);
        layoutView(bottomViewFl);
        topHeight = topViewLl.getMeasuredHeight();
        bottomHeight = bottomViewFl.getMeasuredHeight();
    }

    /**
     * 绘制海报
     */
    private void drawPoster() {
        //总高度额外加30dp
        int height = topHeight + contentHeight + bottomHeight + DensityUtils.dip2px(context, 30);
        // Example at density 3: topHeight 800, contentHeight 0 and bottomHeight 400 plus 90px
        // padding give a 1080×1290 bitmap; RGB_565 has no alpha, hence the white fill.
        Bitmap bitmap = Bitmap.createBitmap(longPictureWidth, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint bitPaint = new Paint();
        bitPaint.setAntiAlias(true);// 去除锯齿
        bitPaint.setDither(true);
        bitPaint.setFilterBitmap(true);

        //绘制第一部分
        Bitmap topBitmap = BitmapUtil.getLayoutBitmap(topViewLl, longPictureWidth, topHeight);
        // The header is rendered at full poster width from the top-left corner.
        canvas.drawBitmap(topBitmap, 0, 0, bitPaint);
        //绘制第三部分
        Bitmap bottomBitmap = BitmapUtil.getLayoutBitmap(bottomViewFl, longPictureWidth - leftRightMargin * 2, bottomHeight + DensityUtils.dip2px(context, 30));
        // The footer is rendered 2×leftRightMargin narrower and 30dp taller than measured (990×490
        // in the example above) and placed at x 0 directly below header and content, so the 30dp
        // added to the total height holds its extra part.
        canvas.drawBitmap(bottomBitmap, 0, topHeight + contentHeight, bitPaint);
        //保存图片

        String shearPlatePictureName = String.valueOf(System.currentTimeMillis());
        // Written as a JPEG of quality 80 into the external cache dir, named by the current time
        // in milliseconds; the same folder and name are what onSuccess receives.
        boolean isSuccess = BitmapUtil.saveImage(bitmap, context.getExternalCacheDir() + File.separator, shearPlatePictureName, Bitmap.CompressFormat.JPEG, 80);
        if (null != listener) {
            if (isSuccess) {
                // The bitmap is also handed to the activity-based saveImage only after the cache
                // write succeeded; the cast needs the context to be a FragmentActivity, as the
                // activity passed by createPoster is.
                BitmapUtil.saveImage((FragmentActivity) context, bitmap, true);
                listener.onSuccess(context.getExternalCacheDir() + File.separator + shearPlatePictureName);
            } else {
                listener.onFail();
            }
        }
        //回收图片
        tempList.add(topBitmap);
        tempList.add(bottomBitmap);
        tempList.add(bitmap);

        for (Bitmap bt : tempList) {
            if (bt != null && !bt.isRecycled()) {
                bt.recycle();
            }
        }
        tempList.clear();
        // Downloaded source files are removed once the poster is saved; the loop follows
        // imageUrlList, so every URL needs an entry in localImagePathMap by now.
        for (int i = 0; i < imageUrlList.size(); i++) {
            String filePath = localImagePathMap.get(imageUrlList.get(i));
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 计算按长图宽度缩放后所有图片的总高度(含间距)
     *
     * @return 图片实际高度(已按比例缩小)
     */
    private int getAllImageHeight() {
        // Decodes each downloaded image, scales it to the content width (1080 minus both margins)
        // and sums the scaled heights, storing each per list index in imgHeightMap and keeping the
        // bitmaps in tempList for recycling.
        int height = 0;
        imgHeightMap.clear();
        //包含头像时第一张头像不算
        int startIndex = 0;
        int offset = 1;
        // When the first entry counts as the avatar it is skipped, and one fewer gap is counted.
        if (isContainAvatar) {
            startIndex = 1;
            offset = 2;
        }
        for (int i = startIndex; i < imageUrlList.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(localImagePathMap.get(imageUrlList.get(i)));
            bitmap = BitmapUtil.fitBitmap(bitmap, longPictureWidth - leftRightMargin * 2);
            height += bitmap.getHeight();
            imgHeightMap.put(i, bitmap.getHeight());
            tempList.add(bitmap);
        }
        //加入间距计算,10dp间距
        int margin = DensityUtils.dip2px(context, 10) * (imageUrlList.size() - offset);
        // One 10dp gap sits between neighbouring images: three images without the avatar flag give
        // 2 gaps, 60px at density 3; with the flag, four URLs give three images and 2 gaps.
        return height + margin;
    }

    /**
     * Lays the view out at display size, re-measures it with exact display width and an AT_MOST
     * height of (1 << 29) - 1 so height follows content, then lays it out again at the measured
     * size so drawing uses those bounds.
     */
    private void layoutView(View contentView) {
        //指定整体view的大小
        contentView.layout(0, 0, DensityUtils.getDisplayWidth(context), DensityUtils.getDisplayHeight(context));
        //重新测量尺寸，measureHeight将为重新测量后的高度值
        contentView.measure(View.MeasureSpec.makeMeasureSpec(DensityUtils.getDisplayWidth(context), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST));
        //根据实际新值，再次更新尺寸
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }

    /**
     * Result callback; onSuccess gets the cache folder plus the timestamp name used when saving,
     * and onFail covers denied permission, a failed download or a failed write.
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
