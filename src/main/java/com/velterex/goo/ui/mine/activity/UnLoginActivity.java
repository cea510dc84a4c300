package com.velterex.goo.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.medal.contract.UnLoginContract;
import com.velterex.goo.ui.mine.presenter.UnLoginPresenter;
import com.velterex.goo.widget.popup.AgreeCloseAccountPopup;

/**
 * 注销账号: the closing terms are agreed first, then the account is closed with an SMS code sent
 * to the login mobile; a closed account is logged out and goes to the login screen.
 */
public class UnLoginActivity extends BaseCustomActivity implements UnLoginContract.View {

    private UnLoginContract.Presenter presenter;
    private EditText etCode;
    private TextView tvSend;
    private String mobile;

    @Override
    public int getContentView() {
        return R.layout.activity_unlogin;
    }

    @Override
    public void initView() {
        setHeaderTitle(R.string.unlogin_title);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
        presenter = new UnLoginPresenter(this);
        mobile = SPUtils.getInstance().getString("key_login_telephone");
        ((TextView) findViewById(R.id.tv_act_unlogin_phone)).setText(mobile);
        etCode = findViewById(R.id.et_act_unlogin_code);
        tvSend = findViewById(R.id.tv_act_unlogin_send);
    }

    @Override
    public void initListener() {
        tvSend.setOnClickListener(v -> presenter.getSMSCodeInfo(mobile, "CLOSE_ACCOUNT"));
        findViewById(R.id.tv_act_unlogin_btn).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(R.string.unlogin_input_code);
                return;
            }
            presenter.closeAccount(mobile, code);
        });
    }

    @Override
    public void initData() {
        AgreeCloseAccountPopup popup = new AgreeCloseAccountPopup(this);
        popup.setOnConsentSelectPopupListener(new AgreeCloseAccountPopup.OnConsentSelectPopupListener() {
            @Override
            public void selectedConsent() {
                popup.dismiss();
            }

            @Override
            public void selectedCancel() {
                popup.dismiss();
                finish();
            }
        });
        popup.showPopupWindow();
    }

    @Override
    public void showSMSCodeSend(boolean result) {
        if (result) {
            tvSend.setEnabled(false);
            tvSend.setText(R.string.unlogin_code_sent);
        }
    }

    @Override
    public void showCloseAccountInfo(Boolean result) {
        if (Boolean.TRUE.equals(result)) {
            MyApplication.setLoginOutStatus();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}
