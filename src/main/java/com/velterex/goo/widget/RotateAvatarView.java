package com.velterex.goo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 一排相互叠压的圆形头像（最多3个），启动后每隔2秒整体轮换一位：最左边的移出，
 * 列表中的下一张从右边进来，循环播放。setBlur(true) 时头像模糊显示。
 */
public class RotateAvatarView extends FrameLayout {

    private static final int SHOW_COUNT = 3;
    private static final long INTERVAL = 2000L;

    private final List<String> imageList = new ArrayList<>();
    private int circleRadius;
    private int dividerWidth;
    private int borderColor = 0xFFFFFFFF;
    private int borderWidth;
    private boolean blur;
    private boolean rotateRunning;
    private int startIndex;

    private final Runnable looper = new Runnable() {
        @Override
        public void run() {
            if (!rotateRunning) {
                return;
            }
            // With SHOW_COUNT images or fewer nothing moves, but the loop keeps rescheduling until
            // stopped.
            if (imageList.size() > SHOW_COUNT) {
                // The start wraps around the list. With 5 images it goes 1, 2, 3, 4, 0, 1.
                startIndex = (startIndex + 1) % imageList.size();
                bindAvatars();
                for (int i = 0; i < getChildCount(); i++) {
                    // Each rebuilt avatar starts one step to the right (diameter minus overlap,
                    // the same as the leftMargin step) and slides back. Radius 30 with divider 10
                    // gives 50px.
                    getChildAt(i).setTranslationX(2f * circleRadius - dividerWidth);
                    getChildAt(i).animate().translationX(0).setDuration(300).start();
                }
            }
            postDelayed(this, INTERVAL);
        }
    };

    public RotateAvatarView(Context context) {
        this(context, null);
    }

    public RotateAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleRadius = (int) (15 * context.getResources().getDisplayMetrics().density);
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    /**
     * 相邻头像圆心之间少于直径的部分（叠压宽度）
     */
    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
    }

    public void setImagesList(List<String> images) {
        imageList.clear();
        if (images != null) {
            imageList.addAll(images);
        }
        // A new list always starts from its first image.
        startIndex = 0;
        bindAvatars();
    }

    /**
     * This returns the internal list itself. Changes made through it are not drawn until the next
     * bind.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public boolean isEmptyImages() {
        return imageList.isEmpty();
    }

    public boolean isRotateRunning() {
        return rotateRunning;
    }

    public void startLooperAvatar() {
        // Removing first means calling start twice leaves only one pending step.
        removeCallbacks(looper);
        rotateRunning = true;
        postDelayed(looper, INTERVAL);
    }

    public void stopLooperAvatar() {
        rotateRunning = false;
        removeCallbacks(looper);
    }

    private void bindAvatars() {
        // Every bind recreates all children, so changes to radius, border or blur only show at the
        // next setImagesList or rotation step.
        removeAllViews();
        int count = Math.min(SHOW_COUNT, imageList.size());
        int size = circleRadius * 2;
        for (int i = 0; i < count; i++) {
            CircleImageView iv = new CircleImageView(getContext());
            iv.setBorderColor(borderColor);
            iv.setBorderWidth(borderWidth);
            LayoutParams lp = new LayoutParams(size, size);
            // Each avatar sits one diameter minus the overlap after the previous one. Size 60 with
            // divider 10 gives margins 0, 50, 100.
            lp.leftMargin = i * (size - dividerWidth);
            // 左边的压在右边的上面
            addView(iv, 0, lp);
            // The window wraps around the list. With 4 images and startIndex 3 it shows 3, 0, 1.
            String url = imageList.get((startIndex + i) % imageList.size());
            if (blur) {
                Glide.with(this).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(iv);
            } else {
                Glide.with(this).load(url).into(iv);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This only cancels the pending step. rotateRunning is left as it was, and nothing here
        // reposts when the view is attached again.
        removeCallbacks(looper);
        super.onDetachedFromWindow();
    }
}
