// Stands in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header.internal.pathview.PathsView):
// a view drawing SVG path data scaled into its bounds.
package com.scwang.smartrefresh.header.internal.pathview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

public class PathsView extends View {

    private final List<Path> mPaths = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();

    public PathsView(Context context) {
        this(context, null);
    }

    public PathsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xff666666);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void parserPaths(String... paths) {
        mPaths.clear();
        mBounds.setEmpty();
        RectF bounds = new RectF();
        for (String data : paths) {
            Path path = PathParser.createPathFromPathData(data);
            path.computeBounds(bounds, true);
            mBounds.union(bounds);
            mPaths.add(path);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaths.isEmpty() || mBounds.isEmpty()) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Path data of arrows is drawn in a square box from the origin, as in a 24-unit icon.
        float box = Math.max(mBounds.right, mBounds.bottom);
        float scale = Math.min(width / box, height / box);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + (width - box * scale) / 2f, getPaddingTop() + (height - box * scale) / 2f);
        for (Path path : mPaths) {
            Path drawn = new Path(path);
            drawn.transform(matrix);
            canvas.drawPath(drawn, mPaint);
        }
    }
}
