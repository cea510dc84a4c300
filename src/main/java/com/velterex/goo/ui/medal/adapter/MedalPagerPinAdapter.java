/*
 * Shows medals one page at a time with at most one selected medal. The selection is a single
 * MedalBean reference compared by id, rather than a flag on each medal, so a medal object outside
 * the data list can mark a row as selected. Row width and height can be changed and are applied to
 * each row's layout params on every bind. The selection setters redraw only when the selected id
 * actually changes.
 */
package com.velterex.goo.ui.medal.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * MedalPagerPinAdapter
 * 翻页展示勋章的Adapter
 */
public class MedalPagerPinAdapter extends MyBaseQuickAdapter<MedalBean, BaseViewHolder> {

    /**
     * Rows are matched to this medal by id, not by object identity.
     */
    private MedalBean mSelectedMedalBean;
    /**
     * These sizes are written into each row's layout params in `convert`. They default to
     * match-parent width and wrap-content height.
     */
    private int mItemViewWidth;
    private int mItemViewHeight;

    public MedalPagerPinAdapter(List<MedalBean> data) {
        super(R.layout.item_medal_layout, data);
        init();
    }

    public MedalPagerPinAdapter(List<MedalBean> data, MedalBean selectedMedalBean) {
        super(R.layout.item_medal_layout, data);
        this.mSelectedMedalBean = selectedMedalBean;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mItemViewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        mItemViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getItemViewWidth() {
        return mItemViewWidth;
    }

    /**
     * 设置item的宽度
     */
    public void setItemViewWidth(int itemViewWidth) {
        // No redraw is triggered, so a new size takes effect only when rows are next bound.
        this.mItemViewWidth = itemViewWidth;
    }

    public int getItemViewHeight() {
        return mItemViewHeight;
    }

    /**
     * 设置item的高度
     */
    public void setItemViewHeight(int itemViewHeight) {
        this.mItemViewHeight = itemViewHeight;
    }

    /**
     * 设置所选的勋章，通过传入勋章id
     */
    public void setSelectedMedalId(String medalId) {
        // A non-empty id selects the first data item with that id. If nothing matches, the current
        // selection is kept. An empty or null id clears the selection and redraws only if
        // something was selected.
        if (!TextUtils.isEmpty(medalId)) {
            for (MedalBean bean : getData()) {
                if (TextUtils.equals(bean.getId(), medalId)) {
                    this.mSelectedMedalBean = bean;
                    notifyDataSetChanged();
                    break;
                }
            }
        } else {
            //如果传入的是空
            if (this.mSelectedMedalBean != null) {
                this.mSelectedMedalBean = null;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置所选的勋章
     */
    public void setSelectedMedal(MedalBean selectedMedalBean) {
        // A redraw happens only when the selected id changes. Passing a different object with the
        // same id keeps the old reference and does not redraw.
        if (this.mSelectedMedalBean == null) {
            if (selectedMedalBean != null) {
                this.mSelectedMedalBean = selectedMedalBean;
                notifyDataSetChanged();
            }
        } else {
            if (selectedMedalBean == null) {
                this.mSelectedMedalBean = null;
                notifyDataSetChanged();
            } else if (!TextUtils.equals(this.mSelectedMedalBean.getId(), selectedMedalBean.getId())) {
                this.mSelectedMedalBean = selectedMedalBean;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取所选的勋章
     */
    public MedalBean getSelectedMedalBean() {
        return this.mSelectedMedalBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean item) {
        //设置item的宽高
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // The size is applied on every bind because recycled row views can arrive with a size left
        // over from earlier settings.
        layoutParams.width = mItemViewWidth;
        layoutParams.height = mItemViewHeight;
        helper.itemView.setLayoutParams(layoutParams);

        //勋章的image
        ImageView imageView = helper.getView(R.id.iv_item_medal_medal);
        //勋章文字的两个布局
        TextView medalNameTV = helper.getView(R.id.tv_item_medal_name);//点亮，未选中时整个
        TextView medalNameTVLayer = helper.getView(R.id.tv_item_medal_name_layer);//选中时覆盖在图片上的文字

        medalNameTV.setText(item.getMedalName());
        medalNameTVLayer.setText(item.getMedalName());

        String gifUrl;
        //已选中的勋章
        if (TextUtils.equals(this.mSelectedMedalBean == null ? null : this.mSelectedMedalBean.getId()
                , item.getId())) {
            //状态背景
            gifUrl = item.getCheckedImgUrl();
        } else {
            //常态
            gifUrl = item.getImgUrl();
        }
        // The 4dp value, converted to pixels, is the corner radius, and the margin is 0.
        int margin = SizeUtil.dipTopx(mContext, 4.0);
        GlideApp.with(mContext)
                .load(gifUrl)
                .dontAnimate()
                .transform(new RoundedCornersTransformation(margin, 0))
                .into(imageView);

        //设置图片的tag id
        imageView.setTag(R.id.glide_tag_id, gifUrl);
    }
}
