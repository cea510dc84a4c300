/*
 * Shows a popup that asks for a WeChat ID in a text field and passes the trimmed entry to a
 * registered OnAgreeClickListener when the agree button is tapped. The constructor binds the
 * button and field from the popup's layout, then wires the click handler. setWeChatNumber can
 * prefill the field. Dismissing clears both the stored number and the field, so each showing
 * starts empty, and an empty entry only shows a toast without reaching the listener.
 */
package com.netease.nim.uikit.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.netease.nim.uikit.R;

import razerdp.basepopup.BasePopupWindow;

public class InputWxPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    public OnAgreeClickListener listener;
    private Button btnAgree;
    private EditText etWeixin;
    private String weChatNumber;

    public InputWxPopupWindow(Context context){
        super(context);
        mContext = context;
        weChatNumber = "";
        // Lets the window resize when the soft keyboard opens over the input field.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutSideDismiss(true);
        bindView();
        bindListener();
    }

    /**
     * Returns the last value given to setWeChatNumber, or the empty string after construction or
     * dismiss; text typed into the field is never copied here.
     */
    public String getWeChatNumber() {
        return weChatNumber;
    }

    public void setWeChatNumber(String weChatNumber) {
        this.weChatNumber = weChatNumber;
        // A null value is stored but not written to the field, so the field keeps whatever text it
        // already had.
        if(etWeixin != null && weChatNumber != null)
            etWeixin.setText(weChatNumber);
    }

    private void bindView(){
        btnAgree = (Button) findViewById(R.id.btn_input_tip_agree);
        etWeixin = (EditText) findViewById(R.id.et_input_popup_wx);
    }

    private void bindListener(){
        btnAgree.setOnClickListener(this);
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
        return createPopupById(R.layout.popup_input_wx_layout);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset after the parent dismiss, so a later show doesn't carry over the previous entry.
        weChatNumber = "";
        if(etWeixin != null)
            etWeixin.setText("");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.btn_input_tip_agree){
            // Trimmed first, so input of only spaces such as "  " becomes "" and takes the toast
            // branch instead of the listener.
            String str = etWeixin.getText().toString().trim();
            if(TextUtils.isEmpty(str)){
                if(mContext != null) Toast.makeText(mContext, "请您输入微信", Toast.LENGTH_SHORT).show();
                else {
                    // Falls back to the button's own context when no context was stored.
                    Context context = btnAgree.getContext();
                    if(context != null) Toast.makeText(context, "请您输入微信", Toast.LENGTH_SHORT).show();
                }
            }else {
                listener.onAgree(str);
            }
        }
    }

    public void setOnAgreeClickListener(OnAgreeClickListener listener){
        this.listener = listener;
    }

    public interface OnAgreeClickListener{
        void onAgree(String weChat);
    }
}
