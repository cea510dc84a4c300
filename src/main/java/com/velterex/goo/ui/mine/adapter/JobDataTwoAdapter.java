/*
 * Feeds a ListView of second-level job names as plain strings, colouring the text of the row at
 * index dex. Each getView call inflates a new row.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velterex.goo.R;

import java.util.List;

/**
 * 二级职业列表适配器，选中项文字高亮
 */
public class JobDataTwoAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * A starting value of -1 matches no row, so nothing is highlighted until setDex is called.
     */
    private int dex = -1;

    public JobDataTwoAdapter(Context context, List<String> jobs) {
        this.context = context;
        list = jobs;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public String getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        // An empty string stands in for a missing list, so the text view always receives a
        // non-null value.
        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_job_two, null);
        Holder holder = new Holder();
        holder.tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        inflate.setTag(holder);
        holder.tv_name.setText(getItem(position));
        // The selected row gets the red highlight color, and every other row gets the default
        // 333333 text color.
        if (position == dex) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.red_money_user_color));
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        return inflate;
    }

    /**
     * Stores the index without redrawing; call notifyDataSetChanged afterwards to apply the new
     * highlight.
     */
    public void setDex(int dex) {
        this.dex = dex;
    }

    class Holder {
        private TextView tv_name;
    }
}
