/*
 * Extends the AppCompat seek bar to draw a percentage label above the thumb on a background
 * bitmap, next to a small icon bitmap. It positions these from the progress fraction on each
 * onDraw. Touch start and stop come through the base seek bar's listener, but progress and a
 * horizontal offset are reported to OnIndicatorSeekBarChangeListener from onDraw. At 100% the
 * label is not drawn and the thumb drawable is removed, then restored from mSavedThumb once
 * progress falls again.
 */
package com.velterex.goo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.jaygoo.widget.Utils;
import com.velterex.goo.R;

public class IndicatorSeekBar extends AppCompatSeekBar {
    private OnIndicatorSeekBarChangeListener mIndicatorSeekBarChangeListener;
    private Paint mPaint;
    private Rect mProgressTextRect = new Rect();
    /**
     * Pixel sizes are fixed at construction from the display density, e.g. 50 dp becomes 150 px at
     * a density of 3.
     */
    private int mThumbWidth = dp2px(50);
    private int mIndicatorWidth = dp2px(50);
    private Drawable mSavedThumb;

    Bitmap thumbBitmapBg; //滑动条背景图片
    Bitmap thumbBitmap; //滑动条的大头针
    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IndicatorSeekBar(Context context){
        this(context,null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    private void init(){
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.edit_seekbar_color));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setTextSize(sp2px(12));

        // An OnSeekBarChangeListener argument selects the base SeekBar overload, so this call does
        // not replace mIndicatorSeekBarChangeListener.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(mIndicatorSeekBarChangeListener != null)
                mIndicatorSeekBarChangeListener.onStartTrackingTouch(seekBar);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(mIndicatorSeekBarChangeListener != null)
                mIndicatorSeekBarChangeListener.onStopTrackingTouch(seekBar);
            }
        });

        // getDrawable with a Theme argument exists only from Lollipop on, so older versions use
        // the single-argument form.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            thumbBitmap = Utils.drawableToBitmap(dp2px(10),dp2px(10),
                    getResources().getDrawable(R.mipmap.xin));
            thumbBitmapBg = Utils.drawableToBitmap(dp2px(46),dp2px(16),
                    getResources().getDrawable(R.drawable.seekbar_thumb_bg));
        }else {
            thumbBitmap = Utils.drawableToBitmap(dp2px(10),dp2px(10),
                    getResources().getDrawable(R.mipmap.xin, null));
            thumbBitmapBg = Utils.drawableToBitmap(dp2px(46),dp2px(16),
                    getResources().getDrawable(R.drawable.seekbar_thumb_bg, null));
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text = getProgress() + "%";
        mPaint.getTextBounds(text, 0, text.length(), mProgressTextRect);

        float progressFrac = getProgress() / (float) getMax();
        // For a width of 1000 px, a 150 px thumb, 60 px of text and 50 of 100 progress, offset is
        // 45 - 75 = -30 and offsetW is 470. The first term uses integer division.
        float offset = (mThumbWidth - mProgressTextRect.width())/2 - mThumbWidth * progressFrac;
        int thumpMiddle = (mThumbWidth - mProgressTextRect.width() - dp2px(5))/2;

        float offsetW = getWidth() * progressFrac + offset;
        float offsetH = getWidth() * progressFrac  - (mIndicatorWidth - mThumbWidth)/2;
        float textY = getHeight() / 2f + mProgressTextRect.height() / 2f;

        if (getProgress() != 100) {
            // The thumb is restored only if one was saved earlier at 100%.
            if (getThumb() == null && mSavedThumb != null) {
                setThumb(mSavedThumb);
            }

            // The bitmaps and text are placed at fixed dp shifts left of offsetW, so the
            // background, icon and text keep the same spacing whatever the progress.
            canvas.drawBitmap(thumbBitmapBg, offsetW-dp2px(28), mProgressTextRect.height()/2-dp2px(8), null);
            canvas.drawBitmap(thumbBitmap, offsetW-dp2px(22), mProgressTextRect.height()/2-dp2px(5), null);
            canvas.drawText(text, offsetW-dp2px(12), textY-dp2px(2), mPaint);
        }else {
            // At 100% no label is drawn and the thumb drawable is removed until progress drops.
            if (getThumb() != null) {
                mSavedThumb = getThumb();
                setThumb(null);
            }
        }

        if (mIndicatorSeekBarChangeListener != null) {
            // In the example above offsetH starts at 500, as both widths are equal, and becomes
            // 500 - 75 = 425.
            offsetH = offsetH - mThumbWidth*progressFrac;
            // This is called on every draw and not only on user changes, so it can run several
            // times for one progress value.
            mIndicatorSeekBarChangeListener.onProgressChanged(this, getProgress(), offsetH);
        }
    }

    public Bitmap getThumbBitmap(){
        return thumbBitmap;
    }

    public void setOnSeekBarChangeListener(OnIndicatorSeekBarChangeListener listener){
        mIndicatorSeekBarChangeListener = listener;
    }

    public int dp2px(float dpVal){
        // The cast truncates, so fractional pixel results are rounded toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpVal,getResources().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                getResources().getDisplayMetrics());
    }

    public interface OnIndicatorSeekBarChangeListener{
        void onStartTrackingTouch(SeekBar seekbar);
        /**
         * The offset is the offsetH pixel value computed in onDraw.
         */
        void onProgressChanged(SeekBar seekBar, int progress, float offset);
        void onStopTrackingTouch(SeekBar seekbar);
    }
}
