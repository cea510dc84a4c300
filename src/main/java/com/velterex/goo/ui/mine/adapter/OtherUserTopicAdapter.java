/*
 * RecyclerView adapter that shows one image per user topic in item_other_dynamic rows and reports
 * row taps. onBindViewHolder loads the topic image through GlideApp. It then sets a click listener
 * that passes the tapped view and its bind-time position to an optional OnClickItemListener set by
 * setOnClickItemListener.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.R;
import com.velterex.goo.model.OtherUserBean;
import com.velterex.goo.widget.RoundAngleImageViewCorner;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class OtherUserTopicAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OtherUserBean.UserTopicDto> list;

    public OtherUserTopicAdapter(Context context, List<OtherUserBean.UserTopicDto> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, because RecyclerView attaches
        // the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_dynamic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OtherUserBean.UserTopicDto dto = list.get(position);
        // Image loading is skipped for null entries, but the click listener below is still set for
        // them.
        if (dto != null) {
            GlideApp.with(context).load(dto.getImageUrl())
                    .into(((ViewHolder) holder).iv_item_my_banner_img_mine);
        }

        ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position used here is the one captured at bind time; with no listener set,
                // the tap is ignored.
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static nested holder; the outer adapter reads its private image field directly, which Java
     * allows between nested and enclosing classes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RoundAngleImageViewCorner iv_item_my_banner_img_mine;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_item_my_banner_img_mine = itemView.findViewById(R.id.iv_item_my_banner_img_mine);
        }
    }

    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(View v, int position);
    }
}
