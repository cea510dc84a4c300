/*
 * Second stage of the success popup chain. It shows a title, an optional subtitle, an image loaded
 * from a URL, optional body text and a button, all taken from its bean. The content is filled in
 * the constructor, which relies on the views being bound during super(context). Closing it opens
 * the third popup if that bean exists, otherwise the fourth, otherwise nothing.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.model.SuccessPop2Bean;
import com.velterex.goo.model.SuccessPop3Bean;
import com.velterex.goo.model.SuccessPop4Bean;

import razerdp.basepopup.BasePopupWindow;

public class SuccessPop2 extends BasePopupWindow {

    private Context mContext;
    private SuccessPop2Bean successPop2;
    /**
     * Later-stage beans carried forward unchanged; either may be null.
     */
    private SuccessPop3Bean successPop3Bean;
    private SuccessPop4Bean successPop4Bean;

    @BindView(R.id.tv_pop_success_2_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_success_2_sub_subtitle)
    TextView tvSubTitle;
    @BindView(R.id.iv_pop_success_2)
    ImageView ivContent;
    @BindView(R.id.tv_pop_success_2_btn)
    TextView tvBtn;
    @BindView(R.id.tv_pop_success_2_text)
    TextView tvText;

    public SuccessPop2(Context context, SuccessPop2Bean successPop2Bean, SuccessPop3Bean successPop3Bean, SuccessPop4Bean successPop4Bean) {
        super(context);
        this.mContext = context;
        this.successPop2 = successPop2Bean;
        this.successPop3Bean = successPop3Bean;
        this.successPop4Bean = successPop4Bean;
        getVipRetainInfo();
    }


    /**
     * Fills every bound view from the second bean. Each optional text view is shown only when its
     * string is non-empty.
     */
    private void getVipRetainInfo() {
        tvTitle.setText(successPop2.getTitle());
        String subtitle = successPop2.getSubTitle();
        if (TextUtils.isEmpty(subtitle)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subtitle);
        }
        // Glide loads the image asynchronously into ivContent, so the popup can appear before the
        // picture arrives.
        Glide.with(mContext).load(successPop2.getImageUrl()).into(ivContent);
        // Body text follows the same rule as the subtitle: null or empty hides the view
        // completely.
        if (TextUtils.isEmpty(successPop2.getText())) {
            tvText.setVisibility(View.GONE);
        } else {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(successPop2.getText());
        }

        // With no button name, the button gets the same fixed default label the first popup uses.
        if (TextUtils.isEmpty(successPop2.getBtnName())) {
            tvBtn.setText("知道了");
        } else {
            tvBtn.setText(successPop2.getBtnName());
        }
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_success_2_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss(boolean tryAnim) {
        // Closes first, then hands the fourth bean on to the third popup so that it can continue
        // the chain. If there is no third bean, the fourth popup opens directly.
        super.dismiss(tryAnim);
        if (successPop3Bean != null) {
            new SuccessPop3(mContext, successPop3Bean, successPop4Bean).showPopupWindow();
        } else if (successPop4Bean != null) {
            new SuccessPop4(mContext, successPop4Bean).showPopupWindow();
        }
    }

    @OnClick(R.id.tv_pop_success_2_btn)
    public void doGetFreeGift(View view) {
        dismiss();
    }

}
