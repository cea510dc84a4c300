/*
 * Shows a confirm/cancel dialog whose default text asks whether to save changes, with the confirm
 * button labelled as save. Each button first dismisses the popup and then reports the choice
 * through the optional OnLeftAndRighttListener. Callers adjust the texts and the listener after
 * construction, before the user taps.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * describe：通用确定取消弹窗
 */
public class LeftAndRightPop extends BasePopupWindow {

    private TextView tvContent, tvCancel, tvEnsure;

    private Context mContext;
    private OnLeftAndRighttListener onLeftAndRighttListener;

    public LeftAndRightPop(Context context) {
        super(context);
        // Taps outside the popup do not close it.
        this.setOutSideDismiss(false);
        buildView();
    }

    private void buildView() {
        // These lookups rely on the layout from onCreateContentView being in place once
        // super(context) returns.
        tvContent = (TextView) findViewById(R.id.tv_pop_permission_content);
        tvCancel = (TextView) findViewById(R.id.tv_pop_permission_cancel);
        tvEnsure =(TextView) findViewById(R.id.tv_pop_permission_ensure);
        tvCancel.setSelected(false);

        tvContent.setText("是否保存修改？");

        tvEnsure.setText("保存");

        // The popup is dismissed before the callback runs, and with no listener a tap only closes
        // it.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onLeftAndRighttListener != null) {
                onLeftAndRighttListener.onPopCancel();
            }
        });
        tvEnsure.setOnClickListener(v -> {
            dismiss();
            if (onLeftAndRighttListener != null) {
                onLeftAndRighttListener.onDoEnsureStep();
            }
        });
    }

    /**
     * A null argument is ignored and leaves the current text, by default the save prompt, in
     * place.
     */
    public void setContent(CharSequence charSequence) {
        if (charSequence != null) {
            tvContent.setText(charSequence);
        }
    }

    /**
     * Unlike setContent, null text is passed on; only a missing view is guarded.
     */
    public void setCancelText(CharSequence charSequence) {
        if (tvCancel != null) {
            tvCancel.setText(charSequence);
        }
    }

    public void setEnsureText(CharSequence charSequence) {
        if (tvEnsure != null) {
            tvEnsure.setText(charSequence);
        }
    }

    public OnLeftAndRighttListener getOnLeftAndRighttListener() {
        return onLeftAndRighttListener;
    }

    public void setOnLeftAndRighttListener(OnLeftAndRighttListener onLeftAndRighttListener) {
        this.onLeftAndRighttListener = onLeftAndRighttListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_permissin_set_layout);
    }

    /**
     * Callback for the two buttons: onDoEnsureStep for the confirm button, onPopCancel for the
     * cancel button.
     */
    public interface OnLeftAndRighttListener {

        void onDoEnsureStep();

        void onPopCancel();
    }
}
