/*
 * Shows a popup where the user types a code and sends it to the server. onCreateContentView
 * inflates the layout and binds the views. onShowing then ties the submit button's enabled state
 * to whether the field is empty. A click on that button runs addCode, which builds a parameter map
 * from the trimmed code and the stored account and session ids and sends it through ApiModel. It
 * handles the reply on the main thread and dismisses the popup once any response arrives.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.widget.ClearCopyEditText;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class AddCodePopup extends BasePopupWindow {
    @BindView(R.id.et_pop_add_code)
    ClearCopyEditText etPopAddCode;
    @BindView(R.id.btn_pop_add_code)
    Button btnPopAddCode;
    @BindView(R.id.iv_pop_add_wechat_close)
    ImageView ivClose;

    String CheckState = "";

    /**
     * Kept for the toasts shown from addCode and from its response callbacks.
     */
    private Context mContext;

    public AddCodePopup(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public void onShowing() {
        super.onShowing();
        // Runs on each showing, after the views are bound, so the button follows the field's
        // content while the popup is visible.
        etPopAddCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s holds the text from before the edit, so this only disables the button while
                // the field was empty; afterTextChanged below sets the final state.
                if (s.toString().length() == 0) {
                    btnPopAddCode.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing one character enables the button, and clearing the field disables it
                // again.
                if (s.toString().length() == 0) {
                    btnPopAddCode.setEnabled(false);
                } else {
                    btnPopAddCode.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_share_code_layout);
        // Binding here, before the view is returned, fills the @BindView fields that onShowing and
        // addCode use.
        ButterKnife.bind(this, view);
        return view;
    }
    @OnClick(R.id.btn_pop_add_code)
    public void addCode(View v){
        addCode();
    }
    private void addCode() {
        // Stops with a toast when the field is empty; otherwise the trimmed text becomes the code
        // parameter.
        if(TextUtils.isEmpty(etPopAddCode.getText().toString())){
            Toast.makeText(mContext,"邀请码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("code", etPopAddCode.getText().toString().trim());
        // Both ids are read from SPUtils storage, and each is added only when non-empty, so with
        // neither stored the body carries only the code.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(params);
        // subscribeOn runs the request on an IO thread, and observeOn brings the callbacks back to
        // the main thread, where toasts and dismiss can touch the UI.
        ApiModel.getInstance().putCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        // A code of 100 shows a toast, and any other code goes with its message to
                        // ExceptionUtils.serviceException. Both branches dismiss, so one response
                        // closes the popup either way.
                        if (stringResultResponse.code == 100) {
                            Toast.makeText(mContext,"填写成功",Toast.LENGTH_SHORT).show();
                            dismiss();
                        } else {
                            ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg, true);
                            dismiss();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error the popup is not dismissed, so the entered code stays in
                        // place for another try.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {


                    }
                });

    }
}
