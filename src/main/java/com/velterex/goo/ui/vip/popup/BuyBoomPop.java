/*
 * Shows a dimmed purchase popup for a boom message item described by a BuyBoomBean. The
 * constructor stores the bean and fills the title and button from it, so the content view must
 * already be bound when iniView runs right after super(context). Pressing the button builds the
 * payment parameters, hands them to a PayPopupWindow and closes this popup, while the back key
 * never closes it.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velterex.goo.R;
import com.velterex.goo.model.BuyBoomBean;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class BuyBoomPop extends BasePopupWindow {
    private Context                  mContext;
    @BindView(R.id.btn_pop_buy_boom)
    Button                           btnBuyBoom;
    private BuyBoomBean              boomBean;
    @BindView(R.id.tv_pop_buy_boom_title)
    TextView                         tvTiele;


    public BuyBoomPop(Context context, BuyBoomBean boomBean) {
        super(context);
        this.mContext = context;
        this.boomBean = boomBean;
        setBackgroundColor(Color.parseColor("#b3000000"));
        iniView();
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_buy_boom_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public boolean onBackPressed() {
        return true; //重写返回键,不让关闭弹出框
    }

    /**
     * Turns escaped line breaks into real ones: server text such as "Line1\\nLine2" (a backslash
     * followed by n) becomes two lines, while null or empty content is passed to setText as is.
     */
    public void iniView() {
        String content = boomBean.getContent();
        String format = "";
        if (!TextUtils.isEmpty(content)) {
            format = boomBean.getContent().replace("\\n", "\n");
        } else {
            format = content;
        }
        tvTiele.setText(format);
        CPSpannableStrBuilder strBuilder = new CPSpannableStrBuilder();
        // The button shows the name on its first line and the sub-name on a second line, appended
        // with a 0.7f factor against 1.0f for the name.
        strBuilder.appendText(boomBean.getButtonName(), 1.0f).appendText("\n").appendText(boomBean.getButtonSubName(), 0.7f);
        btnBuyBoom.setText(strBuilder.build());
        btnBuyBoom.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("productId", boomBean.getProductId());
            map.put("payAmount", boomBean.getAmount());
            map.put("productType", "BOMBMSG");
            map.put("payProductType", "BOMBMSG");
            // The cast requires the constructor's Context to be an Activity, otherwise a click
            // throws ClassCastException; both product type keys carry the same value.
            new PayPopupWindow((Activity) mContext, map);
            dismiss();
        });
    }

    @Override
    public void dismiss(boolean tryDismissWithAnimation) {
        super.dismiss(tryDismissWithAnimation);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }
}
