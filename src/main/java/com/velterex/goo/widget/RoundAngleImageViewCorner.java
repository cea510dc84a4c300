package com.velterex.goo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velterex.goo.R;

/**
 * 圆角ImageView，圆角可在代码里改（setRoundWidth/setRoundHeight，单位像素）。
 */
public class RoundAngleImageViewCorner extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private int roundWidth;
    private int roundHeight;

    public RoundAngleImageViewCorner(Context context) {
        this(context, null);
    }

    public RoundAngleImageViewCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int def = (int) (5 * context.getResources().getDisplayMetrics().density);
        // This reuses RoundAngleImageView's styleable, so the same roundWidth/roundHeight
        // attributes apply here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
        // getDimensionPixelSize rounds to whole pixels, unlike the getDimension used in
        // RoundAngleImageView.
        roundWidth = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth, def);
        roundHeight = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight, def);
        a.recycle();
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
        // invalidate redraws right away. onDraw rebuilds the path, so the new radius applies on
        // the next frame.
        invalidate();
    }

    public void setRoundHeight(int roundHeight) {
        this.roundHeight = roundHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, roundWidth, roundHeight, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
