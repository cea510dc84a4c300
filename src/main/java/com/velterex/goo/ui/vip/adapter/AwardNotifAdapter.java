/*
 * Binds each award entry to an item_award_notif row: a Glide-loaded icon, a title, and a
 * background drawable chosen by the entry's checked flag. Selection lives in the data objects, not
 * in the adapter, so a caller flips isChecked on an item and then refreshes it to change the
 * highlight.
 */
package com.velterex.goo.ui.vip.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.AwardNotifDto;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class AwardNotifAdapter extends BaseQuickAdapter<AwardNotifDto.Authority, BaseViewHolder> {
    public AwardNotifAdapter(List<AwardNotifDto.Authority> data) {
        super(R.layout.item_award_notif, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, AwardNotifDto.Authority data) {

        // An empty or null image URL skips the load and leaves the icon view as it is.
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            GlideApp.with(mContext).load(data.getImgUrl()).into((ImageView) baseViewHolder.getView(R.id.iv_icon));
        }

        if (!TextUtils.isEmpty(data.getTitle())) {
            baseViewHolder.setText(R.id.tv_text, data.getTitle());
        }

        if (data.isChecked()) {
            baseViewHolder.setBackgroundRes(R.id.view_bg, R.drawable.shape_18dp_fff8e4_stroke_ffbd00);
        } else {
            baseViewHolder.setBackgroundRes(R.id.view_bg, R.drawable.shape_18dp_fffceb_stroke_fff3be);
        }
    }
}
