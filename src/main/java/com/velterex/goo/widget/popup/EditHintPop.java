/*
 * Asks whether to save changes, reusing the permission layout's content, cancel and confirm views
 * with text set in code. Either button first dismisses the popup and then, if a listener was set,
 * calls onPopCancel or onDoEnsureStep. The setters can replace the default prompt and labels after
 * construction. Closing by tapping outside calls no listener.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

public class EditHintPop extends BasePopupWindow {
    private Context mContext;

    private TextView tvTitle;
    private TextView tvContent;

    private TextView tvCancel;
    private TextView tvEnsure;


    private OnEditHintListener onEditHintListener;

    public EditHintPop(Context context) {
        super(context);
        setOutSideDismiss(true);
        buildView();
    }

    private void buildView() {
        // Relies on the content view from onCreateContentView being in place once super(context)
        // returns; tvContent is used right away below.
        tvContent = findViewById(R.id.tv_pop_permission_content);
        tvCancel = findViewById(R.id.tv_pop_permission_cancel);
        tvEnsure = findViewById(R.id.tv_pop_permission_ensure);

        tvContent.setText("是否保存修改？");
        tvEnsure.setText("保存");

        // Dismiss runs before the callback, so the listener sees the popup already closed.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onEditHintListener != null) {
                onEditHintListener.onPopCancel();
            }
        });
        tvEnsure.setOnClickListener(v -> {
            dismiss();
            if (onEditHintListener != null) {
                onEditHintListener.onDoEnsureStep();
            }
        });
    }


    /**
     * Has an effect only when tvTitle has been assigned; otherwise the call is silently ignored.
     */
    public void setTitle(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setContent(CharSequence content) {
        // A null content keeps the default prompt instead of clearing it; the other setters
        // instead check their view, not the text.
        if (content != null) {
            tvContent.setText(content);
        }
    }

    public void setCancelText(CharSequence text) {
        if (tvCancel != null) {
            tvCancel.setText(text);
        }
    }

    public void setEnsureText(CharSequence text) {
        if (tvEnsure != null) {
            tvEnsure.setText(text);
        }
    }

    public OnEditHintListener getOnEditHintListener() {
        return onEditHintListener;
    }

    public void setOnEditHintListener(OnEditHintListener onEditHintListener) {
        this.onEditHintListener = onEditHintListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_permissin_set_layout);
    }

    public interface OnEditHintListener {
        void onDoEnsureStep();

        void onPopCancel();
    }

}
