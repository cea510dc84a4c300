package com.velterex.goo.ui.vip.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shows the club's privileges as the image the server gives; a tap on it closes the popup.
 */
public class ClubExplainPop extends BasePopupWindow {

    @BindView(R.id.iv_pop_club_explain)
    ImageView ivExplain;

    public ClubExplainPop(Context context, String url) {
        super(context);
        setOutSideDismiss(true);
        setBackPressEnable(true);
        Glide.with(context).load(url).into(ivExplain);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_club_explain_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.ctl_pop_club_explain_content)
    public void doGetFreeGift(View view) {
        dismiss();
    }
}
