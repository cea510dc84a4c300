/*
 * Binds each DynamicBean post into the item_moving row of a BaseQuickAdapter list: author avatar,
 * name, verification, VIP and goddess badges, text content, like state and count, and medal name.
 * convert fills these views and then hands off to initAdapter. initAdapter picks one media mode
 * from the first entry of the image list. When that entry contains "mp4" it uses a GSY video
 * player; otherwise it uses a ViewPager gallery built by buildImageView and paged by the inner
 * MyViewPagerAdapter. switchToIndicatorPoint keeps the "n/size" page label in step with the
 * gallery, and taps on the registered child views go to the adapter's item-child click listener.
 */
package com.velterex.goo.ui.mine.adapter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velterex.goo.R;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.velterex.goo.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.widget.GSYExoSubTitleVideoView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.PermissionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OtherMovingAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    public OtherMovingAdapter(List<DynamicBean> data) {
        // Every row inflates the same R.layout.item_moving; BaseQuickAdapter holds the data list
        // and calls convert per row.
        super(R.layout.item_moving, data);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        CircleImageView iv_item_moving_head = (CircleImageView) helper.getView(R.id.iv_item_moving_head);
        TextView tv_item_moving_name = (TextView) helper.getView(R.id.tv_item_moving_name);
        ImageView iv_item_moving_verify = (ImageView) helper.getView(R.id.iv_item_moving_verify);
        ImageView iv_item_moving_vip = (ImageView) helper.getView(R.id.iv_item_moving_vip);
        ImageView iv_item_moving_godness = (ImageView) helper.getView(R.id.iv_item_moving_godness);
        ImageView iv_item_moving_more = (ImageView) helper.getView(R.id.iv_item_moving_more);
        TextView tv_item_moving_content = (TextView) helper.getView(R.id.tv_item_moving_content);
        TextView tv_item_moving_medal = (TextView) helper.getView(R.id.tv_item_moving_medal);
        TextView tv_item_moving_chat = (TextView) helper.getView(R.id.tv_item_moving_chat);
        ViewPager vp_item_moving = (ViewPager) helper.getView(R.id.vp_item_moving);
        TextView tv_item_moving_time = (TextView) helper.getView(R.id.tv_item_moving_time);
        ImageView iv_item_moving_zan = (ImageView) helper.getView(R.id.iv_item_moving_zan);
        TextView tv_item_moving_num = (TextView) helper.getView(R.id.tv_item_moving_num);

        GSYExoSubTitleVideoView detailPlayer = helper.getView(R.id.detail_player);
        ConstraintLayout clContainer = helper.getView(R.id.cl_item_moving);


        RelativeLayout rlIndicatorContainer = helper.getView(R.id.rl_item_indicator_container);
        TextView tvItemIndicator= helper.getView(R.id.tv_item_indicator);

        // The chat entry is always hidden in this list, although it still gets a click listener
        // below.
        tv_item_moving_chat.setVisibility(View.GONE);

        // Registers these ids so that taps reach the adapter's OnItemChildClickListener rather
        // than being handled here; that listener tells them apart by view id.
        helper.addOnClickListener(R.id.iv_item_moving_more)
                .addOnClickListener(R.id.iv_item_moving_zan)
                .addOnClickListener(R.id.rl_item_moving)
                .addOnClickListener(R.id.iv_item_moving_head)
                .addOnClickListener(R.id.tv_item_moving_chat)
                .addOnClickListener(R.id.tv_item_moving_medal);

        //判断是否真人认证
        boolean isReal = TextUtils.isEmpty(item.getRealPersonAuthStatus()) ? false : TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        // BaseViewHolder.setGone shows the view when the flag is true and hides it otherwise, so
        // the verify badge appears only for status "PASS"; a null or empty status gives false.
        helper.setGone(R.id.iv_item_moving_verify, isReal);
        // The circular avatar is loaded from the GIF avatar URL.
        Glide.with(mContext).load(item.getAvatarGif()).into(iv_item_moving_head);
        tv_item_moving_name.setText(item.getNickName());
        if (!item.isVipStatus()) {
            iv_item_moving_vip.setVisibility(View.GONE);
        } else {
            iv_item_moving_vip.setVisibility(View.VISIBLE);
            // A VIP user with no level string gets the badge hidden. Levels "lv1" to "lv6" each
            // load the matching middle-size icon, and any other string loads no new image.
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                switch (item.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(iv_item_moving_vip);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(iv_item_moving_vip);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(iv_item_moving_vip);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(iv_item_moving_vip);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(iv_item_moving_vip);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(iv_item_moving_vip);
                        break;
                     default:
                         break;
                }
            } else {
                iv_item_moving_vip.setVisibility(View.GONE);
            }
        }
        //判断是否女神
        if (item.isGoddessFlag()) {
            iv_item_moving_godness.setVisibility(View.VISIBLE);
        } else {
            iv_item_moving_godness.setVisibility(View.GONE);
        }
        //有内容时显示，否则隐藏
        if (TextUtils.isEmpty(item.getContent())) {
            tv_item_moving_content.setVisibility(View.GONE);
        } else {
            tv_item_moving_content.setVisibility(View.VISIBLE);
            // setDynamicContent is only reached with non-empty content.
            setDynamicContent(tv_item_moving_content, item);
        }
        //判断是否已点赞
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(iv_item_moving_zan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(iv_item_moving_zan);
        }
        // The like count is shown as plain digits; for example, 12 gives "12" and zero gives "0".
        if (item.getLikeNum() == 0) {
            tv_item_moving_num.setText("0");
        } else {
            tv_item_moving_num.setText("" + item.getLikeNum());
        }
        tv_item_moving_medal.setText(item.getMedalName());

        // Media setup runs last and decides the visibility of the pager, the player and the page
        // counter for this row.
        initAdapter(vp_item_moving, rlIndicatorContainer, item, helper, detailPlayer, tvItemIndicator);
    }

    /**
     * 动态内容
     */
    private void setDynamicContent(TextView tvContent, DynamicBean dynamicRecordBean) {
        String topicName = dynamicRecordBean.getMedalName();
        String content = dynamicRecordBean.getContent();
        // The color is resolved from resources through ContextCompat, which works across API
        // levels.
        int color = ContextCompat.getColor(mContext, R.color.blackText);

        CPSpannableStrBuilder cpSpannableStrBuilder = new CPSpannableStrBuilder();
        // Content is appended as one span in the blackText color, and the built result replaces
        // whatever text the recycled TextView held.
        if (!TextUtils.isEmpty(content)) {
            cpSpannableStrBuilder.appendText(content, color);
        }

        tvContent.setText(cpSpannableStrBuilder.build());

    }

    /**
     * A null or empty image list hides the media views. Only the first entry decides between video
     * and gallery: any URL containing "mp4" is treated as a video.
     */
    private void initAdapter(ViewPager vpItemMoving, RelativeLayout rlIndicatorContainer, DynamicBean item, BaseViewHolder helper, StandardGSYVideoPlayer detailPlayer, TextView tvItemIndicator) {
        if (item.getImgList() != null && !item.getImgList().isEmpty()) {
            // Only the first entry is tested, and that same full string becomes the player's
            // stream URL.
            if (item.getImgList().get(0).contains("mp4")) {
                Uri uri = Uri.parse(item.getImgList().get(0));
                // The value of the query parameter p in the video URL is loaded as the thumbnail
                // cover image.
                String vUrl = uri.getQueryParameter("p");
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                // setShowType is a static GSYVideoType setting, so the default scaling mode
                // applies to players beyond this row too.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                String url = item.getImgList().get(0);
                vpItemMoving.setVisibility(View.GONE);
                detailPlayer.setVisibility(View.VISIBLE);

                // A fresh ImageView is created on each bind to serve as the player's thumbnail
                // cover.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext).load(vUrl).into(imageView);
                // The play tag together with the holder's layout position identifies this row's
                // video to GSY's list playback.
                gsyVideoOption.setUrl(url)
                        .setPlayTag("video")
                        .setThumbImageView(imageView)
                        .setPlayPosition(helper.getLayoutPosition())
                        .build(detailPlayer);
                // Back and fullscreen controls are hidden inside the row, and the page counter is
                // hidden because a video has no pages.
                detailPlayer.getBackButton().setVisibility(View.GONE);
                detailPlayer.getFullscreenButton().setVisibility(View.GONE);
                rlIndicatorContainer.setVisibility(View.GONE);
            } else {
                vpItemMoving.setVisibility(View.VISIBLE);
                detailPlayer.setVisibility(View.GONE);


                // Page views are rebuilt on every bind, one per image, and handed to a new
                // MyViewPagerAdapter.
                ArrayList<LinearLayout> listViews = buildImageView(item.getImgList(), item, helper);
                MyViewPagerAdapter adapter = new MyViewPagerAdapter(listViews);
                vpItemMoving.setAdapter(adapter);
                // Keeps one page on each side of the current page attached.
                vpItemMoving.setOffscreenPageLimit(1);
                vpItemMoving.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Page changes refresh the counter; for example, selecting index 2 of 4
                        // images shows "3/4".
                        switchToIndicatorPoint(position, rlIndicatorContainer, tvItemIndicator, item.getImgList().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Raises the counter above the pager so it is drawn over the images.
                rlIndicatorContainer.bringToFront();
                // Sets the counter for the first page before any swipe; with a single image, this
                // hides the counter.
                switchToIndicatorPoint(0, rlIndicatorContainer, tvItemIndicator, item.getImgList().size());
            }
        } else {
            // With no media, all three media views are hidden.
            vpItemMoving.setVisibility(View.GONE);
            detailPlayer.setVisibility(View.GONE);
            rlIndicatorContainer.setVisibility(View.GONE);
        }
    }

    private ArrayList<LinearLayout> buildImageView(List<String> photos, DynamicBean item, BaseViewHolder helper) {
        // Wraps each photo URL in its own centered LinearLayout page, keeping the list order, so
        // page index equals photo index.
        ArrayList<LinearLayout> arrayList = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutParams);
            // 设置居中
            linearLayout.setGravity(Gravity.CENTER);

            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image side is the screen width minus 24dp, and the height equals the width
            // (divided by 1f), giving a square. For example, a 1080px screen at 3x density yields
            // 1080 - 72 = 1008px by 1008px.
            int imgWidth = BGAPhotoPickerUtil.getScreenWidth() - (DensityUtils.dip2px(mContext, 24));
            LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams(imgWidth, (int) (imgWidth / 1f));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            Log.e("width--height", "width = " + layoutParams.width + "---height = " + layoutParams.height);
            imageView.setLayoutParams(ivLayoutParams);
            // Loads the image center-cropped with no fade, using grey_d8 as both the placeholder
            // and the error image.
            GlideApp.with(mContext).load(photos.get(i)).centerCrop().dontAnimate().placeholder(R.color.grey_d8).error(R.color.grey_d8).into(imageView);
            // Keeps the URL on the view as a tag keyed by glide_tag_id.
            imageView.setTag(R.id.glide_tag_id, photos.get(i));
            linearLayout.addView(imageView);
            imageView.setOnClickListener(v -> {
                // The cast requires the list to be an ArrayList at runtime, or the click throws
                // ClassCastException; the preview receives the whole list.
                ArrayList<String> previewPhotos = (ArrayList<String>) photos;
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
                photoPreviewIntentBuilder.previewPhotos(previewPhotos);


                // 有存储权限时设置保存的路径
                if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // A save directory is passed only when WRITE_EXTERNAL_STORAGE is granted; it
                    // is MagnifyDownload at the external storage root.
                    photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
                }


                Intent photoPreviewIntent = photoPreviewIntentBuilder
                        .build();
                mContext.startActivity(photoPreviewIntent);
            });
            arrayList.add(linearLayout);
        }
        return arrayList;
    }

    /**
     * 切换指示点
     */
    private void switchToIndicatorPoint(int position, RelativeLayout rlIndicatorContainer, TextView tvItemIndicator, int size) {
        // The counter shows only for more than one page. The position is taken modulo size and
        // made 1-based, so position 0 of 3 gives "1/3". Inside this branch size is above 1, so the
        // divisor guard always picks size.
        if (size > 1) {
            rlIndicatorContainer.setVisibility(View.VISIBLE);
            tvItemIndicator.setText((((position % (size > 0 ? size : 1)) + 1) + "/" + size));
        } else {
            rlIndicatorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Pages over a fixed list of prebuilt views. instantiateItem returns the view itself as the
     * page key, which is why isViewFromObject compares by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List<LinearLayout> mListViews;

        public MyViewPagerAdapter(List<LinearLayout> mListViews) {
            this.mListViews = mListViews;//构造方法，参数是我们的页卡，这样比较方便。
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the page view lets the same prebuilt instance be added again when the pager
            // returns to that position.
            container.removeView((LinearLayout) object);
        }

        @Override
        public LinearLayout instantiateItem(ViewGroup container, int position) {
            LinearLayout linearLayout = mListViews.get(position);
            container.addView(linearLayout);
            return linearLayout;
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;

        }

    }

}
