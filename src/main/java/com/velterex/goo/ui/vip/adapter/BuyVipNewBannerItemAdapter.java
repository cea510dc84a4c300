/*
 * Fills each item_buy_vip_banner row from a VipPopNewDto.AuthorityDto with a Glide-loaded icon, a
 * title and an explanation text. Each field is written only when it is non-empty.
 */
package com.velterex.goo.ui.vip.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.ui.vip.popup.VipPopNewDto;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class BuyVipNewBannerItemAdapter extends BaseQuickAdapter<VipPopNewDto.AuthorityDto, BaseViewHolder> {
    public BuyVipNewBannerItemAdapter(List<VipPopNewDto.AuthorityDto> data) {
        super(R.layout.item_buy_vip_banner, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VipPopNewDto.AuthorityDto data) {
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            GlideApp.with(mContext).load(data.getImgUrl()).into((ImageView) baseViewHolder.getView(R.id.iv_banner_icon));
        }

        if (!TextUtils.isEmpty(data.getTitle())) {
            baseViewHolder.setText(R.id.tv_banner_title, data.getTitle());
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing explanation leaves the content
        // view holding whatever text it already has.
        if (!TextUtils.isEmpty(data.getExplainContent())) {
            baseViewHolder.setText(R.id.tv_banner_content, data.getExplainContent());
        }
    }
}
