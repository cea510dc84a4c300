/*
 * Binds each feed post in a RecyclerView list: author avatar, name, verification and VIP badges,
 * text, like state and count, medal, and a media area. convert fills the header views and then
 * hands off to initAdapter for the media area. initAdapter shows either a looping video player for
 * a video post or a swipeable image pager with an "n/total" indicator, and it hides all three
 * media views when the post has no media. Image pages are built up front by buildImageView and
 * held by MyViewPagerAdapter. Tapping an image opens a full-screen preview. changeVideoSize
 * separately resizes a player to fit the screen.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.Manifest;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class MovingAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    public MovingAdapter(List<DynamicBean> data) {
        super(R.layout.item_moving, data);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so each view is set on both
     * branches of every condition to overwrite what an earlier post left there.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        CircleImageView iv_item_share_head = helper.getView(R.id.iv_item_moving_head);
        TextView tv_item_share = helper.getView(R.id.tv_item_moving_name);
        ImageView iv_item_share_vip = helper.getView(R.id.iv_item_moving_vip);
        TextView tv_item_moving_content = helper.getView(R.id.tv_item_moving_content);
        TextView tv_item_moving_medal = helper.getView(R.id.tv_item_moving_medal);
        ViewPager vp_item_item = helper.getView(R.id.vp_item_moving);
        TextView tv_item_time = helper.getView(R.id.tv_item_moving_time);
        ImageView iv_item_moving_zan = helper.getView(R.id.iv_item_moving_zan);
        TextView tv_item_moving_num = helper.getView(R.id.tv_item_moving_num);
        GSYExoSubTitleVideoView detailPlayer = helper.getView(R.id.detail_player);

        RelativeLayout rl_item_indicator_container = helper.getView(R.id.rl_item_indicator_container);
        TextView tv_item_indicator = helper.getView(R.id.tv_item_indicator);
        // Taps on these child views go to the adapter's item-child click listener, not to this
        // class, so the hosting screen decides what more, like, avatar, chat and medal taps do.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);
        //用户是否实名认证
        if (!TextUtils.isEmpty(item.getRealPersonAuthStatus())) {
            helper.setVisible(R.id.iv_item_moving_verify, TextUtils.equals(item.getRealPersonAuthStatus(), "PASS"));
        } else helper.setVisible(R.id.iv_item_moving_verify, false);
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());
        Glide.with(mContext).load(item.getAvatarGif()).into(iv_item_share_head);
        tv_item_share.setText(item.getNickName());
        //vip等级bage
        if (!item.isVipStatus()) {
            //不是vip
            iv_item_share_vip.setVisibility(View.GONE);
        } else {
            iv_item_share_vip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                switch (item.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(iv_item_share_vip);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(iv_item_share_vip);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(iv_item_share_vip);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(iv_item_share_vip);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(iv_item_share_vip);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(iv_item_share_vip);
                        break;
                }
            } else iv_item_share_vip.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.getContent())) {
            tv_item_moving_content.setVisibility(View.GONE);
        } else {
            tv_item_moving_content.setVisibility(View.VISIBLE);
            setDynamicContent(tv_item_moving_content, item);
        }
        if (item.isUserLiked()) {
            //点赞
            Glide.with(mContext).load(R.mipmap.icon_zan).into(iv_item_moving_zan);
        } else Glide.with(mContext).load(R.mipmap.icon_unzan).into(iv_item_moving_zan);

        // Both branches print the number itself, so a count of 0 shows "0" and 12 shows "12".
        if (item.getLikeNum() == 0) tv_item_moving_num.setText("0");
        else tv_item_moving_num.setText(item.getLikeNum() + "");
        tv_item_moving_medal.setText(item.getMedalName());
        initAdapter(vp_item_item, rl_item_indicator_container, item, helper, detailPlayer, tv_item_indicator);
    }

    /**
     * 设置动态内容
     */
    private void setDynamicContent(TextView tv_item_moving_content, DynamicBean item) {
        item.getMedalName();
        String content = item.getContent();
        int color1 = ContextCompat.getColor(mContext, R.color.blackText);
        CPSpannableStrBuilder sb = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(content))
            sb.appendText(content, color1);
        tv_item_moving_content.setText(sb.build());
    }

    /**
     * Only the first media URL decides the mode. If it contains "mp4", the post is treated as a
     * single video. Otherwise every entry becomes an image page. A null or empty list hides the
     * pager, the player and the indicator.
     */
    private void initAdapter(ViewPager pager, RelativeLayout rl_container, DynamicBean item, BaseViewHolder baseViewHolder, StandardGSYVideoPlayer detailPlayer, TextView tv_item_indicator) {
        if (item.getImgList() != null && !item.getImgList().isEmpty()) {
            if (item.getImgList().get(0).contains("mp4")) {
                // The thumbnail is not the video URL itself but the value of its "p" query
                // parameter, which is loaded into a fresh ImageView used as the player's cover.
                String strYstId = Uri.parse(item.getImgList().get(0)).getQueryParameter("p");
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                //设置退出全屏显示样式 0.普通模式 1.拉伸全屏的模式 2.全屏裁剪模式
                GSYVideoType.setShowType(0);
                String url = item.getImgList().get(0);
                pager.setVisibility(View.GONE);
                detailPlayer.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext).load(strYstId).into(imageView);
                // The play tag together with the holder's layout position identifies which list
                // row owns the player, so playback is tied to this row. The video loops, and the
                // back and fullscreen buttons are hidden because the player is embedded in a list
                // item.
                gsyVideoOption.setUrl(url)
                        .setPlayTag("video")
                        .setThumbImageView(imageView)
                        .setPlayPosition(baseViewHolder.getLayoutPosition())
                        .setLooping(true)
                        .build(detailPlayer);
                detailPlayer.getBackButton().setVisibility(View.GONE);
                detailPlayer.getFullscreenButton().setVisibility(View.GONE);
                rl_container.setVisibility(View.GONE);
            } else {//不是视频
                pager.setVisibility(View.VISIBLE);
                detailPlayer.setVisibility(View.GONE);
                // A new set of pages and a new pager adapter are created on each bind, so a
                // recycled pager never shows the previous post's images.
                ArrayList<LinearLayout> mListViews = buildImageView(item.getImgList(), item, baseViewHolder);
                pager.setAdapter(new MyViewPagerAdapter(mListViews));
                pager.setOffscreenPageLimit(1);
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Updates the "current/total" label whenever the user swipes to another
                        // page.
                        switchToIndicatorPoint(position, rl_container, tv_item_indicator, item.getImgList().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // Raises the indicator container above the pager in the item's layout so the label
                // stays visible over the images.
                rl_container.bringToFront();
                // Sets the initial label for the first page, for example "1/4" for four images, or
                // hides it for a single image.
                switchToIndicatorPoint(0, rl_container, tv_item_indicator, item.getImgList().size());
            }
        } else {
            pager.setVisibility(View.GONE);
            detailPlayer.setVisibility(View.GONE);
            rl_container.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one page per URL, in list order. Each page is a centered LinearLayout wrapping a
     * square, center-cropped ImageView.
     */
    private ArrayList<LinearLayout> buildImageView(List<String> imgList, DynamicBean item, BaseViewHolder baseViewHolder) {
        ArrayList<LinearLayout> linearList = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            /**准备一个要显示的View
             * 我这里是一个LinearLaout里面包含一个居中图片*/
            LinearLayout linearLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            linearLayout.setLayoutParams(params);
            linearLayout.setGravity(Gravity.CENTER);
            final ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image side is the screen width minus 24dp. For example, a 1080px-wide screen at
            // density 3 loses 72px, giving 1008px. With a ratio of 1 the height equals the width,
            // so the image is 1008x1008.
            int screeWidth = BGAPhotoPickerUtil.getScreenWidth() - DensityUtils.dip2px(mContext, 24);
            double ratio = 1.0f;
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    screeWidth, (int) (screeWidth / ratio));
            params.gravity = Gravity.CENTER_VERTICAL;
            Log.e("width--height", "width = " + params.width + "---height = " + params.height);
            imageView.setLayoutParams(layoutParams1);
            // Gray is shown while loading and also when a load fails, so a broken URL leaves a
            // gray square rather than an empty gap.
            GlideApp.with(mContext).load(imgList.get(i))
                    .placeholder(R.color.grey_d8)
                    .error(R.color.grey_d8)
                    .into(imageView);
            imageView.setTag(R.id.glide_tag_id, imgList.get(i));
            // Copies the loop index into a final local so each click handler remembers its own
            // page index.
            final int position = i;
            linearLayout.addView(imageView);
            imageView.setOnClickListener(view -> {
                // The preview builder needs an ArrayList, so this cast assumes the post's image
                // list really is an ArrayList. Any other List type would throw on tap.
                ArrayList<String> photos = (ArrayList<String>) imgList;
                //启动图片选择预览界面的Intent
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
                // 当预览不可选择图片的照片时需要传 previewPhotos。previewPhotos 表示要预览的图片集合
                photoPreviewIntentBuilder.previewPhotos(photos);// 当前预览的图片路径集合
                photoPreviewIntentBuilder.currentPosition(position);// 当前预览图片的索引
                // A save directory is passed only when external-storage write permission is
                // already granted. Without it the preview opens with no save option, and no
                // permission is requested here.
                if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload")); // 保存图片的目录，如果传 null，则没有保存图片功能
                }
                mContext.startActivity(photoPreviewIntentBuilder.build());
            });
            linearList.add(linearLayout);
        }
        return linearList;
    }


    /**
     * Shows the "position/size" label only for two or more images. Because position is reduced
     * modulo size and then shifted to 1-based, page index 2 of 5 reads "3/5". One image hides the
     * label.
     */
    private void switchToIndicatorPoint(int position, RelativeLayout rl_container, TextView tv_item_indicator, int size) {
        if (size > 1) {
            tv_item_indicator.setText((position % (size > 0 ? size : 1) + 1) + "/" + size);
            rl_container.setVisibility(View.VISIBLE);
        } else {
            rl_container.setVisibility(View.GONE);
        }


    }

    //适配
    public class MyViewPagerAdapter extends PagerAdapter {
        //界面列表
        private List<LinearLayout> mListViews;

        public MyViewPagerAdapter(List<LinearLayout> mListViews) {
            this.mListViews = mListViews;//构造方法，参数是页卡
        }

        /**
         * Detaches the page from the pager when it moves out of the retained range. This is
         * required so the same view can be added again later; a view that still has a parent would
         * fail when re-added in instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //这个方法用来销毁position索引位置的界面
            container.removeView((LinearLayout) object);

        }

        /**
         * Returns the page view itself as the key object, which is why isViewFromObject can
         * compare by identity.
         */
        @Override
        public LinearLayout instantiateItem(ViewGroup container, int position) {

            //这个方法用来实例化界面
            LinearLayout page = mListViews.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public int getCount() {
            //返回页卡数量
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            //判断是否由对象生成界面
            return (view == o);
        }
    }

    /**
     * Sizes the player to the screen with a ratio that depends on orientation: width/height in
     * portrait, height/width in landscape. On a 1080x1920 portrait screen that ratio is 0.5625.
     */
    public void changeVideoSize(StandardGSYVideoPlayer detailPlayer) {
        int videoWidth = detailPlayer.getCurrentVideoWidth();
        int videoHeight = detailPlayer.getCurrentVideoHeight();
        DisplayMetrics dm1 = mContext.getResources().getDisplayMetrics();//得到屏幕的宽高
        int deviceWidth = dm1.widthPixels;
        int deviceHeight = dm1.heightPixels;
        Log.e("video", "videoWidth=" + videoWidth + "videoHeight" + videoHeight);
        Log.e("video", "changeVideoSize: deviceHeight=" + deviceHeight + "deviceWidth=" + deviceWidth);
        float deviceWidthPercent = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? deviceWidth / (deviceHeight * 1.0f) : deviceHeight / (deviceWidth * 1.0f);

        // Landscape video keeps the full width and derives the height. On a 1080x1920 portrait
        // screen the player becomes 1080 x (1080 × 0.5625 = 607).
        if (videoWidth > videoHeight) {
            //横向视频:固定宽度
            deviceHeight = (int) (deviceWidth * deviceWidthPercent);
        } else {
            //竖向视频
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                float videoHeightPercent = videoWidth / (deviceHeight * 1.0f);
                float differenceValue = Math.abs(videoHeightPercent - deviceWidthPercent);
                Log.e("video", "devicePercent=" + deviceWidthPercent);
                Log.e("video", "videoPercent=" + videoHeightPercent);
                Log.e("video", "differenceValue=" + differenceValue);
                if (differenceValue < 0.3) {
                    //视频宽高比和屏幕宽高比相差不大 铺满
                } else {
                    //视频宽高比和屏幕宽高比相差大 按比例调整宽度
                    deviceWidth = (int) (videoWidth / deviceWidthPercent);
                }
            } else {
                //横屏 固定高度
                deviceWidth = (int) (deviceHeight * deviceWidthPercent);

            }

        }
        // The cast requires the player to sit directly inside a FrameLayout; any other parent's
        // layout params would throw a ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) detailPlayer.getLayoutParams();
        lp.width = deviceWidth;
        lp.height = deviceHeight;
        detailPlayer.setLayoutParams(lp);
    }

}
