/*
 * Binds each recommended user in the horizontal strip: avatar, a VIP badge only for male VIP
 * users, a goddess or real-person label only for female users, an online pulse or offline marker,
 * the nickname and the reason text. The online pulse is an infinite AnimatorSet kept in the online
 * view's tag. Each bind cancels the one left by the previous bind of that recycled view before it
 * picks a state, so one view never runs two pulses. Rows start empty and are filled later through
 * setNewData.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.velterex.goo.R;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.widget.BreatheInterpolator;
import com.velterex.goo.widget.SpreadView;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserAdapter extends MyBaseQuickAdapter<DynamicBean.MarketingModuleBean.UserMarketingBean.ListBean, BaseViewHolder> {

    public UserAdapter(List<RecentContact> data) {
        // Every row inflates item_moving_user_layout. The data passed here becomes the initial
        // list, and UserItem passes null before supplying rows through setNewData.
        super(R.layout.item_moving_user_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean.MarketingModuleBean.UserMarketingBean.ListBean item) {
        CircleImageView iv_item_moving_user_head = helper.getView(R.id.iv_item_moving_user_head);
        ImageView iv_item_moving_user_label = helper.getView(R.id.iv_item_moving_user_label);
        ImageView iv_item_moving_user_vip = helper.getView(R.id.iv_item_moving_user_vip);
        SpreadView iv_item_moving_user_online = helper.getView(R.id.iv_item_moving_user_online);
        ImageView iv_item_moving_user_online_10 = helper.getView(R.id.iv_item_moving_user_online_10);
        TextView tv_item_moving_user_name = helper.getView(R.id.tv_item_moving_user_name);
        TextView tv_item_moving_user_des = helper.getView(R.id.tv_item_moving_user_des);

        // The avatar loads on every bind whatever the other flags say.
        Glide.with(mContext).load(item.getAvatarGif()).into(iv_item_moving_user_head);

        // The badge needs both sex "MALE" and VIP status. A VIP with an empty level has it hidden,
        // just like every non-male or non-VIP user.
        if ("MALE".equals(item.getSex()) && item.isVipStatus()) { // 显示会员
            iv_item_moving_user_vip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                // lv1 to lv6 pick the matching small-size icon.
                switch (item.getVipLevel()) {
                    case "lv1": // vip等级
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_1).into(iv_item_moving_user_vip);
                        break;

                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_2).into(iv_item_moving_user_vip);
                        break;

                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_3).into(iv_item_moving_user_vip);
                        break;

                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_4).into(iv_item_moving_user_vip);
                        break;

                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_5).into(iv_item_moving_user_vip);
                        break;

                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_6).into(iv_item_moving_user_vip);
                        break;
                }
            } else {
                iv_item_moving_user_vip.setVisibility(View.GONE);
            }
        } else {
            iv_item_moving_user_vip.setVisibility(View.GONE);
        }

        // For anyone not "FEMALE" the label is hidden.
        if ("FEMALE".equals(item.getSex())) { // 显示标签
            // Goddess takes priority, so a female user who is both goddess and verified gets only
            // the goddess icon. The real-person icon needs exactly "PASS".
            if (item.isGoddessFlag()) { // 是否为女神标签
                iv_item_moving_user_label.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_godness_small).into(iv_item_moving_user_label);
            } else if ("PASS".equals(item.getRealPersonAuth())) { // 是否为真人标签
                iv_item_moving_user_label.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_real_verify_small).into(iv_item_moving_user_label);
            } else {
                iv_item_moving_user_label.setVisibility(View.GONE);
            }
        } else {
            iv_item_moving_user_label.setVisibility(View.GONE);
        }

        // Cancel and clear before choosing a state, so a pulse started for the previous user bound
        // to this view stops here.
        Object runningPulse = iv_item_moving_user_online.getTag(R.id.iv_item_moving_user_online);
        if (runningPulse instanceof AnimatorSet) {
            ((AnimatorSet) runningPulse).cancel();
            iv_item_moving_user_online.setTag(R.id.iv_item_moving_user_online, null);
        }
        // Status must match "ONLINE" or "OFFLINE" exactly; null or any other value hides both
        // indicators.
        if ("ONLINE".equals(item.getOnlineStatus())) { // 显示在线
            iv_item_moving_user_online.setVisibility(View.VISIBLE);
            iv_item_moving_user_online_10.setVisibility(View.GONE);

            // Same breathing pulse as the feed item, started again on each bind after cancelling
            // an earlier run.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(iv_item_moving_user_online, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(iv_item_moving_user_online, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
            ObjectAnimator animatorA = ObjectAnimator.ofFloat(iv_item_moving_user_online, "alpha", 0.8f, 1f, 1f, 0.8f);

            animatorA.setRepeatCount(ValueAnimator.INFINITE);
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(animatorX, animatorY, animatorA);
            // With 4000 ms per repeat and infinite repeats, the set has no natural end and runs
            // until it is cancelled, as the next bind does.
            animSet.setDuration(4000);
            animSet.setInterpolator(new BreatheInterpolator());
            animSet.start();
            // Stored under the view's own id so the cancel step above can find it.
            iv_item_moving_user_online.setTag(R.id.iv_item_moving_user_online, animSet);

        } else if ("OFFLINE".equals(item.getOnlineStatus())) { // 显示离线
            iv_item_moving_user_online.setVisibility(View.GONE);
            iv_item_moving_user_online_10.setVisibility(View.VISIBLE);
        } else {
            iv_item_moving_user_online.setVisibility(View.GONE);
            iv_item_moving_user_online_10.setVisibility(View.GONE);
        }

        tv_item_moving_user_name.setText(item.getNickName());

        // The reason text fills the line under the name.
        tv_item_moving_user_des.setText(item.getShowReason());
    }
}
