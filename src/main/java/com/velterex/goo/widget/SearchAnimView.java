package com.velterex.goo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 推荐列表加载/为空时的“搜索中”动画：中心放大镜沿小圆周移动，外面雷达波纹向外扩散。
 */
public class SearchAnimView extends View {

    private static final long RING_DURATION = 2000L;
    private static final long LOOP_DURATION = 1600L;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glassPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;

    public SearchAnimView(Context context) {
        this(context, null);
    }

    public SearchAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFF6A8A);
        glassPaint.setStyle(Paint.Style.STROKE);
        glassPaint.setStrokeCap(Paint.Cap.ROUND);
        glassPaint.setColor(0xFFFF6A8A);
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
        float max = Math.min(cx, cy);
        // With no size, nothing is drawn and no next frame is scheduled until something else
        // triggers a draw.
        if (max <= 0) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        ringPaint.setStrokeWidth(max / 40f);
        for (int i = 0; i < 3; i++) {
            // The three rings are a third of RING_DURATION apart. Each grows from 30% to 100% of
            // the radius while fading; at time 0 they sit at phases 0, 1/3 and 2/3.
            float f = ((elapsed + i * RING_DURATION / 3) % RING_DURATION) / (float) RING_DURATION;
            ringPaint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(cx, cy, max * (0.3f + 0.7f * f), ringPaint);
        }
        // The glass circles at 12% of the radius once every LOOP_DURATION.
        double angle = 2 * Math.PI * (elapsed % LOOP_DURATION) / LOOP_DURATION;
        float gx = cx + (float) Math.cos(angle) * max * 0.12f;
        float gy = cy + (float) Math.sin(angle) * max * 0.12f;
        float lens = max * 0.16f;
        glassPaint.setStrokeWidth(max / 20f);
        canvas.drawCircle(gx, gy, lens, glassPaint);
        canvas.drawLine(gx + lens * 0.7f, gy + lens * 0.7f, gx + lens * 1.5f, gy + lens * 1.5f, glassPaint);
        // The next frame (about 60fps) is only scheduled while VISIBLE. Once the view is hidden,
        // nothing in this class restarts the loop.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
