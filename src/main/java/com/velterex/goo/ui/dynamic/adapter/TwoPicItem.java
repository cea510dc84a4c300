/*
 * Renders feed rows that carry two pictures. convert fills the avatar, the online pulse, the name
 * spacing, the badges, the text, the time line and the like state from a DynamicBean. Tapping
 * either picture goes through imageClick to the full-screen preview. The pulse animator is kept as
 * a tag on the row's SpreadView, so the next bind of that recycled row can cancel it before
 * choosing a state. Row-level click does nothing, and the clickable children are registered with
 * the owning adapter instead.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.widget.BreatheInterpolator;
import com.velterex.goo.widget.RoundAngleImageFourView;
import com.velterex.goo.widget.SpreadView;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.PermissionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class TwoPicItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // The multi-type adapter matches this number against each bean's item type to pick this
        // provider, so it must differ from other providers' values, such as the user strip's 8.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_two;
    }

    @Override
    public boolean onLongClick(@NonNull BaseViewHolder helper, @NonNull DynamicBean data, int position) {
        // Returning true marks the long press as handled, so nothing else reacts to it at row
        // level.
        return true;
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull DynamicBean data, int position) {

    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {
        CircleImageView headImage = helper.getView(R.id.iv_item_moving_head);
        TextView nameText = helper.getView(R.id.tv_item_moving_name);
        ImageView vipImage = helper.getView(R.id.iv_item_moving_vip);
        TextView contentText = helper.getView(R.id.tv_item_moving_content);
        TextView likeText = helper.getView(R.id.tv_item_moving_medal);
        TextView timeText = helper.getView(R.id.tv_item_moving_time);
        ImageView likeImage = helper.getView(R.id.iv_item_moving_zan);
        TextView likeNum = helper.getView(R.id.tv_item_moving_num);
        RoundAngleImageFourView pic1 = helper.getView(R.id.iv_item_moving_two_1);
        RoundAngleImageFourView pic2 = helper.getView(R.id.iv_item_moving_two_2);
        // These child clicks go to the owning adapter's child-click listener rather than to
        // onClick here.
        helper.addOnClickListener(R.id.iv_item_moving_more).addOnClickListener(R.id.iv_item_moving_zan).
                addOnClickListener(R.id.rl_item_moving).addOnClickListener(R.id.iv_item_moving_head).
                addOnClickListener(R.id.tv_item_moving_chat).addOnClickListener(R.id.tv_item_moving_medal);
        // Only the exact value "PASS" counts as verified. A null, empty or any other status leaves
        // this false.
        boolean isVerify = false;
        if (!TextUtils.isEmpty(item.getRealPersonAuthStatus())) {
            isVerify = TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        }
        SpreadView spreadView = helper.getView(R.id.wave_item_nearby_head); //环形扩散
        TextView tvTime12 = helper.getView(R.id.tv_item_nearby_online);
        // The tag, keyed by the view's own id, holds the set started on an earlier bind.
        // Cancelling it first stops a recycled row from stacking pulses or pulsing for an offline
        // user.
        Object previousAnim = spreadView.getTag(R.id.wave_item_nearby_head);
        if (previousAnim instanceof AnimatorSet) {
            ((AnimatorSet) previousAnim).cancel();
            spreadView.setTag(R.id.wave_item_nearby_head, null);
        }

        //ActiveTimeType 用户活跃时间类型1-在线，2-非在线
        if (!TextUtils.isEmpty(item.getActiveTimeType())) {
            // The online branch starts a new infinite animation on every bind; the one from an
            // earlier bind of the same recycled row is cancelled above.
            if (item.getActiveTimeType().equals("1")) {
                tvTime12.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);
                // Each cycle scales from 0.8 up to 0.9, holds, then shrinks back, while alpha goes
                // from 0.8 to 1 and back. setDuration(4000) on the set gives every child 4 seconds
                // per repeat, shaped by BreatheInterpolator.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(spreadView, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(spreadView, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator animatorA = ObjectAnimator.ofFloat(spreadView, "alpha", 0.8f, 1f, 1f, 0.8f);
                animatorA.setRepeatCount(ValueAnimator.INFINITE);
                animatorX.setRepeatCount(ValueAnimator.INFINITE);
                animatorY.setRepeatCount(ValueAnimator.INFINITE);
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(animatorX, animatorY, animatorA);
                animSet.setDuration(4000);
                animSet.setInterpolator(new BreatheInterpolator());
                animSet.start();
                // Stored here so the next bind of this row can find and cancel it.
                spreadView.setTag(R.id.wave_item_nearby_head, animSet);
            } else if (item.getActiveTimeType().equals("2")) {
                // Value "2" shows the offline time text in place of the pulse.
                tvTime12.setVisibility(View.VISIBLE);
                spreadView.setVisibility(View.GONE);
            }
        } else {
            // A missing activity type hides both indicators.
            spreadView.setVisibility(View.GONE);
            tvTime12.setVisibility(View.GONE);
        }

        ConstraintLayout constraintLayout = (ConstraintLayout) helper.getView(R.id.cl_item_moving);
        // Cloning the current layout means only the name's bottom constraint changes. Applying it
        // on every bind also replaces any margin left by a previous bind.
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        // 判断显示用户昵称距离头像距离
        if (MyApplication.isUserMale()) {
            if (isVerify || item.isGoddessFlag()) {
                set.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM,
                        R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27f));
            } else {
                set.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM,
                        R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15f));
            }
        } else {
            if (isVerify || item.isVipStatus()) {
                set.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM,
                        R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27f));
            } else {
                set.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM,
                        R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15f));
            }
        }
        set.applyTo(constraintLayout);
        // setGone shows the verify icon when isVerify is true and removes it otherwise. setVisible
        // only turns the goddess icon INVISIBLE, so its space stays reserved.
        helper.setGone(R.id.iv_item_moving_verify, isVerify);
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());

        Glide.with(mContext).load(item.getAvatarGif()).into(headImage);
        // The bean must hold at least two image URLs: index 0 fills the left picture and index 1
        // the right one.
        Glide.with(mContext).load(item.getImgList().get(0)).into(pic1);
        Glide.with(mContext).load(item.getImgList().get(1)).into(pic2);

        // The index passed here becomes the preview's starting page, so tapping the second picture
        // opens on page 1.
        pic1.setOnClickListener(v -> imageClick(item, 0));

        pic2.setOnClickListener(v -> imageClick(item, 1));

        nameText.setText(item.getNickName());

        // A non-VIP poster or an empty level hides the badge. Levels lv1 to lv6 load the matching
        // middle-size icon.
        if (!item.isVipStatus()) {
            vipImage.setVisibility(View.GONE);
        } else {
            vipImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                switch (item.getVipLevel()) {
                    case "lv1": // vip等级
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(vipImage);
                        break;

                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(vipImage);
                        break;

                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(vipImage);
                        break;

                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(vipImage);
                        break;

                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(vipImage);
                        break;

                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(vipImage);
                        break;
                }
            } else {
                vipImage.setVisibility(View.GONE);
            }
        }

        if (TextUtils.isEmpty(item.getContent())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            setDynamicContent(contentText, item);
        }

        // The line joins the display time and the position with a middle dot: time "10:20" with
        // position "Park" gives "10:20 · Park", and an empty position leaves just "10:20".
        String addressText = item.getShowCreateTime();
        if (!TextUtils.isEmpty(item.getPosition())) {
            timeText.setText(addressText + " · " + item.getPosition());
        } else {
            timeText.setText(addressText);
        }

        // The filled icon shows only when the viewer has liked this post.
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(likeImage);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(likeImage);
        }
        if (item.getLikeNum() == 0) {
            likeNum.setText("0");
        } else {
            likeNum.setText("" + item.getLikeNum());
        }
        likeText.setText(item.getMedalName());

    }

    /**
     * Opens the preview over the whole image list, starting at the tapped index and carrying the
     * bean along. A save directory is set only when write-storage permission is granted.
     */
    private void imageClick(DynamicBean item, int position) {
        // The cast requires getImgList to return an ArrayList at runtime.
        ArrayList<String> stringImgUrlList = (ArrayList<String>) item.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        intentBuilder.previewPhotos(stringImgUrlList).setItem(item, position).
                currentPosition(position);
        // 有存储权限时才允许保存图片
        if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Saved pictures go to a MagnifyDownload folder at the root of external storage.
            intentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }
        mContext.startActivity(intentBuilder.build());
    }

    /**
     * Wraps the content in a span builder coloured with blackText. convert calls this only for
     * non-empty content, so the empty check here is a second guard.
     */
    private void setDynamicContent(TextView contentText, DynamicBean item) {
        String content = item.getContent();
        int mColorEmotion = ContextCompat.getColor(mContext, R.color.blackText);
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(content)) {
            builder.appendText(content, mColorEmotion);
        }
        contentText.setText(builder.build());
    }

}
