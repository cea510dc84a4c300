/*
 * Walks a new account through a step-by-step profile wizard: nickname, sex, birthday, then height
 * for non-male users, and finally annual income for male users or weight for female users. The int
 * field loginType holds the current step, and selectLoginType shows the matching panel, sliding
 * the previous one out with a single shared TranslateAnimation. Each confirmed step writes its
 * value into the RegisterInfoHolder singleton and saves that singleton as JSON under
 * "key_registerinfoholder", so initBtnState can resume at the first unanswered step on a later
 * launch. The last step either opens UpLoadHeadActivity, or registers directly through the
 * RegistContract presenter; in that case showRegistSuccessInfo then checks club membership and
 * opens MainActivity.
 */
package com.velterex.goo.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.WheelType;
import com.velterex.goo.constant.ZodiacUtil;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.account.IncomeAdapter;
import com.velterex.goo.ui.account.contract.RegistContract;
import com.velterex.goo.ui.account.presenter.RegistPresenter;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.widget.CheckableRelativeLayout;
import com.velterex.goo.widget.ClearEditText;
import com.velterex.goo.widget.RulerView;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.CalenderUtil;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.library.utils.HeightProvider;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.popup.LeftAndRightPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Acts as the RegistContract view: the presenter built in initView is used only from the income
 * grid's direct-registration path, and its success callback leads into showRegistSuccessInfo.
 */
public class CompleteInfoNameActivity extends BaseCustomActivity implements RegistContract.View {


    /**
     * Nickname input; initView caps its length with an InputFilter, and its TextWatcher keeps the
     * name step's next button in sync with its content.
     */
    @BindView(R.id.et_complete_info_name)
    ClearEditText etCompleteInfoName;

    @BindView(R.id.iv_complete_info_male)
    ImageView ivCompleteInfoMale;
    /**
     * Checkable container for the male option; onViewClicked keeps it and the female container
     * mutually exclusive, and setCheck reads both checked states.
     */
    @BindView(R.id.rl_complete_info_male)
    CheckableRelativeLayout rlCompleteInfoMale;
    @BindView(R.id.iv_complete_info_female)
    ImageView ivCompleteInfoFemale;
    @BindView(R.id.rl_complete_info_female)
    CheckableRelativeLayout rlCompleteInfoFemale;


    @BindView(R.id.ic_complete_info_head)
    ImageView icCompleteInfoHead;
    @BindView(R.id.tv_complete_info_name)
    TextView tvCompleteInfoName;
    @BindView(R.id.tv_complete_info_constellation)
    TextView tvCompleteInfoConstellation;
    /**
     * Link that fetches another suggested nickname through initData; it is hidden when the server
     * suggests an empty name.
     */
    @BindView(R.id.tv_complete_info_change)
    TextView tvCompleteInfoChange;
    @BindView(R.id.tv_complete_info_hint)
    TextView tvCompleteInfoHint;
    @BindView(R.id.ct_complete_info_topinfo)
    ConstraintLayout ctCompleteInfoTopinfo;
    @BindView(R.id.view_complete_info_background)
    View viewCompleteInfoBackground;

    @BindView(R.id.tv_complete_info_title_name)
    TextView tvCompleteInfoTitleName;
    @BindView(R.id.tv_complete_info_btn_name)
    Button tvCompleteInfoBtnName;
    @BindView(R.id.ct_complete_info_name)
    ConstraintLayout ctCompleteInfoName;
    @BindView(R.id.tv_complete_info_title_sex)
    TextView tvCompleteInfoTitleSex;
    @BindView(R.id.tv_complete_info_btn_sex)
    Button tvCompleteInfoBtnSex;
    @BindView(R.id.tv_complete_info_btn_jump)
    TextView tvCompleteInfoJump;
    @BindView(R.id.ct_complete_info_sex)
    ConstraintLayout ctCompleteInfoSex;
    @BindView(R.id.tv_complete_info_title_birthday)
    TextView tvCompleteInfoTitleBirthday;
    @BindView(R.id.picker_login_birthday_left)
    WheelPicker pickerLoginBirthdayLeft;
    @BindView(R.id.tv_complete_info_btn_birthday)
    Button tvCompleteInfoBtnBirthday;
    @BindView(R.id.ct_complete_info_birthday)
    ConstraintLayout ctCompleteInfoBirthday;

    @BindView(R.id.tv_complete_info_btn_height)
    Button tvCompleteInfoBtnHeight;
    @BindView(R.id.tv_complete_info_title_height)
    TextView tvCompleteInfoTitleHeight;
    @BindView(R.id.tv_complete_info_hint_height)
    TextView tvCompleteInfoHintHeight;
    /**
     * Holds the latest height ruler value as text; the height button reads this label rather than
     * the ruler, so it records whatever the ruler listener last wrote.
     */
    @BindView(R.id.tv_complete_info_height_bottom)
    TextView tvCompleteInfoHeightBottom;
    @BindView(R.id.rule_view)
    RulerView ruleView;
    /**
     * Besides the height step, this label is reused to show the computed age, for example "27"
     * followed by the yearold string, once a birthday is known.
     */
    @BindView(R.id.tv_complete_info_height)
    TextView tvCompleteInfoHeight;
    @BindView(R.id.ct_complete_info_height)
    ConstraintLayout ctCompleteInfoHeight;
    @BindView(R.id.tv_complete_info_hint_weight)
    TextView tvCompleteInfoHintWeight;
    @BindView(R.id.rule_view_weight)
    RulerView ruleViewWeight;
    @BindView(R.id.tv_complete_info_weight)
    TextView tvCompleteInfoWeight;
    /**
     * Holds the latest weight ruler value as text, read by the weight branch of the final-step
     * button.
     */
    @BindView(R.id.tv_complete_info_weight_bottom)
    TextView tvCompleteInfoWeightBottom;
    @BindView(R.id.tv_complete_info_title_weight)
    TextView tvCompleteInfoTitleWeight;
    @BindView(R.id.ct_complete_info_weight)
    ConstraintLayout ctCompleteInfoWeight;
    @BindView(R.id.tv_complete_info_btn_weight)
    Button tvCompleteInfoBtnWeight;
    @BindView(R.id.ct_complete_info_income)
    ConstraintLayout ctCompleteInfoIncome;
    @BindView(R.id.tv_complete_info_income)
    TextView tvCompleteInfoIncome;
    @BindView(R.id.tv_complete_info_title_income)
    TextView tvCompleteInfoTitleIncome;
    /**
     * Income choices shown as a three-column grid filled by initIncomePicker.
     */
    @BindView(R.id.rv_login_income)
    RecyclerView rvIncome;
    private IncomeAdapter adapter;
    /**
     * Display text of the last tapped income cell, not the enum value; it is translated to an
     * IncomeEnum entry only when the step is confirmed.
     */
    private String income;


    /**
     * Checked against the trimmed nickname, so "  a " trims to "a" with length 1 and is accepted,
     * while "   " trims to length 0 and is rejected with a toast.
     */
    private int minNickLength = 1;// 最小昵称长度
    /**
     * Upper bound enforced by the LengthFilter installed in initView, so typing or pasting stops
     * at 8 characters.
     */
    private int maxNickLengths = 8;

    private RegistContract.Presenter regisPresenter;

    @Override
    public int getContentView() {
        return R.layout.activity_complete_info;
    }

    /**
     * One animation instance shared by all step transitions; each transition replaces its
     * listener, so only the most recently attached listener runs when it ends.
     */
    private TranslateAnimation translateAniHide;

    /**
     * The order matters: initBtnState runs before translateAnimation, so translateAniHide is still
     * null while the saved step is restored, and the restored panel appears through the
     * non-animated branches of selectLoginType.
     */
    @Override
    public void initView() {
        SPUtils.getInstance("magnify_class").put("key_first_splash", false);
        etCompleteInfoName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickLengths)});
        initTimePicker();
        initIncomePicker();
        initBtnState();
        translateAnimation();

        // The first four characters of the hint get a red foreground span; span end 4 is
        // exclusive, so exactly the characters at indexes 0 to 3 are colored.
        SpannableStringBuilder span = new SpannableStringBuilder("如实填写有助于约会哦～");
        //填充颜色
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCompleteInfoHint.setText(span);
        // The presenter is created only here; the income grid's registration path calls it, so it
        // must exist before the user reaches the last step.
        regisPresenter = new RegistPresenter(this);
    }

    @Override
    public void initListener() {
        // Keeps the name button's enabled state in line with the field; checkButton in
        // afterTextChanged has the final say, so a whitespace-only name also disables it.
        etCompleteInfoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Sees the text as it was before the edit, so it disables the button only when the
                // old text was empty; afterTextChanged re-evaluates the new text right after.
                if (charSequence.toString().length() == 0) {
                    tvCompleteInfoBtnName.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    tvCompleteInfoBtnName.setEnabled(false);
                }
                checkButton();
            }
        });
        // Each ruler tick copies the integer value into the height label and gives a 4 millisecond
        // vibration; the vibrator lookup can return null, so the call is guarded.
        ruleView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onChange(RulerView rulerView, int value) {
                tvCompleteInfoHeightBottom.setText("" + value);
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(4);
                }
            }
        });
        // Same pattern for weight: the label text written here is what the weight branch of the
        // final-step button saves.
        ruleViewWeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onChange(RulerView rulerView, int value) {
                tvCompleteInfoWeightBottom.setText("" + value);
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(4);
                }
            }
        });

        // Lets the keyboard's Next action submit the nickname; the request and response handling
        // mirrors the name button case in onViewClicked, so a change to one should be repeated in
        // the other.
        etCompleteInfoName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String trim = etCompleteInfoName.getText().toString().trim();
                    // The trimmed name is checked for length here, and the server decides
                    // availability through checkNickName.
                    if (trim.length() >= minNickLength) {
                        // Session identifiers are added only when stored and non-empty, so the
                        // request can go out without them; the same pattern recurs in every
                        // request built in this class.
                        HashMap<String, String> map = new HashMap<>();
                        String accountId = SPUtils.getInstance().getString("key_login_accountId");
                        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                        if (!StringUtils.isEmpty(accountId)) {
                            map.put("accountId", accountId);
                        }
                        if (!StringUtils.isEmpty(sessionId)) {
                            map.put("sessionId", sessionId);
                        }
                        map.put("nickName", trim);
                        RequestBody body = ApiModel.getRequestBody(map);
                        ApiModel.getInstance().
                                checkNickName(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                                    @Override
                                    public void onNext(@NonNull ResultResponse<Boolean> resultResponse) {
                                        // Only code 100 with non-null data reaches the
                                        // availability test; any other code is passed to
                                        // ExceptionUtils.serviceException together with the server
                                        // message.
                                        if (resultResponse.code == 100 && resultResponse.data != null) {
                                            Boolean data = resultResponse.data;
                                            // True means the name was accepted: it is stored in
                                            // the holder, shown in the header, persisted as JSON,
                                            // and the wizard moves to the sex step with the
                                            // keyboard hidden. False shows the server's message
                                            // and keeps the user on this step.
                                            if (data) {
                                                RegisterInfoHolder.getInstance().setNickName(trim);
                                                tvCompleteInfoName.setText(trim);
                                                RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                                                if (registerInfoHolder != null) {
                                                    String json = GsonUtils.getInstance().toJson(registerInfoHolder);
                                                    SPUtils.getInstance().put("key_registerinfoholder", json);
                                                }
                                                loginType = LOGIN_TYPE_SEX;
                                                selectLoginType(loginType);
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0); //隐藏键盘
                                                etCompleteInfoName.clearFocus();

                                            } else {
                                                ToastUtils.showShort(resultResponse.msg);
                                            }
                                        } else {
                                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        ExceptionUtils.handleException(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    } else {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("昵称长度不能小于" + minNickLength + "位");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for Next still runs after this listener.
                return false;
            }
        });
    }

    /**
     * Requests a suggested nickname; a non-empty suggestion is placed into the field, which fires
     * the TextWatcher and enables the name button, while an empty one hides the change link.
     */
    @Override
    public void initData() {

        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getDefaultNickName(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(@NonNull ResultResponse<String> resultResponse) {
                        if (resultResponse.code == 100 && resultResponse.data != null) {
                            String data = resultResponse.data;
                            if (TextUtils.isEmpty(data)) {
                                tvCompleteInfoChange.setVisibility(View.GONE);
                            } else {
                                tvCompleteInfoChange.setVisibility(View.VISIBLE);
                                etCompleteInfoName.setText(data);
                            }

                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Part of the contract but not needed by this screen, so it does nothing.
     */
    @Override
    public void checkInviteCodeInput(Boolean aBoolean) {

    }

    /**
     * Called by the presenter after a direct registration succeeds; the caller showed a loading
     * dialog, which both onNext and onError close.
     */
    @Override
    public void showRegistSuccessInfo(String s) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        String initKey = SPUtils.getInstance().getString("init_app_key");
        // Starts the messaging login with the key stored under init_app_key before the membership
        // request is sent.
        MyApplication.loginIM(initKey);

        RequestBody body = ApiModel.getRequestBody(map);
        ApiModel.getInstance().checkIsClubMember(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(@NonNull ResultResponse<String> resultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The local flags, the avatar payload and the club value are written only
                        // for code 100, but startMainAct runs for any code that reaches onNext;
                        // onError closes the dialog and stays on this screen.
                        if (resultResponse.code == 100) {
                            //创建成功，保存信息到本地
                            SPUtils.getInstance().put("key_login_user_data_finish", true);
                            SPUtils.getInstance().put("key_system_show_free_gift", true);
                            saveMsgPayLoadAvatarUrl(RegisterInfoHolder.getInstance().getImgUrl());

                            String data = resultResponse.data;
                            // An empty club value is not stored, so an older entry under the club
                            // key is left unchanged.
                            if (!TextUtils.isEmpty(data)) {
                                SPUtils.getInstance().put(Constant.getSpClubKey(), data);
                            }
                        }
                        startMainAct();

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Step numbers for loginType; the order name, sex, birthday, height, income or weight is the
     * order the panels are shown in.
     */
    private static final int LOGIN_TYPE_NAME = 1;
    private static final int LOGIN_TYPE_SEX = 2;
    private static final int LOGIN_TYPE_BIRTHDAY = 3;
    private static final int LOGIN_TYPE_HEIGHT = 4;
    private static final int LOGIN_TYPE_INCOMEORWEIGTH = 5;
    private int loginType = LOGIN_TYPE_NAME;

    /**
     * Restores a partly finished wizard from the saved JSON. Later fields override earlier ones
     * when picking the step. Example: saved nickname, sex FEMALE and a birthday, but no height,
     * leads to step 4 with the age label shown; the same data with sex MALE leads to step 5. A
     * male with a saved income or a female with a saved weight goes straight to UpLoadHeadActivity
     * and this activity finishes.
     */
    private void initBtnState() {
        String registerString = SPUtils.getInstance().getString("key_registerinfoholder");

        RegisterInfoHolder registerInfoHolder = GsonUtils.getInstance().getClassBean(registerString, RegisterInfoHolder.class);

        // With nickNameType 2 a skip link lets the user leave the name step without a name; with 0
        // the name step is skipped outright; the default 1 keeps the normal flow.
        int nickNameType = SPUtils.getInstance().getInt("nickNameType", 1);
        if (nickNameType == 2) {
            tvCompleteInfoJump.setVisibility(View.VISIBLE);
            // Skipping still saves the holder as JSON, so a restart resumes at the sex step
            // instead of returning to the name step.
            tvCompleteInfoJump.setOnClickListener(view -> {

                RegisterInfoHolder registerInfoHolder1 = RegisterInfoHolder.getInstance();
                if (registerInfoHolder1 != null) {
                    String json = GsonUtils.getInstance().toJson(registerInfoHolder1);
                    SPUtils.getInstance().put("key_registerinfoholder", json);
                }
                loginType = LOGIN_TYPE_SEX;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0); //隐藏键盘
                etCompleteInfoName.clearFocus();
                selectLoginType(loginType);
            });
        } else if (nickNameType == 0) {
            loginType = LOGIN_TYPE_SEX;
        }
        // Each saved value is copied back into the singleton, because later steps read the
        // singleton rather than the parsed copy.
        if (registerInfoHolder != null) {
            if (!TextUtils.isEmpty(registerInfoHolder.getNickName())) {
                //设置昵称
                RegisterInfoHolder.getInstance().setNickName(registerInfoHolder.getNickName());
                loginType = LOGIN_TYPE_SEX;
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getSex())) {
                //设置性别
                RegisterInfoHolder.getInstance().setSex(registerInfoHolder.getSex());
                loginType = LOGIN_TYPE_BIRTHDAY;
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getBirthday())) {
                //设置生日
                RegisterInfoHolder.getInstance().setBirthday(registerInfoHolder.getBirthday());
                // Male users have no height step, so a saved birthday moves them straight to step
                // 5.
                if (TextUtils.equals(registerInfoHolder.getSex(), "MALE")) {
                    loginType = LOGIN_TYPE_INCOMEORWEIGTH;
                } else {
                    loginType = LOGIN_TYPE_HEIGHT;
                    tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getHeight())) {
                //设置高度
                RegisterInfoHolder.getInstance().setHeight(registerInfoHolder.getHeight());
                loginType = LOGIN_TYPE_INCOMEORWEIGTH;
            }
            if (TextUtils.equals(registerInfoHolder.getSex(), "MALE")) {
                if (!TextUtils.isEmpty(registerInfoHolder.getIncome())) {
                    RegisterInfoHolder.getInstance().setIncome(registerInfoHolder.getIncome());
                    //上传头像
                    ActivityUtils.startActivity(UpLoadHeadActivity.class);
                    finish();
                }
            } else if (TextUtils.equals(registerInfoHolder.getSex(), "FEMALE")) {
                if (!TextUtils.isEmpty(registerInfoHolder.getWeight())) {
                    //设置体重
                    RegisterInfoHolder.getInstance().setWeight(registerInfoHolder.getWeight());
                    //上传头像
                    ActivityUtils.startActivity(UpLoadHeadActivity.class);
                    finish();
                }
            }

        }


        // Runs even when the branches above started UpLoadHeadActivity and called finish, so the
        // panels are still laid out for the chosen step while the activity closes.
        selectLoginType(loginType);
    }

    /**
     * The parameter shadows the field; the check copies it into the field so callers that pass a
     * value without setting loginType first still keep the two in step.
     */
    private void selectLoginType(int loginType) {
        if (this.loginType != loginType) {
            this.loginType = loginType;
        }
        switch (loginType) {
            // Name step: all other panels are hidden and the keyboard is forced open on the
            // nickname field, and checkButton syncs the button with any text already present.
            case LOGIN_TYPE_NAME://昵称页面  1
                ctCompleteInfoName.setVisibility(View.VISIBLE);
                ctCompleteInfoSex.setVisibility(View.GONE);
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                //自动弹出键盘
                etCompleteInfoName.setFocusable(true);
                etCompleteInfoName.setFocusableInTouchMode(true);
                etCompleteInfoName.requestFocus();
                // Requesting focus alone does not always raise the keyboard, so the window's soft
                // input mode is also set to always visible and showSoftInput is called on the
                // field.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etCompleteInfoName, 1);

                HeightProvider heightProvider = new HeightProvider(this).init();
                heightProvider.setHeightListener(new HeightProvider.HeightListener() {
                    @Override
                    public void onHeightChanged(int height) {
                    }
                });
                // Without this call the button could keep a stale enabled state from before the
                // step was shown.
                checkButton();

                break;
            // Sex step: when the animation exists, the name panel slides left and the sex panel
            // appears when it ends; without the animation, the swap is immediate.
            case LOGIN_TYPE_SEX://性别页面 2
                if (translateAniHide != null) {
                    ctCompleteInfoName.startAnimation(translateAniHide);
                    translateAniHide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ctCompleteInfoSex.setVisibility(View.VISIBLE);
                            ctCompleteInfoName.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    ctCompleteInfoSex.setVisibility(View.VISIBLE);
                    ctCompleteInfoName.setVisibility(View.GONE);
                }
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                tvCompleteInfoName.setText((RegisterInfoHolder.getInstance().getNickName() != null ? RegisterInfoHolder.getInstance().getNickName() : ""));
                // The sex button starts disabled until setCheck enables it after a choice, unless
                // a choice was already made earlier in this session.
                if (!rlCompleteInfoMale.isChecked() && !rlCompleteInfoFemale.isChecked()) {
                    tvCompleteInfoBtnSex.setEnabled(false);
                }

                break;
            // Birthday step, shown after the sex step slides out; the header keeps showing the
            // stored nickname, or an empty string when there is none.
            case LOGIN_TYPE_BIRTHDAY://生日设置页面  3
                if (translateAniHide != null) {
                    ctCompleteInfoSex.startAnimation(translateAniHide);
                    translateAniHide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ctCompleteInfoBirthday.setVisibility(View.VISIBLE);
                            ctCompleteInfoSex.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    ctCompleteInfoBirthday.setVisibility(View.VISIBLE);
                    ctCompleteInfoSex.setVisibility(View.GONE);

                }
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                tvCompleteInfoTitleBirthday.setText("你的生日");
                tvCompleteInfoName.setText(RegisterInfoHolder.getInstance().getNickName() != null ? RegisterInfoHolder.getInstance().getNickName() : "");
                break;
            // Height step, reached only by non-male users. The ruler is preset by sex before the
            // panel is shown, and the header shows the age computed from the saved birthday.
            case LOGIN_TYPE_HEIGHT://身高设置页面  4
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoSex.setVisibility(View.GONE);
                if (translateAniHide != null) {
                    ctCompleteInfoBirthday.startAnimation(translateAniHide);
                    translateAniHide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Requires the holder's sex to be set, because equals is called on it
                            // directly.
                            if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                                ruleView.setSelectedIndex(35);
                            } else {
                                ruleView.setSelectedIndex(25);
                            }
                            ctCompleteInfoHeight.setVisibility(View.VISIBLE);
                            ctCompleteInfoBirthday.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    ctCompleteInfoHeight.setVisibility(View.VISIBLE);
                    if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                        ruleView.setSelectedIndex(35);
                    } else {
                        ruleView.setSelectedIndex(25);
                    }
                    ctCompleteInfoBirthday.setVisibility(View.GONE);

                }

                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);

                tvCompleteInfoTitleHeight.setText("你的身高");

                //根据生日获取年龄、星座、
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // The birthday stored by getSelectedBirthday has the form year-month-day and
                    // is parsed with the same pattern; a ParseException only prints a trace, which
                    // leaves the age label as it was.
                    int AgeFromBirthTime = ZodiacUtil.getAgeFromBirthTime(simpleDateFormat.parse(RegisterInfoHolder.getInstance().getBirthday()));
                    tvCompleteInfoName.setText((RegisterInfoHolder.getInstance().getNickName() != null ? RegisterInfoHolder.getInstance().getNickName() + "  " : ""));
                    tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                    tvCompleteInfoHeight.setText(AgeFromBirthTime + getString(R.string.yearold));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvCompleteInfoConstellation.setText(ZodiacUtil.date2Constellation(RegisterInfoHolder.getInstance().getBirthday()));
                break;
            // Final step: male users see the income grid and female users the weight ruler, while
            // the header shows the nickname followed by two spaces and the age.
            case LOGIN_TYPE_INCOMEORWEIGTH://年收入设置页面  5  体重设置页面  5
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoSex.setVisibility(View.GONE);
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                if (translateAniHide != null) {
                    // The slide starts before the sex-specific listener is attached; the listener
                    // set just below is the one invoked when this slide ends.
                    ctCompleteInfoHeight.startAnimation(translateAniHide);
                }
                String sex = RegisterInfoHolder.getInstance().getSex();
                // Requires a non-null sex; any value other than MALE or FEMALE hides the earlier
                // panels but shows no final panel.
                if (sex.equals("MALE")) {
                    tvCompleteInfoTitleIncome.setText("你的年收入");
                    if (translateAniHide != null) {
                        translateAniHide.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ctCompleteInfoIncome.setVisibility(View.VISIBLE);
                                ctCompleteInfoHeight.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    } else {
                        ctCompleteInfoIncome.setVisibility(View.VISIBLE);
                        ctCompleteInfoHeight.setVisibility(View.GONE);

                    }

                    ctCompleteInfoWeight.setVisibility(View.GONE);
                } else if (sex.equals("FEMALE")) {
                    tvCompleteInfoTitleWeight.setText("你的体重");
                    if (translateAniHide != null) {
                        translateAniHide.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ruleViewWeight.setSelectedValue(50f);
                                ctCompleteInfoWeight.setVisibility(View.VISIBLE);
                                tvCompleteInfoWeight.setVisibility(View.VISIBLE);
                                ctCompleteInfoHeight.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    } else {
                        ruleViewWeight.setSelectedValue(50f);
                        ctCompleteInfoWeight.setVisibility(View.VISIBLE);
                        tvCompleteInfoWeight.setVisibility(View.VISIBLE);
                        ctCompleteInfoHeight.setVisibility(View.GONE);
                    }
                }

                SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    int AgeFromBirthTime = ZodiacUtil.getAgeFromBirthTime(birthdayFormat.parse(RegisterInfoHolder.getInstance().getBirthday()));
                    // With nickname "abc" and age 27 the header reads "abc  27"; with no nickname
                    // it reads "27".
                    tvCompleteInfoName.setText((RegisterInfoHolder.getInstance().getNickName() != null ? RegisterInfoHolder.getInstance().getNickName() + "  " + AgeFromBirthTime : ("" + AgeFromBirthTime)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvCompleteInfoConstellation.setText(ZodiacUtil.date2Constellation(RegisterInfoHolder.getInstance().getBirthday()));

                break;


        }
    }

    /**
     * One handler for the sex options and each step's next button; every next button acts only
     * while loginType equals its own step, so stray taps on hidden buttons do nothing.
     */
    @OnClick({R.id.rl_complete_info_female, R.id.rl_complete_info_male, R.id.tv_complete_info_btn_sex, R.id.tv_complete_info_btn_birthday, R.id.tv_complete_info_btn_weight, R.id.tv_complete_info_change, R.id.tv_complete_info_btn_name, R.id.tv_complete_info_btn_height})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Checking one option unchecks the other before setCheck records the choice, so at
            // most one sex is selected.
            case R.id.rl_complete_info_male:
                //选中男性
                rlCompleteInfoMale.setChecked(true);
                rlCompleteInfoFemale.setChecked(false);
                setCheck();
                break;
            case R.id.rl_complete_info_female:
                //选中女性
                rlCompleteInfoFemale.setChecked(true);
                rlCompleteInfoMale.setChecked(false);
                setCheck();
                break;
            case R.id.tv_complete_info_btn_sex:
                if (loginType == LOGIN_TYPE_SEX) {
                    // Guards against confirming with no choice, since the button can be reached
                    // before setCheck enables it.
                    if (!rlCompleteInfoMale.isChecked() && !rlCompleteInfoFemale.isChecked()) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("请选择性别");
                        return;
                    }
                    // Only the female choice asks for confirmation, because the popup states that
                    // sex cannot be changed later; the male choice proceeds at once.
                    if (rlCompleteInfoFemale.isChecked()) {
                        LeftAndRightPop leftAndRightPop = new LeftAndRightPop(this);
                        leftAndRightPop.setContent("设置性别后不可修改哦～");
                        leftAndRightPop.setEnsureText("继续");
                        leftAndRightPop.setCancelText("修改");
                        leftAndRightPop.showPopupWindow();
                        leftAndRightPop.setOnLeftAndRighttListener(new LeftAndRightPop.OnLeftAndRighttListener() {
                            // Choosing to change keeps the user on the sex step; the keyboard is
                            // hidden after 100 ms, posted through the name field, so it runs after
                            // the popup is dismissed.
                            @Override
                            public void onPopCancel() {
                                leftAndRightPop.dismiss();
                                etCompleteInfoName.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
                                        etCompleteInfoName.clearFocus();
                                    }
                                }, 100L);

                            }

                            // Continuing saves the holder, moves to the birthday step and then
                            // hides the keyboard the same delayed way.
                            @Override
                            public void onDoEnsureStep() {
                                RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                                if (registerInfoHolder != null) {
                                    String json = GsonUtils.getInstance().toJson(registerInfoHolder);
                                    SPUtils.getInstance().put("key_registerinfoholder", json);
                                }
                                loginType = LOGIN_TYPE_BIRTHDAY;
                                selectLoginType(loginType);
                                etCompleteInfoName.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
                                        etCompleteInfoName.clearFocus();
                                    }
                                }, 100L);
                            }
                        });
                    } else {
                        RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                        if (registerInfoHolder != null) {
                            String json = GsonUtils.getInstance().toJson(registerInfoHolder);
                            SPUtils.getInstance().put("key_registerinfoholder", json);
                        }
                        loginType = LOGIN_TYPE_BIRTHDAY;
                        selectLoginType(loginType);
                    }
                }
                break;
            // Asks the server for another suggested nickname, which replaces the field's text.
            case R.id.tv_complete_info_change:
                //获取昵称数据

                initData();
                break;
            // Same check-and-advance flow as the keyboard's Next action in initListener.
            case R.id.tv_complete_info_btn_name:
                if (loginType == LOGIN_TYPE_NAME) {
                    String trim = etCompleteInfoName.getText().toString().trim();
                    if (trim.length() >= minNickLength) {
                        HashMap<String, String> map = new HashMap<>();
                        String accountId = SPUtils.getInstance().getString("key_login_accountId");
                        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                        if (!StringUtils.isEmpty(accountId)) {
                            map.put("accountId", accountId);
                        }
                        if (!StringUtils.isEmpty(sessionId)) {
                            map.put("sessionId", sessionId);
                        }
                        map.put("nickName", trim);
                        RequestBody body = ApiModel.getRequestBody(map);
                        ApiModel.getInstance().
                                checkNickName(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                                    @Override
                                    public void onNext(@NonNull ResultResponse<Boolean> resultResponse) {
                                        if (resultResponse.code == 100 && resultResponse.data != null) {
                                            Boolean data = resultResponse.data;
                                            if (data) {
                                                RegisterInfoHolder.getInstance().setNickName(trim);
                                                tvCompleteInfoName.setText(trim);
                                                RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                                                if (registerInfoHolder != null) {
                                                    String json = GsonUtils.getInstance().toJson(registerInfoHolder);
                                                    SPUtils.getInstance().put("key_registerinfoholder", json);
                                                }
                                                loginType = LOGIN_TYPE_SEX;
                                                selectLoginType(loginType);
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0); //隐藏键盘
                                                etCompleteInfoName.clearFocus();
                                            } else {
                                                ToastUtils.showShort(resultResponse.msg);
                                            }
                                        } else {
                                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        ExceptionUtils.handleException(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    } else {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("昵称长度不能小于" + minNickLength + "位");
                    }
                }

                break;
            // Builds the birthday from the wheel's year and today's month and day, then fills the
            // constellation and age labels before saving, so the later header text is already in
            // place.
            case R.id.tv_complete_info_btn_birthday:
                if (loginType == LOGIN_TYPE_BIRTHDAY) {
                    String selectBirthay = getSelectedBirthday();
                    RegisterInfoHolder.getInstance().setBirthday(selectBirthay);
                    String nickName = RegisterInfoHolder.getInstance().getNickName();

                    tvCompleteInfoConstellation.setText(ZodiacUtil.date2Constellation(selectBirthay));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        int AgeFromBirthTime = ZodiacUtil.getAgeFromBirthTime(simpleDateFormat.parse(selectBirthay));
                        tvCompleteInfoHeight.setText(AgeFromBirthTime + getString(R.string.yearold));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                    if (registerInfoHolder != null) {
                        String json = GsonUtils.getInstance().toJson(registerInfoHolder);
                        SPUtils.getInstance().put("key_registerinfoholder", json);
                    }

                    // Male users skip the height step; everyone else goes to it and gets the age
                    // label made visible.
                    if (TextUtils.equals(RegisterInfoHolder.getInstance().getSex(), "MALE")) {
                        loginType = LOGIN_TYPE_INCOMEORWEIGTH;
                    } else {
                        loginType = LOGIN_TYPE_HEIGHT;
                        tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                    }
                    selectLoginType(loginType);
                }
                break;
            case R.id.tv_complete_info_btn_height:
                // Records the height label's text, saves the holder and moves to the final step.
                if (loginType == LOGIN_TYPE_HEIGHT) {
                    String height = tvCompleteInfoHeightBottom.getText().toString();
                    RegisterInfoHolder.getInstance().setHeight(height);
                    RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                    if (registerInfoHolder != null) {
                        String json = GsonUtils.getInstance().toJson(registerInfoHolder);
                        SPUtils.getInstance().put("key_registerinfoholder", json);
                    }
                    loginType = LOGIN_TYPE_INCOMEORWEIGTH;
                    selectLoginType(loginType);
                }
                break;
            case R.id.tv_complete_info_btn_weight:
                // For male users this button only checks and records the income; they leave the
                // wizard through the grid click handler in initIncomePicker. For female users it
                // records the weight, saves the holder and opens UpLoadHeadActivity.
                if (loginType == LOGIN_TYPE_INCOMEORWEIGTH) {
                    String sex = RegisterInfoHolder.getInstance().getSex();
                    if (sex.equals("MALE")) {//男士需要选择收入
                        if (!TextUtils.isEmpty(income)) {
                            String mIncome = this.income;
                            String[] incomes = getResources().getStringArray(R.array.IncomeEnum);
                            String[] incomesStr = getResources().getStringArray(R.array.IncomeStr);
                            String str = null;
                            // The two arrays are parallel: the display text at index j maps to the
                            // enum value at index j, and if a text appears more than once, the
                            // last match wins. IncomeStr must be at least as long as IncomeEnum.
                            for (int j = 0; j < incomes.length; j++) {
                                if (TextUtils.equals(mIncome, incomesStr[j])) {
                                    str = incomes[j];
                                }
                            }
                            // A display text with no matching enum value is treated like no
                            // selection and shows the same toast.
                            if (!TextUtils.isEmpty(str)) {
                                RegisterInfoHolder.getInstance().setIncome(str);
                                tvCompleteInfoIncome.setText(income);
                                tvCompleteInfoIncome.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showShort("请选择年收入");
                                return;
                            }
                        } else {
                            ToastUtils.showShort("请选择年收入");
                            return;
                        }
                    } else if (sex.equals("FEMALE")) {//女士需要选择体重
                        String weight = tvCompleteInfoWeightBottom.getText().toString();
                        RegisterInfoHolder.getInstance().setWeight(weight);
                        // The header label shows the number followed by "kg", for example "50kg".
                        tvCompleteInfoWeight.setText(tvCompleteInfoWeightBottom.getText().toString() + "kg");
                        RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                        if (registerInfoHolder != null) {
                            String json = GsonUtils.getInstance().toJson(registerInfoHolder);
                            SPUtils.getInstance().put("key_registerinfoholder", json);
                        }

                        //保存数据、并跳转头像上传页面
                        ActivityUtils.startActivity(UpLoadHeadActivity.class);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Records the checked option in the holder and in shared preferences, sets the application's
     * visitor sex from the SexEnum array, swaps the avatar icons and enables the sex button.
     */
    private void setCheck() {
        if (rlCompleteInfoMale.isChecked()) {
            //设置性别值为男性
            RegisterInfoHolder.getInstance().setSex("MALE");
            // setSexEnum stores the value only if it equals one of the first two SexEnum entries;
            // the put under the same key a few lines below then stores the array entry, so that
            // entry is the value that stays.
            setSexEnum("MALE");
            Glide.with(this).load(R.mipmap.icon_male_selected_head).into(ivCompleteInfoMale);
            Glide.with(this).load(R.mipmap.icon_female_unselected_head).into(ivCompleteInfoFemale);
            SPUtils.getInstance("magnify_class").put("key_first_splash", false);
            String[] array = getResources().getStringArray(R.array.SexEnum);
            // SexEnum index 0 is used for the male choice and index 1 for the female choice; this
            // order must match the resource array.
            MyApplication.getContext().setVisitorSex(array[0]);
            SPUtils.getInstance().put("key_login_account_sex", array[0]);
            tvCompleteInfoBtnSex.setEnabled(true);


        }
        if (rlCompleteInfoFemale.isChecked()) {
            //设置性别值为女性
            RegisterInfoHolder.getInstance().setSex("FEMALE");
            setSexEnum("FEMALE");
            SPUtils.getInstance("magnify_class").put("key_first_splash", false);
            String[] array = getResources().getStringArray(R.array.SexEnum);
            MyApplication.getContext().setVisitorSex(array[1]);
            SPUtils.getInstance().put("key_login_account_sex", array[1]);
            Glide.with(this).load(R.mipmap.icon_male_unselected_head).into(ivCompleteInfoMale);
            Glide.with(this).load(R.mipmap.icon_female_selected_head).into(ivCompleteInfoFemale);
            tvCompleteInfoBtnSex.setEnabled(true);


        }
    }

    /**
     * Treats whitespace-only text as empty, so a name of only spaces keeps the button disabled.
     */
    private void checkButton() {
        tvCompleteInfoBtnName.setEnabled(!StringUtil.isBlank(etCompleteInfoName.getText().toString()));
    }

    /**
     * 设置身份
     *
     * @param str
     */
    private void setSexEnum(String str) {
        // Stores the value only when it matches SexEnum entry 0 or 1; any other string leaves the
        // preference untouched.
        String[] array = getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.equals(array[0], str)) {
            SPUtils.getInstance().put("key_login_account_sex", str);
        } else if (TextUtils.equals(array[1], str)) {
            SPUtils.getInstance().put("key_login_account_sex", str);
        }
    }

    /**
     * Loads the year list into the birthday wheel and starts it at position 15; scroll and select
     * events are only logged.
     */
    private void initTimePicker() {

        List<String> data1 = WheelType.getWheelData(WheelType.YEAR);
        pickerLoginBirthdayLeft.setData(data1);
        pickerLoginBirthdayLeft.setSelectedItemPosition(15, false);

        pickerLoginBirthdayLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
                Log.e("TAG", "offset== " + offset);
            }

            @Override
            public void onWheelSelected(int position) {
                Log.e("TAG", "position== " + position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // The pattern waits 0 ms and vibrates 4 ms, and repeat index -1 means it plays
                    // once.
                    vibrator.vibrate(new long[]{0, 4}, -1);//不延迟，震动4毫秒
                }
            }
        });
    }

    /**
     * Reads the first six display texts of IncomeStr, so the array must hold at least six entries;
     * on a three-column grid they fill two rows.
     */
    private void initIncomePicker() {
        String[] incomeStr = getResources().getStringArray(R.array.IncomeStr);

        List<String> newDistanceList = Arrays.asList(incomeStr);
        List<String> endData = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            endData.add(newDistanceList.get(i));
        }

        adapter = new IncomeAdapter(null);
        adapter.setNewData(endData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvIncome.setLayoutManager(gridLayoutManager);
        rvIncome.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the display text and updates the adapter's highlighted cell before any
                // mapping, so the grid shows the tap even if mapping fails.
                income = CompleteInfoNameActivity.this.adapter.getData().get(position);
                CompleteInfoNameActivity.this.adapter.setmSelectedPos(position, CompleteInfoNameActivity.this.adapter.getData());

                String sex = RegisterInfoHolder.getInstance().getSex();
                // Only male users act on the tap; the text-to-enum mapping is the same
                // parallel-array lookup used by the final-step button.
                if (sex.equals("MALE")) {
                    String mIncome = income;
                    String[] incomes = getResources().getStringArray(R.array.IncomeEnum);
                    String[] incomesStr = getResources().getStringArray(R.array.IncomeStr);
                    String str = null;
                    for (int j = 0; j < incomes.length; j++) {
                        if (TextUtils.equals(mIncome, incomesStr[j])) {
                            str = incomes[j];
                        }
                    }
                    if (!TextUtils.isEmpty(str)) {
                        RegisterInfoHolder.getInstance().setIncome(str);
                        tvCompleteInfoIncome.setText(income);
                        tvCompleteInfoIncome.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShort("请选择年收入");
                    }

                    // With maleAvatarType 1 the photo step is skipped: the collected fields are
                    // sent to the presenter under a loading dialog, and showRegistSuccessInfo
                    // continues from there. Any other value saves the holder and opens
                    // UpLoadHeadActivity.
                    int maleAvatarType = SPUtils.getInstance().getInt("maleAvatarType", 0);
                    if (maleAvatarType == 1) {
                        /*注册*/
                        String birthday = RegisterInfoHolder.getInstance().getBirthday();
                        String imgUrl = RegisterInfoHolder.getInstance().getImgUrl();
                        String height = RegisterInfoHolder.getInstance().getHeight();
                        String nickName = RegisterInfoHolder.getInstance().getNickName();
                        String weight = RegisterInfoHolder.getInstance().getWeight();
                        // This local shadows the income field and holds the enum value read back
                        // from the holder, which is what the request sends.
                        String income = RegisterInfoHolder.getInstance().getIncome();
                        //发送注册数据
                        HashMap<String, String> map = new HashMap<>();
                        // Each field is added only when non-empty, so a missing photo URL or
                        // height is left out of the request rather than sent empty.
                        if (!TextUtils.isEmpty(nickName)) {
                            map.put("nickName", nickName);
                        }
                        if (!TextUtils.isEmpty(sex)) {
                            map.put("sex", sex);
                        }
                        if (!TextUtils.isEmpty(birthday)) {
                            map.put("birthday", birthday);
                        }
                        if (!TextUtils.isEmpty(imgUrl)) {
                            map.put("userPhoto", imgUrl);
                        }
                        if (!TextUtils.isEmpty(height)) {
                            map.put("height", height);
                        }
                        if (!TextUtils.isEmpty(income)) {
                            map.put("income", income);
                        }
                        DialogLoadingUtil.showLoadingDialog(CompleteInfoNameActivity.this);
                        regisPresenter.getRegistInfo(map);

                    } else {
                        //保存数据、并跳转头像上传页面
                        RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                        if (registerInfoHolder != null) {
                            String json = GsonUtils.getInstance().toJson(registerInfoHolder);
                            SPUtils.getInstance().put("key_registerinfoholder", json);
                        }
                        ActivityUtils.startActivity(UpLoadHeadActivity.class);
                        finish();
                    }

                }

            }
        });
    }


    /**
     * Reads the wheel's current item and strips everything from the "年" suffix on: "1997年" gives
     * "1997", which is parsed to 1997. An empty item, an out-of-range position, a text without the
     * suffix, or a suffix at index 0 all return 1.
     */
    private int getYear() {
        int currentItemPosition = pickerLoginBirthdayLeft.getCurrentItemPosition();
        List yearData = pickerLoginBirthdayLeft.getData();
        String year = "";
        if (currentItemPosition >= 0 && currentItemPosition < yearData.size()) { //防止数组下标越界
            year = (String) yearData.get(currentItemPosition);
        }

        if (!TextUtils.isEmpty(year)) {
            int sinfexPos = year.indexOf("年");
            if (sinfexPos > 0) {
                year = year.substring(0, sinfexPos);
                return NumberUtils.parseInt(year);
            }
        }
        return 1;
    }

    /**
     * 拼接年月日
     *
     * @return
     */
    private String getSelectedBirthday() {
        // Only the year comes from the wheel; month and day are today's. With "1995年" selected on
        // March 7 the result is "1995-3-7", with no zero padding, because the month is the 0-based
        // Calendar.MONTH plus 1.
        final Calendar ca = Calendar.getInstance();
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        // "1997年" is the fallback used when the wheel has no data or its current item is not a
        // String.
        String year = getSelectedDataString(pickerLoginBirthdayLeft, "1997年");
        String month = "" + (mMonth + 1);
        String day = "" + mDay;
        return getFullDate(splitTime(year, "年"), splitTime(month, "月"), splitTime(day, "日"));
    }


    /**
     * Joins the three parts with hyphens exactly as given; no padding or validation happens here.
     */
    private String getFullDate(String year, String month, String day) {
        StringBuilder builder = new StringBuilder();
        return builder.append(year).append("-").append(month).append("-").append(day).toString();
    }

    /**
     * Returns the text before the first marker, so "1995年" with "年" gives "1995"; text without the
     * marker, such as the plain numbers for month and day, is returned unchanged.
     */
    private String splitTime(String date, String time) {
        if (date.contains(time)) {
            return date.split(time)[0];
        }
        return date;

    }

    /**
     * Falls back to the default when the data is null or empty, the position is out of range, or
     * the item is not a String.
     */
    private String getSelectedDataString(WheelPicker wheelPicker, String defaultSource) {
        List data = wheelPicker.getData();
        int position = wheelPicker.getCurrentItemPosition();
        if (data != null && !data.isEmpty() && position >= 0 && position < data.size()) { //防止数组下标越界
            Object o = data.get(position);
            if (o instanceof String) {
                defaultSource = (String) o;
            }
        }

        return defaultSource;
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down events are checked, and the event is always passed on to super, so the
        // tap still reaches its target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyBord(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * @param v
     * @param ev
     * @return 是否隐藏, true: 隐藏, false: 不隐藏
     */
    protected boolean isShouldHideKeyBord(View v, MotionEvent ev) {
        // The focused view's window position and size form a rectangle, and the touch point is
        // compared with it using strict bounds. Example: a field at left 40, top 300, width 600
        // and height 120 spans 40 to 640 by 300 to 420, so a touch at (700, 350) is outside and
        // returns true. A touch exactly on an edge also counts as outside.
        if (v != null && (v instanceof EditText)) {//判断ev是否位于v内部
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);//如果ev在v外部则返回true
        }
        // A null focus or a focused view that is not an EditText keeps the keyboard as it is.
        return false;
    }

    /**
     * 隐藏软键盘
     *
     * @param windowToken 要输入View的windowToken
     */
    private void hideSoftInput(IBinder windowToken) {
        // A view that is not attached to a window has no token, and then nothing is hidden.
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, 0); //隐藏键盘
        }
    }

    private void translateAnimation() {
        // Moves the view from its own position to one full width to the left on the X axis, with
        // no vertical movement, over the 200 ms set below; all the panel transitions in
        // selectLoginType run on this one instance.
        translateAniHide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAniHide.setRepeatMode(Animation.REVERSE);
        translateAniHide.setDuration(200);

    }

    /**
     * 获取月份
     *
     * @return
     */
    private List<String> getMonthList() {
        // Lists months from January up to the current month as two-digit labels; in May the list
        // runs "01月" to "05月".
        List<String> monthList = new ArrayList<>();
        Calendar ca = Calendar.getInstance();

        int mhCurMonth = ca.get(Calendar.MONTH) + 1;
        for (int m = 1; m <= mhCurMonth; m++) {
            StringBuilder builder = new StringBuilder();
            if (m < 10) {
                builder.append(0);
            }
            monthList.add(String.valueOf(builder.append(m).append("月")));
        }

        return monthList;
    }

    /**
     * 获取天数
     *
     * @param year
     * @param month
     * @return
     */
    private List<String> getDayList(int year, int month) {
        // Lists the days before today as two-digit labels, so on the 5th it gives "01日" to "04日",
        // and on the 1st it gives an empty list.
        int dayNum = CalenderUtil.getMonthDays(year, month);
        Calendar cal = Calendar.getInstance();
        int mhCurDay = cal.get(Calendar.DAY_OF_MONTH);
        List<String> dataList = new ArrayList<>();
        for (int d = 1; d <= mhCurDay - 1; d++) {
            StringBuilder builder = new StringBuilder();
            if (d < 10) {
                builder.append(0);
            }
            dataList.add(String.valueOf(builder.append(d).append("日")));
        }


        return dataList;
    }


    /**
     * 跳转主页
     */
    private void startMainAct() {
        // The membership response can arrive after the activity is gone, so MainActivity is
        // started and this activity finished only while it is not destroyed.
        if (!isDestroyed()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }


}
