/*
 * A blurred-background prompt with a join button and a close button. Outside taps do not close it,
 * but the back key does. Joining creates a VIP purchase popup with the type VIP_START and then
 * dismisses this one; closing only dismisses.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

public class MatchChatPopup extends BasePopupWindow {
    private Button btnJoin;
    private ImageView ivClose;

    public MatchChatPopup(Activity activity, boolean matchTypeVip) {
        super(activity);
        setOutSideDismiss(false);
        setBackPressEnable(true);
        iniView(activity, matchTypeVip);
        // The page behind is first scaled down to 0.68 of its size and then blurred with radius 5.
        setBlurBackgroundEnable(true, blurConfig -> {
            blurConfig.setBlurPreScaleRatio(0.68f);
            blurConfig.setBlurRadius(5f);
        });
    }

    private void iniView(Activity activity, boolean matchTypeVip) {
        btnJoin = findViewById(R.id.btn_pop_match_chat);
        ivClose = findViewById(R.id.iv_pop_match_chat_close);

        ivClose.setOnClickListener(view -> dismiss());
        btnJoin.setOnClickListener(view -> {
            new BuyVipPopupWindow(activity, null, "VIP_START");
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_match_chat_layout);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getShowAnimation();
    }
}
