/*
 * Binds each DynamicBean to a row of R.layout.item_user_dynamic_layout. A row shows the nickname,
 * medal-prefixed content, like count and heart state, and either one sized image or a nine-photo
 * grid. Heart and report-menu taps go out through the OnDynamicListener. The menu uses one shared
 * ReportTopicPop, whose success and delete callbacks also go to that listener. Single-image and
 * grid-cell taps both end in photoPreviewWrapper, which reads the grid's data and last click to
 * open BGAPhotoPreviewActivity.
 */
package com.velterex.goo.ui.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.velterex.goo.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import com.velterex.goo.listener.OnDynamicListener;
import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.DrawableUtils;
import com.velterex.goo.widget.popup.ReportTopicPop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserDynamicAdapter extends MyBaseQuickAdapter<DynamicBean, BaseViewHolder> implements
        BGANinePhotoLayout.Delegate {

    /**
     * Host activity. It supplies colors, the Glide scope and the content root used to anchor the
     * popup, and it starts the preview activity.
     */
    private Activity mContext;
    private OnDynamicListener onDynamicListener;
    /**
     * One report popup shared by every row. The ids of the row being acted on are set into it just
     * before it is shown.
     */
    private ReportTopicPop topicPop;

    public UserDynamicAdapter(Activity context, List<DynamicBean> bannerBeansList) {
        super(R.layout.item_user_dynamic_layout, bannerBeansList);
        // Assigned before initPop, since the popup is built with this activity.
        mContext = context;
        initPop();
    }

    public OnDynamicListener getOnDynamicListener() {
        return onDynamicListener;
    }

    public void setOnDynamicListener(OnDynamicListener onDynamicListener) {
        this.onDynamicListener = onDynamicListener;
    }

    /**
     * Forwards the popup's callbacks to the adapter's listener with only the topic id; the account
     * id is dropped. The listener is read when the callback fires, so one set later through
     * setOnDynamicListener still receives them.
     */
    private void initPop() {
        topicPop = new ReportTopicPop(mContext);
        topicPop.setOnLoatheTopicListener(new ReportTopicPop.OnLoatheTopicListener() {
            @Override
            public void OnSucceedLoatheTopic(String accountId, String topicId) {
                if (onDynamicListener != null) {
                    onDynamicListener.onSucceedReportDynamic(topicId);
                }
            }

            @Override
            public void OnDeleteTopic(String accountId, String topicId) {
                if (onDynamicListener != null) {
                    onDynamicListener.onDeleteDynamic(topicId);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        TextView content = helper.getView(R.id.tv_user_dynamic_content);
        ImageView menu = helper.getView(R.id.iv_user_dynamic_report);
        TextView date = helper.getView(R.id.tv_user_dynamic_date);
        ImageView heart = helper.getView(R.id.iv_user_dynamic_heart);
        TextView tvLikeNum = helper.getView(R.id.tv_user_dynamic_like_num);
        BGANinePhotoLayout imageGrid = helper.getView(R.id.npl_user_dynamic_grid);
        ImageView ivImg = helper.getView(R.id.iv_user_dynamic_img_one);
        helper.setText(R.id.tv_user_dynamic_nick, item.getNickName());
        // API 23 and above get the layer drawable; older versions get the mipmap icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            menu.setImageResource(R.drawable.ic_topic_report_layer);
        } else {
            menu.setImageResource(R.mipmap.ic_topic_report_tip);
        }
        //勋章赋值
        String medalName = item.getMedalName();
        //内容赋值
        String topicContent = item.getContent();
        // Example: medal "Gold" and content "hi" give "#Gold#，hi", with the medal part in
        // dynamic_detail_medal and the rest in blackText. Empty content leaves just "#Gold#".
        CPSpannableStrBuilder cpSpannableStrBuilder = new CPSpannableStrBuilder();
        cpSpannableStrBuilder
                .appendText("#" + medalName + "#", ContextCompat.getColor(mContext, R.color.dynamic_detail_medal));

        if (TextUtils.isEmpty(topicContent)) {
            cpSpannableStrBuilder.appendText("");
        } else {
            cpSpannableStrBuilder.appendText("，", ContextCompat.getColor(mContext, R.color.blackText))
                    .appendText(topicContent, ContextCompat.getColor(mContext, R.color.blackText));
        }
        content.setText(cpSpannableStrBuilder.build());
        // The text is set even for zero, but a count of 0 or less hides the view. So 0 likes shows
        // nothing, while 3 shows "3".
        tvLikeNum.setText(String.valueOf(item.getLikeNum()));
        if (item.getLikeNum() > 0) {
            tvLikeNum.setVisibility(View.VISIBLE);
        } else {
            tvLikeNum.setVisibility(View.GONE);
        }

        // A liked item gets a disabled, untinted heart with the selected icon, so tapping it sends
        // no further like. An unliked one is enabled and tinted. Both branches set all three
        // properties because rows are reused.
        if (item.isUserLiked()) {
            heart.setEnabled(false);
            heart.clearColorFilter();
            heart.setImageResource(R.mipmap.icon_like_selected);
        } else {
            heart.setEnabled(true);
            heart.setColorFilter(Color.parseColor("#ff444444"));
            heart.setImageResource(R.mipmap.icon_list_like_unselected);
        }
        // Data and delegate are set even when the grid ends up hidden, because the single-image
        // click also previews through the grid's data.
        ArrayList<String> imgList = (ArrayList<String>) item.getImgList();
        imageGrid.setData(imgList);
        imageGrid.setDelegate(this);
        ivImg.setOnClickListener(view -> photoPreviewWrapper(imageGrid));
        // Each branch sets both views' visibility so a reused row does not keep the previous
        // layout. No images hides both, exactly one shows ivImg, and two or more show the grid.
        if (imgList == null || imgList.isEmpty()) {
            imageGrid.setVisibility(View.GONE);
            ivImg.setVisibility(View.GONE);
        } else {
            if (imgList.size() == 1) {
                imageGrid.setVisibility(View.GONE);
                ivImg.setVisibility(View.VISIBLE);
                String imgUrl = imgList.get(0);
                // Posted so the ImageView has been laid out and getWidth returns its real width.
                // The override size is derived from that width before Glide loads the URL.
                ivImg.post(() -> {
                    int[] size = DrawableUtils.getOverrideSizeByImgUrl(imgUrl, ivImg.getWidth(), true);
                    GlideApp.with(mContext).load(imgList.get(0)).override(size[0], size[1]).into(ivImg);
                });
            } else {
                imageGrid.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.GONE);
            }
        }
        heart.setOnClickListener(view -> {
            if (onDynamicListener != null) {
                // Concatenating with an empty string passes the topic id as a String.
                onDynamicListener.onDianZanDynamic(item.getTopicId() + "");
            }
        });
        menu.setOnClickListener(view -> {
            // The popup is anchored to the first child of the activity's content frame and shown
            // at the bottom. The ids are set first so its callbacks report this row.
            if(mContext != null){
                View rootView = mContext.findViewById(android.R.id.content);
                rootView = ((ViewGroup) rootView).getChildAt(0);
                topicPop.setmAccountId(item.getAccountId());
                topicPop.setmTopicId(item.getTopicId() + "");
                topicPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Builds the preview intent from the grid's own state rather than from click arguments, saving
     * images under BGAPhotoPickerDownload in external storage. With zero items, neither branch
     * adds photos before the activity is started.
     */
    private void photoPreviewWrapper(BGANinePhotoLayout imageGrid) {
        if (imageGrid == null) {
            return;
        }
        File downloadDir = new File(Environment.getExternalStorageDirectory(),
                "BGAPhotoPickerDownload");
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder =
                new BGAPhotoPreviewActivity.IntentBuilder(
                mContext).saveImgDir(downloadDir); // 保存图片的目录

        if (imageGrid.getItemCount() == 1) {
            // 预览单张图片
            String currentClick = imageGrid.getCurrentClickItem();

            // With no recorded click, the preview falls back to the grid's first data entry.
            if (TextUtils.isEmpty(currentClick)) {
                photoPreviewIntentBuilder
                        .previewPhoto(imageGrid.getData().get(0)); // 当前预览图片的 url
            } else {
                photoPreviewIntentBuilder
                        .previewPhoto(currentClick); // 当前预览图片的 url
            }
        } else if (imageGrid.getItemCount() > 1) {
            // 预览多张图片
            int position = imageGrid.getCurrentClickItemPosition();
            // Clamps the clicked index into range: with 4 items, -1 becomes 0 and 7 becomes 3.
            if(position < 0){
                position = 0;
            }else{
                if(position >= imageGrid.getItemCount()){
                   position = imageGrid.getItemCount() -1;
                }
            }
            photoPreviewIntentBuilder
                    .previewPhotos(imageGrid.getData()) // 当前预览的图片路径集合
                    .currentPosition(position);// 当前预览图片的索引
        }

        mContext.startActivity(photoPreviewIntentBuilder.build());
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The arguments are ignored, because photoPreviewWrapper reads the clicked item and
        // position from the layout itself.
        photoPreviewWrapper(ninePhotoLayout);
    }

}
