/*
 * Shows monthly income options as a multi-select list. Checked state lives in a SparseBooleanArray
 * keyed by layout position; tapping a row flips its entry and rebinds that row, which swaps the
 * background drawable. getSelectedItem maps checked positions to strings from the list given to
 * updateDataSet rather than the adapter's own data, so before updateDataSet is called it returns
 * an empty list.
 */
package com.velterex.goo.ui.chats.adapter;

import android.util.SparseBooleanArray;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.widget.CheckableRelativeLayout;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 月收入 多选
 */
public class IncomeMultiAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Strings that getSelectedItem reads by position; it starts empty and is replaced only by
     * updateDataSet.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Position-to-checked map; positions never toggled read as unchecked.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;


    public IncomeMultiAdapter(List data) {
        super(R.layout.item_income_multi,data);


    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        List<String> data = getData();
        // The position is captured at bind time and used by the click listener below to toggle and
        // rebind this row.
        int i = helper.getLayoutPosition();

        TextView textView = helper.getView(R.id.tv_item_income_mutil);
        CheckableRelativeLayout checkableLayout = helper.getView(R.id.ct_item_income_multi);

        textView.setText(item);

        checkableLayout.setChecked(isItemChecked(i));

        checkableLayout.setOnClickListener(v -> {

            setItemChecked(i, !isItemChecked(i));
            notifyItemChanged(i);
        });


        // The checked state only changes the background drawable; the text color is the same in
        // both branches.
        if (checkableLayout.isChecked()) {

            textView.setBackgroundResource(R.drawable.yellow_big_shape);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black33));
        } else {

            textView.setBackgroundResource(R.drawable.white_big_corner_shape);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black33));

        }
    }

    /**
     * Replaces the list and drops every selection; it does not notify the adapter, so rows already
     * shown keep their look until rebound.
     */
    public void updateDataSet(ArrayList<String> list){
        mList = list;
        mSelectedPositions = new SparseBooleanArray();
    }

    public ArrayList<String> getSelectedItem(){
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (isItemChecked(i)){
                list.add(mList.get(i));
            }
        }
        return list;
    }



    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        // SparseBooleanArray.get returns false for absent keys, which is why unseen positions
        // count as unchecked.
        return mSelectedPositions.get(position);
    }

    private boolean isSelectable() {
        return mIsSelectable;
    }

    private void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
    }
}
