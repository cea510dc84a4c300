/*
 * Turns a list of MedalBean objects into tag views for a CustomTagFlowLayout. Each label is styled
 * by the type fixed at construction: plain, prefixed with #, or on a white background. The flow
 * layout calls getView to build the items and onSelected or unSelected to restyle them, which
 * swaps the background and text color. After attachToFlowLayout, the focus and input helpers look
 * up an item's view in that layout and read its EditText; before it is attached they return false
 * or null.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velterex.goo.R;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.widget.CustomTagAdapter;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;

/**
 * 结合自定义TagFlowLayout的流式标签适配器，可读取item中输入框的内容
 */
public class FlowlabelAdapter extends CustomTagAdapter<MedalBean> {
    public static final String TAG_EDIT = "FlowTagAdapter.TAG.Edit.input";
    public static final String TAG_FLOW_TYPE = "FlowTagAdapter.TAG.Flow.type";
    public static final int TAG_TYPE_NONE = 1;//只显示Tag
    public static final int TAG_TYPE_ADD = 2;//带#前缀
    public static final int TAG_TYPE_NOBG = 3;//白色背景的tag

    private List<MedalBean> data;
    private int textSize;
    private int maxSignLengths = 99;
    private CustomTagFlowLayout mFlowLayout;
    private Context mContext;
    private int type = TAG_TYPE_ADD;

    /**
     * @param type 选择显示标签的样式
     */
    public FlowlabelAdapter(Context context, List<MedalBean> sts, int type) {
        super(sts);
        mContext = context;
        data = sts;
        this.type = type;

        // Stored in pixels and applied with COMPLEX_UNIT_PX in getView, so the size is not scaled
        // a second time.
        textSize = mContext.getResources().getDimensionPixelSize(R.dimen.sp_14);
    }

    public void attachToFlowLayout(CustomTagFlowLayout flowLayout) {
        mFlowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, MedalBean tag) {
        //init item layout view
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow_label_layout, parent, false);

        TextView mTextTv = (TextView) view.findViewById(R.id.tv_item_flow_label_content);
        mTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTextTv.setVisibility(View.VISIBLE);

        // A type other than the three constants sets no text, leaving the label as the layout
        // inflates it.
        switch (type) {
            case TAG_TYPE_NONE://纯tag
                mTextTv.setText(tag.getMedalName());
                break;
            case TAG_TYPE_ADD://没有#前缀时补上#
                // For example, "art" becomes "#art" and "#art" stays as it is. A null or empty
                // name is set unchanged, which also keeps charAt(0) from running on an empty
                // string.
                if (TextUtils.isEmpty(tag.getMedalName())) mTextTv.setText(tag.getMedalName());
                else if (tag.getMedalName().charAt(0) == '#')
                    mTextTv.setText(tag.getMedalName());
                else mTextTv.setText("#" + tag.getMedalName());
                break;
            case TAG_TYPE_NOBG://白色背景的tag
                mTextTv.setText(tag.getMedalName());
                mTextTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Takes pixels; only views built by later getView calls use the new size, since no refresh is
     * requested here.
     */
    public void setTextSize(int size) {
        textSize = size;
    }

    public void setMaxLabelInputLength(int maxLength) {
        // Clamps to at least 1, so 0 or -5 become 1, then asks the layout to rebuild its views.
        maxSignLengths = (maxLength > 0) ? maxLength : 1;
        notifyDataChanged();
    }

    /**
     * 检查指定item是否获取了焦点
     */
    public boolean isItemViewHasFocus(int position) {
        // Returns false unless an attached layout has a view at this position and that view
        // contains the input field; only then is the field's focus reported.
        boolean ret = false;
        if (mFlowLayout != null) {
            TagView item = mFlowLayout.getItemView(position);
            if (item != null) {
                EditText edt = (EditText) item.findViewById(R.id.et_item_flow_tag_add_btn);
                if (edt != null) {
                    ret = edt.hasFocus();
                }
            }
        }
        return ret;
    }

    /**
     * 检查最后一个item是否已经获取了焦点
     */
    public boolean isLastItemViewHasFocus() {
        // The last position is getCount() - 1, e.g. 4 for five tags.
        int position = getCount() - 1;
        return isItemViewHasFocus(position);
    }

    /**
     * 获取指定item的输入内容(item中含有输入框才可以正常获取)
     */
    public Editable getItemViewInputContent(int position) {
        // Null covers the same failures as isItemViewHasFocus: no layout attached, no item view,
        // or no input field in it.
        Editable ret = null;
        if (mFlowLayout != null) {
            TagView item = mFlowLayout.getItemView(position);
            if (item != null) {
                EditText edt = (EditText) item.findViewById(R.id.et_item_flow_tag_add_btn);
                if (edt != null) {
                    ret = edt.getText();
                }
            }
        }
        return ret;
    }

    /**
     * 获取最后一个item的输入内容
     */
    public Editable getLastItemViewInputContent() {
        int position = getCount() - 1;
        return getItemViewInputContent(position);
    }


    @Override
    public void onSelected(int position, View view) {
        // The base handling runs first, then the label is restyled for the new state.
        super.onSelected(position, view);
        setViewSelectStatus(view, true, position);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        setViewSelectStatus(view, false, position);
    }

    /**
     * 动态改变TagView的选中或非选中状态
     *
     * @param view
     * @param isSelected
     */
    private void setViewSelectStatus(View view, boolean isSelected, int position) {
        TextView mText = (TextView) view.findViewById(R.id.tv_item_flow_label_content);
        if (mText != null) {
            // Selected labels get the black33 shape with white text, and unselected ones go back
            // to the yellow shape with black4a text. A view without the label text view is left
            // unchanged.
            if (isSelected) {

                mText.setBackgroundResource(R.drawable.text_bg_black33_shape);
                mText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                mText.setBackgroundResource(R.drawable.bg_dynamic_yellow_shape);
                mText.setTextColor(ContextCompat.getColor(mContext, R.color.black4a));
            }
        }
    }


}
