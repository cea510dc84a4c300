/*
 * Binds rows of people who liked the user from LikeDetails items. Each row shows a goddess or
 * real-auth badge, a breathing online pulse for active users, an avatar that stays blurred until
 * liked, and a distance line. Each row's pulse is an AnimatorSet kept in the SpreadView's tag, so
 * the next bind of that recycled view can find it and cancel it.
 */
package com.velterex.goo.ui.chats.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.MsgStatisticsBean;
import com.velterex.goo.widget.BreatheInterpolator;
import com.velterex.goo.widget.SpreadView;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class WhoLikeMeAdapter extends BaseQuickAdapter<MsgStatisticsBean.LikeDetails, BaseViewHolder> {

    public WhoLikeMeAdapter(List<MsgStatisticsBean.LikeDetails> datas) {
        super(R.layout.item_who_like_me_layout, datas);
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgStatisticsBean.LikeDetails item) {
        CircleImageView ivAvatar = helper.getView(R.id.civ_who_like_me_avatar);
        ImageView ivSigh = helper.getView(R.id.iv_who_like_me_sign);
        // Goddess takes priority, so an item with both flags shows only the goddess badge.
        if (item.isCheckGoddess()) {
            ivSigh.setVisibility(View.VISIBLE);
            ivSigh.setImageResource(R.mipmap.ic_goddess);
        } else if (item.isCheckRealAuth()) {
            ivSigh.setVisibility(View.VISIBLE);
            ivSigh.setImageResource(R.mipmap.ic_real_auth);
        } else {
            // Each branch sets visibility, so a recycled view shows the right state.
            ivSigh.setVisibility(View.GONE);
        }
        // Active rows start an endlessly repeating breathing pulse; any earlier pulse on the view
        // is cancelled first, and inactive rows hide the view.
        SpreadView mWaveClassic = helper.getView(R.id.wave_who_like_me_online);
        // The view's own id serves as the tag key, so the running set travels with the view when
        // it is recycled.
        Object runningPulse = mWaveClassic.getTag(R.id.wave_who_like_me_online);
        if (runningPulse instanceof AnimatorSet) {
            ((AnimatorSet) runningPulse).cancel();
        }
        if (item.getActiveTimeType() != null && !StringUtils.isEmpty(item.getActiveTimeType())) {
            // Scale goes 0.8 to 0.9, holds, then returns to 0.8 while alpha goes 0.8 to 1 and
            // back, so each cycle ends where it began and repeats without a jump.
            mWaveClassic.setVisibility(View.VISIBLE);
            //缩放动画
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mWaveClassic, "scaleX", new float[]{0.8F, 0.9f, 0.9f, 0.8F});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mWaveClassic, "scaleY", new float[]{0.8F, 0.9f, 0.9f, 0.8F});
            //alpha动画
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mWaveClassic, "alpha", new float[]{0.8F, 1, 1, 0.8F});
            alpha.setRepeatCount(ObjectAnimator.INFINITE);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            //动画集合
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY, alpha);
            // A duration set on the AnimatorSet applies to each child, so all three animators stay
            // in step over each 4000 ms cycle.
            animatorSet.setDuration(4000);
            animatorSet.setInterpolator(new BreatheInterpolator());
            animatorSet.start();
            mWaveClassic.setTag(R.id.wave_who_like_me_online, animatorSet);
        } else {
            mWaveClassic.setVisibility(View.GONE);
        }
        // The avatar is sharp once the item is liked or while either audit flag is on, and blurred
        // otherwise; in this list liking, not visiting, unblurs the avatar.
        if (item.isCheckLiked() || MyApplication.getTuiguangAudit() || MyApplication.isOnLineAudit()) {
            GlideApp.with(mContext)
                    .load(item.getHeadImg())
                    .into(ivAvatar);
        } else {
            GlideApp.with(mContext)
                    .load(item.getHeadImg())
                    .transform(new BlurTransformation(35, 1))
                    .into(ivAvatar);
        }
        // With no distance the info text is cleared, so a recycled row shows no stale distance.
        if (StringUtils.isEmpty(item.getDistance())) {
            helper.setText(R.id.tv_who_like_me_info, "");
        } else {
            // A distance of "3.5" shows as "3.5km".
            helper.setText(R.id.tv_who_like_me_info, item.getDistance() + "km");
        }
    }
}
