/*
 * Collects a line of text in a popup that ignores outside taps, with cancel and confirm buttons
 * whose results go to an OnLeftAndRighttListener.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

public class InputPop extends BasePopupWindow {
    private Context mContext;
    private TextView tvCancel;
    private TextView tvEnsure;
    private TextView tvContent;
    private EditText etContent;
    private OnLeftAndRighttListener onLeftAndRighttListener;

    public InputPop(Context context) {
        super(context);
        setOutSideDismiss(false);
        buildView();
    }

    private void buildView() {
        tvCancel = findViewById(R.id.tv_input_cancel);
        tvEnsure = findViewById(R.id.tv_input_ensure);
        etContent = findViewById(R.id.et_input);

        tvCancel.setSelected(false);

        // Cancel dismisses first and then calls onPopCancel, which is the reverse of the confirm
        // order below.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onLeftAndRighttListener != null) {
                onLeftAndRighttListener.onPopCancel();
            }
        });
        tvEnsure.setOnClickListener(v -> {
            // Input made only of whitespace counts as empty: a toast asks for content and the
            // popup stays open. Otherwise the trimmed text is passed to onDoEnsureStep before
            // dismiss, so "  abc " is delivered as "abc".
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                ToastUtils.showShort("请输入内容");
                return;
            }
            if (onLeftAndRighttListener != null) {
                onLeftAndRighttListener.onDoEnsureStep(etContent.getText().toString().trim());
            }
            dismiss();
        });
    }

    /**
     * If no listener is set, both buttons still close the popup, but the typed text is dropped.
     */
    public interface OnLeftAndRighttListener {
        void onPopCancel();

        void onDoEnsureStep(String content);
    }

    public OnLeftAndRighttListener getOnLeftAndRighttListener() {
        return onLeftAndRighttListener;
    }

    public void setOnLeftAndRighttListener(OnLeftAndRighttListener onLeftAndRighttListener) {
        this.onLeftAndRighttListener = onLeftAndRighttListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_input_layout);
    }
}
