/*
 * Provides a LinearLayoutManager whose smooth-scroll speed can be tuned. Each
 * smoothScrollToPosition call builds a LinearSmoothScroller that reads the current
 * MILLISECONDS_PER_INCH field to set its time per pixel, so scrolls started after setSpeedSlow use
 * the new value.
 */
package com.velterex.goo.ui.splash.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Larger values give slower scrolling; with the default 25 on a density 2.0 screen each pixel
     * takes 12.5 ms.
     */
    private float MILLISECONDS_PER_INCH = 25f;
    private Context contxt;


    public ScollLinearLayoutManager(Context context) {
        super(context);
        contxt = context;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegates the direction to the layout manager so the scroller knows
                        // which way the target position lies.
                        return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        //This returns the milliseconds it takes to
                        //scroll one pixel.
                        return MILLISECONDS_PER_INCH / displayMetrics.density;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setSpeedSlow(float add) {
        // For example, density 3.0 and add 10 give 0.9 + 10 = 10.9, or about 3.63 ms per pixel.
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f+add;//越小越快
    }
}
