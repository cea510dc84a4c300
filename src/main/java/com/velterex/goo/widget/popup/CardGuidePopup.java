/*
 * Shows a card guide bubble that is 35% of the real screen width wide and as tall as its content.
 * Every dismiss stores false under key_card_first_guide_show, and the guide's known button closes
 * it through that same dismiss.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.R;
import com.velterex.goo.base.BaseCustomPopupWindow;

public class CardGuidePopup extends BaseCustomPopupWindow {
    public CardGuidePopup(Activity activity) {
        super(activity);
    }

    @Override
    public void beforeSetContentView() {
        // The background drawable, focusable and outsideTouchable settings together let a tap
        // outside close the window.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void afterSetContentView() {
        Point point = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getRealSize(point);
        // Example: a real width of 1080 px gives 378 px. getRealSize includes the system bars in
        // that width.
        setWidth((int) (point.x*0.35));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public float getBgAlpha() {
        // The value 0.3 is what the base class reads through getBgAlpha.
        return 0.3f;
    }

    @Override
    public int setContentViewLayoutRes() {
        return R.layout.pop_card_guide_layout;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stored after the window closes, on every dismiss, whichever path caused it.
        SPUtils.getInstance().put("key_card_first_guide_show",false);
    }

    @OnClick(R.id.iv_pop_card_guide_known)
    public void doTouchGuideImg(View view) {
        dismiss();
    }

}
