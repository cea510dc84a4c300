/*
 * Supplies a practically endless list: the item count is Integer.MAX_VALUE. Every row is inflated
 * from one item layout, and binding sets nothing, so each row shows only what that layout defines.
 */
package com.velterex.goo.ui.splash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.R;

public class SplashPageAdapter extends RecyclerView.Adapter<SplashPageAdapter.ViewHolder> {


    private int imgWidth;
    public SplashPageAdapter(Context context) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_splash_page_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Positions run from 0 to Integer.MAX_VALUE - 1, so scrolling effectively never reaches
        // the end of the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            // The image view is looked up once per holder and reused when the holder is recycled.
            item_bg = itemView.findViewById(R.id.iv_item_splash_page_image);
        }
    }

}
