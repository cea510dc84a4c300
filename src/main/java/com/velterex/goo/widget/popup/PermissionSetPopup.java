/*
 * Asks the user to grant a permission in the system settings, with cancel and confirm buttons that
 * each report back through an optional OnPopupWindowSelectListener. Confirm opens the app settings
 * screen through the host BaseActivity and passes Pop_Permission_Request_Code, so that activity
 * can tell the returning result apart by this code. The message and its alignment are set after
 * construction through setContent and setContentGravity.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velterex.goo.R;
import com.velterex.goo.listener.OnPopupWindowSelectListener;
import com.velterex.goo.widget.library.base.mvp.BaseActivity;

import razerdp.basepopup.BasePopupWindow;

public class PermissionSetPopup extends BasePopupWindow {

    /**
     * Request code handed to startAppSettings; whoever handles the returning result matches
     * against this value.
     */
    public static final int Pop_Permission_Request_Code = 0x30;
    private Context mContext;
    private TextView tvContent,tvCancel,tvEnsure;
    private OnPopupWindowSelectListener onPopupWindowSelectListener;


    public PermissionSetPopup(Context context){
        super(context);
        mContext = context;
        // Outside taps do not close the popup, so the user must choose one of the two buttons.
        setOutSideDismiss(false);
        buildView();
    }

    private void buildView() {
        tvContent = findViewById(R.id.tv_pop_permission_content);
        tvCancel = findViewById(R.id.tv_pop_permission_cancel);
        tvEnsure = findViewById(R.id.tv_pop_permission_ensure);
        // Cancel dismisses first and only then notifies the listener.
        tvCancel.setOnClickListener(view -> {
            dismiss();
            if (onPopupWindowSelectListener != null) {
                onPopupWindowSelectListener.onSelectCancel();
            }
        });
        tvEnsure.setOnClickListener(view -> {
            // If the context is not a BaseActivity, no settings screen opens, but the listener is
            // still told of the confirm choice and the popup still closes.
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).startAppSettings(Pop_Permission_Request_Code);
            }
            if (onPopupWindowSelectListener != null) {
                onPopupWindowSelectListener.onSelectEnsure();
            }
            dismiss();
        });

    }

    public void setContentGravity(int gravity){
        if(tvContent!=null){
            tvContent.setGravity(gravity);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_permissin_set_layout);

    }

    public OnPopupWindowSelectListener getOnPopupWindowSelectListener() {
        return onPopupWindowSelectListener;
    }

    /**
     * With no listener set, cancel only dismisses, and confirm only opens settings and dismisses.
     */
    public void setOnPopupWindowSelectListener(OnPopupWindowSelectListener onPopupWindowSelectListener) {
        this.onPopupWindowSelectListener = onPopupWindowSelectListener;
    }

    public void setContent(CharSequence content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }
}
