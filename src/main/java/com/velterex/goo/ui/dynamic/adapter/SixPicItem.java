/*
 * Binds one six-picture post from a DynamicBean into a list row. The multi-type adapter picks this
 * provider by view type 6 and inflates its layout. convert then fills in the avatar, name, badges,
 * text, time, like state and six thumbnails. A tap on a thumbnail goes to imageClick, which opens
 * a full-screen preview at that index; other child taps are registered with the holder for the
 * adapter's listener. Rows are recycled, so each bind must overwrite what the previous item left.
 * The looping avatar animator is kept on the pulse view's tag so that a later bind can cancel it.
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
 * 多图动态
 */
public class SixPicItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    /**
     * The adapter's multi-type delegate matches this number against the type it gives each
     * DynamicBean, so it must differ from other providers' types; the three-picture provider uses
     * 3.
     */
    @Override
    public int viewType() {
        return 6;
    }

    /**
     * The row layout inflated for type 6; it must contain every view id that convert looks up,
     * including all six image slots.
     */
    @Override
    public int layout() {
        return R.layout.item_moving_six;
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
        RoundAngleImageFourView iv1 = helper.getView(R.id.iv_item_moving_six_1);
        RoundAngleImageFourView iv6 = helper.getView(R.id.iv_item_moving_six_6);
        RoundAngleImageFourView iv2 = helper.getView(R.id.iv_item_moving_six_2);
        RoundAngleImageFourView iv3 = helper.getView(R.id.iv_item_moving_six_3);
        RoundAngleImageFourView iv4 = helper.getView(R.id.iv_item_moving_six_4);
        RoundAngleImageFourView iv5 = helper.getView(R.id.iv_item_moving_six_5);
        // The slot with id six_6 is second in order: it shows image index 1 and opens the preview
        // at 1, while ids six_2 to six_5 map to indexes 2 to 5.
        iv1.setOnClickListener((v) -> imageClick(item, 0));
        iv6.setOnClickListener((v) -> imageClick(item, 1));
        iv2.setOnClickListener((v) -> imageClick(item, 2));
        iv3.setOnClickListener((v) -> imageClick(item, 3));
        iv4.setOnClickListener((v) -> imageClick(item, 4));
        iv5.setOnClickListener((v) -> imageClick(item, 5));

        // Registering these ids routes their taps to the adapter's item-child-click listener
        // rather than this provider's onClick, which is empty.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);

        // Only the exact status string "PASS" counts as verified; null, empty or any other status
        // leaves the flag false.
        boolean isRealAuth = false;
        // 是否实名认证
        if (!TextUtils.isEmpty(item.getRealPersonAuthStatus())) {
            isRealAuth = TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        }

        SpreadView spreadView =  helper.getView(R.id.wave_item_nearby_head);
        TextView mTvOnline =  helper.getView(R.id.tv_item_nearby_online);
        // 活跃时间类型
        if (!TextUtils.isEmpty(item.getActiveTimeType())) {
            // "1" hides the online label and pulses the avatar ring; "2" shows the label and hides
            // the ring; any other non-empty value changes neither view.
            if (item.getActiveTimeType().equals("1")) {
                mTvOnline.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);
                // Both scales go from 0.8 to 0.9 and back, and alpha goes from 0.8 to 1.0 and
                // back. Each cycle lasts 4000 ms and is shaped by BreatheInterpolator.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(spreadView, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(spreadView, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(spreadView, "alpha", 0.8f, 1.0f, 1.0f, 0.8f);
                // A repeat count of -1 repeats forever, giving a looping breathing pulse. Each
                // bind in this branch cancels the set an earlier bind started on the same view
                // before starting a new one.
                animator3.setRepeatCount(-1);
                animator2.setRepeatCount(-1);
                animator1.setRepeatCount(-1);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator1, animator2, animator3);
                animatorSet.setDuration(4000);
                animatorSet.setInterpolator(new BreatheInterpolator());
                // The set is kept in the view's plain tag; any other object found there is
                // ignored, and setTag below replaces it.
                if (spreadView.getTag() instanceof AnimatorSet) {
                    ((AnimatorSet) spreadView.getTag()).cancel();
                }
                spreadView.setTag(animatorSet);
                animatorSet.start();
            } else if (item.getActiveTimeType().equals("2")) {
                mTvOnline.setVisibility(View.VISIBLE);
                spreadView.setVisibility(View.GONE);
            }
        } else {
            spreadView.setVisibility(View.GONE);
            mTvOnline.setVisibility(View.GONE);
        }

        ConstraintLayout mLayout = helper.getView(R.id.cl_item_moving);
        // Cloning copies the row's current constraints, so only the name's bottom link changes,
        // and each bind overwrites the margin the previous item set.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mLayout);
        // For a male viewer the row makes room for the verified and goddess badges; for any other
        // viewer it makes room for the verified and VIP badges. If either badge applies, the
        // name's bottom sits 27dp above the avatar's bottom, otherwise 15dp. Example: a male
        // viewer with an unverified goddess post gets 27dp.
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

        // setGone shows the verify badge when isRealAuth is true and removes it from layout
        // otherwise; setVisible only makes the goddess badge invisible, so its space is kept.
        helper.setGone(R.id.iv_item_moving_verify, isRealAuth);
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());
        Glide.with(mContext).load(item.getAvatarGif()).into(ivHead);
        // Indexes 0 to 5 are read directly, so the image list must hold at least six entries or
        // binding throws IndexOutOfBoundsException.
        Glide.with(mContext).load(item.getImgList().get(0)).into(iv1);
        Glide.with(mContext).load(item.getImgList().get(1)).into(iv6);
        Glide.with(mContext).load(item.getImgList().get(2)).into(iv2);
        Glide.with(mContext).load(item.getImgList().get(3)).into(iv3);
        Glide.with(mContext).load(item.getImgList().get(4)).into(iv4);
        Glide.with(mContext).load(item.getImgList().get(5)).into(iv5);

        tvName.setText(item.getNickName());

        // 是否是会员
        if (!item.isVipStatus()) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                // Levels "lv1" to "lv6" pick the matching icon; an unmatched non-empty level
                // leaves the badge visible with whatever image the recycled view last held.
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

        // setDynamicContent runs only for non-empty text; empty or null content removes the view
        // from layout.
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            setDynamicContent(tvContent, item);
        }

        String createTime = item.getShowCreateTime();

        if (!TextUtils.isEmpty(item.getPosition())) {
            // Example: time "2h" and position "Park" give "2h · Park"; with no position, only the
            // time is shown.
            tvTime.setText(createTime + " " + "·" + " " + item.getPosition());
        } else {
            tvTime.setText(createTime);
        }

        // The icon shows whether the current user has already liked the post; the tap itself
        // reaches the adapter through the child-click registration above.
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(ivZan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(ivZan);
        }

        // Both branches give the count as decimal text, for example 0 shows "0" and 12 shows "12".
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
     * Returning true consumes the long press, so no further handler receives it.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        return true;
    }

    /**
     * Row taps are not handled here; child views registered in convert go to the adapter's
     * listener instead.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {
    }

    /**
     * Casts the bean's image list to ArrayList for the preview builder, so the list must be an
     * ArrayList instance. The preview gets the bean and opens at the tapped index. A save folder
     * on external storage is set only when write-storage permission is already granted; otherwise
     * the preview gets no save folder.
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
