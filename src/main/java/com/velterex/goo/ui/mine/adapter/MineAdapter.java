/*
 * Binds each row of a menu list. The row's title string is both the label and the key of a switch
 * over fixed titles that chooses the icon Glide loads and what the description line shows. Counts,
 * texts and flags come from the MineBriefBean given to the constructor, which is read on every
 * bind. A title that matches no case gets only its label.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.MineBriefBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class MineAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    private final MineBriefBean bean;
    private final Context context;

    /**
     * The bean is dereferenced by the wallet, visitor, WeChat and invite rows, so those rows need
     * it non-null.
     */
    public MineAdapter(List data, MineBriefBean bean, Context context) {
        super(R.layout.item_mine_layout, data);
        this.bean = bean;
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String s) {
        ImageView ivIcon = helper.getView(R.id.iv_item_mine_image);
        ImageView ivCoupon = helper.getView(R.id.iv_item_mine_coupon);
        TextView tvContent = helper.getView(R.id.tv_item_mine_content);
        TextView tvRed = helper.getView(R.id.tv_item_mine_red);
        TextView tvDesc = helper.getView(R.id.tv_item_mine_desc);

        tvContent.setText(s);
        // Dynamic numbers are wrapped in <# and #> markers and passed with this span to
        // MyApplication.getReplacedSpannableText.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F76432"));
        // The label is set before this check, so a null title shows an empty label and binding
        // stops there.
        if (s == null) {
            return;
        }
        switch (s){
            case "我的动态":
                Glide.with(context).load(R.mipmap.icon_mine_moment).into(ivIcon);
                tvDesc.setText("发布动态");
                break;
            case "认证中心":
                Glide.with(context).load(R.mipmap.icon_mine_certify).into(ivIcon);
                tvDesc.setText("真人认证");
                break;
            case "我的钱包":
                Glide.with(context).load(R.mipmap.icon_mine_wallet).into(ivIcon);
                tvDesc.setText(MyApplication.getReplacedSpannableText("余额："+"<#"+bean.getLeftCoin()+"#>金币", colorSpan));
                // Both branches set visibility because row views are reused, and a coupon mark
                // shown for one bind must be hidden again on the next.
                if (bean.isHasCoupon()){
                    ivCoupon.setVisibility(View.VISIBLE);
                } else {
                    ivCoupon.setVisibility(View.GONE);
                }
                break;
            case "来访记录":
                Glide.with(context).load(R.mipmap.icon_mine_visitor).into(ivIcon);
                tvDesc.setText(MyApplication.getReplacedSpannableText("<#"+bean.getAllVisitedNum()+"#>人喜欢了你", colorSpan));
                // The red mark appears for any non-zero count of new visits; for example, 3 shows
                // it and 0 hides it.
                if (bean.getNewVisitedNum() != 0){
                    tvRed.setVisibility(View.VISIBLE);
                } else {
                    tvRed.setVisibility(View.GONE);
                }
                break;
            case "我的微信":
                Glide.with(context).load(R.mipmap.icon_mine_wechat).into(ivIcon);
                MineBriefBean.VmsgInfoBean vmsgInfo = bean.getVmsgInfo();
                // The description falls back in this order: vmessage, then emptyDesc, then a
                // default chosen by sex. "MALE" gets one text, and any other value, null included,
                // gets the other. With no vmsgInfo the description keeps whatever text it already
                // had.
                if (vmsgInfo != null){
                    String vmess = vmsgInfo.getVmessage();
                    if (!TextUtils.isEmpty(vmess)){
                        tvDesc.setText(vmess);
                    } else {
                        String emptyDesc = vmsgInfo.getEmptyDesc();
                        if (!TextUtils.isEmpty(emptyDesc)){
                            tvDesc.setText(emptyDesc);
                        } else {
                            if ("MALE".equals(bean.getSex())){
                                tvDesc.setText("让更多美女发现你");
                            } else {
                                tvDesc.setText("让更多帅哥发现你");
                            }
                        }
                    }
                }
                break;
            case "邀请好友":
                Glide.with(context).load(R.mipmap.icon_mine_inviote).into(ivIcon);
                // Visibility is set in both branches so a description hidden on an earlier bind of
                // this view comes back when share text exists.
                if (TextUtils.isEmpty(bean.getShowShareText())){
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(bean.getShowShareText());
                }
                break;
            case "填写邀请码":
                Glide.with(context).load(R.mipmap.icon_mine_add_code).into(ivIcon);
                tvDesc.setText("填写邀请码");
                break;
            case "道具商城":
                Glide.with(context).load(R.mipmap.icon_mine_props).into(ivIcon);
                tvDesc.setText("购买道具");
                break;
        }
    }

}
