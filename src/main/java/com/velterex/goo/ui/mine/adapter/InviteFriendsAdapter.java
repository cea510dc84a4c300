/*
 * Binds one row of the invited-friends list: an avatar loaded with Glide, the nickname, a status
 * line and the time the row records.
 */
package com.velterex.goo.ui.mine.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.InviteFriendsBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class InviteFriendsAdapter extends MyBaseQuickAdapter<InviteFriendsBean.FriendsBean, BaseViewHolder> {

    public InviteFriendsAdapter(List data) {
        super(R.layout.item_invite_friend_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendsBean.FriendsBean item) {
        ImageView ivHead = helper.getView(R.id.iv_item_friend_head);
        TextView tvName = helper.getView(R.id.tv_item_friend_name);
        TextView tvState = helper.getView(R.id.tv_item_friend_state);
        TextView tvTime= helper.getView(R.id.tv_item_friend_time);
        Glide.with(mContext).load(item.getAvatarGif()).into(ivHead);
        tvName.setText(item.getNickName());
        tvState.setText(item.getStatusText());
        // Strong statuses are drawn in the accent color, and all others in a fixed grey.
        if (item.isCheckStatusStrong()){
            tvState.setTextColor(Color.parseColor("#FE6C2E"));
        }else{
            tvState.setTextColor(Color.parseColor("#666666"));
        }
        // Treats getTime() as epoch milliseconds and formats it in the device's default time zone,
        // for example as 2020-01-05 14:30.
        tvTime.setText(TimeUtils.millis2String(item.getTime(),"yyyy-MM-dd HH:mm"));
    }
}
