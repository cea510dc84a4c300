/*
 * Binds a feed entry with three pictures to the item_moving_three row of a multi-type list. The
 * list picks this provider by view type 3. convert fills the avatar, name, badges, VIP icon, text,
 * time with location, and like state from one DynamicBean. It re-applies the name's bottom
 * constraint on every bind because row views are recycled. Taps on the three thumbnails go through
 * imageClick to a photo preview at the tapped index, while the other tappable views are registered
 * as child clicks for the adapter's listener.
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

public class MyThreePicItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    @Override
    public int viewType() {
        // The list sends a bean to the provider whose viewType equals the bean's type, so this
        // value must stay distinct from the other providers, such as 2 in MyTwoPicItem.
        return 3;
    }

    @Override
    public int layout() {
        // The layout must contain every id looked up in convert, including cl_item_moving as a
        // ConstraintLayout and the three iv_item_moving_three_* images, or the casts and calls in
        // convert fail.
        return R.layout.item_moving_three;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean data, int position) {
        // 头像
        CircleImageView photoView = helper.getView(R.id.iv_item_moving_head);
        // 头像旁边的名字
        TextView userNameView = helper.getView(R.id.tv_item_moving_name);
        // vip等级
        ImageView vipImage = helper.getView(R.id.iv_item_moving_vip);
        // 内容
        TextView contentView = helper.getView(R.id.tv_item_moving_content);
        // 勋章
        TextView medalContent = helper.getView(R.id.tv_item_moving_medal);
        // 时间
        TextView timeView = helper.getView(R.id.tv_item_moving_time);
        // 赞图标
        ImageView zanImage = helper.getView(R.id.iv_item_moving_zan);
        TextView tvTabNum = helper.getView(R.id.tv_item_moving_num);

        // 图片
        RoundAngleImageFourView ivTabImg1 = helper.getView(R.id.iv_item_moving_three_1);
        RoundAngleImageFourView ivTabImg2 = helper.getView(R.id.iv_item_moving_three_2);
        RoundAngleImageFourView ivTabImg3 = helper.getView(R.id.iv_item_moving_three_3);
        ImageView tvTabChat = helper.getView(R.id.tv_item_moving_chat);
        // INVISIBLE rather than GONE, so the chat icon still takes up its space and the
        // neighbouring views keep their positions.
        tvTabChat.setVisibility(View.INVISIBLE);

        // Taps on these ids go to the adapter's item-child click listener, not to onClick below.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);
        // Counts as verified only when the status is exactly "PASS"; a null, empty or any other
        // status leaves isVerify false.
        boolean isVerify = false;
        if (!TextUtils.isEmpty(data.getRealPersonAuthStatus())) {
            isVerify = TextUtils.equals(data.getRealPersonAuthStatus(), "PASS");
        }
        ConstraintLayout constraintRoot = helper.getView(R.id.cl_item_moving);
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the row's current constraints, so only the name's bottom link changes
        // before the set is applied back.
        constraintSet.clone(constraintRoot);
        // Which flag counts next to verification depends on MyApplication.isUserMale(): VIP status
        // when it is true, the goddess flag otherwise. For example, when the check is false and
        // the bean is unverified but has the goddess flag, the margin is 27dp; with no flag at all
        // it is 15dp.
        if (MyApplication.isUserMale()) {
            if (!isVerify && !data.isVipStatus()) {
                // dip2px converts the dp value with the screen density, so the gap looks the same
                // on every screen.
                constraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15));
            } else {
                constraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27));
            }
        } else {
            if (!isVerify && !data.isGoddessFlag()) {
                constraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 15));
            } else {
                constraintSet.connect(R.id.tv_item_moving_name, ConstraintSet.BOTTOM, R.id.iv_item_moving_head, ConstraintSet.BOTTOM, DensityUtils.dip2px(mContext, 27));
            }
        }
        // Applied on every bind because rows are recycled: a row last bound with the 27dp margin
        // must go back to 15dp when the new bean has neither flag.
        constraintSet.applyTo(constraintRoot);
        //是否真人认证
        helper.setGone(R.id.iv_item_moving_verify, isVerify);
        //是否女神
        helper.setVisible(R.id.iv_item_moving_godness, data.isGoddessFlag());
        //头像
        Glide.with(mContext).load(data.getAvatarGif()).into(photoView);

        //图片
        Glide.with(mContext).load(data.getImgList().get(0)).into(ivTabImg1);
        // Indices 0 to 2 are read without a size check, so any bean routed here must carry at
        // least three image entries.
        Glide.with(mContext).load(data.getImgList().get(1)).into(ivTabImg2);
        Glide.with(mContext).load(data.getImgList().get(2)).into(ivTabImg3);

        // Each lambda captures this bean and a fixed index, so a tap previews the picture that was
        // tapped; binding again replaces the listener with one for the new bean.
        ivTabImg1.setOnClickListener(v -> imageClick(data, 0));
        ivTabImg2.setOnClickListener(v -> imageClick(data, 1));
        ivTabImg3.setOnClickListener(v -> imageClick(data, 2));

        //用户姓名
        userNameView.setText(data.getNickName());

        // 设置vip图标
        if (!data.isVipStatus()) {
            vipImage.setVisibility(View.GONE);
        } else {
            vipImage.setVisibility(View.VISIBLE);
            // The icon stays visible only when VIP status is set and the level string is
            // non-empty.
            if (!TextUtils.isEmpty(data.getVipLevel())) {
                // vip等级
                switch (data.getVipLevel()) {
                    case "lv1":
                        // 第一等级
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(vipImage);
                        break;
                    case "lv2":
                        // 第二等级
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(vipImage);
                        break;
                    case "lv3":
                        // 第三等级
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(vipImage);
                        break;
                    case "lv4":
                        // 第四等级
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(vipImage);
                        break;
                    case "lv5":
                        // 第五等级
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(vipImage);
                        break;
                    case "lv6":
                        // 第六等级
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(vipImage);
                        break;
                    // A non-empty level other than lv1 to lv6 leaves the icon visible but loads
                    // nothing into it here.
                    default:
                        break;
                }
            } else {
                vipImage.setVisibility(View.GONE);
            }
        }

        // 设置内容
        if (TextUtils.isEmpty(data.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            // Reached only with non-empty content, so setDynamicContent always has text to append
            // on this path.
            setDynamicContent(contentView, data);
        }

        // 时间
        String createTime = data.getShowCreateTime();
        // The location follows a middle dot when present; for example, time "2h" and position "P"
        // give "2h · P". Without a position, only the time shows.
        if (!TextUtils.isEmpty(data.getPosition())) {
            createTime = createTime + " · " + data.getPosition();
        }
        timeView.setText(createTime);

        // 是否点赞
        if (data.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(zanImage);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(zanImage);
        }

        // 点赞数量
        if (data.getLikeNum() == 0) {
            // Both branches show the plain number: 0 gives "0" and 12 gives "12".
            tvTabNum.setText("0");
        } else {
            tvTabNum.setText(data.getLikeNum() + "");
        }

        // 勋章
        medalContent.setText(data.getMedalName());
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        // Returning true marks the long press as consumed, and nothing else is done with it.
        return true;
    }

    /**
     * Whole-row taps do nothing here; the row reacts only through the child-click ids and picture
     * listeners set in convert.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {

    }

    /**
     * Colours the whole content with R.color.blackText through CPSpannableStrBuilder and sets the
     * result on the view; empty content means nothing is appended before build.
     */
    private void setDynamicContent(TextView titleContent, DynamicBean data) {
        String content = data.getContent();
        int blackColor = ContextCompat.getColor(mContext, R.color.blackText);
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(content)) {
            builder.appendText(content, blackColor);
        }

        CharSequence result = builder.build();
        titleContent.setText(result);
    }

    /**
     * 图片查看
     *
     * @param data     　动态数据
     * @param position　 点击的图片所在的下标
     */
    private void imageClick(DynamicBean data, int position) {
        // The cast throws ClassCastException if the bean's list is some List other than an
        // ArrayList.
        ArrayList<String> imgList = (ArrayList<String>) data.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        // The preview gets the full list and opens at the tapped index, so the other pictures can
        // be reached from there.
        builder.previewPhotos(imgList)
                .currentPosition(position);
        // A save folder under external storage is set only when write permission is already
        // granted; otherwise the preview opens without one, and no permission is requested here.
        if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            builder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload")); // 保存的路径
        }
        mContext.startActivity(builder.build());
    }
}
