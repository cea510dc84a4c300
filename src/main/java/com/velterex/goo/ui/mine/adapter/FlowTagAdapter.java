/*
 * Turns a list of label strings into tag views for a CustomTagFlowLayout, styled by the display
 * type given at construction. A label equal to TAG_EDIT becomes an input box limited to
 * maxSignLengths characters, and other labels become text tags. In the multi-color type, the add
 * label opens MyLabActivity. Selection callbacks from the base adapter restyle the tapped tag. The
 * focus and input queries read the input box of an already drawn item through the layout set by
 * attachToFlowLayout, so that call has to come first or they return false and null.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velterex.goo.R;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.mine.activity.MyLabActivity;
import com.velterex.goo.widget.CustomTagAdapter;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;

public class FlowTagAdapter extends CustomTagAdapter<String> {

    //数据展示类型(不同功能)
    //灰色圆角背景
    public static final int TAG_TYPE_NONE = 1;
    //灰色圆角背景，文字前加#
    public static final int TAG_TYPE_ADD = 2;
    //白色背景
    public static final int TAG_TYPE_NOBG = 3;
    //不定边框背景
    public static final int TAG_TYPE_MOTLEY = 4;


    //特殊标签值，TAG_EDIT表示该位置显示输入框
    public static final String TAG_FLOW_TYPE = "FlowTagAdapter.TAG.Flow.type";
    /**
     * Matched exactly against each label; any position holding this value is drawn as the input
     * box instead of text.
     */
    public static final String TAG_EDIT = "FlowTagAdapter.TAG.Edit.input";


    //展示类型，取值为TAG_TYPE_*
    private int type;
    private Context mContext;
    /**
     * Text size in pixels for both the tag text and the input box.
     */
    private int textSize;

    /**
     * Stays null until attachToFlowLayout is called.
     */
    private CustomTagFlowLayout mFlowLayout;

    /**
     * Six backgrounds, cycled by position for TAG_TYPE_MOTLEY.
     */
    private int[] drawBg;

    /**
     * Only the four-argument constructor sets this; with the other constructor the add label
     * passes null as the extra.
     */
    private UserInfoBean userInfoBean;
    public FlowTagAdapter(Context context, List<String> list, int type) {
        super(list);
        this.mContext = context;
        this.type = type;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        initMotleyColors();
    }

    public FlowTagAdapter(Context context, List<String> list, int type, UserInfoBean userInfoBean) {
        super(list);
        this.mContext = context;
        this.type = type;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        this.userInfoBean = userInfoBean;
        initMotleyColors();
    }

    private void initMotleyColors() {
        drawBg = new int[6];
        drawBg[0] = R.drawable.motley_big_corner_001_shape;
        drawBg[1] = R.drawable.motley_big_corner_002_shape;
        drawBg[2] = R.drawable.motley_big_corner_003_shape;
        drawBg[3] = R.drawable.motley_big_corner_004_shape;
        drawBg[4] = R.drawable.motley_big_corner_005_shape;
        drawBg[5] = R.drawable.motley_big_corner_006_shape;

    }

    public void attachToFlowLayout(CustomTagFlowLayout flowLayout) {
        mFlowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag_layout, parent, false);
        TextView textView = rootView.findViewById(R.id.tv_item_flow_tag_content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        EditText editText = rootView.findViewById(R.id.et_item_flow_tag_add_btn);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        //标签为TAG_EDIT时显示输入框
        if (TextUtils.equals(s, FlowTagAdapter.TAG_EDIT)) {
            editText.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            // The limit is read when the view is built, so a later change needs a rebuild to take
            // effect.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSignLengths)});
        } else {
            editText.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            switch (type) {
                case TAG_TYPE_NONE:
                    textView.setText(s);
                    textView.setBackgroundResource(R.drawable.grey_ee_big_corner_shape);
                    break;
                case TAG_TYPE_ADD:
                    textView.setBackgroundResource(R.drawable.grey_ee_big_corner_shape);
                    // Example: "music" shows "#music", "#music" stays as is, and an empty label
                    // shows "#".
                    if (TextUtils.isEmpty(s)) {
                        textView.setText("#" + s);
                    } else if (s.charAt(0) == '#') {
                        textView.setText(s);
                    } else {
                        textView.setText("#" + s);
                    }
                    break;
                case TAG_TYPE_NOBG:
                    textView.setText(s);
                    textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    break;
                case TAG_TYPE_MOTLEY:
                    textView.setText(s);
                    // Example: position 7 uses 7 % 6 = 1, the second background.
                    textView.setBackgroundResource(drawBg[position % drawBg.length]);
                    // Only the exact add label gets a click handler here; the activity is started
                    // from mContext.
                    if ("+添加".equals(s)){
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, MyLabActivity.class);
                                intent.putExtra("userinfo",userInfoBean);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
        return rootView;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private int maxSignLengths = 20;

    /**
     * 编辑控件的最大输入长度
     */
    public void setMaxLabelInputLength(int maxSignLengths) {
        // Values of zero or below are raised to 1, e.g. 0 gives a limit of 1; notifyDataChanged
        // then signals the change so views built afterwards use the new filter.
        if (maxSignLengths <= 0) {
            maxSignLengths = 1;
        }
        this.maxSignLengths = maxSignLengths;
        this.notifyDataChanged();
    }

    /**
     * 某个item是否已经获取焦点
     */
    public boolean isItemViewHasFocus(int position) {
        // Returns false when no layout is attached, the item view is not found, or it has no input
        // box.
        if (mFlowLayout != null) {
            TagView tagView = mFlowLayout.getItemView(position);
            if (tagView != null) {
                EditText editText = (EditText) tagView.findViewById(R.id.et_item_flow_tag_add_btn);
                if (editText != null) {
                    return editText.hasFocus();
                }
            }
        }
        return false;
    }

    //是否 最后一个标签输入框已经获取焦点
    public boolean isLastItemViewHasFocus() {
        // The last position is getCount() - 1, where the input tag sits when TAG_EDIT is the final
        // label.
        return isItemViewHasFocus(getCount() - 1);
    }

    /**
     * 获取某个item的输入内容
     */
    public Editable getItemViewInputContent(int position) {
        // Returns null in the same cases where the focus check returns false; otherwise the input
        // box's Editable is returned.
        if (mFlowLayout != null) {
            TagView tagView = mFlowLayout.getItemView(position);
            if (tagView != null) {
                EditText editText = (EditText) tagView.findViewById(R.id.et_item_flow_tag_add_btn);
                if (editText != null) {
                    return editText.getText();
                }
            }
        }
        return null;
    }

    //获取最后一个标签输入框的内容
    public Editable getLastItemViewInputContent() {
        return getItemViewInputContent(getCount() - 1);
    }

    @Override
    public void onSelected(int position, View view) {
        // The base behavior runs first, then the tag is restyled.
        super.onSelected(position, view);
        setViewSelectStatus(view, true);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        setViewSelectStatus(view, false);
    }

    //设置选中状态时view的样式变化
    private void setViewSelectStatus(View view, boolean isSelect) {
        // Selected tags get the yellow background and white text. Deselected tags get the gray
        // rounded background and black26 text whatever their display type, so a multi-color or
        // white tag turns gray once deselected. Views without the text view are left alone.
        TextView textView = view.findViewById(R.id.tv_item_flow_tag_content);
        if (textView != null) {
            if (isSelect) {
                textView.setBackgroundResource(R.drawable.yellow_big_shape);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.grey_ee_big_corner_shape);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.black26));
            }
        }
    }
}
