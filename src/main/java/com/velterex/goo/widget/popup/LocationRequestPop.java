/*
 * Shows a location request prompt with a title, body, confirm text and close icon, and reports the
 * outcome through an optional OnPopupWindowSelectListener. The isPressEnsure flag records whether
 * the confirm button caused the close. It is reset on every show, set by the confirm click, and
 * read in dismiss(boolean) so that other dismissals report onSelectCancel. Without a listener,
 * confirming asks a BaseActivity context to open the app settings instead.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velterex.goo.R;
import com.velterex.goo.listener.OnPopupWindowSelectListener;
import com.velterex.goo.widget.library.base.mvp.BaseActivity;

import razerdp.basepopup.BasePopupWindow;

public class LocationRequestPop extends BasePopupWindow {

    private TextView tvTitle, tvContent, tvEnsure;
    private ImageView ivCancel;

    private Context mContext;
    private OnPopupWindowSelectListener onPopupWindowSelectListener;

    /**
     * Set by the confirm click and cleared on each show or close-icon tap; while it is true,
     * dismissal does not report a cancel.
     */
    private boolean isPressEnsure;

    public LocationRequestPop(Context context) {
        super(context);
        this.mContext = context;
        isPressEnsure = false;
        this.setOutSideDismiss(false);
        buildView();
    }

    private void buildView() {
        tvTitle = (TextView) findViewById(R.id.tv_pop_location_request_title);
        tvContent = (TextView) findViewById(R.id.tv_pop_location_request_content);
        tvEnsure = findViewById(R.id.tv_pop_location_request_ensure);
        ivCancel = findViewById(R.id.iv_pop_location_request_cancel);

        tvEnsure.setOnClickListener(v -> {
            // The flag is set before dismiss() so that the dismiss override sees a confirm and
            // skips onSelectCancel.
            isPressEnsure = true;
            if (onPopupWindowSelectListener != null) {
                onPopupWindowSelectListener.onSelectEnsure();
            } else {
                // With no listener and a context that is not a BaseActivity, confirming only
                // closes the popup.
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).startAppSettings(48);
                }
            }
            dismiss();
        });
        ivCancel.setOnClickListener(v -> {
            // Cleared here too, so closing with the icon is treated as a cancel.
            isPressEnsure = false;
            dismiss();
        });
    }

    public OnPopupWindowSelectListener getOnPopupWindowSelectListener() {
        return onPopupWindowSelectListener;
    }

    public void setOnPopupWindowSelectListener(OnPopupWindowSelectListener onPopupWindowSelectListener) {
        this.onPopupWindowSelectListener = onPopupWindowSelectListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_location_request_layout);
    }

    @Override
    public void dismiss(boolean tryBack) {
        super.dismiss(tryBack);
        // A dismissal that reaches here without a prior confirm click reports onSelectCancel after
        // the base class has closed the window.
        if (!isPressEnsure && onPopupWindowSelectListener != null) {
            onPopupWindowSelectListener.onSelectCancel();
        }
    }

    @Override
    public void showPopupWindow(int xPos, int yPos) {
        super.showPopupWindow(xPos, yPos);
        // Reset after showing so that a popup reused after a confirm reports a cancel again on its
        // next close.
        isPressEnsure = false;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        isPressEnsure = false;
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        isPressEnsure = false;
    }

    public void setContentGravity(int gravity) {
        if (null != tvContent) {
            tvContent.setGravity(gravity);
        }
    }

    public void setTitle(CharSequence title) {
        if (null != tvTitle) {
            tvTitle.setText(title);
        }
    }

    public void setTitle(int resId) {
        if (null != tvTitle) {
            tvTitle.setText(resId);
        }
    }

    public void setContent(CharSequence title) {
        if (null != tvContent) {
            tvContent.setText(title);
        }
    }

    /**
     * Sets the body text from a string resource; like the other setters, it ignores a missing
     * view.
     */
    public void setContext(int resId) {
        if (null != tvContent) {
            tvContent.setText(resId);
        }
    }
}
