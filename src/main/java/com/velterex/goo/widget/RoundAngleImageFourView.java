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
 * 四个角可各自设圆角的ImageView（raf_leftTopRadius/raf_rightTopRadius/raf_rightBottomRadius/raf_leftBottomRadius，
 * 不设的角用 raf_radius，默认5dp），用于九宫格等拼图的外角。
 */
public class RoundAngleImageFourView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float[] radii = new float[8];

    public RoundAngleImageFourView(Context context) {
        this(context, null);
    }

    public RoundAngleImageFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float def = 5 * context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageFourView);
        // Each corner attribute falls back to raf_radius, which falls back to 5dp.
        float radius = a.getDimension(R.styleable.RoundAngleImageFourView_raf_radius, def);
        float lt = a.getDimension(R.styleable.RoundAngleImageFourView_raf_leftTopRadius, radius);
        float rt = a.getDimension(R.styleable.RoundAngleImageFourView_raf_rightTopRadius, radius);
        float rb = a.getDimension(R.styleable.RoundAngleImageFourView_raf_rightBottomRadius, radius);
        float lb = a.getDimension(R.styleable.RoundAngleImageFourView_raf_leftBottomRadius, radius);
        a.recycle();
        // addRoundRect takes (x, y) radius pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left. Using the same x and y gives circular corners.
        radii[0] = radii[1] = lt;
        radii[2] = radii[3] = rt;
        radii[4] = radii[5] = rb;
        radii[6] = radii[7] = lb;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes without a size callback.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        // The clip is applied before super draws the image so the image is cut to the shape.
        // restoreToCount removes only this clip.
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
