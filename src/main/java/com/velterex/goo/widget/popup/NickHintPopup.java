/*
 * Shows a small hint bubble above an anchor view that either opens EditInfoActivity or closes.
 * beforeSetContentView sizes the bubble to its content and makes it focusable and closable by
 * outside touches, and ButterKnife wires the clicks on the text and on the close icon.
 * showAsUpView places the bubble and records in SPUtils that it was shown, setting the per-day
 * flag to false and incrementing a stored display count.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.R;
import com.velterex.goo.base.BaseCustomPopupWindow;
import com.velterex.goo.ui.mine.activity.EditInfoActivity;
import com.velterex.goo.widget.library.constant.Constant;

public class NickHintPopup extends BaseCustomPopupWindow {

    @BindView(R.id.ctl_pop_nick_hint_root)
    View ctlRoot;

    public NickHintPopup(Activity activity) {
        super(activity);
    }

    @Override
    public int setContentViewLayoutRes() {
        return R.layout.pop_nick_hint_layout;
    }

    @Override
    public void beforeSetContentView() {

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // An empty ColorDrawable background lets the PopupWindow receive outside touches, which
        // older Android versions need before setOutsideTouchable can dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);

    }

    @Override
    public void afterSetContentView() {

    }

    @OnClick(R.id.tv_pop_nick_hint_desc)
    public void startEditInfoAct(View view){

        // mActivity comes from the base class; the popup closes after the activity is started.
        Intent intent = new Intent(mActivity, EditInfoActivity.class);
        mActivity.startActivity(intent);

        dismiss();
    }

    @OnClick(R.id.iv_pop_nick_hint_close)
    public void doClose(View view){

        dismiss();
    }

    @Override
    public float getBgAlpha() {
        return 1.f;
    }

    public void showAsUpView(View anchorView){

        // measure(0, 0) passes UNSPECIFIED specs, which gives natural sizes even before layout.
        anchorView.measure(0, 0);
        int viewHeight = anchorView.getMeasuredHeight();
        int viewWidth = anchorView.getMeasuredWidth();

        ctlRoot.measure(0, 0);
        int popHeight = ctlRoot.getMeasuredHeight();

        // showAsDropDown places the popup below the anchor, so a y offset of -(popHeight +
        // viewHeight) lifts it above, and x moves 76.5% of the way across. A 200x50 anchor and an
        // 80px-tall popup give x 153 and y -130.
        showAsDropDown(anchorView, viewWidth * 765 / 1000, -(popHeight + viewHeight), Gravity.CENTER);
        SPUtils.getInstance().put(Constant.getSpPerDayKey(), false);

        int count = SPUtils.getInstance().getInt("key_nick_name_pop_hint_count", 0);
        // A negative stored count is treated as 0, so the saved value is at least 1.
        count = count > 0 ? count : 0;
        count = count + 1;

        SPUtils.getInstance().put("key_nick_name_pop_hint_count", count);
    }
}
