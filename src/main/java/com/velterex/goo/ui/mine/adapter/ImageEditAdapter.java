/*
 * Shows a grid of profile photos with their review state, an add placeholder, and a delete button
 * on each item. convert lays out one item, either as the add placeholder (its url equals TAG_ADD)
 * or as a loaded photo with an optional review overlay and a "+N" count of hidden photos. Deleting
 * a photo changes the adapter's list and, when setTempData has supplied it, a parallel full photo
 * list as well. The last visible slot is then refilled with an add placeholder or with the next
 * photo not yet shown, and the OnClickDelete listener is told. A separate map records uploaded
 * URLs keyed by local path.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.constant.ZodiacUtil;
import com.velterex.goo.model.EditDetailBean;
import com.velterex.goo.model.ImageAudioType;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageEditAdapter extends MyBaseQuickAdapter<ImageAudioType, BaseViewHolder> {

    /**
     * Url sentinel that marks the add placeholder instead of a real image.
     */
    public static final String TAG_ADD = "ImageEditAdapter_onlyAdd";

    /**
     * Full photo list set by setTempData, which can hold more photos than the adapter shows. The
     * delete handler assumes its indices line up with the shown items.
     */
    private List<EditDetailBean.AvatarDto> photoList;

    private OnClickDelete onClickDelete;

    /**
     * Gates the delete click: convert leaves it false, and the last-photo check sets it true to
     * block the removal.
     */
    private boolean isBind = true;


    private Context mContext;


    /**
     * Maps a local image path to its uploaded URL; putting the same path again replaces the old
     * URL.
     */
    private Map<String,String> mImagePathUrlMap;

    public ImageEditAdapter(Context context,List<ImageAudioType> data) {
        super(R.layout.item_image_edit_layout,data);
        this.mContext = context;
        mImagePathUrlMap = new HashMap<>();

    }


    public static ImageAudioType getAddType(){
        return new ImageAudioType(TAG_ADD);
    }

    /**
     * Same placeholder as getAddType, but with delete turned off so the item carries no delete
     * flag.
     */
    public static ImageAudioType getEditType(){
        ImageAudioType imageAudioType =  new ImageAudioType(TAG_ADD);
        imageAudioType.setDelete(false);
        return imageAudioType;
    }
    /**
     * 您的真实照片 /审核中/未通过/+N
     */
    @Override
    protected void convert(BaseViewHolder helper, ImageAudioType item) {
        CardView cardView = helper.getView(R.id.cardview_item_image_edit);
        ImageView imageView = helper.getView(R.id.iv_item_image_edit_photo);
        View ivPhotoSign = helper.getView(R.id.iv_item_image_edit_photo_sign);
        ImageView ivAddBack= helper.getView(R.id.iv_item_image_edit_add_back);
        ImageView ivAdd= helper.getView(R.id.iv_item_image_edit_add_icon);
        ImageView ivDel = helper.getView(R.id.iv_item_image_edit_delete);
        View  layer = helper.getView(R.id.ctl_item_image_edit_failed_layer);
        ImageView layerIv = helper.getView(R.id.iv_failed_layer_image);
        TextView layerTv = helper.getView(R.id.tv_failed_layer_txt);
        TextView tvAdd = helper.getView(R.id.tv_item_image_edit_add);
        isBind = true;
        ZodiacUtil.setTouchDelegate(ivDel,50);
        if (!item.isDelete()){
            ivDel.setVisibility(View.GONE);
        }else{
            ivDel.setVisibility(View.VISIBLE);
        }
        // An addSize other than -1 shows the "+N" count of photos beyond the grid, for example
        // addSize 2 shows "+2", and hides the delete button on that item.
        if (item.getAddSize() != -1){
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setText("+"+item.getAddSize());
            ivDel.setVisibility(View.GONE);
        }else{
            tvAdd.setVisibility(View.GONE);
        }
        int position = helper.getAdapterPosition();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layerIv.getLayoutParams();
        // The placeholder hides the photo card, the first-photo badge, the overlay and the delete
        // button, and shows only the add background and icon.
        if (TextUtils.equals(item.getUrl(),TAG_ADD)){
            cardView.setVisibility(View.INVISIBLE);
            ivPhotoSign.setVisibility(View.INVISIBLE);
            layer.setVisibility(View.INVISIBLE);
            ivAddBack.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            ivDel.setVisibility(View.INVISIBLE);
        }else{
            // The badge marks only the item at adapter position 0, the first photo.
            if (position == 0){
                ivPhotoSign.setVisibility(View.VISIBLE);
            }else{
                ivPhotoSign.setVisibility(View.INVISIBLE);
            }
            int auditStatus = item.getAuditStatus();
            // Statuses 0 and 3 show no overlay. Status 1 shows white "under review" text, worded
            // for the profile photo at position 0 and for an ordinary image elsewhere. Any other
            // status shows the icon with red "unconventional image" text.
            if (auditStatus != 0 && auditStatus != 3) {
                layer.setVisibility(View.VISIBLE);
                if (auditStatus == 1) {
                    layerIv.setVisibility(View.GONE);
                    layerTv.setTextColor(ContextCompat.getColor(this.mContext, R.color.colorWhite));
                    if (position == 0) {
                        layerTv.setText(R.string.profile_under_review);
                    } else {
                        layerTv.setText(R.string.image_under_review);
                    }
                } else {
                    layerIv.setVisibility(View.VISIBLE);
                    layerTv.setText(R.string.unconventional_image);
                    layerTv.setTextColor(ContextCompat.getColor(this.mContext, R.color.main_red));
                }
            } else {
                layer.setVisibility(View.INVISIBLE);
            }
            cardView.setVisibility(View.VISIBLE);
            ivAddBack.setVisibility(View.INVISIBLE);
            ivAdd.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(item.getUrl()).into(imageView);
            // Stores the bound item on the ImageView under a fixed tag id so code holding only the
            // view can find its data.
            imageView.setTag(R.id.glide_phone_image_tag_id,item);
        }

        //删除图片
        isBind = false;

        ivDel.setOnClickListener(v -> {
            if (mData!=null){
                int size = mData.size();
                // When the second item is the add placeholder, only one real photo remains. In
                // that case the handler shows a centered toast and sets isBind so this click
                // removes nothing.
                if (size>1){
                    String url = mData.get(1).getUrl();
                    if (url.equals(TAG_ADD)){
                        isBind = true;
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0);
                        ToastUtils.showShort("至少需要一张真实照片喔～");
                    }
                    if (!isBind){
                        int indexOf = mData.indexOf(item);
                        if (indexOf!=-1){

                            // Clears every "+N" count, because the count is placed again on the
                            // new last slot only if photos are still hidden.
                            for (ImageAudioType datum : mData) {
                                datum.setAddSize(-1);
                            }
                            mData.remove(indexOf);
                            notifyItemRemoved(indexOf);
                            if (photoList != null) {
                                // The check uses the full list's size before the removal. With 6
                                // or fewer photos nothing is hidden, so the freed slot becomes an
                                // add placeholder.
                                if (photoList.size() <= 6) {
                                    mData.add(getAddType());
                                    photoList.remove(indexOf);
                                    notifyItemInserted(mData.size() - 1);
                                } else {
                                    photoList.remove(indexOf);
                                    // After the removal, mData.size() indexes the first photo not
                                    // yet shown. With 8 photos, 6 shown and index 2 deleted, mData
                                    // has 5 items and the full list has 7, so photo 5 is appended
                                    // and item 5 gets addSize 1, shown as "+1".
                                    mData.add(new ImageAudioType(photoList.get(mData.size()).getImageUrl()));
                                    if (photoList.size() > 6) {
                                        mData.get(5).setAddSize(photoList.size() - 6);
                                    }
                                    notifyItemInserted(mData.size() - 1);
                                }
                            } else {
                                mData.add(getAddType());
                                notifyItemInserted(mData.size() - 1);
                            }
                            // After the first item is removed, a new item becomes item 0 and must
                            // be rebound so it gets the first-photo badge and the profile review
                            // text.
                            if (indexOf == 0) {
                                notifyItemChanged(0);
                            }
                        }
                        // The listener is called even when the item was not found, and in that
                        // case it receives -1.
                        if (onClickDelete != null) {
                            onClickDelete.delete(indexOf);
                        }
                    }

                }


            }
        });
    }


    public void setHttpUrlByLocalPath(String path,String httpUrl){
         mImagePathUrlMap.put(path,httpUrl);
    }

    public String getHttpUrlByLocalPath(String path){
        return mImagePathUrlMap.get(path);
    }

    public void setTempData(List<EditDetailBean.AvatarDto> list) {
        this.photoList = list;
    }

    public List<EditDetailBean.AvatarDto> getTempData() {
        return this.photoList;
    }

    /**
     * Appends to the list passed to setTempData, so setTempData must have been called first.
     */
    public void addTempData(EditDetailBean.AvatarDto data) {
        this.photoList.add(data);
    }

    public void setOnClickDelete(OnClickDelete onClickDelete) {
        this.onClickDelete = onClickDelete;
    }

    public interface OnClickDelete {
        void delete(int position);
    }

}
