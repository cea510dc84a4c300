/*
 * Feeds a ListView of first-level job categories, highlighting the row whose index equals dex.
 * Each getView call inflates a new row and sets its name and background.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velterex.goo.R;
import com.velterex.goo.model.JobBean;

import java.util.List;

/**
 * 职业列表适配器，选中项显示高亮背景
 */
public class JobDataAdapter extends BaseAdapter {
    private Context context;
    private List<JobBean.Job> list;
    /**
     * Index of the highlighted row. Its starting value of 0 highlights the first category before
     * any selection is made.
     */
    private int dex = 0;

    public JobDataAdapter(Context context, List<JobBean.Job> jobs) {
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
    public JobBean.Job getItem(int position) {
        // A null list gives a count of 0, so this null return happens only if it is called
        // directly.
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_job, null);
        Holder holder = new Holder();
        holder.tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        holder.ll_common = (LinearLayout) inflate.findViewById(R.id.ll_common);
        inflate.setTag(holder);
        JobBean.Job bean = getItem(position);
        if (bean != null) {
            holder.tv_name.setText(bean.getJob());
        }
        // Only the dex row gets the job_bg drawable, and every other row is reset to white.
        if (position == dex) {
            holder.ll_common.setBackgroundResource(R.drawable.job_bg);
        } else {
            holder.ll_common.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return inflate;
    }

    /**
     * Only stores the index, so the caller must call notifyDataSetChanged for the highlight to
     * move.
     */
    public void setDex(int dex) {
        this.dex = dex;
    }

    class Holder {
        private TextView tv_name;
        private LinearLayout ll_common;
    }
}
