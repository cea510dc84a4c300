/*
 * Shows each string in the list as a detail row, passing it through
 * MyApplication.getReplacedSpannableText with an orange foreground span and displaying the
 * returned text.
 */
package com.velterex.goo.ui.mine.adapter;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class DetailAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    public DetailAdapter(List data) {
        super(R.layout.item_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String contentStr) {
        TextView tvDetail = (TextView) helper.getView(R.id.tv_item_detail_content);
        // A new span is made for each bound row, so rows do not share one span object.
        CharSequence charSequence = MyApplication.getReplacedSpannableText(contentStr, new ForegroundColorSpan(Color.parseColor("#FE6C2E")));
        tvDetail.setText(charSequence);
    }
}
