/*
 * Builds the chips of a tag flow layout from a list of strings, drawing each one as a text label
 * whose background follows the style chosen at construction. The CustomTagFlowLayout calls getView
 * to create each chip and calls onSelected and unSelected to repaint a chip for its selection
 * state. Once attachToFlowLayout has been called, the adapter can reach back into the layout's
 * item views to read the focus and the current text of an input field inside an item. The
 * last-item helpers apply the same lookups to the final position.
 */
package com.velterex.goo.ui.mine.adapter;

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
import com.velterex.goo.widget.CustomTagAdapter;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;

/*
* 添加个性化标签适配器
 */
public class FlowlabelSignAdapter extends CustomTagAdapter<String> {

    //类型
    private int type = TAG_TYPE_ADD;
    private Context mContext;
    /**
     * Label text size in pixels; getView applies it with COMPLEX_UNIT_PX, so setTextSize must also
     * be given pixels.
     */
    private int textSize;
    /**
     * Stays null until attachToFlowLayout is called, and while it is null the focus and input
     * lookups return false or null.
     */
    private CustomTagFlowLayout mFlowLayout;


    /**
     * 添加输入框
     */
    public static final String TAG_EDIT = "FlowTagAdapter.TAG.Edit.input";

    public static final String TAG_FLOW_TYPE = "FlowTagAdapter.TAG.Flow.type";


    /**
     * Style values for the constructor's styleType: ADD and NONE both give the grey rounded
     * background, and NOBG gives a plain white background.
     */
    public static final int TAG_TYPE_ADD = 2;


    public static final int TAG_TYPE_NONE = 1;


    public static final int TAG_TYPE_NOBG = 3;

    //输入框标签最大长度
    private int maxSignLengths = 99;

    //最大可以选择的个数
    private int mSelectedMax = -1;

    /**
     * 构造函数
     *
     * @param mContext   上下文
     * @param mTagDatas  范型集合
     * @param styleType 标签样式（TAG_TYPE_ADD、TAG_TYPE_NONE 和 TAG_TYPE_NOBG）
     */
    public FlowlabelSignAdapter(Context mContext, List<String> mTagDatas, int styleType) {
        // Calls super with the same list, and getCount and the layout's item positions follow that
        // list.
        super(mTagDatas);
        this.mContext = mContext;
        this.type = styleType;
        // Reads the sp_14 dimension as a whole pixel size, so the default text matches the scaled
        // size on the current screen.
        this.textSize =mContext.getResources().getDimensionPixelSize(R.dimen.sp_14);
    }

    /**
     * 将这个适配器和某个flowlayout绑定在一起
     *
     * @param flowLayout 自定义的CustomTagFlowLayout
     */
    public void attachToFlowLayout(CustomTagFlowLayout flowLayout) {
        this.mFlowLayout = flowLayout;
    }


    @Override
    public View getView(FlowLayout parent, int position, String o) {
        String data = o;
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow_label_layout, parent, false);
        TextView tvData = view.findViewById(R.id.tv_item_flow_label_content);
        // Sets the size on every inflated label, but a later setTextSize call only affects chips
        // that are built after it.
        tvData.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        // A data entry equal to the TAG_EDIT sentinel stands for an input item, so its text label
        // is hidden rather than showing the sentinel text.
        if (TextUtils.equals(data,TAG_EDIT)){
            tvData.setVisibility(View.GONE);
        }else{
            tvData.setVisibility(View.VISIBLE);
            // A style value other than the three constants matches no case, which leaves the
            // label's text unset and keeps the layout's default background.
            switch (type){
                case TAG_TYPE_ADD:
                    tvData.setBackground(ContextCompat.getDrawable(mContext,R.drawable.grey_f5_big_corner_shape));
                    if (TextUtils.isEmpty(data)) {
                        tvData.setText(data);
                    } else if (data.charAt(0) == '#') {
                        tvData.setText(data);
                    } else {
                        tvData.setText(data);
                    }
                    break;
                case TAG_TYPE_NONE:
                    tvData.setText(data);
                    tvData.setBackground(ContextCompat.getDrawable(mContext,R.drawable.grey_f5_big_corner_shape));
                    break;

                case TAG_TYPE_NOBG:
                    tvData.setText(data);
                    tvData.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                    break;
            }
        }
        return view;
    }

    /**
     * Does not redraw the chips; call notifyDataChanged afterwards if chips that already exist
     * should pick up the new size.
     */
    public void setTextSize(int size){
        this.textSize = size;
    }

    public void setMaxLabelInputLength(int maxLength) {
        // Clamps non-positive lengths to 1, so 0 or -5 become 1. The call then asks the layout to
        // rebuild its chips through notifyDataChanged.
        if (maxLength <= 0) {
            maxLength = 1;
        }
        maxSignLengths = maxLength;
        notifyDataChanged();
    }

    /**
     * 返回指定索引位置的item view 是否处于输入焦点状态
     */
    public boolean isItemViewHasFocus(int position) {
        // Finds the item view at the position in the attached layout and looks for the add-input
        // EditText inside it. The result is false when the layout is not attached, the item is
        // missing, or the item has no such field.
        if (mFlowLayout != null) {
            TagView itemViewGroup = mFlowLayout.getItemView(position);
            if (itemViewGroup != null) {
                EditText etInput = (EditText) itemViewGroup.findViewById(R.id.et_item_flow_tag_add_btn);
                if (etInput != null) {
                    return etInput.hasFocus();
                }
            }
        }
        return false;
    }

    public boolean isLastItemViewHasFocus() {
        // Uses the last index, getCount() - 1, which is the item the input chip would occupy if it
        // were placed at the end of the list.
        return isItemViewHasFocus(getCount() - 1);
    }

    /**
     * 返回指定索引位置的item view 输入的内容
     *
     * @return null 表示找不到
     */
    public Editable getItemViewInputContent(int position) {
        if (mFlowLayout != null) {
            TagView itemViewGroup = mFlowLayout.getItemView(position);
            if (itemViewGroup != null) {
                EditText etInput = (EditText) itemViewGroup.findViewById(R.id.et_item_flow_tag_add_btn);
                if (etInput != null) {
                    return etInput.getText();
                }
            }
        }
        return null;
    }

    public Editable getLastItemViewInputContent() {
        return getItemViewInputContent(getCount() - 1);
    }

    /**
     * 选中的view设置背景色等效果
     */
    @Override
    public void onSelected(int position, View view) {
        // Lets the base class finish its selection handling before the label is repainted.
        super.onSelected(position, view);
        setViewSelectStatus(view,true);
    }

    /**
     * 未选中的效果
     */
    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        setViewSelectStatus(view,false);
    }

    /**
     * Selected labels get the black20 shape with white text. Unselected labels always get the grey
     * rounded shape with black4a text, even when the adapter uses the NOBG style. A view without
     * the label id is left unchanged.
     */
    private void setViewSelectStatus(View view, boolean selectStatus) {
        TextView textView = view.findViewById(R.id.tv_item_flow_label_content);
        if (textView != null) {
            if (selectStatus){
                textView.setBackgroundResource(R.drawable.black20_big_shape);
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            }else{
                textView.setBackgroundResource(R.drawable.grey_f5_big_corner_shape);
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.black4a));
            }
        }
    }
}
