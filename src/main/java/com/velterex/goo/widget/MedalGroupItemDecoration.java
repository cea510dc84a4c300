/*
 * Sets RecyclerView item offsets for MedalGroupAdapter lists. Rows of view type 1 get pinnedHeight
 * as bottom spacing, and all other rows get dp_4 at the bottom. Both get dp_4 on the left and
 * right and 0 at the top.
 */
package com.velterex.goo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.R;
import com.velterex.goo.ui.medal.adapter.MedalGroupAdapter;

public class MedalGroupItemDecoration extends MedalItemDecoration{
    public MedalGroupItemDecoration(Context context, int pinnedHeight) {
        super(context, pinnedHeight);
    }

    @Override
    protected void setItemOutRectSize(Rect outRect, View view, RecyclerView parent) {
        // With any other adapter, outRect is left exactly as it was passed in.
        if (parent.getAdapter() instanceof MedalGroupAdapter) {
            int viewType = parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view));
            int space = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_4);
            // 类型 1 的条目底部留出吸顶高度
            if(viewType == 1){
                // pinnedHeight is passed to the superclass constructor and read here as the gap
                // below each type 1 row.
                outRect.bottom = pinnedHeight;
                outRect.left = space;
                outRect.right = space;
                outRect.top = 0;
            }
            else {
                outRect.left = space;
                outRect.right = space;
                outRect.top = 0;
                outRect.bottom = space;
            }
        }
    }
}
