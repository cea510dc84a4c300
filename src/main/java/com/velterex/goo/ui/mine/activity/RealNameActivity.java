/*
 * Runs the real-name verification screen: the user enters a name, an ID number and an SMS code
 * sent to a phone number received through the launching Intent. initView wires the header, text
 * watchers and phone display. The watchers enable the submit button only while every field is
 * filled. Tapping tv_sms asks the server for a code with type "REAL" and starts a countdown on
 * success. Tapping bt_real validates the ID format and name length, then posts all fields with the
 * stored accountId and sessionId. On success it opens AddBankActivity with the entered name and
 * closes this screen.
 */
package com.velterex.goo.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.widget.CountTimer;
import com.velterex.goo.widget.library.base.helper.StatusBarUtil;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class RealNameActivity extends BaseCustomActivity {

    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.bt_real)
    Button bt_real;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_identity)
    EditText et_identity;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_sms)
    EditText et_sms;
    @BindView(R.id.tv_sms)
    TextView tv_sms;
    /**
     * Set to the activity itself in initView; toasts, loading dialogs and the AddBankActivity
     * intent all use it, so none of them may run before initView.
     */
    private Context context;
    /**
     * Mobile number from the "phone" extra; it stays null when the extra is absent, in which case
     * tv_phone shows nothing and isAllEdit can never return true.
     */
    private String phone;

    @Override public int getContentView() {
        return R.layout.activity_real_name;
    }

    @Override public void initData() {

    }

    @Override public void initListener() {

    }

    /**
     * init registers the watchers before phone is read, but the watchers only fire on later
     * typing, so bt_real keeps its layout-defined enabled state until the user edits a field.
     */
    @Override public void initView() {
        context = this;

        initHeader();
        init();
        initTypeDataFromIntent();

        tv_phone.setText(phone);
    }

    private void initHeader() {
        setHeaderTitle(R.string.my_real_name);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, (v -> finish()));
        StatusBarUtil.setStatusBarMode(this, true);

        // On KITKAT and newer, positionView is resized to the status-bar height so the header
        // content sits below the bar rather than under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int barHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
            layoutParams.height = barHeight;
            positionView.setLayoutParams(layoutParams);
        }

    }

    /**
     * 从Intent中获取传递过来的手机号
     */
    private void initTypeDataFromIntent() {
        // The bundle is checked first; getStringExtra is only a fallback for when getExtras
        // returns null.
        Bundle bundle = getIntent().getExtras();
        // 避免bundle空指针
        if (bundle != null) {
            phone = bundle.getString("phone");
        } else {
            phone = getIntent().getStringExtra("phone");
        }
    }

    /**
     * Checks run in order: ID format first, then a name of at least two characters, and only then
     * the request. For example, a valid ID with the name "A" shows the name toast. The SMS code is
     * not validated here; the only guard is isAllEdit keeping the button disabled while it is
     * empty.
     */
    @OnClick(R.id.bt_real)
    public void authentication(View view) {
        if (isValidIdentityId(et_identity.getText() + "")) {
            String name = et_name.getText() + "";
            if (name.length() < 2) {
                toast("姓名不对，请重输！");
            } else {
                getRealName();
            }
        } else {
            toast("身份证号不合法，请重输！");
        }
    }

    @OnClick(R.id.tv_sms)
    public void getSms(View view) {
        getSMSCodeInfo(phone);
    }

    /**
     * All three watchers share the same logic: after every edit, bt_real's enabled state is
     * recomputed from isAllEdit. tv_phone has no watcher because the user cannot edit it.
     */
    public void init() {

        et_name.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {
                if (isAllEdit()) {
                    bt_real.setEnabled(true);
                } else {
                    bt_real.setEnabled(false);
                }
            }
        });

        et_identity.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {
                if (isAllEdit()) {
                    bt_real.setEnabled(true);
                } else {
                    bt_real.setEnabled(false);
                }
            }
        });

        et_sms.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {
                if (isAllEdit()) {
                    bt_real.setEnabled(true);
                } else {
                    bt_real.setEnabled(false);
                }
            }
        });

    }

    /**
     * Returns true only for a non-null, non-empty string; a single space counts as filled.
     */
    public boolean isEnty(String wd) {
        boolean result = false;
        if (wd != null && !"".equals(wd)) {
            result = true;
        }
        return result;
    }

    /**
     * The local phone shadows the field and reflects tv_phone's displayed text. For example, name
     * "Li" with an ID filled in but an empty SMS box gives false.
     */
    public boolean isAllEdit() {
        boolean isAll = false;

        String name = et_name.getText() + "";

        String identify = et_identity.getText() + "";

        String sms = et_sms.getText() + "";

        String phone = tv_phone.getText() + "";

        isAll = isEnty(name) && isEnty(identify) && isEnty(sms) && isEnty(phone);

        return isAll;
    }

    /**
     * Accepts either exactly 15 digits, or 17 digits followed by one digit or an uppercase X; a
     * lowercase x or 16 digits fails both alternatives.
     */
    private static final String REGEX_ID_CARD = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";

    /**
     * Example: "12345678901234567X" has 17 digits plus X, so it matches the second alternative and
     * returns true.
     */
    public static boolean isValidIdentityId(String identifyId) {
        if (TextUtils.isEmpty(identifyId)) {
            return false;
        }
        if (identifyId.matches(REGEX_ID_CARD)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shown centered on screen; it depends on context, so calling it before initView has run would
     * pass null to makeText.
     */
    public void toast(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Replaced by a new instance on every successful code request; the previous instance is not
     * cancelled here.
     */
    private CountTimer mc;

    /**
     * accountId and sessionId are read from SharedPreferences and sent only when non-empty. The
     * request runs on the io scheduler and its result is handled on the main thread, so the UI
     * updates in onNext are safe to make there.
     */
    public void getSMSCodeInfo(String phone) {
        DialogLoadingUtil.showLoadingDialog(context, "", true);

        HashMap<String, String> hashMap = new HashMap<>();

        //用户id
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        //用户凭证
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }


        hashMap.put("mobile", phone);
        hashMap.put("type", "REAL");

        RequestBody requestBody = ApiModel.getRequestBody(hashMap);

        ApiModel.getInstance().getSMSCodeInfo(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override public void onSubscribe(Disposable d) {
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override public void onNext(ResultResponse<Boolean> booleanResultResponse) {

                        DialogLoadingUtil.closeLoadingDialog();
                        // Success requires both code 100 and data true; any other combination
                        // shows the server's msg.
                        if (booleanResultResponse.code == 100) {
                            if (booleanResultResponse.data) {
                                // The countdown is built with a 60000 ms total and a 1000 ms step
                                // on tv_sms, and tv_sms is then greyed.
                                mc = new CountTimer(60000L, 1000L, tv_sms, context);
                                mc.start();
                                tv_sms.setTextColor(RealNameActivity.this.getResources().getColor(R.color.color_999999));
                            } else {
                                toast(booleanResultResponse.msg);
                            }
                        } else {
                            toast(booleanResultResponse.msg);
                        }
                    }

                    @Override public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override public void onComplete() {
                        DialogLoadingUtil.closeLoadingDialog();
                    }
                });
    }

    /**
     * Sends identityNo, realName, mobile and smsCode to withdrawIdentitySave. mobile is taken from
     * tv_phone's displayed text rather than from the phone field.
     */
    public void getRealName() {
        DialogLoadingUtil.showLoadingDialog(context, "", true);

        HashMap hashMap = new HashMap();

        //用户id
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        //用户凭证
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }

        hashMap.put("identityNo", et_identity.getText() + "");
        hashMap.put("realName", et_name.getText() + "");
        hashMap.put("mobile", tv_phone.getText() + "");
        hashMap.put("smsCode", et_sms.getText() + "");


        RequestBody requestBody = ApiModel.getRequestBody(hashMap);

        ApiModel.getInstance().withdrawIdentitySave(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override public void onSubscribe(Disposable d) {
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override public void onNext(ResultResponse<Boolean> booleanResultResponse) {

                        DialogLoadingUtil.closeLoadingDialog();
                        if (booleanResultResponse.code == 100) {
                            if (booleanResultResponse.data) {
                                // The entered name is passed on under "name". finish removes this
                                // screen, so pressing back from AddBankActivity does not return
                                // here.
                                Intent intent = new Intent(context, AddBankActivity.class);
                                intent.putExtra("name", "" + et_name.getText());
                                startActivity(intent);
                                finish();
                            } else {
                                toast(booleanResultResponse.msg);
                            }
                        } else {
                            toast(booleanResultResponse.msg);
                        }
                    }

                    // Network or parsing failures only close the dialog; the user sees no message.
                    @Override public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override public void onComplete() {
                        DialogLoadingUtil.closeLoadingDialog();
                    }
                });
    }
}
