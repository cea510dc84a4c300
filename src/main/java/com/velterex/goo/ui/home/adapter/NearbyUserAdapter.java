/*
 * Binds one user from a user-marketing list into a small card showing avatar, VIP badge, label,
 * online indicator, name and reason text. NearByUserItem creates a new one of these on each bind
 * for its horizontal list. Unlike NearByAdapter2, the badges here follow the listed user's own sex
 * field rather than the viewing user's. The online pulse animator is stored as a tag on the
 * indicator, so each bind can cancel the previous pulse.
 */
package com.velterex.goo.ui.home.adapter;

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
import com.velterex.goo.model.NearByDateBean;
import com.velterex.goo.widget.BreatheInterpolator;
import com.velterex.goo.widget.SpreadView;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NearbyUserAdapter extends MyBaseQuickAdapter<NearByDateBean.NearbyListBean.MarketingModuleBean.UserMarketingBean.ListBean, BaseViewHolder> {
    public NearbyUserAdapter(List<RecentContact> data) {
        // Every row inflates item_moving_user_layout. NearByUserItem passes null here and supplies
        // the rows later through setNewData.
        super(R.layout.item_moving_user_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NearByDateBean.NearbyListBean.MarketingModuleBean.UserMarketingBean.ListBean item) {
        CircleImageView iv_moving_head = holder.getView(R.id.iv_item_moving_user_head);
        ImageView iv_moving_label = holder.getView(R.id.iv_item_moving_user_label);
        ImageView iv_moving_vip = holder.getView(R.id.iv_item_moving_user_vip);
        SpreadView iv_moving_online = holder.getView(R.id.iv_item_moving_user_online);
        ImageView iv_moving_online_10 = holder.getView(R.id.iv_item_moving_user_online_10);
        TextView tv_moving_name = holder.getView(R.id.tv_item_moving_user_name);
        TextView tv_moving_des = holder.getView(R.id.tv_item_moving_user_des);
        // The avatar loads with Glide's default caching and transition, unlike the avatar in
        // NearByAdapter2.
        Glide.with(mContext).load(item.getAvatarGif()).into(iv_moving_head);
        // The VIP badge needs both sex "MALE" and VIP status. An empty level hides it, and each of
        // lv1 to lv6 maps to its small icon. Putting the constant first keeps a null sex from
        // throwing.
        if ("MALE".equals(item.getSex()) && item.isVipStatus()) {
            iv_moving_vip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                switch (item.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_1).into(iv_moving_vip);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_2).into(iv_moving_vip);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_3).into(iv_moving_vip);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_4).into(iv_moving_vip);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_5).into(iv_moving_vip);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_small_6).into(iv_moving_vip);
                        break;
                }
            } else {
                iv_moving_vip.setVisibility(View.GONE);
            }
        } else {
            iv_moving_vip.setVisibility(View.GONE);
        }
        // For females, goddess takes priority over real-person verification. For non-female items
        // the label is hidden.
        if ("FEMALE".equals(item.getSex())) {
            if (item.isGoddessFlag()) {
                iv_moving_label.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_godness_small).into(iv_moving_label);
            } else if ("PASS".equals(item.getRealPersonAuth())) {
                iv_moving_label.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_real_verify_small).into(iv_moving_label);
            } else {
                iv_moving_label.setVisibility(View.GONE);
            }

        } else {
            iv_moving_label.setVisibility(View.GONE);
        }

        // ONLINE starts an infinite 4000 ms breathing pulse on each bind after cancelling any
        // earlier one. OFFLINE shows the static indicator. Any other value, including null, hides
        // both.
        Object runningPulse = iv_moving_online.getTag(R.id.iv_item_moving_user_online);
        // Cancelling clears the pulse left by the row this holder showed before. An OFFLINE or
        // unknown status therefore stops animating, and ONLINE never runs two sets at once.
        if (runningPulse instanceof AnimatorSet) {
            ((AnimatorSet) runningPulse).cancel();
            iv_moving_online.setTag(R.id.iv_item_moving_user_online, null);
        }
        if ("ONLINE".equals(item.getOnlineStatus())) {
            iv_moving_online.setVisibility(View.VISIBLE);
            iv_moving_online_10.setVisibility(View.GONE);
            // Scale keyframes 0.8, 0.9, 0.9, 0.8 and alpha keyframes 0.8, 1, 1, 0.8 run together.
            // The dot grows and brightens, holds, then shrinks and dims over each 4000 ms cycle,
            // with timing set by BreatheInterpolator.
            ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(iv_moving_online, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
            ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(iv_moving_online, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
            ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(iv_moving_online, "alpha", 0.8f, 1f, 1f, 0.8f);
            objectAnimatorAlpha.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimatorScaleX, objectAnimatorScaleY, objectAnimatorAlpha);
            animatorSet.setDuration(4000);
            /*设置插值器*/
            animatorSet.setInterpolator(new BreatheInterpolator());
            animatorSet.start();
            // The tag key is the indicator's own id, matching the lookup before the status check.
            iv_moving_online.setTag(R.id.iv_item_moving_user_online, animatorSet);
        } else if ("OFFLINE".equals(item.getOnlineStatus())) {
            iv_moving_online.setVisibility(View.GONE);
            iv_moving_online_10.setVisibility(View.VISIBLE);
        } else {
            iv_moving_online.setVisibility(View.GONE);
            iv_moving_online_10.setVisibility(View.GONE);
        }

        tv_moving_name.setText(item.getNickName());
        // Name and reason are set on every bind, so a recycled row never keeps the previous user's
        // text.
        tv_moving_des.setText(item.getShowReason());

    }
}
