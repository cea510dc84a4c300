/*
 * Renders a list of label strings as tag views for a zhy FlowLayout through CustomTagAdapter.
 * getView inflates item_other_reason for each label, applies the stored pixel text size and
 * forwards taps to an optional click listener. The text size starts at the sp_13 dimension and can
 * be changed with setTextSize.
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

/**
 * 其他人的标签
 */
public class OtherPersonLabelAdapterTwo extends CustomTagAdapter<String> {
    private int mSelectedMax = -1;
    private Context mContext;
    private int textSize;

    public OtherPersonLabelAdapterTwo(Context context, List<String> mDatas) {
        super(mDatas);
        this.mContext = context;
        // Resolved to pixels once here, so getView can apply it with COMPLEX_UNIT_PX without
        // rescaling.
        textSize = mContext.getResources().getDimensionPixelSize(R.dimen.sp_13);
    }

    @Override
    public View getView(FlowLayout parent, int position, String o) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.item_other_reason, parent, false);
        TextView tvContent = view.findViewById(R.id.tv_content);

        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvContent.setText(o);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the tapped TextView, not a position; with no listener set,
                // the tap does nothing.
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(v);
                }
            }
        });

        return view;
    }


    /**
     * Only tag views created after this call use the new size, because nothing here refreshes
     * existing views.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

}
