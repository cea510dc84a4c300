/*
 * Binds a feed entry with two pictures to the item_moving_two row, chosen by view type 2 in a
 * multi-type list. convert reads one DynamicBean and sets the avatar, name, verified and goddess
 * marks, VIP level icon, text, time with location, likes and medal. Before the badges are shown,
 * it rebuilds the name's bottom constraint from a clone of the row's ConstraintLayout. Each
 * thumbnail opens the shared photo preview at its own index through imageClick; other taps are
 * registered as child clicks or ignored.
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

public class MyTwoPicItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    @Override
    public int viewType() {
        // Must differ from the other providers' types, such as 3 in MyThreePicItem, because the
        // list matches providers to beans by this number.
        return 2;
    }

    @Override
    public int layout() {
        // Every view id used in convert, including iv_item_moving_two_1 and _2, must exist in this
        // layout.
        return R.layout.item_moving_two;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean data, int position) {
        CircleImageView photoView = helper.getView(R.id.iv_item_moving_head);
        TextView userNameView = helper.getView(R.id.tv_item_moving_name);
        ImageView vipImage = helper.getView(R.id.iv_item_moving_vip);
        TextView contentView = helper.getView(R.id.tv_item_moving_content);
        TextView medalContent = helper.getView(R.id.tv_item_moving_medal);
        TextView timeView = helper.getView(R.id.tv_item_moving_time);
        ImageView zanImage = helper.getView(R.id.iv_item_moving_zan);
        TextView tvTabNum = helper.getView(R.id.tv_item_moving_num);
        RoundAngleImageFourView ivYinshi1 = helper.getView(R.id.iv_item_moving_two_1);
        RoundAngleImageFourView ivYinshi2 = helper.getView(R.id.iv_item_moving_two_2);
        ImageView tvTabChat = helper.getView(R.id.tv_item_moving_chat);
        // Hidden but still taking up space, so the row's spacing matches a layout where the chat
        // icon shows.
        tvTabChat.setVisibility(View.INVISIBLE);

        // These taps are delivered to the adapter's item-child click listener rather than to this
        // provider's onClick.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);

        // Only the exact status "PASS" sets isVerify; null or empty skips the comparison and
        // leaves it false.
        boolean isVerify = false;
        if (!TextUtils.isEmpty(data.getRealPersonAuthStatus())) {
            isVerify = TextUtils.equals(data.getRealPersonAuthStatus(), "PASS");
        }
        ConstraintLayout constraintRoot = helper.getView(R.id.cl_item_moving);
        ConstraintSet constraintSet = new ConstraintSet();
        // Starts from the row's existing constraints so that the only change is the name's bottom
        // link, applied after the branch below.
        constraintSet.clone(constraintRoot);
        // When isUserMale() is true, VIP status joins verification in choosing the 27dp margin;
        // otherwise the goddess flag does. A bean with neither gets 15dp; for example, a VIP bean
        // in the first branch gets 27dp even if unverified.
        if (MyApplication.isUserMale()) {
            if (!isVerify && !data.isVipStatus()) {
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
        // Rows are reused, so the margin must be set on each bind; skipping this would leave a
        // previous bean's 27dp gap on a row that needs 15dp.
        constraintSet.applyTo(constraintRoot);
        //是否真人认证
        helper.setGone(R.id.iv_item_moving_verify, isVerify);
        //是否女神
        helper.setVisible(R.id.iv_item_moving_godness, data.isGoddessFlag());
        //头像
        Glide.with(mContext).load(data.getAvatarGif()).into(photoView);

        //图片
        Glide.with(mContext).load(data.getImgList().get(0)).into(ivYinshi1);
        // Only indices 0 and 1 are read, with no size check, so beans routed here need at least
        // two image entries.
        Glide.with(mContext).load(data.getImgList().get(1)).into(ivYinshi2);

        // The captured index matches the thumbnail's position, so the preview opens on the picture
        // that was tapped.
        ivYinshi1.setOnClickListener(v -> imageClick(data, 0));
        ivYinshi2.setOnClickListener(v -> imageClick(data, 1));

        //用户姓名
        userNameView.setText(data.getNickName());

        // 设置vip图标
        if (!data.isVipStatus()) {
            vipImage.setVisibility(View.GONE);
        } else {
            vipImage.setVisibility(View.VISIBLE);
            // With VIP status set but an empty level, the icon is hidden again in the else branch.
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
                    // For a level outside lv1 to lv6, the icon stays visible and no image is
                    // loaded into it here.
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
            // Called only when the content is non-empty; empty content hides the text view
            // instead.
            setDynamicContent(contentView, data);
        }

        // 时间
        String createTime = data.getShowCreateTime();
        // Example: a shown time "5m" and position "Q" become "5m · Q"; with no position the time
        // stands alone.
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
            // 0 shows "0"; any other count, such as 7, shows its decimal form "7".
            tvTabNum.setText("0");
        } else {
            tvTabNum.setText(data.getLikeNum() + "");
        }

        // 勋章
        medalContent.setText(data.getMedalName());
    }

    /**
     * 图片查看
     *
     * @param data     　动态数据
     * @param position　 点击的图片所在的下标
     */
    private void imageClick(DynamicBean data, int position) {
        // The bean's image list must be an ArrayList for this cast to succeed.
        ArrayList<String> imgList = (ArrayList<String>) data.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        // The whole list goes to the preview, and currentPosition picks the tapped picture as the
        // first one shown.
        builder.previewPhotos(imgList)
                .currentPosition(position);
        // Checks the permission but never asks for it: without it, the intent has no save folder.
        if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            builder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload")); // 保存的路径
        }
        mContext.startActivity(builder.build());
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        // Consumes the long press without any other action.
        return true;
    }

    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {

    }

    /**
     * Builds a single span from the whole content in R.color.blackText and puts it on the view;
     * the empty check means an empty builder is built when there is no content.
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
}
