/*
 * Shows each string in a single text row. Each string is passed through
 * MyApplication.getReplacedSpannableText with an orange ForegroundColorSpan, and that helper
 * decides which part of the text is colored.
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

public class TextAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    public TextAdapter(List<String> data) {
        super(R.layout.item_text_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_item_tips_content = helper.getView(R.id.tv_item_tips_content);
        tv_item_tips_content.setText(MyApplication.getReplacedSpannableText(item, new ForegroundColorSpan(Color.parseColor("#FE6C2E"))));
    }
}
