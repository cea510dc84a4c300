/*
 * Shows the other user's medals, one row per MedalBean, each name wrapped in "#" marks, so a medal
 * named "Star" appears as "#Star#".
 */
package com.velterex.goo.ui.chats.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.MedalBean;

import java.util.List;

/**
 * 查看对方勋章
 */
public class ChatsMedalAdapter extends BaseQuickAdapter<MedalBean, BaseViewHolder> {
    public ChatsMedalAdapter(List<MedalBean> data) {
        super(R.layout.item_chats_look_medal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean item) {

        TextView chatsMedaName = helper.getView(R.id.tv_chats_medal_name);
        chatsMedaName.setText("#" + item.getMedalName() + "#");
    }

}
