/*
 * Binds a list of plain strings, putting each one unchanged into the single text view of
 * item_success_1_layout.
 */
package com.velterex.goo.ui.vip.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class Success1Adapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    public Success1Adapter(List<String> data) {
        super(R.layout.item_success_1_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_item_success_1_name);
        textView.setText(item);
    }
}
