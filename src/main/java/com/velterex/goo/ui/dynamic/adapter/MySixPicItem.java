/*
 * Binds a post with six pictures into a grid row for a multi-type list adapter, registered as type
 * 6 with its own layout. convert sets the header, badges, text, time and like state the same way
 * the single-picture row does. It then loads the first six entries of the picture list into the
 * six grid views. Each grid view's tap goes to imageClick with that picture's index, which builds
 * and starts the photo preview over the whole list. The other registered child views report to the
 * adapter's child click listener.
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

/**
 * Every DynamicBean bound here needs at least six pictures, because convert reads indexes 0 to 5
 * directly.
 */
public class MySixPicItem extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    /**
     * Type 6 ties this provider to item_moving_six in the adapter, so it has to differ from the
     * single-picture provider's 1.
     */
    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_six;
    }

    /**
     * Runs on every bind of a recycled row, so each badge, image and text is set on both branches
     * of its check; skipping one would leave the previous post's value on screen.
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

        //第一张图
        RoundAngleImageFourView iv_item_moving_six_1 = helper.getView(R.id.iv_item_moving_six_1);
        //第6张图
        RoundAngleImageFourView iv_item_moving_six_6 = helper.getView(R.id.iv_item_moving_six_6);
        //第2张图
        RoundAngleImageFourView iv_item_moving_six_2 = helper.getView(R.id.iv_item_moving_six_2);
        //第3张图
        RoundAngleImageFourView iv_item_moving_six_3 = helper.getView(R.id.iv_item_moving_six_3);
        //第4张图
        RoundAngleImageFourView iv_item_moving_six_4 = helper.getView(R.id.iv_item_moving_six_4);
        //第5张图
        RoundAngleImageFourView iv_item_moving_six_5 = helper.getView(R.id.iv_item_moving_six_5);

        //对话需求
        ImageView ivPassion = helper.getView(R.id.tv_item_moving_chat);
        // INVISIBLE hides the chat view but keeps its space, so the header layout does not shift.
        ivPassion.setVisibility(View.INVISIBLE);


        // Views and indexes do not follow the id suffixes. iv_item_moving_six_6 holds the second
        // picture (index 1), and six_2 to six_5 hold indexes 2 to 5. The Glide loads below use the
        // same pairing, so a tap opens the preview on the picture that was tapped.
        iv_item_moving_six_1.setOnClickListener(v -> imageClick(data, 0));
        iv_item_moving_six_6.setOnClickListener(v -> imageClick(data, 1));
        iv_item_moving_six_2.setOnClickListener(v -> imageClick(data, 2));
        iv_item_moving_six_3.setOnClickListener(v -> imageClick(data, 3));
        iv_item_moving_six_4.setOnClickListener(v -> imageClick(data, 4));
        iv_item_moving_six_5.setOnClickListener(v -> imageClick(data, 5));

        //更多
        helper.addOnClickListener(R.id.iv_item_moving_more);
        //点赞
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        //整个item
        helper.addOnClickListener(R.id.rl_item_moving);
        //头像
        helper.addOnClickListener(R.id.iv_item_moving_head);
        // Each registered id is reported, with this row's position, to the adapter's item child
        // click listener.
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);
        // realAuth is true only for the exact status "PASS"; null, empty or any other value leaves
        // it false.
        boolean realAuth = false;
        if (!TextUtils.isEmpty(data.getRealPersonAuthStatus())) {
            realAuth = TextUtils.equals(data.getRealPersonAuthStatus(), "PASS");
        }

        ConstraintLayout constraintLayout = helper.getView(R.id.cl_item_moving);
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning first keeps every inflated constraint, so applyTo changes only the name's bottom
        // margin.
        constraintSet.clone(constraintLayout);
        // With isUserMale() true, real-person auth or VIP gives the name a 27dp margin above the
        // avatar's bottom; otherwise real-person auth or the goddess flag does. All other cases
        // get 15dp.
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
        // Must follow connect, since the ConstraintSet is a detached copy until applied.
        constraintSet.applyTo(constraintLayout);
        // setGone removes the verify icon from the layout when not PASS. setVisible, used for the
        // goddess icon, hides with INVISIBLE and keeps its space.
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
        Glide.with(mContext).load(data.getImgList().get(0)).into(iv_item_moving_six_1);
        // get(1) to get(5) throw IndexOutOfBoundsException when the list has fewer than six
        // entries, which aborts the bind. A seventh or later entry is not drawn in the grid but
        // still reaches the preview through imageClick.
        Glide.with(mContext).load(data.getImgList().get(1)).into(iv_item_moving_six_6);
        Glide.with(mContext).load(data.getImgList().get(2)).into(iv_item_moving_six_2);
        Glide.with(mContext).load(data.getImgList().get(3)).into(iv_item_moving_six_3);
        Glide.with(mContext).load(data.getImgList().get(4)).into(iv_item_moving_six_4);
        Glide.with(mContext).load(data.getImgList().get(5)).into(iv_item_moving_six_5);


        //用户名
        tvName.setText(data.getNickName());
        //VIP等级
        if (!data.isVipStatus()) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            // An empty level hides the icon even for a VIP. A level outside lv1 to lv6 leaves it
            // visible without loading a new image.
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
        // The place is appended after " · " only when non-empty: time "t" and place "p" give "t ·
        // p", and an empty place gives "t".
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
            // Either branch shows the count as decimal text; for example, 7 gives "7".
            tv_item_moving_num.setText("0");
        } else {
            tv_item_moving_num.setText("" + data.getLikeNum());
        }
        tv_item_moving_medal.setText(data.getMedalName());
    }


    /**
     * Wraps the post text in one span coloured with R.color.blackText; convert calls this only for
     * non-empty content.
     */
    private void setDynamicContent(TextView tvContent, DynamicBean bean) {
        String writer = bean.getContent();
        int color = ContextCompat.getColor(mContext, R.color.blackText);
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(writer)) builder.appendText(writer, color);
        tvContent.setText(builder.build());
    }

    /**
     * Reads the picture list at tap time, not at bind time, and opens the preview at position,
     * which the listeners pass as 0 to 5. For example, tapping iv_item_moving_six_3 opens on the
     * fourth picture (index 3).
     */
    private void imageClick(DynamicBean data, int position) {
        ArrayList<String> imgList = (ArrayList) (data.getImgList());
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        photoPreviewIntentBuilder.previewPhotos(imgList) // 当前预览的图片路径集合
            .currentPosition(position); // 当前预览图片的索引
        // 判断是否开启了存储卡权限
        if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 设置图片下载目录
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "MagnifyDownload");
            // The save directory is set only while WRITE_EXTERNAL_STORAGE is granted, and it
            // points to a MagnifyDownload folder at the external storage root.
            photoPreviewIntentBuilder.saveImgDir(downloadDir);
        }
        // The preview starts from the adapter's context whether or not a save directory was set.
        mContext.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Whole-item taps do nothing here; the row relies on the child ids and image listeners set in
     * convert.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {

    }

    /**
     * Returning true marks the long press as consumed, so nothing else acts on it for this row.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        return true;
    }
}
