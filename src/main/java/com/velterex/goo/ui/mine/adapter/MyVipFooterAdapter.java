/*
 * Binds each temporary VIP privilege into item_vip_footer_layout, showing its name, explanation
 * and a blurred logo, plus an action button labelled with the item's switch name when one exists.
 * Button taps are routed to the base adapter's child click callback, where the owner handles them
 * by view id and position.
 */
package com.velterex.goo.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.velterex.goo.R;
import com.velterex.goo.model.VipPageInfoBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MyVipFooterAdapter extends MyBaseQuickAdapter<VipPageInfoBean.TmpAuthoritiesBean,BaseViewHolder> {

    public MyVipFooterAdapter(List data){
        super(R.layout.item_vip_footer_layout, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, VipPageInfoBean.TmpAuthoritiesBean item) {
        helper.setText(R.id.tv_item_vip_footer_name,item.getName());
        helper.setText(R.id.tv_item_vip_footer_content,item.getExplainText());

        helper.setVisible(R.id.tv_item_vip_footer_btn,!TextUtils.isEmpty(item.getSwitchName()));

        QMUIRoundButton tvBtn = helper.getView(R.id.tv_item_vip_footer_btn);

        CircleImageView civHead = helper.getView(R.id.iv_item_vip_footer_head);

        helper.addOnClickListener(R.id.tv_item_vip_footer_btn);

        // This explicit visibility runs after setVisible, so an empty or null switch name ends
        // with the button GONE rather than only invisible, and its space collapses.
        if(TextUtils.isEmpty(item.getSwitchName())){
            tvBtn.setVisibility(View.GONE);
        }else {
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText(item.getSwitchName());
        }

        // BlurTransformation(25) blurs the logo with radius 25 before it is shown.
        GlideApp.with(mContext).load(item.getLogo()).transform(new BlurTransformation(25)).into(civHead);

        
    }
}
