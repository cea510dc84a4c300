/*
 * Popup that edits the withdrawal account number and account name and saves them to the server.
 * ButterKnife binds the views when the content view is created. Text watchers keep each clear icon
 * and the confirm button in step with the two inputs. Confirm posts both values, plus the stored
 * login ids, through ApiModel; on success it closes the popup and hands the saved values to
 * OnWithdrawAccountListener.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提现管理的弹窗
 */
public class WithdrawAccountPop extends BasePopupWindow {

    /**
     * Used here only as the host for the loading dialog.
     */
    private Context mContext;
    private OnWithdrawAccountListener onWithdrawAccountListener;

    @BindView(R.id.et_pop_withdraw_acc_account)
    EditText etAccount;
    @BindView(R.id.iv_pop_withdraw_acc_acc_delete)
    ImageView ivAccountDelete;

    @BindView(R.id.et_pop_withdraw_acc_name)
    EditText etName;
    @BindView(R.id.iv_pop_withdraw_acc_name_delete)
    ImageView ivNameDelete;

    @BindView(R.id.tv_pop_withdraw_acc_btn)
    TextView tvEnsureBtn;

    @BindView(R.id.tv_pop_withdraw_acc_hint)
    TextView tvWithdrawHint;

    public WithdrawAccountPop(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_withdraw_account_layout);
        // Binding fills the @BindView fields. They stay null until the content view exists, so
        // setWithdrawAccountInfo must run after that.
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    /**
     * 设置提现账号信息
     *
     * @param accountNo
     * @param name
     */
    public void setWithdrawAccountInfo(String accountNo, String name) {
        // Null and empty input both leave the field empty. Each setText fires the text-changed
        // handlers, which update the clear icons and the button.
        if (TextUtils.isEmpty(accountNo)) {
            etAccount.setText("");
        } else {
            etAccount.setText(accountNo);
        }

        if (TextUtils.isEmpty(name)) {
            etName.setText("");
        } else {
            etName.setText(name);
        }
    }





    public OnWithdrawAccountListener getOnWithdrawAccountListener() {
        return onWithdrawAccountListener;
    }

    public void setOnWithdrawAccountListener(OnWithdrawAccountListener onWithdrawAccountListener) {
        this.onWithdrawAccountListener = onWithdrawAccountListener;
    }



    /**
     * 关闭弹窗
     *
     * @param view
     */
    @OnClick(R.id.iv_pop_withdraw_acc_dismiss)
    public void doClosePop(View view) {
        dismiss();
    }


    /**
     * 清除账号的输入
     *
     * @param view
     */
    @OnClick(R.id.iv_pop_withdraw_acc_acc_delete)
    public void doClearAccountInput(View view) {
        // Clearing the field fires the text watcher, which hides the icon and disables the button.
        etAccount.setText("");
    }

    /**
     * 清除名字的输入
     *
     * @param view
     */
    @OnClick(R.id.iv_pop_withdraw_acc_name_delete)
    public void doClearNameInput(View view) {
        etName.setText("");
    }


    /**
     * 编辑账号的输入框
     *
     * @param editable
     */
    @OnTextChanged(value = R.id.et_pop_withdraw_acc_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountInputChanged(Editable editable) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        if (TextUtils.isEmpty(editable)) {
            ivAccountDelete.setVisibility(View.INVISIBLE);
        } else {
            ivAccountDelete.setVisibility(View.VISIBLE);
        }
        setBtnEnableStatus();
    }


    /**
     * 编辑名字的输入框
     *
     * @param editable
     */
    @OnTextChanged(value = R.id.et_pop_withdraw_acc_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNameInputChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            ivNameDelete.setVisibility(View.INVISIBLE);
        } else {
            ivNameDelete.setVisibility(View.VISIBLE);
        }
        setBtnEnableStatus();
    }


    /**
     * 设置按钮的不可点击效果
     */
    private void setBtnEnableStatus() {
        // The button is enabled only when both fields hold text, and this check runs again after
        // every edit to either field.
        if (!TextUtils.isEmpty(etAccount.getText()) && !TextUtils.isEmpty(etName.getText())) {
            tvEnsureBtn.setEnabled(true);
        } else {
            tvEnsureBtn.setEnabled(false);
        }
    }


    /**
     * 确认修改
     */
    @OnClick(R.id.tv_pop_withdraw_acc_btn)
    public void doEnsureModify(View view) {
        String userAccount = etAccount.getText().toString();
        String userName = etName.getText().toString();

        // Checked again here because the button's enabled state is updated only after an edit, not
        // when the popup is first shown.
        if (TextUtils.isEmpty(userAccount) || TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("账号或账户名称不能为空");
            return;
        }

        // The loading dialog is closed in both onNext and onError.
        DialogLoadingUtil.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("withdrawAccount", userAccount);
        params.put("withdrawAccountName", userName);

        // Login ids are read from SPUtils and added only when non-empty, so the request leaves
        // them out rather than sending blank values.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiModel.getRequestBody(params);
        // The request runs on the io scheduler, and the result is handled on the main thread so
        // dismissing and toasts touch views on the UI thread.
        ApiModel.getInstance().updateUserInfoFromServer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> resultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();

                        // Code 100 counts as success. Any other code goes to serviceException with
                        // the server message, and the popup stays open.
                        if (resultResponse.code == 100) {
                            if (isShowing()) {
                                dismiss();
                            }
                            ToastUtils.showShort("操作成功");

                            if (onWithdrawAccountListener != null) {
                                // Passes the values captured at click time, not the current field
                                // contents.
                                onWithdrawAccountListener.onUpdateWithdrawAccount(userAccount, userName);
                            }
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // A failed request also leaves the popup open with the user's input
                        // intact.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    public interface OnWithdrawAccountListener {

        /**
         * Called only after the server has returned code 100.
         */
        void onUpdateWithdrawAccount(String account, String name);
    }
}
