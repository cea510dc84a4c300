/*
 * Draws a flat divider of configurable height, colour and side margin between RecyclerView items;
 * each setter returns the decoration so calls can be chained. getItemOffsets opens a gap of
 * mDividerHeight above every item except position 0, and onDraw fills that gap with a rectangle
 * inset by the margin. Position 1 gets the gap but no drawn line, because onDraw skips positions 0
 * and 1.
 */
package com.velterex.goo.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MyDecoration extends RecyclerView.ItemDecoration {
    private float mDividerHeight = 1;
    private float margin = 0;
    private Paint mPaint;

    public MyDecoration(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.GRAY);
    }

    public MyDecoration setMargin(float margin){
        this.margin = margin;
        return this;
    }

    public MyDecoration setColor(int color){
        mPaint.setColor(color);
        return this;
    }

    public MyDecoration setDividerHeight(float dividerHeight){
        this.mDividerHeight = dividerHeight;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) != 0){
            // The float height is truncated for the offset. Example: 1.5 reserves 1px, while
            // onDraw fills 1.5px.
            outRect.top = (int)mDividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for(int i=0; i<childCount; i++){
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != 0 && position != 1){
                float left = parent.getPaddingLeft() + margin;
                // The rectangle spans from the child's top edge upward by the divider height,
                // which is the gap reserved by getItemOffsets.
                float top = child.getTop() - mDividerHeight;
                float right = parent.getWidth() - parent.getPaddingRight() - margin;
                float bottom = child.getTop();
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
