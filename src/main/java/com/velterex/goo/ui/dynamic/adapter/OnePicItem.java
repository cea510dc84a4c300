/*
 * Binds a single-image post in the dynamic feed to a recycled item_moving_one row. convert
 * registers the child click targets and works out verification. It then drives the author's
 * activity indicator: either a looping heartbeat animation or an online label. The running
 * animation is kept as a view tag, so the next bind of the same row can cancel it. After
 * repositioning the name through a ConstraintSet, it shows the first image with a tap that opens
 * the full-screen photo preview, then fills the VIP icon, text, time and like state.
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

import androidx.annotation.ColorInt;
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
import com.velterex.goo.widget.RoundAngleImageViewCorner;
import com.velterex.goo.widget.SpreadView;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.PermissionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class OnePicItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {


    public OnePicItem() {

    }

    @Override
    public int viewType() {
        // Must match the type the adapter gives single-image items; the adapter uses it to select
        // this provider and its layout.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_one;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {
        CircleImageView userHead = (CircleImageView) helper.getView(R.id.iv_item_moving_head);
        TextView userName = (TextView) helper.getView(R.id.tv_item_moving_name);
        ImageView userVip = (ImageView) helper.getView(R.id.iv_item_moving_vip);
        TextView contentText = (TextView) helper.getView(R.id.tv_item_moving_content);
        TextView mMedalName = (TextView) helper.getView(R.id.tv_item_moving_medal);
        TextView dataTime = (TextView) helper.getView(R.id.tv_item_moving_time);
        ImageView zanImg = (ImageView) helper.getView(R.id.iv_item_moving_zan);
        TextView zanNum = (TextView) helper.getView(R.id.tv_item_moving_num);
        RoundAngleImageViewCorner img = (RoundAngleImageViewCorner) helper.getView(R.id.iv_item_moving_one);
        // Each registered id reports its taps to the adapter's child-click listener with this
        // row's position; the image tap is wired separately below.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);

        boolean rpStatus = false;
        //动态列表实名认证
        if (!TextUtils.isEmpty(item.getRealPersonAuthStatus())) {
            // Only the exact string "PASS" means verified; any other string, or a null or empty
            // status, leaves rpStatus false.
            if (TextUtils.equals(item.getRealPersonAuthStatus(), "PASS")) {
                rpStatus = true;
            } else {
                rpStatus = false;
            }

        }


        //心跳和在线状态视图
        SpreadView spreadView = (SpreadView) helper.getView(R.id.wave_item_nearby_head);
        // The "1", "2" and empty cases below each set both views, because the row may come back
        // from another item with the other indicator showing.
        TextView onlineTv = (TextView) helper.getView(R.id.tv_item_nearby_online);
        //状态：心跳 和 在线
        if (!TextUtils.isEmpty(item.getActiveTimeType())) {
            // A new AnimatorSet with infinite repeats is started on each bind with "1"; the set
            // kept on the same recycled view from an earlier bind is cancelled first.
            if (item.getActiveTimeType().equals("1")) {
                // The tag is keyed by the view's own id, so it does not clash with the view's
                // plain tag. Cancelling the stored set stops its endless repeats before a new one
                // starts on the same view, so only one set drives these properties.
                Object running = spreadView.getTag(R.id.wave_item_nearby_head);
                if (running instanceof AnimatorSet) {
                    ((AnimatorSet) running).cancel();
                }
                onlineTv.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);
                //心跳视图scaleX属性动画。
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(spreadView, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                //心跳视图scaleY属性动画。
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(spreadView, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                //心跳视图alpha属性动画。
                ObjectAnimator alpha = ObjectAnimator.ofFloat(spreadView, "alpha", 0.8f, 1f, 1f, 0.8f);
                //无限次数循环执行。
                alpha.setRepeatCount(ValueAnimator.INFINITE);
                scaleX.setRepeatCount(ValueAnimator.INFINITE);
                scaleY.setRepeatCount(ValueAnimator.INFINITE);

                //同时执行上面的三个属性动画。
                AnimatorSet set = new AnimatorSet();
                // Each keyframe list has four values, so the 4000 ms duration, which applies to
                // every child, splits into three equal steps of about 1333 ms: rise from 0.8,
                // hold, then fall back. BreatheInterpolator then reshapes that timing.
                set.playTogether(scaleX, scaleY, alpha);
                //设置动画持续时间。
                set.setDuration(4000);
                //使用呼吸插值器。
                set.setInterpolator(new BreatheInterpolator());
                // Because every child repeats forever, the set never ends by itself, so it is
                // stored right after starting and can be cancelled on the next bind.
                set.start();
                spreadView.setTag(R.id.wave_item_nearby_head, set);
            } else if (item.getActiveTimeType().equals("2")) {
                // The online label takes the heartbeat's place.
                onlineTv.setVisibility(View.VISIBLE);
                spreadView.setVisibility(View.GONE);

            }
        } else {
            //隐藏心跳
            spreadView.setVisibility(View.GONE);
            onlineTv.setVisibility(View.GONE);
        }


        ConstraintLayout clItem = helper.getView(R.id.cl_item_moving);
        ConstraintSet mySet = new ConstraintSet();
        // Only the name's bottom link is changed on the cloned constraints. Every branch sets it,
        // so the margin from the previous bind is replaced.
        mySet.clone(clItem);
        // For a male viewer, a verified or goddess-flagged author gets a 27 dp gap between the
        // name's bottom and the avatar's bottom, and other authors get 15 dp. For any other
        // viewer, VIP status takes the goddess flag's place.
        if (MyApplication.isUserMale()) {
            //男生，通过判断是否实名认证和女神调整位置
            if (rpStatus || item.isGoddessFlag()) {
                mySet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27));
            } else {
                mySet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15));
            }
        } else {
            //女生,通过判断是否实名认证和vip调整位置
            if (rpStatus || item.isVipStatus()) {
                mySet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27));
            } else {
                mySet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15));
            }
        }
        // setGone below removes the verify badge from layout when rpStatus is false. setVisible
        // only makes the goddess badge INVISIBLE, so its space is kept.
        mySet.applyTo(clItem);
        //判断是否实名认证
        helper.setGone(R.id.iv_item_moving_verify, rpStatus);
        //判断是否是女神
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());


        Glide.with(mContext).load(item.getAvatarGif()).into(userHead);//显示用户头像
        // Only the first image is drawn; a post with none, such as a text-only one, hides it and
        // so its tap.
        helper.setGone(R.id.iv_item_moving_one, !item.getImgList().isEmpty());
        // With an empty list Glide gets null, which replaces the image left on this recycled view
        // by the previous item.
        Glide.with(mContext).load(item.getImgList().isEmpty() ? null : item.getImgList().get(0)).into(img); //显示一张图片
        //点击预览大图。
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on every bind and captures this bind's item and
                // position. The cast needs getImgList to return an ArrayList, or it throws
                // ClassCastException. The whole list is passed, but the preview opens at index 0,
                // the image shown in the row.
                ArrayList<String> listOnePic = (ArrayList<String>) item.getImgList();
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
                photoPreviewIntentBuilder.previewPhotos(listOnePic) // 当前预览的图片路径集合
                        .setItem(item, position)
                        .currentPosition(0);// 当前预览图片的索引
                // The MagnifyDownload folder under external storage is set as the save directory
                // only if write permission is already granted. Without it the builder gets no save
                // directory, and no permission is requested here.
                if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload")); // 保存图片的目录
                }
                mContext.startActivity(photoPreviewIntentBuilder.build());
            }
        });
        userName.setText(item.getNickName());//用户昵称
        //用户vip
        if (!item.isVipStatus()) {
            //非vip,隐藏vip图标
            userVip.setVisibility(View.GONE);
        } else {
            //显示vip图标
            userVip.setVisibility(View.VISIBLE);
            // A VIP whose level is not one of lv1 to lv6 keeps the icon visible, but no new image
            // is loaded. An empty level hides the icon.
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                //vip非默认显示，进行等级判断.
                switch (item.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(userVip);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(userVip);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(userVip);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(userVip);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(userVip);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(userVip);
                        break;
                }
            } else {
                //隐藏vip图标
                userVip.setVisibility(View.GONE);
            }
        }
        //动态文字内容
        if (TextUtils.isEmpty(item.getContent())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            // This is only reached with non-empty content.
            setDynamicContent(contentText, item);
        }
        //获取动态的发布时间
        String createTime = item.getShowCreateTime();
        // A non-empty position is joined after a middle dot, so time "T" and position "P" show as
        // "T · P".
        if (!TextUtils.isEmpty(item.getPosition())) {
            dataTime.setText(createTime + " · " + item.getPosition());
        } else {
            dataTime.setText(createTime);
        }
        //是否点赞
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(zanImg);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(zanImg);
        }
        //判断点赞个数
        if (item.getLikeNum() == 0) {
            // Zero and non-zero both print the plain count; for example, 5 shows "5".
            zanNum.setText("0");
        } else {
            zanNum.setText("" + item.getLikeNum());
        }

        //勋章名称
        mMedalName.setText(item.getMedalName());

    }

    /**
     * Left empty; taps arrive through the child ids registered in convert and through the image's
     * own listener.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {


    }

    /**
     * Returning true marks the long click as consumed.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        // This method will be called when this ViewType item has be long clicked
        return true;
    }


    //设置动态文字内容
    private void setDynamicContent(TextView contentText, DynamicBean item) {
        // Colors the whole text with blackText through CPSpannableStrBuilder. Empty content
        // appends nothing, and the view gets the builder's empty result.
        String content = item.getContent();
        @ColorInt int normalColor = ContextCompat.getColor(mContext, R.color.blackText);

        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();

        if (!TextUtils.isEmpty(content)) {
            builder.appendText(content, normalColor);
        }

        contentText.setText(builder.build());
    }

}
