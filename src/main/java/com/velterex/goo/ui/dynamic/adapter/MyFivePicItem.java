/*
 * Binds a feed post with exactly five images into its row: convert fetches the row's views and
 * registers child-click ids. It then moves the nickname against the avatar through a
 * ConstraintSet. After that it fills in the avatar, five thumbnails, name, member badge, content,
 * time and place, like state and medal. A tap on a thumbnail calls imageClick, which opens a
 * full-screen preview of the whole image list at that index. MyMovingFlowAdapter routes a post
 * here when its image list has five entries, matching viewType 5.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.Manifest;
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
import com.velterex.goo.widget.RoundAngleImageFourView;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.PermissionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class MyFivePicItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // Must equal MyMovingFlowAdapter.TYPE_FIVE, the type getViewType returns for five images,
        // or such rows never reach this provider.
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_five;
    }

    @Override
    public void convert(BaseViewHolder helper, final DynamicBean data, int position) {
        CircleImageView headView = helper.getView(R.id.iv_item_moving_head);
        TextView titleView = helper.getView(R.id.tv_item_moving_name);
        ImageView vipView = helper.getView(R.id.iv_item_moving_vip);
        TextView contentView = helper.getView(R.id.tv_item_moving_content);
        TextView medalView = helper.getView(R.id.tv_item_moving_medal);
        TextView timeView = helper.getView(R.id.tv_item_moving_time);
        ImageView zanView = helper.getView(R.id.iv_item_moving_zan);
        TextView numView = helper.getView(R.id.tv_item_moving_num);
        RoundAngleImageFourView imageOne = helper.getView(R.id.iv_item_moving_five_1);
        RoundAngleImageFourView imageTwo = helper.getView(R.id.iv_item_moving_five_2);
        RoundAngleImageFourView imageThree = helper.getView(R.id.iv_item_moving_five_3);
        RoundAngleImageFourView imageFour = helper.getView(R.id.iv_item_moving_five_4);
        RoundAngleImageFourView imageFive = helper.getView(R.id.iv_item_moving_five_5);
        ImageView messageIcon = helper.getView(R.id.tv_item_moving_chat);
        // INVISIBLE hides the chat icon but keeps its space in the layout.
        messageIcon.setVisibility(View.INVISIBLE);


        // Taps on these ids go to the adapter's item-child click listener, which is set by the
        // adapter's owner; they are not handled in this class.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);

        // Only an exact status of PASS counts as verified; null, empty or other values leave
        // isReal false.
        String status = data.getRealPersonAuthStatus();
        boolean isReal = false;
        if (!TextUtils.isEmpty(status)) {
            isReal = TextUtils.equals(status, "PASS");
        }

        ConstraintLayout constraintLayout = helper.getView(R.id.cl_item_moving);
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning first makes the set start from the layout's current constraints, so applyTo
        // later changes only the nickname's bottom anchor.
        constraintSet.clone(constraintLayout);

        //这部分是更改昵称按钮位置
        if (MyApplication.isUserMale()) {
            // The male check reads an app-wide flag, not this post, so every row uses one rule;
            // verified or VIP posts get a 27 dp offset and others 15 dp. Both branches call
            // connect, so a recycled row never keeps an old offset.
            if (isReal || data.isVipStatus()) {
                constraintSet.connect(
                        R.id.tv_item_moving_name,
                        ConstraintSet.BOTTOM,
                        R.id.iv_item_moving_head,
                        ConstraintSet.BOTTOM,
                        DensityUtils.dip2px(mContext, 27));
            } else {
                constraintSet.connect(
                        R.id.tv_item_moving_name,
                        ConstraintSet.BOTTOM,
                        R.id.iv_item_moving_head,
                        ConstraintSet.BOTTOM,
                        DensityUtils.dip2px(mContext, 15));
            }
        } else {
            // Here the goddess flag takes the place of VIP status in choosing 27 dp over 15 dp.
            if (isReal || data.isGoddessFlag()) {
                constraintSet.connect(
                        R.id.tv_item_moving_name,
                        ConstraintSet.BOTTOM,
                        R.id.iv_item_moving_head,
                        ConstraintSet.BOTTOM,
                        DensityUtils.dip2px(mContext, 27));
            } else {
                constraintSet.connect(
                        R.id.tv_item_moving_name,
                        ConstraintSet.BOTTOM,
                        R.id.iv_item_moving_head,
                        ConstraintSet.BOTTOM,
                        DensityUtils.dip2px(mContext, 15));
            }
        }

        constraintSet.applyTo(constraintLayout);

        //实名认证
        helper.setGone(R.id.iv_item_moving_verify, isReal);

        //女神
        helper.setVisible(R.id.iv_item_moving_godness, data.isGoddessFlag());

        //头像
        Glide.with(mContext).load(data.getAvatarGif()).into(headView);
        // get(0) to get(4) need at least five entries or throw IndexOutOfBoundsException; the
        // adapter sends only five-entry lists here.
        Glide.with(mContext).load(data.getImgList().get(0)).into(imageOne);
        Glide.with(mContext).load(data.getImgList().get(1)).into(imageTwo);
        Glide.with(mContext).load(data.getImgList().get(2)).into(imageThree);
        Glide.with(mContext).load(data.getImgList().get(3)).into(imageFour);
        Glide.with(mContext).load(data.getImgList().get(4)).into(imageFive);
        // New lambdas on each bind capture the current data, so a recycled thumbnail opens the
        // post now shown, at its own list index.
        imageOne.setOnClickListener(v -> imageClick(data, 0));
        imageTwo.setOnClickListener(v -> imageClick(data, 1));
        imageThree.setOnClickListener(v -> imageClick(data, 2));
        imageFour.setOnClickListener(v -> imageClick(data, 3));
        imageFive.setOnClickListener(v -> imageClick(data, 4));

        //用户名字
        titleView.setText(data.getNickName());
        //当前会员等级

        if (!data.isVipStatus()) {
            vipView.setVisibility(View.GONE);
        } else {
            vipView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getVipLevel())) {
                // lv1 to lv6 each load their own badge; any other non-empty level falls to
                // default, leaving the view visible with whatever image it last held.
                switch (data.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext)
                                .load(R.mipmap.icon_vip_middle_1)
                                .into(vipView);
                        break;
                    case "lv2":
                        Glide.with(mContext)
                                .load(R.mipmap.icon_vip_middle_2)
                                .into(vipView);
                        break;
                    case "lv3":
                        Glide.with(mContext)
                                .load(R.mipmap.icon_vip_middle_3)
                                .into(vipView);
                        break;
                    case "lv4":
                        Glide.with(mContext)
                                .load(R.mipmap.icon_vip_middle_4)
                                .into(vipView);
                        break;
                    case "lv5":
                        Glide.with(mContext)
                                .load(R.mipmap.icon_vip_middle_5)
                                .into(vipView);
                        break;
                    case "lv6":
                        Glide.with(mContext)
                                .load(R.mipmap.icon_vip_middle_6)
                                .into(vipView);
                        break;
                    default:
                        break;
                }
            } else {
                // A VIP post with an empty level hides the badge, the same as a non-VIP post.
                vipView.setVisibility(View.GONE);
            }
        }


        //内容
        if (TextUtils.isEmpty(data.getContent())) {
            // Empty or null content removes the text view from the layout.
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            setDynamicContent(contentView, data);

        }


        String time = data.getShowCreateTime();
        //城市
        if (!TextUtils.isEmpty(data.getPosition())) {
            // For example, a time of 10:30 and a position of Paris gives "10:30 · Paris"; an empty
            // position leaves only the time.
            timeView.setText(time + " · " + data.getPosition());
        } else {
            timeView.setText(time);
        }

        //是否点赞
        if (data.isUserLiked()) {
            Glide.with(mContext)
                    .load(R.mipmap.icon_zan)
                    .into(zanView);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.icon_unzan)
                    .into(zanView);
        }
        //点赞数量
        if (data.getLikeNum() == 0) {
            // Both branches give the decimal count, e.g. 0 gives "0" and 12 gives "12".
            numView.setText("0");
        } else {
            numView.setText("" + data.getLikeNum());
        }

        medalView.setText(data.getMedalName());


    }

    /**
     * Wraps the post content in one span colored R.color.blackText via CPSpannableStrBuilder;
     * empty content appends nothing before build().
     */
    private void setDynamicContent(TextView view, DynamicBean data) {
        int contentColor = ContextCompat.getColor(mContext, R.color.blackText);
        //发布的内容：
        String senderId = data.getContent();

        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(senderId)) {
            builder.appendText(senderId, contentColor);
        }
        view.setText(builder.build());
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        // Returning true consumes the row's long press so nothing else handles it.
        return true;
    }

    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {

    }

    private void imageClick(DynamicBean data, int position) {
        // The cast needs getImgList() to return an ArrayList; the whole list goes to the preview
        // so it can page through all five images.
        ArrayList<String> photos = (ArrayList<String>) data.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder builder =
                new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        // Opens on the tapped image; tapping the third thumbnail passes 2.
        builder.previewPhotos(photos).currentPosition(position);
        // A save folder named MagnifyDownload under the external storage root is set only if write
        // permission is already granted. Nothing here requests that permission, and without it the
        // preview gets no save folder.
        if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            builder.saveImgDir(new File(Environment.getExternalStorageDirectory(),
                    "MagnifyDownload")); // 保存图片的目录
        }
        mContext.startActivity(builder.build());
    }
}
