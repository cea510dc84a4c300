/*
 * Binds one row of the invite ranking per entry: the rank position, the nickname, an avatar loaded
 * with Glide, the invite text with highlighted parts, and the share code.
 */
package com.velterex.goo.ui.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.RankDateBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteAdapter extends MyBaseQuickAdapter<RankDateBean.RanksBean, BaseViewHolder> {

    public InviteAdapter(List<RankDateBean.RanksBean> data) {
        super(R.layout.item_invite_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankDateBean.RanksBean item) {
        TextView tvPosition = helper.getView(R.id.tv_item_rank_position);
        CircleImageView ivHead = helper.getView(R.id.iv_item_invite_head);
        TextView tvName = helper.getView(R.id.tv_item_invite_name);
        TextView tvGrade= helper.getView(R.id.tv_item_invite_grade);
        TextView tvCode= helper.getView(R.id.tv_item_invite_code);
        tvPosition.setText(item.getPosition());
        tvName.setText(item.getNickName());
        Glide.with(mContext).load(item.getAvatarGif()).into(ivHead);
        // Builds the accent color span that the app helper applies to the parts of the invite text
        // it replaces, and the result is set as the grade text.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FE6C2E"));
        tvGrade.setText(MyApplication.getReplacedSpannableText(item.getInviteText(),colorSpan));
        // Rows with a null or empty share code hide the code field, so they show no blank label.
        if (TextUtils.isEmpty(item.getShareCode())){
            tvCode.setVisibility(View.GONE);
        }else{
            tvCode.setVisibility(View.VISIBLE);
            tvCode.setText(item.getShareCode());
        }
    }
}
