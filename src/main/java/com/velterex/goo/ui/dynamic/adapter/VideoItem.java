/*
 * Binds one video post in a multi-type feed list. Each bind looks up the row's views, registers
 * child click ids for the adapter, and sets up a looping player whose URL is the first media entry
 * and whose thumbnail comes from that URL's p parameter. It then fills in the author header,
 * badges, text, time and likes. Mute state lives in the shared subtitle video manager: playback is
 * muted inline and unmuted only in fullscreen. Rows are recycled, so the breathing animation kept
 * in the wave view's tag is cancelled before any new one starts, and the header constraints are
 * rebuilt from the live layout.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.widget.BreatheInterpolator;
import com.velterex.goo.widget.GSYExoSubTitleVideoManager;
import com.velterex.goo.widget.GSYExoSubTitleVideoView;
import com.velterex.goo.widget.SpreadView;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Item provider plugged into a multi-type adapter; it has no fields, and every value it shows is
 * read from the DynamicBean on each bind.
 */
public class VideoItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    @Override
    public int viewType() {
        // The adapter routes every item whose view type is 7 to this provider, so the value must
        // stay unique among the providers registered with it.
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_video;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean data, int position) {
        //先找到控件
        final CircleImageView civHead = helper.getView(R.id.iv_item_moving_head);//头像
        final TextView tvName = helper.getView(R.id.tv_item_moving_name);//名字
        final ImageView ivVip = helper.getView(R.id.iv_item_moving_vip);//会员
        final TextView tvText = helper.getView(R.id.tv_item_moving_content);//文本内容
        //发布时间和勋章
        final TextView tvMedal = helper.getView(R.id.tv_item_moving_medal);// 勋章名称
        final TextView tvTime = helper.getView(R.id.tv_item_moving_time);//发布时间
        final ImageView ivZan = helper.getView(R.id.iv_item_moving_zan);//点赞
        final TextView tvNum = helper.getView(R.id.tv_item_moving_num);//点赞的次数

        //视频播放列表
        final GSYExoSubTitleVideoView videoplayer = helper.getView(R.id.detail_player);
        // Hands the whole bean to the player view before the builder below configures it.
        videoplayer.setItem(data);
        // 动态弹窗
        helper.addOnClickListener(R.id.iv_item_moving_more);
        // 点赞
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        //点击整个item
        helper.addOnClickListener(R.id.rl_item_moving);
        //点击用户头像
        helper.addOnClickListener(R.id.iv_item_moving_head);
        //聊一聊
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        //勋章
        helper.addOnClickListener(R.id.tv_item_moving_medal);
        //封面图地址取自视频链接的参数 p
        Uri parse = Uri.parse(data.getImgList().get(0));
        // Uri.getQueryParameter returns null when the first URL has no p parameter, and that null
        // is what Glide is then asked to load.
        String location = parse.getQueryParameter("p");

        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // This is a static, process-wide setting, so calling it on every bind affects every player
        // in the app, not only this row.
        GSYVideoType.setShowType(0);
        // The first image-list entry is the playback URL, so the list must have at least one entry
        // or get(0) throws.
        String url = data.getImgList().get(0);
        // The layout position reflects the row's current place in the list, which the builder
        // pairs with the play tag to identify this row's player.
        int position2 = helper.getLayoutPosition();
        videoplayer.setVisibility(View.VISIBLE);
        // A new ImageView is made on every bind, so a recycled player always gets a fresh
        // thumbnail rather than one still loading for an earlier item.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(location).into(imageView);

        // The builder applies all these options to the player in one build call, so every option
        // must be set before build.
        gsyVideoOptionBuilder.setUrl(url)
                .setPlayTag("video")
                .setThumbImageView(imageView)
                .setPlayPosition(position2)
                .setLooping(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Playback is muted as soon as it is prepared inline; if it is already
                        // fullscreen, the sound is left on.
                        if (!videoplayer.isIfCurrentIsFullscreen()) {
                            //静音
                            GSYExoSubTitleVideoManager.instance().setNeedMute(true);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving fullscreen restores the inline rule of muted playback.
                        GSYExoSubTitleVideoManager.instance().setNeedMute(true);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Fullscreen is the only path that turns sound on.
                        GSYExoSubTitleVideoManager.instance().setNeedMute(false);
                    }
                })
                .build(videoplayer);

        //隐藏返回按键
        videoplayer.getBackButton().setVisibility(View.GONE);
        //隐藏全屏按键
        videoplayer.getFullscreenButton().setVisibility(View.GONE);

        boolean userRealAvater;//实人认证
        // Real-person verification counts only when the status is exactly "PASS"; null, empty or
        // any other value gives false.
        if (!TextUtils.isEmpty(data.getRealPersonAuthStatus())) {
            userRealAvater = TextUtils.equals(data.getRealPersonAuthStatus(), "PASS");
        } else {
            userRealAvater = false;
        }
        SpreadView wave = helper.getView(R.id.wave_item_nearby_head);
        TextView tv_item_nearby_online = helper.getView(R.id.tv_item_nearby_online);
        // The tag key is the wave's own id, and the slot holds the AnimatorSet started on an
        // earlier bind; cancelling it first stops an infinite animation from piling up on a
        // recycled view.
        Object previousSet = wave.getTag(R.id.wave_item_nearby_head);
        if (previousSet instanceof AnimatorSet) {
            ((AnimatorSet) previousSet).cancel();
            wave.setTag(R.id.wave_item_nearby_head, null);
        }

        if (!TextUtils.isEmpty(data.getActiveTimeType())) {
            // "1" shows the breathing wave and hides the online label, "2" does the reverse, and
            // any other non-empty value changes neither view.
            if (data.getActiveTimeType().equals("1")) {
                tv_item_nearby_online.setVisibility(View.GONE);
                wave.setVisibility(View.VISIBLE);
                // The scale and alpha rise, hold, and fall back within one 4000 ms cycle, shaped
                // by BreatheInterpolator. A new infinite set is started on every bind; it is kept
                // on the view and cancelled on the next bind.
                ObjectAnimator barX1 = ObjectAnimator.ofFloat(wave, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator barY1 = ObjectAnimator.ofFloat(wave, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator barA1 = ObjectAnimator.ofFloat(wave, "alpha", 0.8f, 1f, 1f, 0.8f);
                barA1.setRepeatCount(ObjectAnimator.INFINITE);
                barX1.setRepeatCount(ObjectAnimator.INFINITE);
                barY1.setRepeatCount(ObjectAnimator.INFINITE);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(barX1, barY1, barA1);
                // The duration is set on the set, so it overrides each child animator and all
                // three share the same 4000 ms cycle.
                set.setDuration(4000);
                set.setInterpolator(new BreatheInterpolator());
                set.start();
                wave.setTag(R.id.wave_item_nearby_head, set);
            } else if (data.getActiveTimeType().equals("2")) {
                tv_item_nearby_online.setVisibility(View.VISIBLE);
                wave.setVisibility(View.GONE);
            }
        } else {
            // With no active-time type, both indicators are hidden.
            wave.setVisibility(View.GONE);
            tv_item_nearby_online.setVisibility(View.GONE);
        }


        ConstraintLayout layout = helper.getView(R.id.cl_item_moving);
        ConstraintSet set = new ConstraintSet();
        // The set is cloned from the layout's current constraints, so only the name's bottom link
        // changes and everything else stays as it is.
        set.clone(layout);
        // The rule depends on the viewer's own gender, not the poster's. For a male viewer, a
        // verified or goddess-flagged poster gets the larger margin; for any other viewer, it is
        // verified or VIP.
        if (MyApplication.isUserMale()) {
            if (userRealAvater || data.isGoddessFlag()) {
                // The name's bottom is tied to the avatar's bottom with a 27 dp margin when a
                // badge is shown, which lifts it to make room; otherwise the margin is 15 dp.
                set.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27));
            } else {
                set.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15));
            }
        } else {
            if (userRealAvater || data.isVipStatus()) {
                set.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27));
            } else {
                set.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15));
            }
        }

        // applyTo writes the rebuilt constraints back into the layout, undoing whatever margin the
        // previous bind set.
        set.applyTo(layout);

        //实人认证加载
        helper.setGone(R.id.iv_item_moving_verify, userRealAvater);
        // The verify badge is collapsed to GONE when the poster is not verified, while the goddess
        // badge uses setVisible, which keeps its space when hidden.
        helper.setVisible(R.id.iv_item_moving_godness,data.isGoddessFlag());

        Glide.with(mContext).load(data.getAvatarGif()).into(civHead);
        tvName.setText(data.getNickName());//设置名字
        //加载会员
        if (!data.isVipStatus()) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getVipLevel())) {
                switch (data.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(ivVip);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(ivVip);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(ivVip);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(ivVip);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(ivVip);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(ivVip);
                        break;
                    default:
                        break;
                }
            } else {
                ivVip.setVisibility(View.GONE);
            }
        }
        //设置文本内容
        if (TextUtils.isEmpty(data.getContent())) {
            tvText.setVisibility(View.GONE);
        } else {
            tvText.setVisibility(View.VISIBLE);
            setDynamicContent(tvText, data);
        }
        // Location is appended after a middle dot only when present, e.g. "10:30" and "Shanghai"
        // give "10:30 · Shanghai".
        String creatTime = data.getShowCreateTime();
        if (!TextUtils.isEmpty(data.getPosition())) {
            creatTime = creatTime + " · " + data.getPosition();
        }
        //设置时间动态
        tvTime.setText(creatTime);
        // The liked and unliked states load different icons, so the heart always reflects this
        // bean rather than the row's earlier item.
        if (data.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(ivZan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(ivZan);
        }
        if (data.getLikeNum() == 0) {
            tvNum.setText("0");
        } else {
            tvNum.setText(data.getLikeNum() + "");
        }
        // The medal name is set even when empty, which clears any text left from a recycled row.
        tvMedal.setText(data.getMedalName());
    }

    /**
     * 设置动态内容
     */
    private void setDynamicContent(TextView textView, DynamicBean item) {
        // The content is wrapped in a span builder with one color taken from the blackText
        // resource; empty content produces an empty result, though the caller only calls this when
        // content is non-empty.
        String content = item.getContent();
        int colorTopic = ContextCompat.getColor(mContext, R.color.blackText);
        CPSpannableStrBuilder spannableStrBuilder = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(content)) {
            spannableStrBuilder.appendText(content, colorTopic);
        }
        textView.setText(spannableStrBuilder.build());
    }

    /**
     * Whole-row and child clicks go through the ids registered with addOnClickListener in convert,
     * so this provider-level handler does nothing.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        // Returning true marks the long press as handled, so it goes no further.
        return true;
    }

}
