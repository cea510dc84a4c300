/*
 * Binds each VIP privilege into item_vip_layout: its name and explanation go into the two text
 * views and its logo is loaded into the round image. The list passed to the constructor goes
 * unchanged to MyBaseQuickAdapter, which supplies the row views and context.
 */
package com.velterex.goo.ui.mine.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.VipPageInfoBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyVipAdapter extends MyBaseQuickAdapter<VipPageInfoBean.AuthoritiesBean,BaseViewHolder> {

    public MyVipAdapter(List data) {
        super(R.layout.item_vip_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPageInfoBean.AuthoritiesBean item) {

        helper.setText(R.id.tv_item_vip_name,item.getName());
        helper.setText(R.id.tv_item_vip_content,item.getExplainText());

        CircleImageView civImage = helper.getView(R.id.civ_item_vip_image);

        GlideApp.with(mContext).load(item.getLogo()).into(civImage);
    }
}
