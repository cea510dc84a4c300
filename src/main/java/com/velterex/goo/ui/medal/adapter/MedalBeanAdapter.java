/*
 * Shows medals in a grid or list and lets the user select up to a limit, which starts at 2. Each
 * selection is kept in two places: the `selected` flag on each MedalBean, and `mSelectedList`,
 * which holds the medals in the order they were picked. The public mutators keep these two in
 * step, while `convert` reads only the flag to choose which image to load. When the limit is
 * reached, a new pick pushes out the oldest one. The default-selection methods scan `getData()`,
 * so data must be set before they are called.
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

import java.util.ArrayList;
import java.util.List;

public class MedalBeanAdapter extends MyBaseQuickAdapter<MedalBean, BaseViewHolder> {
    //需要的最大选择数量
    private int maxSelectCount;
    //当前所选的勋章
    private List<MedalBean> mSelectedList;

    /**
     * Every row uses `item_medal_layout`, and `init` sets the selection limit after the base
     * adapter holds the data.
     */
    public MedalBeanAdapter(List<MedalBean> data) {
        super(R.layout.item_medal_layout, data);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The list's initial capacity equals the limit because the list never holds more than that
        // many medals.
        maxSelectCount = 2;
        mSelectedList = new ArrayList<>(maxSelectCount);
    }

    @Override
    public void setNewData(List<MedalBean> data) {
        super.setNewData(data);
    }

    /**
     * 设置需要的选择数量
     */
    public void setMaxSelectCount(int maxSelectCount) {
        // Values below 1 are raised to 1, so 0 or a negative number turns on single-select mode.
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
        // This returns the adapter's own list, not a copy, so edits made by a caller change the
        // selection state directly.
        return mSelectedList;
    }

    /**
     * 清空所有选中的勋章
     */
    public void clearSelectedMedals() {
        // The flags are cleared before the list is emptied, so the redraw shows every medal with
        // its unselected image.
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
        // If there is no item at the position, nothing changes and the method returns false.
        MedalBean item = getItem(position);
        if (item != null) {
            return this.changeSelectedStatus(item);
        }
        return false;
    }

    /**
     * 改变勋章的选中状态并添加到选择集合中
     *
     * @return 是否变为选中状态
     */
    public boolean changeSelectedStatus(MedalBean medal) {
        // In single-select mode, tapping the medal that is already selected leaves it selected but
        // still redraws and returns false. With a limit above 1, the tap deselects it.
        if (medal.isSelected()) {
            //已经选中，但是只能选择一个勋章时，不必取消操作
            if (maxSelectCount > 1) {
                medal.setSelected(false);
                mSelectedList.remove(medal);
            }
            notifyDataSetChanged();
            return false;
        } else {
            medal.setSelected(true);
            // When the list is full, the oldest pick is dropped. For example, with a limit of 2
            // and list [A, B], selecting C clears A's flag and the list becomes [B, C].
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
     * 移除选中的勋章
     */
    public void removeSelectMedal(MedalBean medal) {
        // `indexOf` returns -1 for a medal that is not selected, and the range check in the other
        // overload then ignores it.
        int position = mSelectedList.indexOf(medal);
        removeSelectMedal(position);
    }

    /**
     * 移除选中的勋章
     */
    public void removeSelectMedal(int position) {
        // The position indexes the selection list, not the adapter rows. No notify is issued here,
        // so visible rows keep their old image until the next refresh.
        if (position >= 0 && position < mSelectedList.size()) {
            MedalBean medal = mSelectedList.get(position);
            medal.setSelected(false);
            mSelectedList.remove(position);
        }
    }

    /**
     * 设置默认选择的勋章
     */
    public void setDefaultSelectMedal(String medalId) {
        // Only the first data item whose id matches is selected, and the earlier selection is
        // cleared before the scan.
        clearSelectedMedals();
        for (MedalBean bean : getData()) {
            if (TextUtils.equals(bean.getId(), medalId) && mSelectedList.size() < maxSelectCount) {
                bean.setSelected(true);
                mSelectedList.add(bean);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 设置默认选择的勋章
     */
    public void setDefaultSelectMedals(List<MedalBean> medals) {
        clearSelectedMedals();
        if (medals == null || medals.isEmpty()) return;
        for (MedalBean bean : getData()) {
            String id = bean.getId();
            for (MedalBean medal : medals) {
                // Every data bean is checked against every requested medal, and adding stops once
                // the limit is reached. For example, with a limit of 2 and requests X, Y and Z all
                // present, the two that appear first in data order win. After the clearing redraw,
                // no further notify is issued.
                if (TextUtils.equals(id, medal.getId()) && mSelectedList.size() < maxSelectCount) {
                    bean.setSelected(true);
                    mSelectedList.add(bean);
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean bean) {
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        helper.itemView.setLayoutParams(layoutParams);

        //勋章的image
        ImageView imageView = helper.getView(R.id.iv_item_medal_medal);
        //勋章文字的两个布局
        TextView medalNameTV = helper.getView(R.id.tv_item_medal_name);//点亮，未选中时整个
        TextView medalNameTVLayer = helper.getView(R.id.tv_item_medal_name_layer);//选中时覆盖在图片上的文字

        // Both text views get the same name, and the visibility calls decide which one shows.
        medalNameTV.setText(bean.getMedalName());
        medalNameTVLayer.setText(bean.getMedalName());
        String gifUrl = bean.getUserImgUrl();
        // A non-empty user image URL turns on the plain name text and its backdrop. Without one,
        // both are set to GONE.
        boolean showCustomName = !TextUtils.isEmpty(gifUrl);
        //判断自定义勋章名是否可显示
        setCustomMedalNameVisibility(helper, showCustomName);

        // The image URL is chosen in priority order: the checked URL if the medal is selected,
        // otherwise the user URL, otherwise the plain URL. A selected medal with a user URL still
        // shows its checked image.
        if (!showCustomName) {
            gifUrl = bean.getImgUrl();
        }
        //选中的列表中包含此勋章
        if (bean.isSelected()) {
            gifUrl = bean.getCheckedImgUrl();
        }
        GlideApp.with(mContext)
                .load(gifUrl)
                .dontAnimate()
                .into(imageView);

        //设置图片的tag id
        imageView.setTag(R.id.glide_tag_id, gifUrl);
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

    /**
     * 判断勋章上方自定义勋章名是否可显示
     */
    private void setCustomMedalNameVisibility(BaseViewHolder helper, boolean visibility) {
        // Passing true makes the name text and its backdrop visible, and passing false sets both
        // to GONE.
        helper.setGone(R.id.tv_item_medal_name, visibility);
        helper.setGone(R.id.view_item_layer_txt, visibility);

    }
}
