/*
 * Fills a TabLayout with one custom-view tab per MedalBean and reports tab selection to an
 * OnMedalTabSelectListener; it is not a RecyclerView adapter. setNewData rebuilds every tab. The
 * shared listener is detached while the old tabs are cleared and reattached before new ones are
 * added. Because TabLayout selects the first tab it receives, that tab is styled as selected and
 * reported to the listener. A null list hides the TabLayout and leaves its old tabs in place.
 * unBind detaches the listener when the view is done.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.velterex.goo.R;
import com.velterex.goo.model.MedalBean;

import java.util.List;

public class MedalTagAdapter {

    private TabLayout mTabLayout;
    private Context mContext;

    private LayoutInflater mInflater;
    private List<MedalBean> mResList;
    private OnMedalTabSelectListener onMedalTabSelectListener;

    public MedalTagAdapter(Context mContext, TabLayout tabLayout) {
        this.mContext = mContext;
        this.mTabLayout = tabLayout;
        this.mInflater = LayoutInflater.from(mContext);

    }

    /**
     * Kept as one field so the same instance can be removed and re-added by identity.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            setTabSelectStatus(tab, true);
            int position = tab.getPosition();
            if (onMedalTabSelectListener != null) {
                // The listener may receive a null item if the position falls outside the current
                // list.
                onMedalTabSelectListener.onMedalTabSelected(getItemInPosition(position), position);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setTabSelectStatus(tab, false);
        }

        // Tapping the already selected tab is ignored.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    public void setNewData(List<MedalBean> mResList) {
        this.mResList = mResList;
        if (mResList != null) {
            mTabLayout.setVisibility(View.VISIBLE);
            // Detaching first keeps removeAllTabs from firing select or unselect callbacks for
            // tabs that are being discarded.
            mTabLayout.removeOnTabSelectedListener(tabSelectedListener);
            mTabLayout.removeAllTabs();
            mTabLayout.addOnTabSelectedListener(tabSelectedListener);
            for (int i = 0; i < mResList.size(); i++) {
                TabLayout.Tab tab = mTabLayout.newTab();
                tab.setCustomView(getCustomView(mResList.get(i)));
                mTabLayout.addTab(tab);
            }
        }else{
            // mResList is already null here, so getItemInPosition returns null for every position.
            mTabLayout.setVisibility(View.GONE);
        }
    }

    public void unBind(){
        mTabLayout.removeOnTabSelectedListener(tabSelectedListener);
    }

    public OnMedalTabSelectListener getOnMedalTabSelectListener() {
        return onMedalTabSelectListener;
    }

    public void setOnMedalTabSelectListener(OnMedalTabSelectListener onMedalTabSelectListener) {
        this.onMedalTabSelectListener = onMedalTabSelectListener;
    }

    public List<MedalBean> getDatas() {
        return mResList;
    }

    public MedalBean getItemInPosition(int position) {
        if (mResList == null) {
            return null;
        }
        // A null or out-of-range request returns null instead of throwing, as in position 3 of a
        // 3-item list.
        if (position < 0 || position >= mResList.size()) {
            return null;
        }
        return mResList.get(position);
    }


    private View getCustomView(MedalBean bean) {
        // Inflated without a parent, so layout parameters on the item layout's root are not
        // applied.
        View view = mInflater.inflate(R.layout.item_medal_tab_layout, null);
        TextView tv_tab_title = (TextView) view.findViewById(R.id.tv_item_medal_tab_txt);
        tv_tab_title.setText(bean.getMedalName());
        return view;
    }

    private void setTabSelectStatus(TabLayout.Tab tab, boolean isSelect) {
        View view = tab.getCustomView();
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_item_medal_tab_txt);
        if (isSelect) {//选中加粗
            // Selected tabs use 16 sp bold dark text; unselected tabs use 14 sp regular text in a
            // lighter colour.
            tvTitle.setTextSize(16);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.blackText));
        } else {
            tvTitle.setTextSize(14);
            tvTitle.setTypeface(Typeface.DEFAULT);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black80));
        }
    }

    public interface OnMedalTabSelectListener {
        void onMedalTabSelected(MedalBean item, int position);
    }
}
