/*
 * Builds one clickable text view per label string for a flow layout, sized in pixels from
 * textSize. Each tap is passed, with the tapped view, to the listener set through
 * setOnItemClickListener.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velterex.goo.R;
import com.velterex.goo.widget.CustomTagAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class EditPersonLabelAdapter extends CustomTagAdapter<String> {

    private Context mContext;
    private int textSize;

    public EditPersonLabelAdapter(Context context, List<String> list) {
        super(list);
        this.mContext = context;
        // The dimension is read as pixels and applied with COMPLEX_UNIT_PX below, so it is not
        // scaled a second time.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_13);
    }


    private int mSelectedMax = -1;

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_edit_label, parent, false);
        final TextView textView = rootView.findViewById(R.id.tv_content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(s);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored; the listener gets the view, not the
                // position or label.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v);
                }
            }
        });
        return rootView;
    }

    /**
     * Takes pixels and only affects views built after the call, since nothing is redrawn here.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private OtherPersonLabelAdapterTwo.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OtherPersonLabelAdapterTwo.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
