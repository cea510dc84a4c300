package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.velterex.goo.R;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.ui.mine.activity.VideoVerifyActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks for real-person verification before a WeChat number is seen or sent; its button opens the
 * video verification. It can't be closed unless the caller allows it.
 */
public class RealVerifyPopupWindow extends BasePopupWindow {

    private final Context mContext;
    /**
     * Kept because setCanClose shows or hides it long after construction.
     */
    private final View ivClose;

    public RealVerifyPopupWindow(Context context) {
        super(context);
        mContext = context;
        setBackgroundColor(Color.parseColor("#b3000000"));
        ivClose = findViewById(R.id.iv_pop_real_verify_close);
        ivClose.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_pop_real_verify_btn).setOnClickListener(v -> {
            // The popup is dismissed first, so it is gone when the user comes back from
            // verification.
            dismiss();
            mContext.startActivity(new Intent(mContext, VideoVerifyActivity.class));
        });
        // By default the popup can't be closed; callers that allow closing call setCanClose(true)
        // afterwards.
        setCanClose(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_real_verify_layout);
    }

    /**
     * A null bean keeps the default text; forWeChat says the check guards the WeChat number.
     */
    public void setVideoAuthBean(UserVideoVerifyBean bean, boolean forWeChat) {
        TextView tvTitle = findViewById(R.id.tv_pop_real_verify_title);
        TextView tvContent = findViewById(R.id.tv_pop_real_verify_content);
        // With a bean, forWeChat is ignored. Without one, only the content changes and the
        // layout's title stays.
        if (bean != null) {
            tvTitle.setText(bean.getCertifyRealTitle());
            tvContent.setText(bean.getCertifyRealContent());
        } else {
            tvContent.setText(forWeChat ? R.string.real_verify_wechat : R.string.real_verify_content);
        }
    }

    public void setCanClose(boolean canClose) {
        // Outside taps, back and the close icon are switched together, so no path is left that
        // closes a locked popup.
        setOutSideDismiss(canClose);
        setBackPressEnable(canClose);
        ivClose.setVisibility(canClose ? View.VISIBLE : View.GONE);
    }
}
