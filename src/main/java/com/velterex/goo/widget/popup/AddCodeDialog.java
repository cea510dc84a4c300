/*
 * Shows a dialog where the user types an invite code and submits it to the server. The text
 * watcher keeps the submit button disabled while the field is empty, and a tap runs addCode, which
 * sends the trimmed code together with any stored account and session ids through putCode on a
 * background thread and handles the reply on the main thread. Both a success and a server-reported
 * failure close the dialog; a network error leaves it open. The request's Disposable is kept so
 * onDestroy can stop a reply arriving after the fragment is gone.
 */
package com.velterex.goo.widget.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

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

/**
 * 分享码添加弹窗
 */

public class AddCodeDialog extends DialogFragment {

    public ImageView ivClose;
    public Button btnPopAddCode;
    public ClearCopyEditText etPopAddCode;
    private Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //保持Dialog背景颜色框体的透明色
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // attachToRoot is false because the DialogFragment puts the returned view into its dialog
        // itself.
        View view = inflater.inflate(R.layout.pop_share_code_layout, container, false);

        etPopAddCode = view.findViewById(R.id.et_pop_add_code);
        btnPopAddCode = view.findViewById(R.id.btn_pop_add_code);
        ivClose = view.findViewById(R.id.iv_pop_add_wechat_close);
        etPopAddCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s here is the text before the edit; afterTextChanged always sets the final
                // state, so typing A into an empty field disables and then re-enables the button.
                if (s.toString().length() == 0) {
                    btnPopAddCode.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    btnPopAddCode.setEnabled(false);
                } else {
                    btnPopAddCode.setEnabled(true);
                }
            }
        });

        btnPopAddCode.setOnClickListener(v -> {
            addCode();

        });
        ivClose.setOnClickListener(v -> dismiss());

        return view;
    }


    //创建完成后view时
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    //这里设置Dialog的宽度

    @Override
    public void onStart() {
        // Width is set to WRAP_CONTENT before super.onStart shows the dialog, so the dialog sizes
        // to its layout.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable is null if addCode never subscribed; disposing drops any pending reply so its
        // callbacks never touch a destroyed fragment.
        if (disposable != null) {
            disposable.dispose();
        }
    }


    private void addCode() {
        // The emptiness check uses the untrimmed text while the request sends the trimmed one, so
        // an input of " ab " is sent as ab.
        if (TextUtils.isEmpty(etPopAddCode.getText().toString())) {
            Toast.makeText(getActivity(), "邀请码不能为空", Toast.LENGTH_SHORT).show();

            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("code", etPopAddCode.getText().toString().trim());

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Account and session ids are read from shared preferences and sent only when non-empty,
        // so a logged-out user sends just the code.
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody params1 = ApiModel.getRequestBody(params);
        ApiModel.getInstance().putCode(params1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose the request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResultResponse<String> value) {
                        // Code 100 is the success value in this reply; any other code is shown
                        // through serviceException, and the dialog closes either way.
                        if (value.code == 100) {
                            Toast.makeText(getActivity(), "填写成功", Toast.LENGTH_SHORT).show();

                            dismiss();
                        } else {
                            ExceptionUtils.serviceException(value.code, value.msg, true);

                            dismiss();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Transport errors do not dismiss, so the user can retry with the same
                        // input.
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
