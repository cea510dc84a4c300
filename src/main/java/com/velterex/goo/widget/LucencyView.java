/*
 * Draws a white circle in DST_OUT mode, which removes destination alpha wherever the circle
 * covers, cutting a round transparent hole into what was already drawn in the same canvas. The
 * circle's diameter is the view's width.
 */
package com.velterex.goo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class LucencyView extends View {
    private Paint mPaint;

    public LucencyView(Context context) {
        super(context);
        init();
    }

    public LucencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LucencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LucencyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        // 在绘制区域挖出透明圆形
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both the center and the radius come from the width. A 200px-wide view gets a circle at
        // (100, 100) with radius 100, so a view shorter than it is wide clips the bottom of the
        // hole.
        float center = getWidth() / 2f;
        canvas.drawCircle(center, center, center, mPaint);
    }
}
