/*
 * Lists red packet ledger entries in item_red_envelope_detail rows, showing each entry's
 * description, creation time and signed amount. The ViewHolder looks up its three text views once.
 * onBindViewHolder fills them from the entry at that position in the list passed to the
 * constructor.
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
import com.velterex.goo.model.RedPacketUserBean;

import java.util.List;

public class RedEnvelopeDetailAdapter extends RecyclerView.Adapter {

    List<RedPacketUserBean.RedPacketRollVo> redPacketRollVos;
    private Context context;

    public RedEnvelopeDetailAdapter(Context context, List<RedPacketUserBean.RedPacketRollVo> redPacketRollVos) {
        this.context = context;
        this.redPacketRollVos = redPacketRollVos;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_envelope_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // A null entry is skipped, so the reused row keeps the texts it showed before.
        RedPacketUserBean.RedPacketRollVo redPacketRollVo = redPacketRollVos.get(position);
        if (redPacketRollVo != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_type.setText(redPacketRollVo.getOperateDesc());
            viewHolder.tv_time.setText(redPacketRollVo.getCreateTime());

            // Only the exact value "IN" gets a plus sign; any other type, null included, is shown
            // with a minus. For example, amount "5.00" becomes "+5.00" or "-5.00".
            if ("IN".equals(redPacketRollVo.getInOutType())) {
                viewHolder.tv_price.setText("+" + redPacketRollVo.getAmount());
            } else {
                viewHolder.tv_price.setText("-" + redPacketRollVo.getAmount());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count reads the constructor's list directly, so changes to that list need a notify
        // call before they appear.
        return redPacketRollVos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_type, tv_time, tv_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
        }

    }
}
