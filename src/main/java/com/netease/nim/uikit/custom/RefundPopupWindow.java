/*
 * Shows a refund confirmation popup whose confirm and dismiss buttons share one onClick handler.
 * Confirming calls the registered OnRefundClickListener but leaves the popup open, so closing it
 * afterwards is left to the caller. The dismiss button only closes the popup, and tapping outside
 * closes it too.
 */
package com.netease.nim.uikit.custom;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.netease.nim.uikit.R;

import razerdp.basepopup.BasePopupWindow;

public class RefundPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    public OnRefundClickListener listener;
    private Button btnRefund , btnDismiss;


    public RefundPopupWindow(Context context){
        super(context);
        mContext = context;
        setOutSideDismiss(true);
        bindView();
        bindListener();
    }

    private void bindView(){
        // Looked up after super(context) has run, from the layout that onCreateContentView
        // supplies.
        btnRefund = (Button) findViewById(R.id.btn_refund_tip_sure);
        btnDismiss = (Button) findViewById(R.id.btn_refund_tip_dismiss);
    }

    private void bindListener(){
        btnRefund.setOnClickListener(this);
        btnDismiss.setOnClickListener(this);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_refund_tip_layout);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Branching on the view id lets one handler serve both buttons, and clicks from any other
        // id do nothing.
        if(id == R.id.btn_refund_tip_sure){
            listener.onRefund();
        } else if (id == R.id.btn_refund_tip_dismiss) {
            dismiss();
        }
    }

    public void setOnRefundClickListener(OnRefundClickListener listener){
        this.listener = listener;
    }

    public interface OnRefundClickListener{
        void onRefund();
    }
}
