/*
 * Shows a video verification notice that the user leaves by tapping the join button. Touching
 * outside never closes it, and the back key closes it only when MyApplication.isDebugPattern()
 * returns true.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;

import razerdp.basepopup.BasePopupWindow;

public class VideoVerifyPopup extends BasePopupWindow {

    @BindView(R.id.tv_video_verify_type10_title)
    TextView tvVideoVerifyType10Title;
    @BindView(R.id.tv_video_verify_des)
    TextView tvVideoVerifyDes;
    @BindView(R.id.ll_video_verify_icon)
    LinearLayout llVideoVerifyIcon;
    @BindView(R.id.btn_pop_video_verify_join)
    TextView btnPopVideoVerifyJoin;
    @BindView(R.id.ctl_pop_video_verify_container)
    ConstraintLayout ctlPopVideoVerifyContainer;

    public VideoVerifyPopup(Context context) {
        super(context);
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugPattern());
    }

    @Override
    public View onCreateContentView() {
        View view=createPopupById(R.layout.pop_video_verify_layout);
        // ButterKnife.bind fills the annotated fields and the join click handler through
        // VideoVerifyPopup_ViewBinding. The fields are therefore set only after the content view
        // has been created.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_pop_video_verify_join)
    public void doNextStep(){
        dismiss();
    }
}
