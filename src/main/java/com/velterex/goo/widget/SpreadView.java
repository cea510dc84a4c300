package com.velterex.goo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velterex.goo.R;

/**
 * 在线状态的环形扩散：中心实心圆，外面一圈圈向外扩散并变淡，显示时一直循环。
 */
public class SpreadView extends View {

    private static final long DURATION = 1500L;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint spreadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerRadius;
    private int spreadCount = 2;
    private long startTime;

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpreadView);
        int centerColor = a.getColor(R.styleable.SpreadView_spread_center_color, 0xFF3AD27A);
        int spreadColor = a.getColor(R.styleable.SpreadView_spread_spread_color, 0xFF3AD27A);
        centerRadius = a.getDimension(R.styleable.SpreadView_spread_radius, 0);
        a.recycle();
        centerPaint.setColor(centerColor);
        spreadPaint.setColor(spreadColor);
        spreadPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animation clock restarts on every attach.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        // An unset radius (0) makes the core half of the maximum, and a set one is capped at it. A
        // 100×60 view gives max 30 and a default core of 15.
        float core = centerRadius > 0 ? Math.min(centerRadius, maxRadius) : maxRadius / 2f;
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < spreadCount; i++) {
            // The rings are DURATION / spreadCount apart (750ms for 2). Each grows from the core
            // to the edge while its alpha drops from 60% to 0.
            float fraction = ((elapsed + i * DURATION / spreadCount) % DURATION) / (float) DURATION;
            float r = core + (maxRadius - core) * fraction;
            spreadPaint.setAlpha((int) (255 * 0.6f * (1 - fraction)));
            canvas.drawCircle(cx, cy, r, spreadPaint);
        }
        // The core is drawn last so it covers the inner part of the ring fills.
        canvas.drawCircle(cx, cy, core, centerPaint);
        // The next frame is only scheduled while VISIBLE. Once the view is hidden, nothing in this
        // class restarts the loop.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
