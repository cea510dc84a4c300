/*
 * Binds one normal nearby-list entry into item_near_by, and NearByFlowAdapter registers it as the
 * provider for view type 1. convert first reads every child view from the holder. It then sets, in
 * order, the chat button, online indicator, age and distance line, description, avatar,
 * verification badge, VIP and goddess badges, and topic images. Several badges depend on the
 * viewing user's sex as reported by MyApplication, not on the entry's own sex. The online pulse
 * animator is kept as a tag on the indicator view, so a recycled holder can stop its previous
 * pulse before starting a new one.
 */
package com.velterex.goo.ui.home.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.NearByDateBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.widget.BreatheInterpolator;
import com.velterex.goo.widget.SpreadView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 附近
 */
public class NearByAdapter2 extends BaseItemProvider<NearByDateBean.NearbyListBean, BaseViewHolder> {
    @Override
    public int viewType() {
        // Returns 1, the same value as NearByFlowAdapter.TYPE_Normal, so entries with an empty or
        // unrecognised type are bound here.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_near_by;
    }

    @Override
    public void convert(BaseViewHolder holder, final NearByDateBean.NearbyListBean data, int position) {
        CircleImageView nearby_head = holder.getView(R.id.iv_item_nearby_head);
        ImageView nearby_real = holder.getView(R.id.iv_item_nearby_real);
        SpreadView spreadView = holder.getView(R.id.iv_item_moving_user_online);
        TextView name = holder.getView(R.id.tv_item_nearby_name);
        ImageView nearby_goddess = holder.getView(R.id.iv_item_nearby_godness);
        ImageView nearby_vip = holder.getView(R.id.iv_item_nearby_vipstate);
        TextView nearby_info = holder.getView(R.id.tv_item_nearby_age);
        TextView tv_item_nearby_online = holder.getView(R.id.tv_item_nearby_online);
        TextView tv_item_nearby_phone = holder.getView(R.id.tv_item_nearby_phone);
        LinearLayout ll_item_nearby_ambul = holder.getView(R.id.ll_item_nearby_ambul);
        ImageView img1 = holder.getView(R.id.iv_item_nearby_img1);
        ImageView img2 = holder.getView(R.id.iv_item_nearby_img2);
        ImageView img3 = holder.getView(R.id.iv_item_nearby_img3);
        ImageView iv_item_nearby_chat = holder.getView(R.id.iv_item_nearby_chat);
        // The hasvx view is shown or hidden on every bind from the same flag that later adds the
        // trailing " |" to the info line.
        holder.setVisible(R.id.tv_item_nearby_hasvx, data.isHasVx());
        final int layoutPosition = holder.getLayoutPosition();

        // Opens a peer-to-peer chat for this entry's account id. The lambda captures data, so each
        // rebind replaces the listener with one for the new entry.
        iv_item_nearby_chat.setOnClickListener(view -> {
            new NimP2pIntentBuilder(mContext, data.getAccountId()).startActivity();
        });

        // 各种活跃状态
        Object runningAnimator = spreadView.getTag(R.id.iv_item_moving_user_online);
        // A recycled holder still carries the animator from its previous entry. Cancelling it
        // first keeps pulses from stacking and stops the old pulse when this entry is not active.
        if (runningAnimator instanceof AnimatorSet) {
            ((AnimatorSet) runningAnimator).cancel();
            spreadView.setTag(R.id.iv_item_moving_user_online, null);
        }
        // Type "1" shows the pulsing indicator and hides the text, "2" shows the text instead, and
        // a null or empty value hides both.
        if (!TextUtils.isEmpty(data.getActiveTimeType())) {
            if (data.getActiveTimeType().equals("1")) {
                tv_item_nearby_online.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);
                // Each bind starts a fresh infinite animator set on the view, and the previous one
                // is cancelled above. Keyframes 0.8 to 0.9 to 0.8 pulse the view, stretched over
                // 4000 ms by the set.
                ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(spreadView, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(spreadView, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(spreadView, "alpha", 0.8f, 1f, 1f, 0.8f);
                objectAnimatorAlpha.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(objectAnimatorScaleX, objectAnimatorScaleY, objectAnimatorAlpha);
                animatorSet.setDuration(4000);
                /*设置插值器*/
                animatorSet.setInterpolator(new BreatheInterpolator());
                animatorSet.start();
                // Storing the set under this key is what lets the next bind of this holder find
                // and cancel it.
                spreadView.setTag(R.id.iv_item_moving_user_online, animatorSet);
            } else if (data.getActiveTimeType().equals("2")) {
                tv_item_nearby_online.setVisibility(View.VISIBLE);
                spreadView.setVisibility(View.GONE);
            }
        } else {
            spreadView.setVisibility(View.GONE);
            tv_item_nearby_online.setVisibility(View.GONE);
        }

        // Builds the info line. Age 25, distance "1.2" and hasVx true give "25岁 | 1.2km |". An
        // empty distance drops the distance part, giving "25岁 |".
        String age = data.getAge() + "岁";
        String distance = data.getDistance();
        boolean hasVx = data.isHasVx();
        StringBuilder sb = new StringBuilder();
        sb.append(age);
        if (!TextUtils.isEmpty(distance)) {
            sb.append(" | " + distance + "km");
        } else {
            sb.append("");
        }
        if (hasVx) {
            sb.append(" |");
        } else {
            sb.append("");
        }

        nearby_info.setText(sb);
        name.setText(data.getNickName());
        String desc = data.getDesc();
        // A null or empty description hides the text view entirely rather than showing a blank
        // line.
        if (TextUtils.isEmpty(desc)) {
            tv_item_nearby_phone.setVisibility(View.GONE);
        } else {
            tv_item_nearby_phone.setVisibility(View.VISIBLE);
            tv_item_nearby_phone.setText(desc);
        }
        // dontAnimate skips Glide's transition, so a recycled avatar is replaced without a fade.
        // DiskCacheStrategy.ALL caches both the source data and the decoded result on disk.
        Glide.with(mContext).load(data.getAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(nearby_head);
        // Only the exact string "PASS" shows the real-person badge, and TextUtils.equals returns
        // false for null instead of throwing.
        if (TextUtils.equals(data.getRealPersonAuth(), "PASS")) {
            nearby_real.setVisibility(View.VISIBLE);
        } else {
            nearby_real.setVisibility(View.GONE);
        }
        // The VIP badge needs a female viewer and a VIP entry. An empty level hides it, and each
        // of lv1 to lv6 loads its medium icon.
        if (MyApplication.isUserFemale() && data.isVipStatus()) {
            nearby_vip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getVipLevel())) {
                switch (data.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(nearby_vip);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(nearby_vip);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(nearby_vip);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(nearby_vip);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(nearby_vip);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(nearby_vip);
                        break;
                }
            } else {
                nearby_vip.setVisibility(View.GONE);
            }
        } else {
            nearby_vip.setVisibility(View.GONE);
        }
        // The goddess badge is shown only to male viewers, whatever the VIP branch above decided.
        if (MyApplication.isUserMale() && data.isGoddessFlag()) {
            nearby_goddess.setVisibility(View.VISIBLE);
        } else {
            nearby_goddess.setVisibility(View.GONE);
        }
        List<NearByDateBean.NearbyListBean.TopicsBean> topics = data.getTopics();
        // flag is 1 when topics is null or empty and 0 otherwise. Testing it before topics.size()
        // below keeps a null list from being dereferenced.
        int flag = 1;
        if (topics == null || topics.size() == 0) {
            flag = 1;
        } else {
            flag = 0;
        }
        // Topic images appear only for male viewers. One, two or three topics fill that many slots
        // in order, and four topics show just the first three.
        if (MyApplication.isUserMale() && flag == 0) {
            ll_item_nearby_ambul.setVisibility(View.VISIBLE);
            int size = topics.size();
            if (size == 1) {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                Glide.with(mContext).load(topics.get(0).getImageUrl()).into(img1);
            } else if (size == 2) {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);
                Glide.with(mContext).load(topics.get(0).getImageUrl()).into(img1);
                Glide.with(mContext).load(topics.get(1).getImageUrl()).into(img2);
            } else if (size == 3) {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(topics.get(0).getImageUrl()).into(img1);
                Glide.with(mContext).load(topics.get(1).getImageUrl()).into(img2);
                Glide.with(mContext).load(topics.get(2).getImageUrl()).into(img3);
            } else if (size == 4) {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(topics.get(0).getImageUrl()).into(img1);
                Glide.with(mContext).load(topics.get(1).getImageUrl()).into(img2);
                Glide.with(mContext).load(topics.get(2).getImageUrl()).into(img3);
            }
        } else {
            ll_item_nearby_ambul.setVisibility(View.GONE);
        }
    }

}
