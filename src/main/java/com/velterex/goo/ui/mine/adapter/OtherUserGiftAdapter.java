/*
 * Shows a user's gifts from a list of GiftDto items, each row giving a name, an image and an
 * optional count. getView reuses rows through the Holder tag and parses the received count.
 * Received gifts get the normal image and gifts with none get the black image. The isMyGift flag,
 * true by default and changed through setMyGift, decides whether counts are printed.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velterex.goo.R;
import com.velterex.goo.model.OtherUserBean;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.NumberUtils;

import java.util.List;

public class OtherUserGiftAdapter extends BaseAdapter {
    private Context context;
    private List<OtherUserBean.GiftDto> list;
    private boolean isMyGift;    //是否显示数量


    public OtherUserGiftAdapter(Context context, List<OtherUserBean.GiftDto> list) {
        this.context = context;
        this.list = list;
        this.isMyGift = true;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OtherUserBean.GiftDto getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflated with a null parent and stored in a Holder tag, so later calls for a recycled
        // row skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_gift_layout, null);
            holder = new Holder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_item_my_gift_img);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_item_my_gift_count);
            holder.tvName = (TextView) convertView.findViewById(R.id.iv_item_my_gift_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        OtherUserBean.GiftDto bean = getItem(position);
        // A null item returns the row without binding any of its views.
        if (bean == null) {
            return convertView;
        }
        holder.tvName.setText(bean.getName());
        // 0 is the fallback passed to NumberUtils.parseInt. A count of 3 shows "x3" with the
        // normal image when isMyGift is true; a count of 0 or less shows no text and the black
        // image.
        int count = NumberUtils.parseInt(bean.getReceivedCount(), 0);
        if (count <= 0) {
            holder.tvCount.setText("");
            GlideApp.with(context).load(bean.getBlackUrl()).centerCrop().into(holder.ivImg);
        } else {
            if (isMyGift) {
                holder.tvCount.setText("x" + count);
            } else {
                holder.tvCount.setText("");
            }
            GlideApp.with(context).load(bean.getNormalUrl()).centerCrop().into(holder.ivImg);
        }

        return convertView;
    }


    public void setMyGift(boolean myGift) {
        // A call with the current value returns early, so notifyDataSetChanged runs only when the
        // flag actually changes.
        if (isMyGift == myGift) {
            return;
        }
        isMyGift = myGift;
        notifyDataSetChanged();
    }

    class Holder {
        private TextView tvName;
        private ImageView ivImg;
        private TextView tvCount;
    }
}
