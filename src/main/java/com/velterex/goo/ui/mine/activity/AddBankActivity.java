/*
 * Lets the user attach a bank card. The account holder's name comes from the launching Intent, the
 * bank is chosen from a bottom wheel popup filled from a locally cached JSON bean, and the card
 * number is typed in. A text watcher and the popup's confirm button both re-run isAllEdit to
 * enable or disable the add button, and a click on that button checks the number length before
 * addBank posts accountId, sessionId, name, number and bankId. The fields bankName, pos, bankId
 * and banks are shared between the popup callbacks and the request, so bankId is only set once the
 * popup has been confirmed. On a successful response the activity opens WalletWithdrawalActivity
 * and finishes.
 */
package com.velterex.goo.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.model.SaveBean;
import com.velterex.goo.widget.library.base.helper.StatusBarUtil;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 添加银行卡
 */

public class AddBankActivity extends BaseCustomActivity {
    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.bt_add)
    Button bt_add;
    private Context context;
    private PopupWindow popupWindow;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private String name;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.et_bank_number)
    EditText et_bank_number;

    /**
     * Index of the wheel item last selected; it indexes both bankList and banks, which are filled
     * in the same order.
     */
    private int pos = 0;
    private String bankId;
    private String bankName = "";
    private List<Map<String, String>> banks;

    @Override
    public int getContentView() {
        return R.layout.activity_add_bank;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // context must be set before any popup, toast or request, because they all use it.
        context = this;
        initHeader();
        // name must be read before it is shown on the next line and later sent as bankCardName.
        initTypeDataFromIntent();
        tv_name.setText(name);

        et_bank_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit of the card number, so the button follows the three-field
                // check; deleting the last digit leaves the number empty and disables it.
                if (isAllEdit()) {
                    bt_add.setEnabled(true);
                } else {
                    bt_add.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    private void initHeader() {
        setHeaderTitle(R.string.add_bank);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, view -> {
            finish();
        });

        // On KitKat and later the placeholder positionView is sized to the status bar height.
        StatusBarUtil.setStatusBarMode(this, true);
        int statusBarHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            positionView.setLayoutParams(layoutParams);
        }
    }

    private void initTypeDataFromIntent() {
        // Reads "name" from the extras bundle when there is one, otherwise from getStringExtra; in
        // both cases name stays null if the extra is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("name");
        } else {
            name = getIntent().getStringExtra("name");
        }
    }

    @OnClick(R.id.bt_add)
    public void authentication(View view) {
        // Accepts 15 to 25 characters inclusive: a 16-digit number posts the request, while a
        // 14-digit one only shows a toast asking for a correct card number.
        if (("" + et_bank_number.getText()).length() >= 15 && ("" + et_bank_number.getText()).length() <= 25) {
            addBank();
        } else {
            toast("请填写正确银行卡号");
        }
    }

    @OnClick(R.id.ll_bank)
    public void selectBank(View view) {
        // Resets the selection before each popup, so confirming without scrolling picks index 0,
        // the first bank.
        pos = 0;
        bankName = "";
        // Hides the keyboard of whichever view has focus before the bottom popup opens.
        hideSoftKeyboard(this);
        showBnakSelect();
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showBnakSelect() {
        View view = LayoutInflater.from(context).inflate(R.layout.pupowindow_bank, null);
        // A new PopupWindow is built on every call and stored in popupWindow, which the cancel and
        // confirm handlers dismiss.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);

        WheelPicker wheelPicker = (WheelPicker) view.findViewById(R.id.pop_wheel_center);
        TextView pop_wheel_picker_cancel = (TextView) view.findViewById(R.id.tv_pop_wheel_picker_cancel);
        TextView pop_wheel_picker_ensure = (TextView) view.findViewById(R.id.tv_pop_wheel_picker_ensure);

        //读取本地缓存的银行列表
        SPUtils spUtils = SPUtils.getInstance();
        // If the cached value under "load_file_bean" is missing or does not parse, saveBean is
        // null and the wheel gets no data.
        String savedJson = spUtils.getString("load_file_bean");
        SaveBean saveBean = GsonUtils.getInstance().getClassBean(savedJson, SaveBean.class);

        // Cleared first so that opening the popup again does not append the same banks a second
        // time.
        bankList.clear();
        if (saveBean != null) {
            banks = saveBean.getBanks();
            if (banks != null && banks.size() > 0) {
                // Each map's "bankName" becomes the wheel label at the same index, which keeps
                // bankList and banks aligned for the lookup in the confirm handler.
                for (int i = 0; i < banks.size(); i++) {
                    bankList.add(banks.get(i).get("bankName"));
                }
                wheelPicker.setData(bankList);
            }
        }
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(com.aigestudio.wheelpicker.WheelPicker picker, Object data, int position) {
                // Only tracks scrolling; the confirm handler is what copies the choice into bankId
                // and the label.
                bankName = data + "";
                pos = position;
            }
        });
        pop_wheel_picker_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        pop_wheel_picker_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // With an empty list nothing is selected, but the button state is still recomputed
                // below.
                if (null != bankList && !bankList.isEmpty()) {
                    // bankId comes from the banks map at pos and bankName is re-read from bankList
                    // at pos, so both refer to the same entry.
                    bankId = banks.get(pos).get("bankId");
                    bankName = bankList.get(pos);
                    tv_bank_name.setText(bankName);
                }
                if (isAllEdit()) {
                    bt_add.setEnabled(true);
                } else {
                    bt_add.setEnabled(false);
                }
            }
        });

        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * True for any non-null, non-empty string, so a string of spaces counts as filled.
     */
    public boolean isEnty(String str) {
        boolean isOK = false;
        if (str != null && !"".equals(str)) {
            isOK = true;
        }
        return isOK;
    }

    public boolean isAllEdit() {
        // All three must be non-empty: a confirmed bank name, the displayed holder name and the
        // typed number; for example, "" plus an empty Editable gives "" and fails.
        if (isEnty(bankName) && isEnty("" + tv_name.getText()) && isEnty("" + et_bank_number.getText())) {
            return true;
        } else {
            return false;
        }
    }

    public void addBank() {
        // The loading dialog is closed again in onNext, onError and onComplete.
        DialogLoadingUtil.showLoadingDialog(context, "", true);
        Map<String, String> map = new HashMap<>();
        SPUtils spUtils = SPUtils.getInstance();
        String accountId = spUtils.getString("key_login_accountId");
        String sessionId = spUtils.getString("key_login_sessionId");

        // The session values are added only when stored non-empty, while bankCardName, bankCardNo
        // and bankId are always put, even when null.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("bankCardName", name);
        map.put("bankCardNo", et_bank_number.getText() + "");
        map.put("bankId", bankId);

        RequestBody body = ApiModel.getRequestBody(map);
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the observer can touch views and start activities.
        ApiModel.getInstance().withdrawBankcardSave(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> result) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only code 100 with data true counts as success; any other outcome shows
                        // the server's msg in a toast.
                        if (result.code == 100) {
                            if (result.data) {

                                Intent intent = new Intent(context, WalletWithdrawalActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                toast(result.msg);
                            }
                        } else {
                            toast(result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the dialog and show no message.
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        DialogLoadingUtil.closeLoadingDialog();
                    }
                });
    }

    /**
     * Short toast centred on screen, used for the validation and server messages.
     */
    public void toast(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Wheel labels, parallel to banks by index; filled in showBnakSelect and read by the confirm
     * handler.
     */
    List<String> bankList = new ArrayList<>();
}
