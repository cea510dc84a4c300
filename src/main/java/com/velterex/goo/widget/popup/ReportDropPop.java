/*
 * Shows a dropdown that offers to report or block another user, whose account the caller sets
 * through setOtherAccountId before any click. Report opens ReportActivity and, when the host is
 * UserHomeOtherSeeyaActivity, finishes that screen. Block is handed to an optional
 * OnLoatheListener. Both actions dismiss the menu.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.base.BaseCustomPopupWindow;
import com.velterex.goo.ui.chats.activity.ReportActivity;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;

/**
 * 举报 / 拉黑下拉弹窗
 */
public class ReportDropPop extends BaseCustomPopupWindow {

    private OnLoatheListener onLoatheListener;
    /**
     * Receives the account id when the user picks block.
     */
    public interface OnLoatheListener{
        void OnLoatheUser(String accountId);
    }

    @BindView(R.id.tv_pop_report_drop_report)
    TextView tvReportBtn;
    @BindView(R.id.tv_pop_report_drop_block)
    TextView tvBlockBtn;
    private String mOtherAccountId;

    public ReportDropPop(Activity activity) {
        super(activity);
    }


    @Override
    public int setContentViewLayoutRes() {
        return R.layout.pop_report_drop_layout;
    }

    @Override
    public void beforeSetContentView() {
        // Wrap-content size together with a ColorDrawable background, focus and outside touch lets
        // a tap outside the menu close it.
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @OnClick({R.id.tv_pop_report_drop_report})
    public void doReport(View view) {
        // The report screen is launched before the host is finished, while that activity can still
        // start it.
        ReportActivity.launcherReport(mActivity, mOtherAccountId);
        if (mActivity instanceof UserHomeOtherSeeyaActivity) {
            mActivity.finish();
        }
        dismiss();
    }

    @OnClick({R.id.tv_pop_report_drop_block})
    public void doBlock(View view) {
       // With no listener set, block only dismisses.
       if(onLoatheListener!=null){
           onLoatheListener.OnLoatheUser(mOtherAccountId);
       }
        dismiss();
    }

    @Override
    public void afterSetContentView() {


    }

    /**
     * Background alpha handed to the base class while the menu is shown.
     */
    @Override
    public float getBgAlpha() {
        return 0.5f;
    }

    public String getOtherAccountId() {
        return mOtherAccountId;
    }

    /**
     * If this is never called, both actions pass a null account id.
     */
    public void setOtherAccountId(String otherAccountId) {
        mOtherAccountId = otherAccountId;
    }

    public OnLoatheListener getOnLoatheListener() {
        return onLoatheListener;
    }

    public void setOnLoatheListener(OnLoatheListener onLoatheListener) {
        this.onLoatheListener = onLoatheListener;
    }
}
