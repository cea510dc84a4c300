/*
 * Binds one three-picture post from a DynamicBean into a recycled list row served for view type 3.
 * convert fills in the avatar, name, badges, text, time, like state and three thumbnails, and
 * hooks each thumbnail to imageClick, which starts a photo preview at the tapped index. Other
 * child taps are registered with the holder so that the adapter's child-click listener handles
 * them. A looping pulse animator is stored under a keyed tag on the avatar ring view, and it is
 * cancelled at the start of every bind before the new item's activity state is applied.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Environment;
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

/**
 * 三图动态
 */
public class ThreePicItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    /**
     * The adapter routes items whose assigned type is 3 to this provider; the six-picture provider
     * uses 6, so the values must not collide.
     */
    @Override
    public int viewType() {
        return 3;
    }

    /**
     * The layout inflated for type 3; it must define every id convert reads, including the three
     * image slots.
     */
    @Override
    public int layout() {
        return R.layout.item_moving_three;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {
        CircleImageView ivHead = helper.getView(R.id.iv_item_moving_head);
        TextView tvName = helper.getView(R.id.tv_item_moving_name);
        ImageView ivVip = helper.getView(R.id.iv_item_moving_vip);
        TextView tvContent = helper.getView(R.id.tv_item_moving_content);
        TextView nvMedal = helper.getView(R.id.tv_item_moving_medal);
        TextView tvTime = helper.getView(R.id.tv_item_moving_time);
        ImageView ivZan = helper.getView(R.id.iv_item_moving_zan);
        TextView tvNum = helper.getView(R.id.tv_item_moving_num);
        RoundAngleImageFourView iv1 = helper.getView(R.id.iv_item_moving_three_1);
        RoundAngleImageFourView iv2 = helper.getView(R.id.iv_item_moving_three_2);
        RoundAngleImageFourView iv3 = helper.getView(R.id.iv_item_moving_three_3);

        // These ids send their taps to the adapter's item-child-click listener; this provider's
        // own onClick does nothing.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);

        // True only when the status is exactly "PASS"; null or empty status skips the comparison
        // and stays false.
        boolean isRealAuth = false;
        // 实名认证
        if (!TextUtils.isEmpty(item.getRealPersonAuthStatus())) {
            isRealAuth = TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        }

        SpreadView spreadView =  helper.getView(R.id.wave_item_nearby_head);
        TextView mTvOnline =  helper.getView(R.id.tv_item_nearby_online);
        // The keyed tag leaves the view's plain tag free. Because the cancel and clear happen
        // before the branch, any rebind stops the old pulse, whatever the new item's activity
        // type.
        Object previousSet = spreadView.getTag(R.id.wave_item_nearby_head);
        if (previousSet instanceof AnimatorSet) {
            ((AnimatorSet) previousSet).cancel();
            spreadView.setTag(R.id.wave_item_nearby_head, null);
        }
        // 活跃时间类型
        if (!TextUtils.isEmpty(item.getActiveTimeType())) {
            // "1" shows the pulsing ring without the online label, and "2" shows the label without
            // the ring; other non-empty values leave both views as they were.
            if (item.getActiveTimeType().equals("1")) {
                mTvOnline.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);
                // Scale moves between 0.8 and 0.9 and alpha between 0.8 and 1.0, each returning to
                // its start, over a 4000 ms cycle eased by BreatheInterpolator.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(spreadView, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(spreadView, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(spreadView, "alpha", 0.8f, 1.0f, 1.0f, 0.8f);
                // Infinite repeat. The set is kept on the view and cancelled on the next bind.
                animator3.setRepeatCount(-1);
                animator2.setRepeatCount(-1);
                animator1.setRepeatCount(-1);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator1, animator2, animator3);
                animatorSet.setDuration(4000);
                animatorSet.setInterpolator(new BreatheInterpolator());
                animatorSet.start();
                spreadView.setTag(R.id.wave_item_nearby_head, animatorSet);
            } else if (item.getActiveTimeType().equals("2")) {
                mTvOnline.setVisibility(View.VISIBLE);
                spreadView.setVisibility(View.GONE);
            }
        } else {
            spreadView.setVisibility(View.GONE);
           mTvOnline.setVisibility(View.GONE);
        }

        ConstraintLayout mLayout = helper.getView(R.id.cl_item_moving);
        ConstraintSet constraintSet = new ConstraintSet();
        // Starting from a clone keeps every other constraint of the row and replaces only the
        // name's bottom connection on each bind.
        constraintSet.clone(mLayout);
        // A male viewer's check uses the verified and goddess flags, and any other viewer's uses
        // the verified and VIP flags. Either flag set gives a 27dp gap above the avatar's bottom,
        // neither gives 15dp. Example: a female viewer with an unverified VIP poster gets 27dp.
        if (MyApplication.isUserMale()) {
            if (!isRealAuth && !item.isGoddessFlag()) {
                // 都不存在
                constraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15));
            } else {
                // 至少有一个显示
                constraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27));
            }
        } else {
            if (!isRealAuth && !item.isVipStatus()) {
                // 都不存在
                constraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15));
            } else {
                // 至少有一个显示
                constraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27));
            }
        }
        constraintSet.applyTo(mLayout);

        // The verify badge becomes VISIBLE or GONE; the goddess badge becomes VISIBLE or INVISIBLE
        // and so still takes up space.
        helper.setGone(R.id.iv_item_moving_verify, isRealAuth);
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());
        Glide.with(mContext).load(item.getAvatarGif()).into(ivHead);
        // Indexes 0 to 2 are read directly, so the image list needs at least three entries or
        // binding throws IndexOutOfBoundsException.
        Glide.with(mContext).load(item.getImgList().get(0)).into(iv1);
        Glide.with(mContext).load(item.getImgList().get(1)).into(iv2);
        Glide.with(mContext).load(item.getImgList().get(2)).into(iv3);
        // The listeners are set again on each bind, replacing the previous item's, so each lambda
        // opens this row's own bean at index 0, 1 or 2.
        iv1.setOnClickListener((v) -> imageClick(item, 0));
        iv2.setOnClickListener((v) -> imageClick(item, 1));
        iv3.setOnClickListener((v) -> imageClick(item, 2));
        tvName.setText(item.getNickName());

        // 是否是会员
        if (!item.isVipStatus()) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                // Only "lv1" to "lv6" load an icon; any other non-empty level keeps the badge
                // visible with whatever image the recycled view last showed.
                switch (item.getVipLevel()) {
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
                }
            } else {
                ivVip.setVisibility(View.GONE);
            }
        }

        // Empty or null text hides the content view; otherwise setDynamicContent builds the styled
        // text.
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            setDynamicContent(tvContent, item);
        }

        String createTime = item.getShowCreateTime();

        if (!TextUtils.isEmpty(item.getPosition())) {
            // The position is appended after a middle dot, for example "5m" and "Cafe" give "5m ·
            // Cafe".
            tvTime.setText(createTime + " " + "·" + " " + item.getPosition());
        } else {
            tvTime.setText(createTime);
        }


        // 点赞
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(ivZan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(ivZan);
        }

        // Either branch yields the decimal count, for example 0 gives "0" and 7 gives "7".
        if (item.getLikeNum() == 0) {
            tvNum.setText("0");
        } else {
            tvNum.setText(item.getLikeNum() + "");
        }
        nvMedal.setText(item.getMedalName());

    }

    // 动态文字配置
    private void setDynamicContent(TextView textView, DynamicBean item) {
        String requiredText = item.getContent();
        int blackColor = ContextCompat.getColor(mContext, R.color.blackText);
        CPSpannableStrBuilder mSsb = new CPSpannableStrBuilder();
        //拼接自己的评论内容
        if (!TextUtils.isEmpty(requiredText))
            mSsb.appendText(requiredText, blackColor);

        textView.setText(mSsb.build());
    }

    /**
     * Returning true marks the long press as consumed.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        return true;
    }

    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {
    }

    /**
     * The image list is cast to ArrayList, so the bean must hold an ArrayList. The builder gets
     * the bean and the tapped index as the starting page. A save folder on external storage is
     * added only when write-storage permission is already granted.
     */
    private void imageClick(DynamicBean item, int position) {
        ArrayList<String> photos = (ArrayList<String>) item.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        photoPreviewIntentBuilder.previewPhotos(photos)
                .setItem(item, position)
                .currentPosition(position);
        if (PermissionUtils.isPermissionGranted(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {

            photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }
        mContext.startActivity(photoPreviewIntentBuilder.build());
    }
}
