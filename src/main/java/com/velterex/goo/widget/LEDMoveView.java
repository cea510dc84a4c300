/*
 * Draws a layered rectangular frame (an inner glow line, a wide outer band, a thin center line and
 * a blurred rounded ring) with a row of small dots placed along the ring's straight edges, and
 * makes the dots blink in alternating colors. The constructors all call init, which reads the
 * styled attributes and builds the paints, filters and a self-reposting Runnable. onLayout
 * rebuilds the four paths from the current size and then places the dots on the ring path. onDraw
 * paints the layers in a fixed order and picks each dot's color from its index parity and
 * animFlag. Attaching and detaching start and stop the Handler loop, and each tick flips animFlag
 * and invalidates.
 */
package com.velterex.goo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velterex.goo.R;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

/*LED灯移动效果
 */
public class LEDMoveView extends View {

    /**
     * One Paint is shared by every layer and dot; onDraw resets or overrides its style, color,
     * width, shadow and filter before each use.
     */
    private Paint mPaint;
    private Path mOuterPath; // 外圈描边
    private Path mAnnulusPath; // 小圆角描边圆环
    private Path mCenterPath; // 中心描边
    private Path mInnerPath; // 里层描边

    private float mOuterStroke; // 外圈落笔
    private float mAnnulusStroke;
    private float mCenterStroke;
    private float mInnerStroke;
    private float mInnerCorner;
    private float mAnnulusCorner;
    private float mCirCleRadius; // 移动的小圆点半径
    private float mCirCleInterval; // 移动的小圆点间隔
    private float mInnerShadowRadius; // 里层阴影半径

    private int mOutColor;
    private int mCenterColor;
    private int mAnnulusColor;
    private int mColorHigh;
    private int mColorHighShadow;
    private int mColorLow;
    private int mColorLowShadow;
    private int mInnerColor;
    private int mInnerShadowColor;


    /**
     * Created with no arguments, so it posts to the Looper of the thread that constructs the view.
     */
    private Handler mHandler;
    private Runnable mMoveLightRunnable;
    private long mDuration; // 动画频率, 默认 0.5s
    private boolean animFlag = true; // true时偶数点高亮色，奇数点低亮色，反之相反。
    /**
     * Rebuilt by generateCircles on each layout; the list order sets the even/odd alternation that
     * onDraw uses.
     */
    private List<InnerCircle> circles;
    private CornerPathEffect effectInner;
    /**
     * A 2dp blur applied only to the ring stroke.
     */
    private BlurMaskFilter maskAnnulusFilter;

    public LEDMoveView(Context context) {
        this(context, null);
    }

    public LEDMoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LEDMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public LEDMoveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Software rendering is used so the blur mask filter and shadow layers in onDraw render,
        // since hardware-accelerated drawing does not support them on all API levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mHandler = new Handler();
        // The Runnable reposts itself, so one post starts an endless tick loop that only
        // removeCallbacks ends; each tick swaps the high and low colors of every dot.
        mMoveLightRunnable = () -> {
            animFlag = !animFlag;
            invalidate();
            mHandler.postDelayed(mMoveLightRunnable, mDuration);
        };
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mOuterPath = new Path();
        mAnnulusPath = new Path();
        mCenterPath = new Path();
        mInnerPath = new Path();
        circles = new ArrayList<>();
        animFlag = true;
        float density = context.getResources().getDisplayMetrics().density;
        // Blur radius is 2dp in pixels, e.g. density 3 gives 6px.
        float blurRadius = density * 2;
        maskAnnulusFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        // Attributes are read by literal index into this styleable array, so each index must match
        // the order of the declared attributes; each call falls back to a dp default when the
        // attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LEDMoveView, defStyleAttr, defStyleRes);
        // 全局
        mDuration = typedArray.getInteger(11, 500);
        mOuterStroke = typedArray.getDimension(18, SizeUtil.dipTopx(context, 10.0));
        mAnnulusStroke = typedArray.getDimension(2, SizeUtil.dipTopx(context, 4.0));
        mAnnulusCorner = typedArray.getDimension(1, SizeUtil.dipTopx(context, 5.0));
        mCenterStroke = typedArray.getDimension(4, SizeUtil.dipTopx(context, 1.0));
        // 里层
        mInnerStroke = typedArray.getDimension(16, SizeUtil.dipTopx(context, 1.5));
        mInnerShadowRadius = typedArray.getDimension(15, SizeUtil.dipTopx(context, 8.0));
        mInnerCorner = typedArray.getDimension(13, SizeUtil.dipTopx(context, 4.0));

        // 小圆点
        mCirCleRadius = typedArray.getDimension(10, SizeUtil.dipTopx(context, 3.0));
        mCirCleInterval = typedArray.getDimension(7, SizeUtil.dipTopx(context, 8.0));

        // color
        mOutColor = typedArray.getColor(17, ContextCompat.getColor(context, R.color.color_2c1f65));
        mCenterColor = typedArray.getColor(3, ContextCompat.getColor(context, R.color.color_efdaff));
        mAnnulusColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.color_9a9dff));
        mColorHigh = typedArray.getColor(5, ContextCompat.getColor(context, R.color.color_fee131));
        mColorHighShadow = typedArray.getColor(6, ContextCompat.getColor(context, R.color.color_999795ff));
        mColorLow = typedArray.getColor(8, ContextCompat.getColor(context, R.color.colorWhite));
        mColorLowShadow = typedArray.getColor(9, ContextCompat.getColor(context, R.color.color_99908eff));
        mInnerColor = typedArray.getColor(12, ContextCompat.getColor(context, R.color.color_7971fb));
        mInnerShadowColor = typedArray.getColor(14, ContextCompat.getColor(context, R.color.color_7971fb));
        // The array is recycled here and must not be read afterwards.
        typedArray.recycle();
        // Built once from the init values, e.g. 1dp center + 2 × 1.5dp inner = 4dp corner radius;
        // later stroke setters do not rebuild it.
        effectInner = new CornerPathEffect(mCenterStroke + mInnerStroke * 2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mInnerPath.reset();
        mOuterPath.reset();
        mCenterPath.reset();
        mAnnulusPath.reset();
        // 处理画笔间距
        float innerInterval = (mCenterStroke + mInnerStroke) / 2;
        mInnerPath.moveTo(mOuterStroke + innerInterval, mOuterStroke + innerInterval);
        mInnerPath.lineTo(getWidth() - mOuterStroke - innerInterval, mOuterStroke + innerInterval);
        mInnerPath.lineTo(getWidth() - mOuterStroke - innerInterval, getHeight() - mOuterStroke - innerInterval);
        mInnerPath.lineTo(mOuterStroke + innerInterval, getHeight() - mOuterStroke - innerInterval);
        mInnerPath.close();
        // With outer 10 and center 1, the path sits at 5.5 and its 11-wide stroke covers 0 to 11,
        // running under the center line.
        float outInterval= (mOuterStroke + mCenterStroke) / 2;
        mOuterPath.moveTo(outInterval, outInterval);
        mOuterPath.lineTo(getWidth() - outInterval, outInterval);
        mOuterPath.lineTo(getWidth() - outInterval, getHeight() - outInterval);
        mOuterPath.lineTo(outInterval, getHeight() - outInterval);
        mOuterPath.close();
        // The center line sits at 10 + 0.5 = 10.5 with width 1, covering 10 to 11 on top of the
        // outer band's edge; each corner is a quadratic curve that uses the square corner point as
        // control and is cut back by mInnerCorner.
        float centerInterval = mCenterStroke / 2 + mOuterStroke;
        mCenterPath.moveTo(centerInterval, centerInterval + mInnerCorner);
        mCenterPath.quadTo(centerInterval, centerInterval, centerInterval + mInnerCorner, centerInterval);
        mCenterPath.lineTo(getWidth() - centerInterval - mInnerCorner, centerInterval);
        mCenterPath.quadTo(getWidth() - centerInterval, centerInterval, getWidth() - centerInterval, centerInterval + mInnerCorner);
        mCenterPath.lineTo(getWidth() - centerInterval, getHeight() - centerInterval - mInnerCorner);
        mCenterPath.quadTo(getWidth() - centerInterval, getHeight() - centerInterval, getWidth() - centerInterval - mInnerCorner, getHeight() - centerInterval);
        mCenterPath.lineTo(centerInterval + mInnerCorner, getHeight() - centerInterval);
        mCenterPath.quadTo(centerInterval, getHeight() - centerInterval, centerInterval, getHeight() - centerInterval - mInnerCorner);
        mCenterPath.close();
        // The ring runs down the middle of the outer band (at 5 for an outer stroke of 10), so its
        // stroke and dots sit inside that band.
        float ringInterval = mOuterStroke / 2;
        mAnnulusPath.moveTo(ringInterval, ringInterval + mAnnulusCorner);
        mAnnulusPath.quadTo(ringInterval, ringInterval, ringInterval + mAnnulusCorner, ringInterval);
        mAnnulusPath.lineTo(getWidth() - ringInterval - mAnnulusCorner, ringInterval);
        mAnnulusPath.quadTo(getWidth() - ringInterval, ringInterval, getWidth() - ringInterval, ringInterval + mAnnulusCorner);
        mAnnulusPath.lineTo(getWidth() - ringInterval, getHeight() - ringInterval - mAnnulusCorner);
        mAnnulusPath.quadTo(getWidth() - ringInterval, getHeight() - ringInterval, getWidth() - ringInterval - mAnnulusCorner, getHeight() - ringInterval);
        mAnnulusPath.lineTo(ringInterval + mAnnulusCorner, getHeight() - ringInterval);
        mAnnulusPath.quadTo(ringInterval, getHeight() - ringInterval, ringInterval, getHeight() - ringInterval - mAnnulusCorner);
        mAnnulusPath.close();
        // Must come after the ring path is rebuilt, because the dots are placed by measuring that
        // path.
        generateCircles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 里层
        mPaint.reset();
        // reset clears the anti-alias flag, path effect and shadow, so each layer sets what it
        // needs again.
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mInnerColor);
        mPaint.setPathEffect(effectInner);
        mPaint.setStrokeWidth(mInnerStroke + mCenterStroke);
        // A zero-offset shadow gives a glow on both sides of the inner line.
        mPaint.setShadowLayer(mInnerShadowRadius, 0, 0, mInnerShadowColor);
        canvas.drawPath(mInnerPath, mPaint);
        // 外圈
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mOutColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mOuterStroke + mCenterStroke);
        canvas.drawPath(mOuterPath, mPaint);
        // 中心
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mCenterColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCenterStroke);
        canvas.drawPath(mCenterPath, mPaint);
        // 圆角
        mPaint.setColor(mAnnulusColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mAnnulusStroke);
        mPaint.setMaskFilter(maskAnnulusFilter);
        canvas.drawPath(mAnnulusPath, mPaint);
        // 小圆点
        if (!circles.isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(0);
            // Clears the ring's blur so the dots stay sharp; each dot sets its own shadow below.
            mPaint.setMaskFilter(null);
            for (int i = 0; i < circles.size(); i++) {
                InnerCircle circle = circles.get(i);
                // With animFlag true, dots 0, 2, 4 are high and 1, 3, 5 low; after a tick this
                // reverses, so the lit dots seem to step along by one.
                if ((i % 2) == 0) {
                    if (animFlag) {
                        mPaint.setColor(mColorHigh);
                        // The shadow radius of 4 is in raw pixels and does not scale with density.
                        mPaint.setShadowLayer(4,0, 0, mColorHighShadow);
                    } else {
                        mPaint.setColor(mColorLow);
                        mPaint.setShadowLayer(4,0, 0, mColorLowShadow);
                    }
                } else {
                    if (animFlag) {
                        mPaint.setColor(mColorLow);
                        mPaint.setShadowLayer(4,0, 0, mColorLowShadow);
                    } else {
                        mPaint.setColor(mColorHigh);
                        mPaint.setShadowLayer(4,0, 0, mColorHighShadow);
                    }
                }
                canvas.drawCircle(circle.getCx(), circle.getCy(), circle.getRadius(), mPaint);
            }
        }
    }

    /**
     * 生成小圆点
     */
    private void generateCircles() {
        circles.clear();
        // forceClosed is true, so the measured length includes the closing edge back to the start
        // point.
        PathMeasure pathMeasure = new PathMeasure(mAnnulusPath, true);
        float[] pos = new float[2];
        float annulusLength = pathMeasure.getLength();
        // The ring path starts at the top of the left edge, so this skips the first corner:
        // roughly a quarter-circle arc (π·r/2, as the curve is quadratic) plus one dot radius;
        // e.g. corner 5 and radius 3 give 7.85 + 3 = 10.85.
        float nextLength = mAnnulusCorner * 3.1415925F / 2.0F + mCirCleRadius;
        // Center-to-center spacing is a diameter plus the gap, e.g. 2 × 3 + 8 = 14.
        float circleStep = 2.0f * mCirCleRadius + mCirCleInterval;
        // Only distances inside the path length are sampled, so the loop ends once the walk passes
        // the end of the closing edge.
        while (nextLength <= annulusLength) { // 保证小圆点完整性
            pathMeasure.getPosTan(nextLength, pos, null);
            // Points on a corner or too near one are skipped by stepping 1px at a time until the
            // walk reaches the next straight edge with room for a full dot.
            if (isStraightLinePoint(pos[0], pos[1])) {
                InnerCircle circle = new InnerCircle();
                circle.setCx(pos[0]);
                circle.setCy(pos[1]);
                circle.setRadius(mCirCleRadius);
                circles.add(circle);
                nextLength += circleStep;
            } else {
                nextLength += 1;
            }
        }
    }

    /**
     * 判断该点是否在直线段上
     */
    private boolean isStraightLinePoint(float px, float py) {
        // The same inset as the ring path built in onLayout.
        float padding = mOuterStroke / 2;
        // A point counts as on the top or bottom edge only when its y exactly equals that edge's
        // coordinate.
        boolean isH = py == padding || py == getHeight() - padding;
        // The whole dot must lie past the corner region: with padding 5, corner 5 and radius 3, px
        // must be at least 13.
        boolean isLRetract = px - mCirCleRadius >= padding + mAnnulusCorner; // 左侧右侧是否有空间放置圆点
        boolean isRRetract = px + mCirCleRadius <= getWidth() - padding - mAnnulusCorner;
        boolean isHLine = isH && isLRetract && isRRetract;
        // The left and right edges use the same exact-coordinate test and corner clearance,
        // applied along y.
        boolean isV = px == padding || px == getWidth() - padding;
        boolean isTRetract = py - mCirCleRadius >= padding + mAnnulusCorner; // 上侧下侧是否有空间放置圆点
        boolean isBRetract = py + mCirCleRadius <= getHeight() - padding - mAnnulusCorner;
        boolean isVLine = isV && isTRetract && isBRetract;
        return isHLine || isVLine;
    }

    /**
     * cx、cy为圆点中心坐标
     */
    static class InnerCircle {
        /**
         * Center and radius in view pixels; the radius is copied from mCirCleRadius when the dots
         * are generated.
         */
        float cx;
        float cy;
        float radius;

        float getCx() {
            return cx;
        }

        void setCx(float cx) {
            this.cx = cx;
        }

        float getCy() {
            return cy;
        }

        void setCy(float cy) {
            this.cy = cy;
        }

        float getRadius() {
            return radius;
        }

        void setRadius(float radius) {
            this.radius = radius;
        }
    }

    public float getOuterStroke() {
        return mOuterStroke;
    }

    /**
     * Setters only store the value and neither invalidate nor request layout; path geometry and
     * dot positions take new dimensions only at the next layout.
     */
    public void setOuterStroke(float outerStroke) {
        this.mOuterStroke = outerStroke;
    }

    public float getAnnulusStroke() {
        return mAnnulusStroke;
    }

    public void setAnnulusStroke(float annulusStroke) {
        this.mAnnulusStroke = annulusStroke;
    }

    public float getCenterStroke() {
        return mCenterStroke;
    }

    public void setCenterStroke(float centerStroke) {
        this.mCenterStroke = centerStroke;
    }

    public float getInnerStroke() {
        return mInnerStroke;
    }

    /**
     * effectInner keeps the corner radius computed in init, so a new inner or center stroke
     * changes the line width but not its corner rounding.
     */
    public void setInnerStroke(float innerStroke) {
        this.mInnerStroke = innerStroke;
    }

    public float getInnerCorner() {
        return mInnerCorner;
    }

    public void setInnerCorner(float innerCorner) {
        this.mInnerCorner = innerCorner;
    }

    public float getAnnulusCorner() {
        return mAnnulusCorner;
    }

    public void setAnnulusCorner(float annulusCorner) {
        this.mAnnulusCorner = annulusCorner;
    }

    public float getCirCleRadius() {
        return mCirCleRadius;
    }

    /**
     * Dots that already exist keep their old radius until generateCircles runs again on the next
     * layout.
     */
    public void setCirCleRadius(float cirCleRadius) {
        this.mCirCleRadius = cirCleRadius;
    }

    public float getCirCleInterval() {
        return mCirCleInterval;
    }

    public void setCirCleInterval(float cirCleInterval) {
        this.mCirCleInterval = cirCleInterval;
    }

    public float getInnerShadowRadius() {
        return mInnerShadowRadius;
    }

    public void setInnerShadowRadius(float innerShadowRadius) {
        this.mInnerShadowRadius = innerShadowRadius;
    }

    public int getOutColor() {
        return mOutColor;
    }

    /**
     * Colors are read in onDraw, so a new value shows at the next redraw, at the latest on the
     * next tick.
     */
    public void setOutColor(int outColor) {
        this.mOutColor = outColor;
    }

    public int getAnnulusColor() {
        return mAnnulusColor;
    }

    public void setAnnulusColor(int annulusColor) {
        this.mAnnulusColor = annulusColor;
    }

    public int getCenterColor() {
        return mCenterColor;
    }

    public void setCenterColor(int centerColor) {
        this.mCenterColor = centerColor;
    }

    public int getColorHigh() {
        return mColorHigh;
    }

    public void setColorHigh(int color) {
        this.mColorHigh = color;
    }

    public int getColorHighShadow() {
        return mColorHighShadow;
    }

    public void setColorHighShadow(int color) {
        this.mColorHighShadow = color;
    }

    public int getColorLow() {
        return mColorLow;
    }

    public void setColorLow(int color) {
        this.mColorLow = color;
    }

    public int getColorLowShadow() {
        return mColorLowShadow;
    }

    public void setColorLowShadow(int color) {
        this.mColorLowShadow = color;
    }

    public int getInnerColor() {
        return mInnerColor;
    }

    public void setInnerColor(int innerColor) {
        this.mInnerColor = innerColor;
    }

    public int getInnerShadowColor() {
        return mInnerShadowColor;
    }

    public void setInnerShadowColor(int color) {
        this.mInnerShadowColor = color;
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * The Runnable reads mDuration each time it reposts, so a new value applies from the next
     * tick; 0 reposts with no delay.
     */
    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Blinking starts automatically whenever the view is attached.
        startLightMoveAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending tick stops the loop from posting invalidates for a view that is no
        // longer attached.
        stopLightMoveAnim();
    }

    /**
     * 开始LED移动效果
     */
    public void startLightMoveAnim() {
        // Clearing first keeps at most one tick pending, so repeated starts do not stack loops
        // that would blink faster.
        stopLightMoveAnim();
        // The first color swap happens after one full mDuration.
        mHandler.postDelayed(mMoveLightRunnable, mDuration);
    }

    /**
     * 停止LED移动效果
     */
    public void stopLightMoveAnim() {
        // Only removes the pending tick; animFlag keeps its current value, so the next start
        // resumes from that phase.
        mHandler.removeCallbacks(mMoveLightRunnable);
    }
}
