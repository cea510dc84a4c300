/*
 * Binds a post into a single-picture row for a multi-type list adapter. viewType and layout pair
 * type 1 with its layout, and convert fills a recycled row from one DynamicBean on each bind.
 * convert reads the poster's auth, VIP and goddess flags once and uses them both to shift the name
 * line and to show badges. It then loads the avatar, picture, text, time and like state. Taps on
 * the header, like, more, chat and medal views go to the adapter's child click listener, while a
 * tap on the picture opens the photo preview directly.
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
import com.velterex.goo.widget.RoundAngleImageViewCorner;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.PermissionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Row provider for a post with a single picture. It is registered under view type 1 and binds the
 * item_moving_one layout. A post with no picture also lands here and shows none.
 */
public class MyOnePicItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    /**
     * The adapter matches this number against the type it assigns to each item, so it has to
     * differ from the other providers' types; MySixPicItem uses 6.
     */
    @Override
    public int viewType() {
        return 1;
    }

    /**
     * The adapter inflates this layout once per view holder created for type 1, and convert then
     * rebinds its views for each post.
     */
    @Override
    public int layout() {
        return R.layout.item_moving_one;
    }

    /**
     * Runs on every bind, including rebinds of recycled rows, so each visibility and image below
     * is set on both branches of its check; a branch that set nothing would leave the previous
     * post's state on screen.
     */
    @Override
    public void convert(BaseViewHolder helper, DynamicBean data, int position) {
        CircleImageView ivHead = helper.getView(R.id.iv_item_moving_head);
        TextView tvName = helper.getView(R.id.tv_item_moving_name);
        //VIP等级
        ImageView ivVip = helper.getView(R.id.iv_item_moving_vip);
        //内容
        TextView tvContent = helper.getView(R.id.tv_item_moving_content);
        //title
        TextView tv_item_moving_medal = helper.getView(R.id.tv_item_moving_medal);
        //发表时间和来自
        TextView tv_item_moving_time = helper.getView(R.id.tv_item_moving_time);
        //点赞
        ImageView iv_item_moving_zan = helper.getView(R.id.iv_item_moving_zan);
        //点赞数量
        TextView tv_item_moving_num = helper.getView(R.id.tv_item_moving_num);
        //单张图片
        RoundAngleImageViewCorner iv_item_moving_one = helper.getView(R.id.iv_item_moving_one);
        //对话需求
        ImageView ivPassion = helper.getView(R.id.tv_item_moving_chat);
        // INVISIBLE hides the chat view but keeps its space in the layout, so the views placed
        // around it do not move.
        ivPassion.setVisibility(View.INVISIBLE);
        //更多
        helper.addOnClickListener(R.id.iv_item_moving_more);
        //点赞
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        //整个item
        helper.addOnClickListener(R.id.rl_item_moving);
        //头像
        helper.addOnClickListener(R.id.iv_item_moving_head);
        // Each id registered here is reported, with this row's position, to the adapter's item
        // child click listener, which decides what the tap does.
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);
        // realAuth ends up true only when the status string is exactly "PASS"; a null, empty or
        // any other status leaves it false.
        boolean realAuth = false;
        if (!TextUtils.isEmpty(data.getRealPersonAuthStatus())) {
            realAuth = TextUtils.equals(data.getRealPersonAuthStatus(), "PASS");
        }

        ConstraintLayout constraintLayout = helper.getView(R.id.cl_item_moving);
        // clone copies the layout's current constraints, so applyTo later changes only the name's
        // bottom link and keeps everything else as inflated.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // The name's bottom is tied to the avatar's bottom with a margin of 27dp or 15dp, which
        // sets how high the name sits. When MyApplication.isUserMale() is true, either real-person
        // auth or VIP selects 27dp. For example, an unverified VIP poster gets 27dp, while a
        // poster with neither flag gets 15dp.
        if (MyApplication.isUserMale()) {//如果是男的
            if (realAuth || data.isVipStatus()) {
                constraintSet
                    .connect(tvName.getId(), ConstraintSet.BOTTOM, ivHead.getId(), ConstraintSet.BOTTOM,
                        DensityUtils.dip2px(mContext, 27));
            } else {
                constraintSet
                    .connect(tvName.getId(), ConstraintSet.BOTTOM, ivHead.getId(), ConstraintSet.BOTTOM,
                        DensityUtils.dip2px(mContext, 15));
            }
        } else {
            // On this side the goddess flag replaces VIP. A goddess poster without PASS still gets
            // 27dp, while a VIP-only poster gets 15dp.
            if (realAuth || data.isGoddessFlag()) {
                constraintSet
                    .connect(tvName.getId(), ConstraintSet.BOTTOM, ivHead.getId(), ConstraintSet.BOTTOM,
                        DensityUtils.dip2px(mContext, 27));
            } else {
                constraintSet
                    .connect(tvName.getId(), ConstraintSet.BOTTOM, ivHead.getId(), ConstraintSet.BOTTOM,
                        DensityUtils.dip2px(mContext, 15));
            }
        }
        // Must come after connect: until applyTo runs, the ConstraintSet is only a detached copy
        // and the row itself is unchanged.
        constraintSet.applyTo(constraintLayout);
        // setGone shows the verify icon for PASS and removes it from the layout otherwise. The
        // goddess icon below uses setVisible, which hides with INVISIBLE, so its space stays
        // reserved.
        if (realAuth) {
            helper.setGone(R.id.iv_item_moving_verify, true);
        } else {
            helper.setGone(R.id.iv_item_moving_verify, false);
        }
        if (data.isGoddessFlag()) {
            helper.setVisible(R.id.iv_item_moving_godness, true);
        } else {
            helper.setVisible(R.id.iv_item_moving_godness, false);
        }

        //头像
        Glide.with(mContext).load(data.getAvatarGif()).into(ivHead);
        //照片
        // A post with no picture, such as a text-only one, hides the picture and so its tap.
        helper.setGone(R.id.iv_item_moving_one, !data.getImgList().isEmpty());
        // Loading null for an empty list avoids calling get(0), which would throw. It also
        // replaces whatever request a recycled row left on this view.
        Glide.with(mContext).load(data.getImgList().isEmpty() ? null : data.getImgList().get(0)).into(iv_item_moving_one);
        // The list is read again when the image is tapped, not when the row is bound.
        iv_item_moving_one.setOnClickListener(v -> {
            // The preview always opens at index 0, the picture shown in the row, but it receives
            // the whole list so any further entries can be paged to.
            ArrayList<String> imgList = (ArrayList) (data.getImgList());
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
            photoPreviewIntentBuilder.previewPhotos(imgList) // 当前预览的图片路径集合
                .currentPosition(0); // 当前预览图片的索引
            // 判断是否开启了存储卡权限
            if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 设置图片下载目录
                File downloadDir = new File(Environment.getExternalStorageDirectory(), "MagnifyDownload");
                // The save directory is passed only while WRITE_EXTERNAL_STORAGE is granted, and
                // it names a MagnifyDownload folder at the external storage root.
                photoPreviewIntentBuilder.saveImgDir(downloadDir);
            }
            // The intent is built and started from the adapter's context whether or not a save
            // directory was set.
            mContext.startActivity(photoPreviewIntentBuilder.build());
        });
        //用户名
        tvName.setText(data.getNickName());
        //VIP等级
        if (!data.isVipStatus()) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            // A VIP poster with an empty level shows no icon. A level outside lv1 to lv6 leaves
            // the icon visible without loading a new image into it.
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
        //内容
        if (TextUtils.isEmpty(data.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            // Reached only with non-empty content, which setDynamicContent colours and sets.
            setDynamicContent(tvContent, data);
        }
        //发表时间和来自
        String showCreateTime = data.getShowCreateTime();
        // The place follows a middle dot only when it is non-empty. For example, time "t" and
        // place "p" give "t · p", while an empty place gives just "t".
        if (!TextUtils.isEmpty(data.getPosition())) {
            tv_item_moving_time.setText(showCreateTime + " · " +
                data.getPosition());
        } else {
            tv_item_moving_time.setText(showCreateTime);
        }
        //点赞
        if (data.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(iv_item_moving_zan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(iv_item_moving_zan);
        }
        //点赞数量
        if (data.getLikeNum() == 0) {
            tv_item_moving_num.setText("0");
        } else {
            tv_item_moving_num.setText("" + data.getLikeNum());
        }
        tv_item_moving_medal.setText(data.getMedalName());
    }


    /**
     * Wraps the post text in a single span coloured with R.color.blackText and sets the built
     * result on the view; convert calls this only after ruling out empty content.
     */
    private void setDynamicContent(TextView tvContent, DynamicBean bean) {
        String writer = bean.getContent();
        int color = ContextCompat.getColor(mContext, R.color.blackText);
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(writer)) builder.appendText(writer, color);
        tvContent.setText(builder.build());
    }

    /**
     * Whole-item taps are not handled here; the row relies on the child click ids registered in
     * convert.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {

    }

    /**
     * Returning true reports the long press as consumed, so it does nothing further for this row.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        return true;
    }
}
