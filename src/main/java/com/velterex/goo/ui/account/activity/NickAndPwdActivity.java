/*
 * Collects a nickname and password as a registration step and submits them together with the
 * details stored in RegisterInfoHolder. initView sets back navigation and maximum lengths.
 * initData matches the password switch icon to the field's masking and prefills any stored
 * nickname. The bound callbacks then show the switch only while the password has text, and toggle
 * masking on each tap. nextStep checks the minimum lengths, builds a parameter map, and passes it
 * to the presenter, which reports back through showRegistSuccessInfo; that method calls
 * closePreviousMainAct and then starts MainActivity.
 */
package com.velterex.goo.ui.account.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.account.contract.RegistContract;
import com.velterex.goo.ui.account.presenter.RegistPresenter;
import com.velterex.goo.ui.main.activity.MainActivity;

import java.util.HashMap;

public class NickAndPwdActivity extends BaseCustomActivity<RegistPresenter> implements RegistContract.View {

    @BindView(R.id.et_act_nick_pwd)
    EditText etPassword;
    @BindView(R.id.iv_act_nick_psw_switch)
    ImageView ivPswSwitch;
    @BindView(R.id.et_act_nick_pwd_name)
    EditText etName;

    /**
     * The minimums are checked in nextStep on trimmed text, while the maximums below are enforced
     * by input filters as the user types. For example, a 7-character password "  abc  " passes the
     * filter but trims to 3 characters and is rejected.
     */
    private int minPwdLength = 6;
    private int minNickLength = 2;

    private int maxNickLengths = 8;
    private int maxPwdLengths = 14;

    /**
     * nextStep sends its parameters through this instance, which is created with this activity as
     * its view.
     */
    private RegistContract.Presenter presenter = new RegistPresenter(this);

    @Override
    public int getContentView() {
        return R.layout.activity_nick_pwd;
    }

    @Override
    public void initView() {
        // The back logo finishes the activity and returns to the previous screen.
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, (view) -> {
            finish();
        });

        setEditTextMaxLengthFilter();

    }

    @Override
    public void initData() {
        // Uses the same pairing as switchPswHideState: a masked field shows ic_psw_visible and
        // plain text shows ic_psw_invisible.
        setPswSwitchVisibility(etPassword.getText());
        if (etPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
            ivPswSwitch.setImageResource(R.mipmap.ic_psw_visible);
        } else {
            ivPswSwitch.setImageResource(R.mipmap.ic_psw_invisible);
        }

        // Prefill a previously entered nickname and move focus to the password field
        String nickName = RegisterInfoHolder.getInstance().getNickName();
        // With no stored nickname, the field and focus are left alone. Otherwise the cursor is
        // placed after the text, for example at position 3 for a 3-character nickname, and focus
        // moves to the password.
        if (!TextUtils.isEmpty(nickName)) {
            etName.setText(nickName);
            etName.setSelection(nickName.length());
            etPassword.requestFocus();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Limits the input length of the nickname and password fields.
     */
    private void setEditTextMaxLengthFilter() {
        // Replaces any filters already set on the fields
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickLengths)});
        // With maxPwdLengths at 14, the filter rejects a 15th character as it is typed.
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPwdLengths)});
    }

    @OnTextChanged(value = R.id.et_act_nick_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPswChanged(Editable editable) {
        setPswSwitchVisibility(editable);
    }


    /**
     * Shows the visibility switch only while the password field has text.
     */
    private void setPswSwitchVisibility(Editable editable) {
        // isEmpty treats null as empty; INVISIBLE keeps the icon's space in the layout, so the
        // field does not shift when text appears.
        if (TextUtils.isEmpty(editable)) {
            ivPswSwitch.setVisibility(View.INVISIBLE);
        } else {
            ivPswSwitch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles between showing and hiding the password.
     */
    @OnClick(R.id.iv_act_nick_psw_switch)
    public void switchPswHideState() {
        // Changing the transformation method resets the cursor, so remember it
        int currentCursorPosition = etPassword.getSelectionEnd();
        // HideReturnsTransformationMethod shows the characters in plain text.
        if (etPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            ivPswSwitch.setImageResource(R.mipmap.ic_psw_invisible);
        } else {
            ivPswSwitch.setImageResource(R.mipmap.ic_psw_visible);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // getSelectionEnd returns -1 when there is no selection, so the restore is skipped.
        if (currentCursorPosition >= 0) {
            etPassword.setSelection(currentCursorPosition);
        }
    }

    @OnClick(R.id.btn_act_nick_pawd_next)
    public void nextStep() {

        // Both values are trimmed before checking; a nickname of " a " trims to "a", and 1 is less
        // than minNickLength 2, so a toast is shown and nothing is sent.
        String nick = etName.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();

        if (nick.length() < minNickLength) {
            // The message text is built from minNickLength, so it follows any change to that
            // value.
            ToastUtils.showRoundRectToast("\u6635\u79f0\u957f\u5ea6\u4e0d\u80fd\u5c0f\u4e8e" + minNickLength + "\u4f4d");
            return;
        }

        if (pwd.length() < minPwdLength) {
            ToastUtils.showRoundRectToast("\u5bc6\u7801\u957f\u5ea6\u4e0d\u80fd\u5c0f\u4e8e" + minPwdLength + "\u4f4d");
            return;
        }

        String mobile = RegisterInfoHolder.getInstance().getMobile();
        String sex = RegisterInfoHolder.getInstance().getSex();
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        String imgUrl = RegisterInfoHolder.getInstance().getImgUrl();
        String height = RegisterInfoHolder.getInstance().getHeight();

        // The nickname and password are always put in the map; each stored value is added only
        // when it is non-null and non-empty, so missing details are left out of the map instead of
        // sent as empty strings.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("nickName", nick);
        paramsMap.put("password", pwd);
        if (!TextUtils.isEmpty(mobile)) {
            paramsMap.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(sex)) {
            paramsMap.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            paramsMap.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            paramsMap.put("imgUrl", imgUrl);
        }
        if (!TextUtils.isEmpty(height)) {
            paramsMap.put("height", height);
        }

        // The result comes back through showRegistSuccessInfo.
        presenter.getRegistInfo(paramsMap);

    }

    @Override
    public void showRegistSuccessInfo(String token) {
        // The previous main screen is handled before a fresh MainActivity starts.
        closePreviousMainAct();
        startActivity(new Intent(NickAndPwdActivity.this, MainActivity.class));
    }

    @Override
    public void checkInviteCodeInput(Boolean isInputedInviteCode) {

    }
}
