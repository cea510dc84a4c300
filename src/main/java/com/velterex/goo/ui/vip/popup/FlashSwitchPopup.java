/*
 * Shows a popup about the flash-chat switch that closes on an outside tap or the back key. Its
 * join button stores key_flash_chat_switch_tag as true in SPUtils and dismisses. All four
 * showPopupWindow overloads write key_first_pop_flash_switch as false after showing, so that flag
 * is recorded whichever overload is used.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

public class FlashSwitchPopup extends BasePopupWindow {

    private TextView tvJoinBtn;

    public FlashSwitchPopup(Activity context) {
        super(context);
        setOutSideDismiss(true);//点击外部消失
        setBackPressEnable(true);//按返回键消失
        bindView();
    }

    private void bindView() {
        // findViewById needs the content view from onCreateContentView to exist already when the
        // constructor calls this.
        tvJoinBtn = (TextView) findViewById(R.id.tv_pop_flash_join_btn);
        tvJoinBtn.setOnClickListener(v -> {
            SPUtils.getInstance().put("key_flash_chat_switch_tag", true);
            dismiss();
        });
    }

    @Override
    public void showPopupWindow() {
        // The flag is written only after super returns, so it is stored once the show call has
        // completed.
        super.showPopupWindow();
        // 修改本地默认变量为false---->>>>
        SPUtils.getInstance().put("key_first_pop_flash_switch", false);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        // 修改本地默认变量为false---->>>>
        SPUtils.getInstance().put("key_first_pop_flash_switch", false);
    }

    @Override
    public void showPopupWindow(int x, int y) {
        super.showPopupWindow(x, y);
        // 修改本地默认变量为false---->>>>
        SPUtils.getInstance().put("key_first_pop_flash_switch", false);
    }

    @Override
    public void showPopupWindow(int gravity) {
        super.showPopupWindow(gravity);
        // 修改本地默认变量为false---->>>>
        SPUtils.getInstance().put("key_first_pop_flash_switch", false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_flash_switch_layout);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }
}
