/*
 * Third stage: a single image from the bean, where a tap anywhere on the content closes the popup
 * and opens the fourth popup if a fourth bean was given. Only the image URL is read from data; the
 * bean itself is not kept.
 */
package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.model.SuccessPop3Bean;
import com.velterex.goo.model.SuccessPop4Bean;

import razerdp.basepopup.BasePopupWindow;

public class SuccessPop3 extends BasePopupWindow {

    private Context mContext;
    /**
     * May be null, in which case this popup is the last one shown.
     */
    private SuccessPop4Bean successPop4Bean;

    @BindView(R.id.tv_pop_success_3)
    ImageView tvPopSuccess3;
    @BindView(R.id.ctl_pop_success_3_content)
    ConstraintLayout ctlPopSuccess3Content;

    public SuccessPop3(Context context, SuccessPop3Bean data, SuccessPop4Bean successPop4Bean) {
        super(context);
        this.mContext = context;
        this.successPop4Bean = successPop4Bean;
        // Runs after super(context) has bound the views; the image loads asynchronously.
        Glide.with(context).load(data.getImageUrl()).into(tvPopSuccess3);
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_success_3_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss(boolean tryAnim) {
        super.dismiss(tryAnim);
        if (successPop4Bean != null) {
            new SuccessPop4(mContext, successPop4Bean).showPopupWindow();
        }
    }

    /**
     * The whole content container is the click target, not a separate button.
     */
    @OnClick(R.id.ctl_pop_success_3_content)
    public void doGetFreeGift(View view) {
        dismiss();
    }

}
