/*
 * Binds each guide user to a grid cell showing an avatar, age and distance, nickname and a check
 * icon that mirrors the user's selection flag; the owning popup toggles that flag on clicks and
 * refreshes the list.
 */
package com.velterex.goo.widget.popup;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.GuideUserBean;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

class ChatGuideDAdapter extends BaseQuickAdapter<GuideUserBean, BaseViewHolder> {

    public ChatGuideDAdapter(List<GuideUserBean> data) {
        super(R.layout.item_chat_guided, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideUserBean item) {
        // Registering the check icon routes its taps to the item-child listener rather than the
        // item listener.
        helper.addOnClickListener(R.id.iv_pop_chat_guide_d_check2);
        String url = item.getAvatarGif();
        int age = item.getAge();
        String distance = item.getDistance();
        String name = item.getNickName();

        ImageView ivAvatar = helper.getView(R.id.iv_pop_chat_guide_d_a_2);
        GlideApp.with(mContext).load(url).into(ivAvatar);

        TextView tvDes = helper.getView(R.id.tv_pop_chat_guide_d_des2);
        // With age 23 and distance 1.5 the line reads 23岁/1.5km; with no distance only 23岁 is
        // shown.
        if (TextUtils.isEmpty(distance)) {
            tvDes.setText(age + "岁");
        } else {
            tvDes.setText(age + "岁/" + distance + "km");
        }

        TextView tvName = helper.getView(R.id.tv_pop_chat_guide_d_name2);
        tvName.setText(name);

        ImageView ivCheck = helper.getView(R.id.iv_pop_chat_guide_d_check2);
        // The icon is reloaded on every bind, so a recycled cell always matches the current flag.
        if (item.isCheck()) {
            GlideApp.with(mContext).load(R.mipmap.icon_cheked).into(ivCheck);
        } else {
            GlideApp.with(mContext).load(R.mipmap.icon_unchecked).into(ivCheck);
        }
    }
}
