/*
 * Shows one list that mixes group header rows (type 2, MedalGroupType) with medal rows (type 1,
 * MedalBean), and lets the user select up to a limit of medals, starting at 2. Selection is kept
 * both in each medal's `selected` flag and in `mSelectedList`, which holds medals in the order
 * they were picked. When the limit is full, a new pick removes the oldest one. Header rows are
 * never selectable: the position-based toggle and the default-selection scan both skip anything
 * that is not a MedalBean. `convert` draws each row according to its type and picks the image from
 * the flag.
 */
package com.velterex.goo.ui.medal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velterex.goo.R;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.model.MedalGroupType;
import com.velterex.goo.widget.library.base.adapter.MyBaseMultiItemQuickAdapter;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MedalGroupAdapter
        extends MyBaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    //需要的最大选择数量
    private int maxSelectCount;
    //当前所选的勋章
    private List<MedalBean> mSelectedList;

    /**
     * `convert` casts by item type, so every item must return type 2 and be a MedalGroupType, or
     * return type 1 and be a MedalBean.
     */
    public MedalGroupAdapter(List data) {
        super(data);
        //2：分组标题，1：勋章
        addItemType(2, R.layout.item_medal_type_layout);
        addItemType(1, R.layout.item_medal_layout);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The default limit is 2, and the list capacity matches it because the list never grows
        // past the limit.
        maxSelectCount = 2;
        mSelectedList = new ArrayList<>(maxSelectCount);
    }

    /**
     * 设置需要的选择数量
     */
    public void setMaxSelectCount(int maxSelectCount) {
        // Values below 1 are raised to 1, so 0 or a negative number gives single-select mode.
        if (maxSelectCount < 1) {
            maxSelectCount = 1;
        }
        this.maxSelectCount = maxSelectCount;
        // The selection list starts over empty and is sized to the new limit.
        mSelectedList = new ArrayList<>(maxSelectCount);
    }

    /**
     * 获取所有选中的勋章
     */
    public List<MedalBean> getSelectedMedals() {
        // This returns the adapter's own list, so a caller's edits change the selection directly.
        return mSelectedList;
    }

    /**
     * 清空所有选中的勋章
     */
    public void clearSelectedMedals() {
        // The early return skips a full redraw when there is nothing to clear.
        if (mSelectedList.isEmpty()) return;
        for (MedalBean bean : mSelectedList) {
            bean.setSelected(false);
        }
        mSelectedList.clear();
        notifyDataSetChanged();
    }

    /**
     * 改变某个勋章的选中状态并添加到选择集合中
     *
     * @return 是否变为选中状态
     */
    public boolean changeSelectedStatus(int position) {
        MultiItemEntity item = getItem(position);
        // Header rows, and a null result, both fail the `instanceof` check and return false
        // without any change.
        if (item instanceof MedalBean) {
            return this.changeSelectedStatus((MedalBean) item);
        }
        return false;
    }

    /**
     * 改变勋章的选中状态并添加到选择集合中
     *
     * @return 是否变为选中状态
     */
    public boolean changeSelectedStatus(MedalBean medal) {
        // A selected medal is always toggled off, whatever the limit, so with a limit of 1 a
        // second tap leaves nothing selected.
        if (medal.isSelected()) {
            medal.setSelected(false);
            mSelectedList.remove(medal);
            notifyDataSetChanged();
            return false;
        } else {
            medal.setSelected(true);
            // When the list is full, the oldest pick is dropped. For example, with a limit of 2
            // and list [A, B], selecting C unflags A and the list becomes [B, C].
            if (mSelectedList.size() < maxSelectCount) {
                mSelectedList.add(medal);
            } else {
                mSelectedList.get(0).setSelected(false);
                mSelectedList.remove(0);
                mSelectedList.add(medal);
            }
            notifyDataSetChanged();
            return true;
        }
    }

    /**
     * 设置默认选中的勋章
     */
    public void setDefaultSelectMedals(List<MedalBean> medals) {
        clearSelectedMedals();
        if (medals == null || medals.isEmpty()) return;
        // Header entries are skipped. Each medal row is compared with every requested id until the
        // limit is reached, so data order decides which medals win. No notify follows the
        // additions.
        for (MultiItemEntity entity : getData()) {
            if (!(entity instanceof MedalBean)) continue;
            MedalBean bean = (MedalBean) entity;
            String id = bean.getId();
            for (MedalBean medal : medals) {
                if (TextUtils.equals(id, medal.getId()) && mSelectedList.size() < maxSelectCount) {
                    bean.setSelected(true);
                    mSelectedList.add(bean);
                }
            }
        }
    }

    /**
     * 移除选中的勋章
     */
    public void removeSelectMedal(MedalBean medal) {
        // A medal that is not in the list gives -1, which the range check below ignores.
        int position = mSelectedList.indexOf(medal);
        removeSelectMedal(position);
    }

    /**
     * 移除选中的勋章
     */
    public void removeSelectMedal(int position) {
        // The position indexes the selection list, not the adapter rows. No redraw happens here.
        if (position >= 0 && position < mSelectedList.size()) {
            MedalBean medal = mSelectedList.get(position);
            medal.setSelected(false);
            mSelectedList.remove(position);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any type other than 2 or 1 binds nothing.
        switch (item.getItemType()) {
            case 2:
                MedalGroupType group = (MedalGroupType) item;
                helper.setText(R.id.tv_item_medal_type_name, group.getTypeName());
                break;
            case 1:
                final MedalBean bean = (MedalBean) item;
                //勋章的image
                ImageView imageView = helper.getView(R.id.iv_item_medal_medal);
                //勋章文字的两个布局
                TextView medalNameTV = helper.getView(R.id.tv_item_medal_name);//点亮，未选中时整个
                TextView medalNameTVLayer = helper.getView(R.id.tv_item_medal_name_layer);//选中时覆盖在图片上的文字

                //勋章的文字
                medalNameTV.setText(bean.getMedalName());
                medalNameTVLayer.setText(bean.getMedalName());
                String gifUrl;
                //选中的列表中包含此勋章
                if (bean.isSelected()) {
                    //状态背景
                    gifUrl = bean.getCheckedImgUrl();
                } else {
                    gifUrl = bean.getImgUrl();
                }
                // The 4dp value, converted to pixels, is passed as the corner radius, with a
                // margin of 0.
                int margin = SizeUtil.dipTopx(mContext, 4.0);
                GlideApp.with(mContext)
                        .load(gifUrl)
                        .dontAnimate()
                        .transform(new RoundedCornersTransformation(margin, 0))
                        .into(imageView);

                //设置图片的tag id
                imageView.setTag(R.id.glide_tag_id, gifUrl);
                break;
        }
    }

    /**
     * 设置勋章名有选中状态时要变大的勋章文字是否可显示
     */
    private void setSelectedVisibility(BaseViewHolder helper, boolean visibility) {
        //设置选中后可显示的东西
        helper.setGone(R.id.tv_item_medal_name_layer, visibility);//覆盖的文字
        helper.setGone(R.id.view_item_layer_image, visibility);//蒙层背景
        helper.setGone(R.id.iv_item_medal_select_icon, visibility);//蒙层上面的选择icon

        //设置勋章常态时可显示的东西
        helper.setGone(R.id.tv_item_medal_name, !visibility);
        helper.setGone(R.id.view_item_layer_txt, !visibility);
    }
}
