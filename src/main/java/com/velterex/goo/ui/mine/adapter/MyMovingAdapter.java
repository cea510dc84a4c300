/*
 * Binds each post (DynamicBean) into an item_moving row: avatar, name, badges, text, like state
 * and count, medal, and a media area. convert fills the simple views, then initAdapter picks the
 * media mode from the first entry of the image list. A URL containing "mp4" drives the embedded
 * video player; otherwise every entry becomes a page built by buildImageView and shown through the
 * inner MyViewPagerAdapter. switchToIndicatorPoint keeps the "n/total" counter in step with the
 * selected page. Tapping a picture opens the photo preview with the whole list, while other taps
 * reach the base adapter's child click callback.
 */
package com.velterex.goo.ui.mine.adapter;

import android.Manifest;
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

/**
 * 动态列表适配器
 */

public class MyMovingAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * The list goes to the base adapter, which holds it and inflates item_moving for every row.
     */
    public MyMovingAdapter(List<DynamicBean> user_list) {
        super(R.layout.item_moving, user_list);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Runs on every bind, including when a recycled row receives a different post, so each view is
     * set in both branches; otherwise the previous post's state would stay visible.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final DynamicBean item) {
        CircleImageView iv_item_moving_head = helper.getView(R.id.iv_item_moving_head);
        TextView tv_item_moving_name = helper.getView(R.id.tv_item_moving_name);
        ImageView iv_item_moving_verify = helper.getView(R.id.iv_item_moving_verify);
        ImageView iv_item_moving_vip = helper.getView(R.id.iv_item_moving_vip);
        ImageView iv_item_moving_more = helper.getView(R.id.iv_item_moving_more);
        TextView tv_item_moving_content = helper.getView(R.id.tv_item_moving_content);
        TextView tv_item_moving_medal = helper.getView(R.id.tv_item_moving_medal);
        TextView tv_item_moving_chat = helper.getView(R.id.tv_item_moving_chat);
        ViewPager vp_item_moving = helper.getView(R.id.vp_item_moving);
        TextView tv_item_moving_time = helper.getView(R.id.tv_item_moving_time);
        ImageView iv_item_moving_zan = helper.getView(R.id.iv_item_moving_zan);
        TextView tv_item_moving_num = helper.getView(R.id.tv_item_moving_num);
        final GSYExoSubTitleVideoView detailPlayer = helper.getView(R.id.detail_player);
        ConstraintLayout cl_item_moving = helper.getView(R.id.cl_item_moving);
        final RelativeLayout llContainer = helper.getView(R.id.rl_item_indicator_container);
        final TextView tvIndicator = helper.getView(R.id.tv_item_indicator);

        // The chat entry is hidden on each bind even though its click id is registered below, so
        // it cannot be tapped while hidden.
        tv_item_moving_chat.setVisibility(View.GONE);/// 影藏对话


        // These ids go to the base adapter's child click callback, where the owner tells them
        // apart by view id and position.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);

        // setGone shows the badge only when the status equals "PASS"; a null, empty or other
        // status hides it.
        helper.setGone(R.id.iv_item_moving_verify, TextUtils.isEmpty(item.getRealPersonAuthStatus()) ? false : TextUtils.equals(item.getRealPersonAuthStatus(), "PASS"));
        //头像
        Glide.with(mContext).load(item.getAvatarGif()).into(iv_item_moving_head);
        //名字
        tv_item_moving_name.setText(item.getNickName());
        //vip
        if (!item.isVipStatus()) {
            iv_item_moving_vip.setVisibility(View.GONE);
        } else {
            iv_item_moving_vip.setVisibility(View.VISIBLE);
        }
        //动态
        if (TextUtils.isEmpty(item.getContent())) {
            tv_item_moving_content.setVisibility(View.GONE);
        } else {
            tv_item_moving_content.setVisibility(View.VISIBLE);
            setDynamicContent(tv_item_moving_content, item);
        }

        //点赞
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(iv_item_moving_zan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(iv_item_moving_zan);
        }
        //数量
        if (item.getLikeNum() == 0) {
            tv_item_moving_num.setText("0");
        } else {
            tv_item_moving_num.setText("" + item.getLikeNum() + "");
        }

        tv_item_moving_medal.setText(item.getMedalName());
        //动态图片和视频  vp_item_moving
        initAdapter(vp_item_moving, llContainer, item, helper, detailPlayer, tvIndicator);


    }


    private void setDynamicContent(TextView textView, DynamicBean item) {
        String userMedalName = item.getMedalName();
        String txtContent = item.getContent();
        int mColorNormal = ContextCompat.getColor(mContext, R.color.blackText);
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (!TextUtils.isEmpty(txtContent)) {
            builder.appendText(txtContent, mColorNormal);
        }
        textView.setText(builder.build());
    }


    /**
     * Chooses video, picture pager or nothing for the media area and sets the visibility of the
     * pager, player and counter for that choice, so a reused row does not keep the old mode.
     */
    private void initAdapter(ViewPager view_pager, final RelativeLayout llContainer, final DynamicBean item, BaseViewHolder helper,
                             final StandardGSYVideoPlayer detailPlayer, final TextView tvIndicator) {
        // A null or empty image list hides the pager, the player and the indicator.
        if (item.getImgList() != null && !item.getImgList().isEmpty()) {
            // Only the first entry is checked, with a substring test; when it matches, that entry
            // alone is played and any further entries are not shown.
            if (item.getImgList().get(0).contains("mp4")) {//视频
                // The cover image address is read from the "p" query parameter of the video URL;
                // getQueryParameter returns null when that parameter is absent.
                String s = Uri.parse(item.getImgList().get(0)).getQueryParameter("p");
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                // This is a static GSYVideoType setting, so it applies to all GSY players, not
                // only this one.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                final String source1 = item.getImgList().get(0);
                view_pager.setVisibility(View.GONE);
                detailPlayer.setVisibility(View.VISIBLE);
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext).load(s).into(imageView);

                // The play tag and row position let the player library tell which list row this
                // player belongs to.
                gsyVideoOption.setUrl(source1)
                        .setPlayTag("video")
                        .setThumbImageView(imageView)
                        .setPlayPosition(helper.getLayoutPosition())
                        .build(detailPlayer);

                // The back and fullscreen controls are hidden on this inline player.
                detailPlayer.getBackButton().setVisibility(View.GONE);
                detailPlayer.getFullscreenButton().setVisibility(View.GONE);

                llContainer.setVisibility(View.GONE);
            } else {
                view_pager.setVisibility(View.VISIBLE);
                detailPlayer.setVisibility(View.GONE);
                // A new set of pages and a new adapter are made on every bind, one page per URL.
                final ArrayList<LinearLayout> mListViews = buildImageView(item.getImgList(), item, helper);
                MyViewPagerAdapter adapter = new MyViewPagerAdapter(mListViews);
                view_pager.setAdapter(adapter);
                // Keeps one page on each side of the current one attached.
                view_pager.setOffscreenPageLimit(1);//预加载pageView
                view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageSelected(int arg0) {
                        // Pages are numbered from 0, while the counter starts at 1.
                        switchToIndicatorPoint(arg0, llContainer, tvIndicator, item.getImgList().size());
                    }

                });
                // Raised above the pager so the counter is drawn over the pictures.
                llContainer.bringToFront();
                // Resets the counter for the first page, e.g. "1/4" for four pictures, or hides it
                // for a single picture.
                switchToIndicatorPoint(0, llContainer, tvIndicator, item.getImgList().size());


            }
        } else {
            view_pager.setVisibility(View.GONE);
            detailPlayer.setVisibility(View.GONE);
            llContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 构建ImageView并为每个ImageView设置相应的Bitmap
     */
    private ArrayList<LinearLayout> buildImageView(List<String> imgList, DynamicBean item, BaseViewHolder helper) {

        // Each URL becomes a centred LinearLayout holding one square picture; the list keeps the
        // order of imgList, so page i shows URL i.
        ArrayList<LinearLayout> imageViews = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {

            LinearLayout layout = new LinearLayout(mContext);
            LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutP);
            layout.setGravity(Gravity.CENTER);

            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The side is the screen width less 24 dp; dividing by 1.0 keeps the height equal to
            // the width, e.g. a 1080 px screen at 3x density gives 1080 - 72 = 1008 px square.
            int widthPhoto = BGAPhotoPickerUtil.getScreenWidth() - DensityUtils.dip2px(mContext, 24);
            int heightPhoto = (int) (widthPhoto / 1.0f);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPhoto, heightPhoto);
            layoutP.gravity = Gravity.CENTER_VERTICAL;
            Log.e("width--height", "width = " + layoutP.width + "---height = " + layoutP.height);
            imageView.setLayoutParams(params);
            // The grey colour fills the square while loading and when loading fails.
            GlideApp.with(mContext).load(imgList.get(i))
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.color.grey_d8)
                    .error(R.color.grey_d8)
                    .into(imageView);
            imageView.setTag(R.id.glide_tag_id, imgList.get(i));
            layout.addView(imageView);

            imageView.setOnClickListener(v -> {

                // The preview receives the whole list, not only the tapped picture; the cast needs
                // imgList to be an ArrayList at run time.
                ArrayList<String> imagInfo = (ArrayList<String>) imgList;
                BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
                intentBuilder.previewPhotos(imagInfo);
                // A MagnifyDownload save folder under external storage is passed only when write
                // permission is granted; otherwise the preview gets no save directory.
                if (PermissionUtils.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    intentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload")); // 保存图片的目录
                }
                mContext.startActivity(intentBuilder.build());

            });
            imageViews.add(layout);
        }
        return imageViews;
    }


    /**
     * Shows "position+1/size" only when there is more than one picture; the modulo keeps the
     * number in range, e.g. position 2 with size 3 gives 2 % 3 + 1 = "3/3".
     */
    private void switchToIndicatorPoint(int position, RelativeLayout llContainer,
                                        TextView tv, int size) {
        if (size > 1) {
            llContainer.setVisibility(View.VISIBLE);
            tv.setText((position % (size > 0 ? size : 1) + 1) + "/" + size);
        } else {
            llContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Serves prebuilt pages: the pager adds a stored layout when its page comes into range and
     * removes it when it leaves. The layout itself is returned as the page key, so
     * isViewFromObject is an identity check.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<LinearLayout> mListViews;//存放对应个数的view

        public MyViewPagerAdapter(List<LinearLayout> linearLayouts) {
            this.mListViews = linearLayouts;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);//删除页卡
        }


        @Override
        public LinearLayout instantiateItem(ViewGroup container, int position) {  //这个方法用来实例化页卡
            LinearLayout linearLayout = mListViews.get(position);
            container.addView(linearLayout);//添加页卡
            return linearLayout;
        }

        @Override
        public int getCount() {
            return mListViews.size();//返回页卡的数量
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
