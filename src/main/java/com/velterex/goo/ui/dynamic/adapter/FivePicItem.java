/*
 * Binds one feed post into a recycled row that shows five pictures. convert reads a DynamicBean
 * and fills the header (avatar, name, VIP badge, verified and goddess marks, activity ring), the
 * five images, the text, the time and place, and the like count. Clicks on the header controls are
 * registered with the view holder, so the owning adapter receives them. Taps on a picture go to
 * imageClick, which opens the photo preview at that index. The only state kept between binds lives
 * on the views: the ring's AnimatorSet is stored as a view tag, and each rebind cancels and
 * replaces it.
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
 * @description:五图布局
 */
public class FivePicItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // Returns 5 as this provider's view type, paired with the five-image layout below.
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_five;
    }

    /**
     * Runs on every bind of a row that may be reused, which is why the animation tag and the
     * visibilities are reset here rather than once when the row is inflated.
     */
    @Override
    public void convert(BaseViewHolder helper, DynamicBean data, int position) {
        //动态的一些控件
        CircleImageView headImage = (CircleImageView) helper.getView(R.id.iv_item_moving_head);
        TextView nameText = (TextView) helper.getView(R.id.tv_item_moving_name);
        ImageView vipImage = (ImageView) helper.getView(R.id.iv_item_moving_vip);
        TextView contentText = (TextView) helper.getView(R.id.tv_item_moving_content);
        TextView locationText = helper.getView(R.id.tv_item_moving_medal);
        TextView timeText = helper.getView(R.id.tv_item_moving_time);
        ImageView zanImage = helper.getView(R.id.iv_item_moving_zan);
        TextView zanNumText = helper.getView(R.id.tv_item_moving_num);
        //图片布局
        RoundAngleImageFourView image1 = helper.getView(R.id.iv_item_moving_five_1);
        RoundAngleImageFourView image2 = helper.getView(R.id.iv_item_moving_five_2);
        RoundAngleImageFourView image3 = helper.getView(R.id.iv_item_moving_five_3);
        RoundAngleImageFourView image4 = helper.getView(R.id.iv_item_moving_five_4);
        RoundAngleImageFourView image5 = helper.getView(R.id.iv_item_moving_five_5);

        // Clicks on these child ids go to the owning adapter's child-click listener along with the
        // row position; this provider does not handle them itself.
        helper.addOnClickListener(R.id.iv_item_moving_more);//更多按钮
        helper.addOnClickListener(R.id.iv_item_moving_zan);//赞
        helper.addOnClickListener(R.id.rl_item_moving);//item 空白地方
        helper.addOnClickListener(R.id.iv_item_moving_head);//头像
        helper.addOnClickListener(R.id.tv_item_moving_chat);//聊聊
        helper.addOnClickListener(R.id.tv_item_moving_medal);//勋章
        //认证状态
        boolean isVerify = false;
        // Verified only when the status string equals "PASS" exactly; null, empty or any other
        // value such as "pass" leaves isVerify false.
        if (!TextUtils.isEmpty(data.getRealPersonAuthStatus())) {
            isVerify = TextUtils.equals(data.getRealPersonAuthStatus(), "PASS") ? true : false;
        }
        //活跃或在线状态圈
        SpreadView view_yellow = (SpreadView) helper.getView(R.id.wave_item_nearby_head);
        TextView tv_online = helper.getView(R.id.tv_item_nearby_online);
        // The running AnimatorSet is kept in the view's tag under the view's own id, so the next
        // bind of this row can find it and cancel it; clearing the tag drops the reference when
        // the new item shows no ring.
        Object prevAnimator = view_yellow.getTag(R.id.wave_item_nearby_head);
        if (prevAnimator instanceof AnimatorSet) {
            ((AnimatorSet) prevAnimator).cancel();
            view_yellow.setTag(R.id.wave_item_nearby_head, null);
        }
        if (!TextUtils.isEmpty(data.getActiveTimeType())) {
            if (data.getActiveTimeType().equals("1")) {//1是活跃
                tv_online.setVisibility(View.GONE);
                view_yellow.setVisibility(View.VISIBLE);
                // A new AnimatorSet is started on every bind; the previous one kept on the view is
                // cancelled above, so a recycled row runs only one animation at a time.
                ObjectAnimator ofFloatX = ObjectAnimator
                        .ofFloat(view_yellow, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator ofFloatY = ObjectAnimator
                        .ofFloat(view_yellow, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator ofFloatA = ObjectAnimator
                        .ofFloat(view_yellow, "alpha", 0.8f, 1f, 1, 0.8f);
                // Repeat is set on each child because AnimatorSet has no repeat of its own; each
                // child loops its 0.8 → 0.9 → 0.9 → 0.8 scale or 0.8 → 1 → 1 → 0.8 alpha pulse
                // until it is cancelled.
                ofFloatA.setRepeatCount(ValueAnimator.INFINITE);
                ofFloatX.setRepeatCount(ValueAnimator.INFINITE);
                ofFloatY.setRepeatCount(ValueAnimator.INFINITE);
                final AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(ofFloatX, ofFloatY, ofFloatA);
                // A duration set on the AnimatorSet overrides each child's duration, so all three
                // share one 4000 ms cycle and stay in step.
                animatorSet.setDuration(4000);
                animatorSet.setInterpolator(new BreatheInterpolator());
                animatorSet.start();
                view_yellow.setTag(R.id.wave_item_nearby_head, animatorSet);
            } else if (data.getActiveTimeType().equals("2")) {//2是在线
                tv_online.setVisibility(View.VISIBLE);
                view_yellow.setVisibility(View.GONE);
            }
        } else {
            view_yellow.setVisibility(View.GONE);
            tv_online.setVisibility(View.GONE);
        }
        ConstraintLayout mClv = helper.getView(R.id.cl_item_moving);
        // Copies the row's current constraints, changes only the link from the bottom of the name
        // to the bottom of the avatar, and writes them back, so the name's bottom sits 15 dp or 27
        // dp above the avatar's bottom.
        ConstraintSet mConstraintSet = new ConstraintSet();
        mConstraintSet.clone(mClv);
        // Which gap is used depends on the viewer's gender. A male viewer gets 27 dp when the
        // author is verified or a goddess; a female viewer gets it when the author is verified or
        // VIP. For example, an unverified VIP author gets 15 dp for a male viewer and 27 dp for a
        // female one.
        if (MyApplication.isUserMale()) {//男
            if (!isVerify && !data.isGoddessFlag()) {
                mConstraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM,
                        R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15));
            } else {
                mConstraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM,
                        R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27));
            }
        } else {
            if (!isVerify && !data.isVipStatus()) {
                mConstraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM,
                        R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15));
            } else {
                mConstraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM,
                        R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27));
            }
        }
        mConstraintSet.applyTo(mClv);
        // setGone shows the view when the flag is true and hides it with GONE otherwise;
        // setVisible uses INVISIBLE instead, so the goddess mark keeps its space when hidden.
        helper.setGone(R.id.iv_item_moving_verify, isVerify);//已认证
        helper.setVisible(R.id.iv_item_moving_godness, data.isGoddessFlag());//女神
        //设置显示头像
        Glide.with(mContext).load(data.getAvatarGif())
                .into(headImage);
        //设置图片布局显示
        Glide.with(mContext).load(data.getImgList().get(0))
                .into(image1);
        // Indexes 0 to 4 are read without a size check, so the image list must hold at least five
        // URLs; a shorter list throws IndexOutOfBoundsException while binding, and entries past
        // the fifth are not shown in the row.
        Glide.with(mContext).load(data.getImgList().get(1))
                .into(image2);
        Glide.with(mContext).load(data.getImgList().get(2))
                .into(image3);
        Glide.with(mContext).load(data.getImgList().get(3))
                .into(image4);
        Glide.with(mContext).load(data.getImgList().get(4))
                .into(image5);
        // Listeners are set again on every bind, each capturing this item and a fixed index, so a
        // reused row opens the current item's pictures rather than the previous item's.
        image1.setOnClickListener(v -> {
            imageClick(data, 0);
        });
        image2.setOnClickListener(v -> {
            imageClick(data, 1);
        });
        image3.setOnClickListener(v -> {
            imageClick(data, 2);
        });
        image4.setOnClickListener(v -> {
            imageClick(data, 3);
        });
        image5.setOnClickListener(v -> {
            imageClick(data, 4);
        });
        //设置显示姓名
        nameText.setText(data.getNickName());
        //设置会员状态
        if (data.isVipStatus()) {
            vipImage.setVisibility(View.VISIBLE);
            // A VIP with no level string gets no badge at all; lv1 to lv6 each load their matching
            // icon.
            if (!TextUtils.isEmpty(data.getVipLevel())) {
                switch (data.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1)
                                .into(vipImage);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2)
                                .into(vipImage);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3)
                                .into(vipImage);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4)
                                .into(vipImage);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5)
                                .into(vipImage);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6)
                                .into(vipImage);
                        break;
                    default:
                        break;
                }
            } else {
                vipImage.setVisibility(View.GONE);
            }
        } else {
            vipImage.setVisibility(View.GONE);
        }
        //设置显示动态内容
        if (TextUtils.isEmpty(data.getContent())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            setDynamicContent(contentText, data);
        }
        //获取显示时间
        String timeStr = data.getShowCreateTime();
        //设置显示时间位置
        if (!TextUtils.isEmpty(data.getPosition())) {
            // Joins time and position with a middle dot, e.g. "5m" and "Paris" give "5m · Paris";
            // without a position only the time is shown.
            timeText.setText(timeStr + " · " + data.getPosition());
        } else {
            timeText.setText(timeStr);
        }
        //设置显示点赞(根据userLiked判断选择哪个图标)
        if (data.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan)
                    .into(zanImage);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan)
                    .into(zanImage);
        }
        //设置点赞数
        if (data.getLikeNum() == 0) {
            zanNumText.setText("0");
        } else {
            zanNumText.setText(data.getLikeNum() + "");
        }
        //设置勋章
        locationText.setText(data.getMedalName());
    }

    /**
     * Wraps the whole content in one span colored blackText using CPSpannableStrBuilder; empty
     * content would build empty text, though convert calls this only when the content is
     * non-empty.
     */
    private void setDynamicContent(TextView view, DynamicBean data) {
        String content = data.getContent();
        int selectTagThemeColor = ContextCompat.getColor(mContext, R.color.blackText);
        CPSpannableStrBuilder spanableInfo = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(content)) {
            spanableInfo.appendText(content, selectTagThemeColor);
        }
        view.setText(spanableInfo.build());
    }

    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {

    }

    /**
     * Reports the long press as handled without doing anything with it.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        return true;
    }

    /**
     * The cast requires getImgList to return an ArrayList at runtime; any other List type throws
     * ClassCastException. The full list is passed so the preview can page through every picture,
     * starting at the tapped index, and setItem passes the post along as well.
     */
    private void imageClick(DynamicBean data, int position) {
        // 1.准备preview数据
        ArrayList<String> imgList = (ArrayList<String>) data.getImgList();

        // 2.以下是多图片预览
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        photoPreviewIntentBuilder.previewPhotos(imgList) // 当前预览的图片集合
                .setItem(data, position)
                .currentPosition(position); // 设置当前位置

        // 有存储权限时设置保存图片的目录
        if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload")); // 保存图片的目录
        }
        mContext.startActivity(photoPreviewIntentBuilder.build());
    }
}
