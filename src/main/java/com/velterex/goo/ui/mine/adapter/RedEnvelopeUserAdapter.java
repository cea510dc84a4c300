/*
 * Shows the users who took a red packet in item_red_envelope_user rows: an avatar loaded through
 * GlideApp, the nickname, a description, the money text and a label for flagged entries. addItem
 * and removeItem change the constructor's list in place and then tell RecyclerView which rows
 * shifted. The adapter and that list therefore have to remain the same object.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.R;
import com.velterex.goo.model.RedPacketRollBean;
import com.velterex.goo.widget.CircleImageView;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class RedEnvelopeUserAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RedPacketRollBean.RedPacketRollVo> list;
    private OnItemClickListener onItemClickListener;

    public RedEnvelopeUserAdapter(Context context, List<RedPacketRollBean.RedPacketRollVo> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_envelope_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RedPacketRollBean.RedPacketRollVo roll = list.get(position);
        // Null entries are skipped and keep the reused row's old content.
        if (roll != null) {
            GlideApp.with(context).load(roll.getAvatarGif()).into(((ViewHolder) holder).iv_user);
            ((ViewHolder) holder).tv_name.setText(roll.getNickName());
            ((ViewHolder) holder).tv_address.setText(roll.getDes());

            ((ViewHolder) holder).tv_user_price.setText(roll.getMoneyDes());


            // Rows flagged optimum show the type label and others hide it, so the label does not
            // carry over from a reused row.
            if (roll.isOptimumFlag()) {
                ((ViewHolder) holder).tv_user_type.setVisibility(View.VISIBLE);
                if (roll.getOptimumDes() != null && !"".endsWith(roll.getOptimumDes())){
                    ((ViewHolder) holder).tv_user_type.setText(roll.getOptimumDes());
                }


            } else {
                ((ViewHolder) holder).tv_user_type.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView iv_user;
        private TextView tv_name, tv_user_price, tv_address, tv_user_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_user = itemView.findViewById(R.id.iv_user);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_user_price = itemView.findViewById(R.id.tv_user_price);
            tv_user_type = itemView.findViewById(R.id.tv_user_type);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * 在指定位置添加数据
     */
    public void addItem(int position, RedPacketRollBean.RedPacketRollVo roll) {
        // Negative positions are ignored. A position above the list size reaches List.add, which
        // throws IndexOutOfBoundsException.
        if (position < 0) {
            return;
        }
        list.add(position, roll);
        notifyItemInserted(position);
        // Rebinds every row from the insert point to the end with the "addItem" payload. For
        // example, inserting at 2 into 4 items gives size 5 and rebinds rows 2 to 4.
        notifyItemRangeChanged(position, list.size() - position, "addItem");
        notifyDataSetChanged();
    }

    /**
     * 删除指定位置的数据
     */
    public void removeItem(int position) {
        // Out-of-range positions are ignored. After removal, the rows from that position to the
        // new end are rebound with the "removeItem" payload, so removing index 1 of 4 rebinds rows
        // 1 and 2.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, list.size() - position, "removeItem");
        }
    }

}
