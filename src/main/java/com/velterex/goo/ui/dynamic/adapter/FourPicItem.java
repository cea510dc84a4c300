/*
 * Binds one feed entry with four pictures into a recycled row. convert fills the author header,
 * the online-status indicator, the name-row spacing, the badges, four thumbnails, the text, the
 * time with location and the like state, every time the row is reused. Menu, like, chat, profile
 * and medal views are registered with the holder, so their taps reach the owning adapter's
 * child-click handler. Each picture tap is handled here and opens a full-screen preview at that
 * picture. The pulsing animation is kept on the status view as a tag, so a later bind of the same
 * recycled view can cancel it.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.Manifest;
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
import java.util.List;

public class FourPicItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    @Override
    public int viewType() {
        // Row type code this provider answers for: items whose type resolves to 4 are bound here,
        // so it must differ from the other providers' codes, such as the guide row's 9.
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_four;
    }

    @Override
    public void convert(BaseViewHolder holder, DynamicBean item, final int position) {
        CircleImageView ivHead = holder.getView(R.id.iv_item_moving_head);
        TextView tvName = holder.getView(R.id.tv_item_moving_name);
        ImageView ivVip = holder.getView(R.id.iv_item_moving_vip);
        TextView tvContent = holder.getView(R.id.tv_item_moving_content);
        TextView tvMedal = holder.getView(R.id.tv_item_moving_medal);
        TextView tvTime = holder.getView(R.id.tv_item_moving_time);
        ImageView ivZan = holder.getView(R.id.iv_item_moving_zan);
        TextView tvNum = holder.getView(R.id.tv_item_moving_num);
        RoundAngleImageFourView ivFour1 = holder.getView(R.id.iv_item_moving_four_1);
        RoundAngleImageFourView ivFour2 = holder.getView(R.id.iv_item_moving_four_2);
        RoundAngleImageFourView ivFour4 = holder.getView(R.id.iv_item_moving_four_4);
        RoundAngleImageFourView ivFour3 = holder.getView(R.id.iv_item_moving_four_3);

        // These ids are forwarded as child clicks to the adapter's listener rather than to onClick
        // below; the four picture views are not in this set and get their own listeners further
        // down.
        holder.addOnClickListener(R.id.iv_item_moving_more);
        holder.addOnClickListener(R.id.iv_item_moving_zan);
        holder.addOnClickListener(R.id.rl_item_moving);
        holder.addOnClickListener(R.id.iv_item_moving_head);
        holder.addOnClickListener(R.id.tv_item_moving_chat);
        holder.addOnClickListener(R.id.tv_item_moving_medal);

        // True only for the exact status "PASS"; a null or empty status, or any other text, counts
        // as not verified.
        boolean isRealPerson = TextUtils.isEmpty(item.getRealPersonAuthStatus())
                ? false : TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");

        SpreadView spreadView = (SpreadView) holder.getView(R.id.wave_item_nearby_head);
        TextView tvTimeStatus = (TextView) holder.getView(R.id.tv_item_nearby_online);

        // "1" shows the pulsing indicator, "2" shows the online label instead, and an empty value
        // hides both; any other non-empty value leaves both views as the previous bind set them.
        if (!TextUtils.isEmpty(item.getActiveTimeType())) {
            if (item.getActiveTimeType().equals("1")) {
                tvTimeStatus.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);
                // Each bind cancels the set left on the view by an earlier bind before starting a
                // new set of endless animators, so only one set runs per view.
                cancelSpread(spreadView);
                // Scale and alpha share one shape: 0.8 up to the peak, held, then back to 0.8.
                // With the 4000 ms duration, each of the three segments gets about 1333 ms of the
                // fraction before the breathe interpolator reshapes it.
                ObjectAnimator animator = ObjectAnimator.ofFloat(spreadView, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator animator_1 = ObjectAnimator.ofFloat(spreadView, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator animator_2 = ObjectAnimator.ofFloat(spreadView, "alpha", 0.8f, 1.0f, 1.0f, 0.8f);
                // INFINITE repeats mean the set never ends by itself, which is why cancelSpread
                // runs on every branch before the view is rebound or hidden.
                animator_2.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator_1.setRepeatCount(ObjectAnimator.INFINITE);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator, animator_1, animator_2);
                animatorSet.setDuration(4000);
                animatorSet.setInterpolator(new BreatheInterpolator());
                animatorSet.start();
                // Stores the running set under the view's own id as the tag key; cancelSpread
                // reads the same key.
                spreadView.setTag(R.id.wave_item_nearby_head, animatorSet);
            } else if (item.getActiveTimeType().equals("2")) {
                cancelSpread(spreadView);
                tvTimeStatus.setVisibility(View.VISIBLE);
                spreadView.setVisibility(View.GONE);
            }
        } else {
            cancelSpread(spreadView);
            spreadView.setVisibility(View.GONE);
            tvTimeStatus.setVisibility(View.GONE);
        }

        // 给标头  设置适配约束   女神标签
        ConstraintLayout constrain = holder.getView(R.id.cl_item_moving);
        // Cloning copies the row's current constraints, so only the name's bottom link is changed
        // before they are applied back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constrain);
        // Which badge moves the name depends on the viewer's gender: a male viewer checks the
        // verified or goddess badge, a female viewer the verified or VIP badge. With either badge
        // the name's bottom sits 27dp above the avatar's bottom, otherwise 15dp; at density 2.0,
        // for example, 27dp becomes 54px.
        if (MyApplication.isUserMale()) {//男性用户
            // 有真人认证标签或女神标签
            if (isRealPerson || item.isGoddessFlag()) {
                constraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27f));
            } else {
                constraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15f));
            }
        } else {//女性用户
            // 有真人认证标签或VIP标签
            if (isRealPerson || item.isVipStatus()) {
                constraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27f));
            } else {
                constraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15f));
            }
        }
        constraintSet.applyTo(constrain);

        // setGone shows the view when the flag is true and removes it from layout (GONE)
        // otherwise; setVisible below only toggles INVISIBLE, so the goddess icon keeps its space
        // when hidden.
        holder.setGone(R.id.iv_item_moving_verify, isRealPerson);
        holder.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());

        Glide.with(mContext).load(item.getAvatarGif()).into(ivHead);
        // Needs at least four image URLs, since a shorter list throws IndexOutOfBoundsException.
        // ivFour4 gets index 2 and ivFour3 gets index 3, and the click listeners below pass the
        // same indices, so each tap previews the picture shown in that view.
        Glide.with(mContext).load(item.getImgList().get(0)).into(ivFour1);
        Glide.with(mContext).load(item.getImgList().get(1)).into(ivFour2);
        Glide.with(mContext).load(item.getImgList().get(2)).into(ivFour4);
        Glide.with(mContext).load(item.getImgList().get(3)).into(ivFour3);

        ivFour1.setOnClickListener(v -> {
            imageClick(item,0);
        });
        ivFour2.setOnClickListener(v -> {
            imageClick(item,1);
        });
        ivFour4.setOnClickListener(v -> {
            imageClick(item,2);
        });
        ivFour3.setOnClickListener(v -> {
            imageClick(item,3);
        });

        tvName.setText(item.getNickName());
        // Only lv1 to lv6 load a level icon; an empty level hides the VIP icon even for a VIP
        // user.
        if (!item.isVipStatus()) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            //vip等级标签
            if (!TextUtils.isEmpty(item.getVipLevel())) {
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
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            setDynamicContent(tvContent, item);
        }
        // A non-empty position is appended after a middle dot: time text T and position P give "T
        // · P".
        String createTime = item.getShowCreateTime();
        if (!TextUtils.isEmpty(item.getPosition())) {
            tvTime.setText(createTime + " · " + item.getPosition());
        } else {
            tvTime.setText(createTime);
        }
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(ivZan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(ivZan);
        }
        if (item.getLikeNum() == 0) {
            tvNum.setText("0");
        } else {
            tvNum.setText(item.getLikeNum()+"");
        }
        tvMedal.setText(item.getMedalName());
    }

    /**
     * Left empty because taps on this row arrive through the child ids registered in convert and
     * through the picture listeners.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        // Returning true consumes the long press, so nothing else handles it.
        return true;
    }

    /**
     * Cancels the set stored by an earlier bind, if there is one, and clears the tag so a later
     * call finds nothing to cancel; when no animation was started it only clears the tag.
     */
    private void cancelSpread(View spreadView) {
        Object running = spreadView.getTag(R.id.wave_item_nearby_head);
        if (running instanceof AnimatorSet) {
            ((AnimatorSet) running).cancel();
        }
        spreadView.setTag(R.id.wave_item_nearby_head, null);
    }
    /**
     * Wraps the content in a spannable coloured with blackText; the empty check leaves the builder
     * empty for empty text, though convert calls this only for non-empty content.
     */
    private void setDynamicContent(TextView tvContent, DynamicBean item) {
        String str = item.getContent();
        int color = ContextCompat.getColor(mContext, R.color.blackText);
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(str)) {
            builder.appendText(str, color);
        }
        tvContent.setText(builder.build());
    }

    private void imageClick(DynamicBean momentBean,int currentPosition) {
        List<String> imgList = momentBean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder builder =
                new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        // The cast requires the bean's list to be an ArrayList at runtime, or it throws
        // ClassCastException; the preview opens at the tapped index.
        builder.previewPhotos((ArrayList<String>) imgList)
                .setItem(momentBean,currentPosition).currentPosition(currentPosition);
        // A save folder named MagnifyDownload under external storage is set only when write
        // permission is already granted; otherwise the preview gets no save directory.
        if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            builder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }
        mContext.startActivity(builder.build());
    }
}
