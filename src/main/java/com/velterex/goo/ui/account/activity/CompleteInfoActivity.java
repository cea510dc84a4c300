package com.velterex.goo.ui.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.WheelType;
import com.velterex.goo.constant.ZodiacUtil;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.model.SaveBean;
import com.velterex.goo.ui.account.IncomeAdapter;
import com.velterex.goo.ui.account.contract.RegistContract;
import com.velterex.goo.ui.account.presenter.RegistPresenter;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.widget.CheckableRelativeLayout;
import com.velterex.goo.widget.ClearEditText;
import com.velterex.goo.widget.RulerView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.CalenderUtil;
import com.velterex.goo.widget.library.utils.ClipUtils;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.library.utils.HeightProvider;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.popup.LeftAndRightPop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 修改登录资料
 */
public class CompleteInfoActivity extends BaseCustomActivity implements RegistContract.View {

    private int minNickLength = 1;
    private int maxNickLengths = 8;
    @BindView(R.id.ct_complete_info_name)
    ConstraintLayout ctCompleteInfoName;
    @BindView(R.id.ct_complete_info_birthday)
    ConstraintLayout ctCompleteInfoBirthday;
    @BindView(R.id.ct_complete_info_sex)
    ConstraintLayout ctCompleteInfoSex;
    @BindView(R.id.ct_complete_info_height)
    ConstraintLayout ctCompleteInfoHeight;
    @BindView(R.id.ct_complete_info_weight)
    ConstraintLayout ctCompleteInfoWeight;
    @BindView(R.id.ct_complete_info_income)
    ConstraintLayout ctCompleteInfoIncome;
    @BindView(R.id.tv_complete_info_title_weight)
    TextView tvCompleteInfoTitleWeight;
    @BindView(R.id.tv_complete_info_weight)
    TextView tvCompleteInfoWeight;
    @BindView(R.id.rule_view)
    RulerView ruleView;
    @BindView(R.id.tv_complete_info_hint_height)
    TextView tvCompleteInfoHintHeight;
    @BindView(R.id.tv_complete_info_height_bottom)
    TextView tvCompleteInfoHeightBottom;
    @BindView(R.id.rule_view_weight)
    RulerView ruleViewWeight;
    @BindView(R.id.tv_complete_info_weight_bottom)
    TextView tvCompleteInfoWeightBottom;
    @BindView(R.id.tv_complete_info_hint_weight)
    TextView tvCompleteInfoHintWeight;
    @BindView(R.id.tv_complete_info_title_sex)
    TextView tvCompleteInfoTitleSex;
    @BindView(R.id.iv_complete_info_male)
    ImageView ivCompleteInfoMale;
    @BindView(R.id.rl_complete_info_male)
    CheckableRelativeLayout rlCompleteInfoMale;
    @BindView(R.id.iv_complete_info_female)
    ImageView ivCompleteInfoFemale;
    @BindView(R.id.rl_complete_info_female)
    CheckableRelativeLayout rlCompleteInfoFemale;
    @BindView(R.id.tv_complete_info_name)
    TextView tvCompleteInfoName;
    @BindView(R.id.et_complete_info_name)
    ClearEditText etCompleteInfoName;
    @BindView(R.id.tv_complete_info_title_birthday)
    TextView tvCompleteInfoTitleBirthday;
    @BindView(R.id.view_complete_info_background)
    View viewCompleteInfoBackground;
    @BindView(R.id.tv_complete_info_constellation)
    TextView tvCompleteInfoConstellation;
    @BindView(R.id.tv_complete_info_height)
    TextView tvCompleteInfoHeight;

    @BindView(R.id.tv_complete_info_income)
    TextView tvCompleteInfoIncome;
    @BindView(R.id.tv_complete_info_title_height)
    TextView tvCompleteInfoTitleHeight;
    @BindView(R.id.picker_login_birthday_left)
    WheelPicker pickerLoginBirthdayLeft;
    @BindView(R.id.tv_complete_info_title_income)
    TextView tvCompleteInfoTitleIncome;
    @BindView(R.id.ct_complete_info_topinfo)
    ConstraintLayout ctCompleteInfoTopinfo;
    @BindView(R.id.tv_complete_info_hint)
    TextView tvCompleteInfoHint;
    @BindView(R.id.ic_complete_info_head)
    ImageView icCompleteInfoHead;
    @BindView(R.id.tv_complete_info_change)
    TextView tvCompleteInfoChange;
    @BindView(R.id.tv_complete_info_btn_name)
    Button tvCompleteInfoBtnName;
    @BindView(R.id.tv_complete_info_btn_birthday)
    Button tvCompleteInfoBtnBirthday;
    @BindView(R.id.tv_complete_info_btn_sex)
    Button tvCompleteInfoBtnSex;
    @BindView(R.id.tv_complete_info_btn_height)
    Button tvCompleteInfoBtnHeight;
    @BindView(R.id.tv_complete_info_btn_weight)
    Button tvCompleteInfoBtnWeight;
    @BindView(R.id.rv_login_income)
    RecyclerView rvIncome;
    private IncomeAdapter adapter;
    private String income;
    @BindView(R.id.ct_complete_info_code)
    ConstraintLayout ctCompleteInfoCode;
    @BindView(R.id.tv_complete_info_btn_code)
    Button tvCompleteInfoBtnCode;
    @BindView(R.id.et_complete_info_code)
    ClearEditText etCompleteInfoCode;
    @BindView(R.id.tv_complete_info_btn_jump)
    TextView tvCompleteInfoJump;
    @BindView(R.id.tv_complete_info_btn_jump_code)
    TextView tvCompleteInfoJumpCode;
    private static final int LOGIN_TYPE_NAME = 1;
    private static final int LOGIN_TYPE_SEX = 2;
    private static final int LOGIN_TYPE_BIRTHDAY = 3;
    private static final int LOGIN_TYPE_HEIGHT = 4;
    private static final int LOGIN_TYPE_INCOMEORWEIGTH = 5;
    private static final int LOGIN_TYPE_SHARE_CODE = 6;
    private int loginType = LOGIN_TYPE_SEX;
    private TranslateAnimation translateAniHide;

    private RegistContract.Presenter regisPresenter;

    @Override
    public int getContentView() {
        return R.layout.activity_complete_info;
    }

    @Override
    public void initView() {
        // Clears the first-splash flag in the "magnify_class" store as soon as this screen opens.
        SPUtils.getInstance("magnify_class").put("key_first_splash", false);
        etCompleteInfoName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickLengths)});
        //初始化滚轮数据
        initTimePicker();
        initIncomePicker();
        initBtnState();
        translateAnimation();
        SpannableStringBuilder sb = new SpannableStringBuilder("如实填写有助于约会哦～");
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
        // Only the first four characters of the hint are red.
        sb.setSpan(fcs, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCompleteInfoHint.setText(sb);

        regisPresenter = new RegistPresenter(this);

        // Preloads images into Glide's disk cache, so later screens can show them without another
        // download.
        loadFiles();
    }

    @Override
    public void initListener() {
        ruleView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onChange(RulerView view, int newValue) {
                tvCompleteInfoHeightBottom.setText(newValue + "");
                // Each tick on the ruler gives a 4 ms vibration; a device without a vibrator is
                // skipped.
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (vibrator != null) vibrator.vibrate(4);
            }
        });

        ruleViewWeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {

            @Override
            public void onChange(RulerView view, int newValue) {
                tvCompleteInfoWeightBottom.setText(newValue + "");
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (vibrator != null) vibrator.vibrate(4);
            }
        });

        etCompleteInfoName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击软键【下一步】的时候才去验证
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String nickName = etCompleteInfoName.getText().toString().trim();
                    if (TextUtils.isEmpty(nickName)) {
                        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                        jumpname(holder);
                    } else {
                        // minNickLength is 1 and the input is non-empty here, so this branch only
                        // matters if minNickLength is raised. The length filter caps input at
                        // maxNickLengths (8).
                        if (nickName.length() < minNickLength) {
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort("昵称长度不能小于" + minNickLength + "位");
                            return false;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        String accountId = SPUtils.getInstance().getString("key_login_accountId");
                        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                        if (!StringUtils.isEmpty(accountId)) {
                            map.put("accountId", accountId);
                        }
                        if (!StringUtils.isEmpty(sessionId)) {
                            map.put("sessionId", sessionId);
                        }
                        map.put("nickName", nickName);
                        RequestBody requestBody = ApiModel.getRequestBody(map);
                        ApiModel.getInstance().checkNickName(requestBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                                    @Override
                                    public void onNext(ResultResponse<Boolean> response) {
                                        if (response.code == 100 && response.data != null) {
                                            Boolean aBoolean = response.data;
                                            // Only a true result from the server accepts the name.
                                            // false shows the server message and keeps the user on
                                            // this step.
                                            if (aBoolean) {
                                                RegisterInfoHolder.getInstance().setNickName(nickName);
                                                tvCompleteInfoName.setText(nickName);
                                                RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                                                if (holder != null) {
                                                    String json = GsonUtils.getInstance().toJson(holder);
                                                    SPUtils.getInstance().put("key_registerinfoholder", json);
                                                }
                                                loginType = LOGIN_TYPE_BIRTHDAY;
                                                selectLoginType(loginType);
                                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                // 隐藏软键盘
                                                imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
                                                etCompleteInfoName.clearFocus();
                                            } else {
                                                ToastUtils.showShort(response.msg);
                                            }
                                        } else {
                                            ExceptionUtils.serviceException(response.code, response.msg);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ExceptionUtils.handleException(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }
                // Returning false lets the editor run its default handling of the action.
                return false;
            }
        });

        etCompleteInfoCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String codeStr = etCompleteInfoCode.getText().toString().trim();
                    // An empty share code skips the step and applies the nickNameType rule. A
                    // non-empty code is sent first.
                    if (TextUtils.isEmpty(codeStr)) {
                        int type_nick_show = SPUtils.getInstance().getInt("nickNameType", 1);
                        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                        if (type_nick_show == 2) {//昵称选做
                            tvCompleteInfoJump.setVisibility(View.VISIBLE);
                            tvCompleteInfoJump.setOnClickListener(v1 -> {
                                jumpname(holder);
                            });
                            loginType = LOGIN_TYPE_NAME;
                        } else if (type_nick_show == 0) {//昵称隐藏
                            loginType = LOGIN_TYPE_BIRTHDAY;
                        } else if (type_nick_show == 1) {//昵称必填
                            loginType = LOGIN_TYPE_NAME;
                        } else {
                            loginType = LOGIN_TYPE_NAME;
                        }
                        selectLoginType(loginType);
                    } else {
                        addShareCode(codeStr);
                    }
                    //完成键盘输入
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(etCompleteInfoCode.getWindowToken(), 0);
                    etCompleteInfoCode.clearFocus();
                }
                return false;
            }
        });
    }

    public void loadFiles() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);

        ApiModel.getInstance().loadFiles(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SaveBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<SaveBean> response) {
                        // Code 100 with data means success. The whole bean is saved under
                        // "load_file_bean" before the images are preloaded.
                        if (response.code == 100 && response.data != null) {
                            SaveBean datas = response.data;
                            String strConfig = GsonUtils.getInstance().toJson(datas);
                            SPUtils.getInstance().put("load_file_bean", strConfig);
                            int size = response.data.getImages().size();
                            for (int i = 0; i < size; i++) {
                                GlideApp.with(MyApplication.getContext())
                                        .load(response.data.getImages().get(i))
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                //资源地址无效或网络异常等问题会造成预加载失败
                                                Log.d("kkk", "预加载失败");
                                                // Returning true means the listener handles the
                                                // result itself, so a failed preload is only logged.
                                                return true;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                Log.d("kkk", "预加载成功");
                                                return true;
                                            }
                                        }).preload();
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves the holder and moves to the birthday step without a nickname.
     */
    private void jumpname(RegisterInfoHolder holder) {
        if (holder != null) {
            String json = GsonUtils.getInstance().toJson(holder);
            SPUtils.getInstance().put("key_registerinfoholder", json);
        }
        loginType = LOGIN_TYPE_BIRTHDAY;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
        etCompleteInfoName.clearFocus();
        selectLoginType(loginType);
    }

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
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().getDefaultNickName(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> response) {
                        if (response.code == 100 && response.data != null) {
                            String nickName = response.data;
                            if (TextUtils.isEmpty(nickName)) {
                                tvCompleteInfoChange.setVisibility(View.GONE);
                            } else {
                                tvCompleteInfoChange.setVisibility(View.VISIBLE);
                                etCompleteInfoName.setText(nickName);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Runs after registration succeeds. It logs in to IM, then asks about club membership and
     * opens the main screen whatever code the server returns. On a network error only the loading
     * dialog is closed and the user stays here.
     */
    @Override
    public void showRegistSuccessInfo(String registInfoBean) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        String app_key = SPUtils.getInstance().getString("init_app_key");
        MyApplication.loginIM(app_key);
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().checkIsClubMember(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Code 100 means success. Only then are the finish flags, avatar and club
                        // string stored.
                        if (response.code == 100) {
                            SPUtils.getInstance().put("key_login_user_data_finish", true);
                            SPUtils.getInstance().put("key_system_show_free_gift", true);
                            String avatarurl = RegisterInfoHolder.getInstance().getImgUrl();
                            saveMsgPayLoadAvatarUrl(avatarurl);
                            String clubStr = response.data;
                            if (!TextUtils.isEmpty(clubStr)) {
                                SPUtils.getInstance().put(Constant.getSpClubKey(), clubStr);
                            }
                        }
                        startMainAct();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resumes a half-finished registration from the JSON saved under "key_registerinfoholder".
     * Later fields overwrite loginType set by earlier ones, so the furthest saved step wins. The
     * checks must stay in order: sex, then name, then birthday, then height.
     */
    private void initBtnState() {
        String defaultJson = SPUtils.getInstance().getString("key_registerinfoholder");
        RegisterInfoHolder holder = GsonUtils.getInstance().getClassBean(defaultJson, RegisterInfoHolder.class);
        if (holder != null) {

            if (!TextUtils.isEmpty(holder.getSex())) {
                RegisterInfoHolder.getInstance().setSex(holder.getSex());
                setSexEnum(holder.getSex());
                // nickNameType decides the step after sex. 2 means the name is optional and a skip
                // link is shown, 0 means the name is hidden and the flow goes straight to the
                // birthday, and 1 or any other value means the name is required. The default when
                // unset is 1.
                int type_nick_show = SPUtils.getInstance().getInt("nickNameType", 1);
                if (type_nick_show == 2) {//昵称选做
                    tvCompleteInfoJump.setVisibility(View.VISIBLE);
                    tvCompleteInfoJump.setOnClickListener(view -> {
                        loginType = LOGIN_TYPE_BIRTHDAY;
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // 隐藏软键盘
                        imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
                        etCompleteInfoName.clearFocus();
                        selectLoginType(loginType);
                    });
                    loginType = LOGIN_TYPE_NAME;
                } else if (type_nick_show == 0) {//昵称隐藏
                    loginType = LOGIN_TYPE_BIRTHDAY;
                } else if (type_nick_show == 1) {//昵称必填
                    loginType = LOGIN_TYPE_NAME;
                } else {
                    loginType = LOGIN_TYPE_NAME;
                }


            }
            if (!TextUtils.isEmpty(holder.getNickName())) {
                RegisterInfoHolder.getInstance().setNickName(holder.getNickName());
                loginType = LOGIN_TYPE_BIRTHDAY;
            }
            // After the birthday, MALE goes to income and every other value goes to height, the
            // same branch used by the birthday button.
            if (!TextUtils.isEmpty(holder.getBirthday())) {
                RegisterInfoHolder.getInstance().setBirthday(holder.getBirthday());
                String sex = holder.getSex();
                if (TextUtils.equals(sex, "MALE")) {
                    loginType = LOGIN_TYPE_INCOMEORWEIGTH;
                } else {
                    loginType = LOGIN_TYPE_HEIGHT;
                    tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                }

            }
            // With a saved height, a FEMALE user, or a MALE user with saved income, is sent to the
            // head upload page and this activity finishes. In every other case the flow falls
            // through to the income or weight step.
            if (!TextUtils.isEmpty(holder.getHeight())) {
                RegisterInfoHolder.getInstance().setHeight(holder.getHeight());
                if (TextUtils.equals(holder.getSex(), "MALE")) {
                    if (!TextUtils.isEmpty(holder.getIncome())) {
                        RegisterInfoHolder.getInstance().setIncome(holder.getIncome());
                        ActivityUtils.startActivity(UpLoadHeadActivity.class);
                        finish();
                    }
                } else if (TextUtils.equals(holder.getSex(), "FEMALE")) {
                    ActivityUtils.startActivity(UpLoadHeadActivity.class);
                    finish();
                }
                loginType = LOGIN_TYPE_INCOMEORWEIGTH;
            }
        }
        // Runs even when holder is null, which shows the default sex step.
        selectLoginType(loginType);
    }

    /**
     * 根据不同类型获取对应的view
     */
    private void selectLoginType(int type) {
        // type becomes the current step even if the caller did not set loginType first, so the
        // click guards below that compare loginType match the panel shown.
        if (loginType != type) {
            loginType = type;
        }
        // All steps share one translateAniHide, and each case replaces its listener before the
        // animation ends, so only the panel of the latest call is revealed in onAnimationEnd.
        // Where translateAniHide is null, the next panel is shown at once with no slide.
        switch (type) {
            case LOGIN_TYPE_BIRTHDAY: //LOGIN_TYPE_BIRTHDAY==3
                ctCompleteInfoSex.setVisibility(View.GONE);
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoCode.setVisibility(View.GONE);
                // The name panel slides left and out first. The birthday panel becomes visible
                // only when the slide ends, so for about 200 ms neither panel is visible.
                if (translateAniHide != null) {//制造向左移动消失的感觉
                    ctCompleteInfoName.startAnimation(translateAniHide);
                    translateAniHide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ctCompleteInfoBirthday.setVisibility(View.VISIBLE);
                            ctCompleteInfoName.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    ctCompleteInfoBirthday.setVisibility(View.VISIBLE);
                    ctCompleteInfoName.setVisibility(View.GONE);
                }
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                tvCompleteInfoTitleBirthday.setText("你的生日");
                // getSex() is called without a null check, so this step assumes sex was chosen
                // earlier in the flow.
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.man);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                    tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);//设置图片位置类型
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.woman);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                    tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);//设置图片位置类型
                }
                break;
            //LOGIN_TYPE_HEIGHT==4
            case LOGIN_TYPE_HEIGHT:
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoSex.setVisibility(View.GONE);
                ctCompleteInfoCode.setVisibility(View.GONE);
                if (translateAniHide != null) {

                    ctCompleteInfoBirthday.startAnimation(translateAniHide);
                    translateAniHide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The ruler starts at index 35 for MALE and 25 otherwise. These are
                            // positions in the ruler, not heights, and they are set after the
                            // slide so the ruler is laid out when shown.
                            if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                                ruleView.setSelectedIndex(35);
                            } else {//女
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
                    if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {//男
                        ruleView.setSelectedIndex(35);
                    } else {//女
                        ruleView.setSelectedIndex(25);
                    }
                    ctCompleteInfoBirthday.setVisibility(View.GONE);
                }
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                tvCompleteInfoTitleHeight.setText("你的身高");
                // The stored birthday is parsed to show an age. A ParseException is only logged,
                // and the age and name text then keep their previous values.
                SimpleDateFormat simdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = simdf.parse(RegisterInfoHolder.getInstance().getBirthday());
                    int age = ZodiacUtil.getAgeFromBirthTime(date);
                    tvCompleteInfoName.setText(RegisterInfoHolder.getInstance().getNickName() != null ? RegisterInfoHolder.getInstance().getNickName() : "");
                    tvCompleteInfoHeight.setText(age + getString(R.string.yearold));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.man);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                    tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);//设置图片位置类型
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.woman);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                    tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);//设置图片位置类型
                }
                break;
            //LOGIN_TYPE_INCOMEORWEIGTH==5
            case LOGIN_TYPE_INCOMEORWEIGTH:
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoSex.setVisibility(View.GONE);
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                ctCompleteInfoCode.setVisibility(View.GONE);
                // The height panel slides out in both sex branches. The sex chosen then decides
                // whether the income or the weight panel is revealed when the slide ends.
                if (translateAniHide != null) {
                    ctCompleteInfoHeight.startAnimation(translateAniHide);
                }
                String sex = RegisterInfoHolder.getInstance().getSex();
                // Only "MALE" and "FEMALE" are handled. Any other sex value hides the earlier
                // panels and reveals nothing.
                if (sex.equals("MALE")) {

                    tvCompleteInfoTitleIncome.setText("你的年收入");
                    if (translateAniHide != null) {//制造向左移动消失的感觉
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
                    if (translateAniHide != null) {//制造向左移动消失的感觉
                        translateAniHide.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The weight ruler is reset to 50.0 each time this step opens, so
                                // a weight picked earlier is not kept on screen.
                                ruleViewWeight.setSelectedValue(50.0f);
                                ctCompleteInfoWeight.setVisibility(View.VISIBLE);
                                tvCompleteInfoWeight.setVisibility(View.GONE);
                                ctCompleteInfoHeight.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        ruleViewWeight.setSelectedValue(50.0f);
                        ctCompleteInfoWeight.setVisibility(View.VISIBLE);
                        tvCompleteInfoWeight.setVisibility(View.GONE);
                        ctCompleteInfoHeight.setVisibility(View.GONE);
                    }
                }

                SimpleDateFormat simdf1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = simdf1.parse(RegisterInfoHolder.getInstance().getBirthday());
                    int age = ZodiacUtil.getAgeFromBirthTime(date);
                    // The two trailing spaces separate the nickname from the age text; a null
                    // nickname gives an empty label.
                    tvCompleteInfoName.setText(RegisterInfoHolder.getInstance().getNickName() != null ? RegisterInfoHolder.getInstance().getNickName() + "  " : "");
                    tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                    tvCompleteInfoHeight.setText(age + getString(R.string.yearold));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.man);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                    tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);//设置图片位置类型
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.woman);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                    tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);//设置图片位置类型
                }
                break;
            //LOGIN_TYPE_SEX==2
            case LOGIN_TYPE_SEX:
                ctCompleteInfoSex.setVisibility(View.VISIBLE);
                ctCompleteInfoName.setVisibility(View.GONE);
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                ctCompleteInfoCode.setVisibility(View.GONE);
                // The sex button stays disabled until one of the two options is checked; setCheck
                // enables it again.
                if (!rlCompleteInfoMale.isChecked() && !rlCompleteInfoFemale.isChecked()) {
                    tvCompleteInfoBtnSex.setEnabled(false);
                }
                break;
            //LOGIN_TYPE_NAME==1
            case LOGIN_TYPE_NAME:
                if (translateAniHide != null) {//制造向左移动消失的感觉
                    // Only panels that are visible now slide out, so coming from the sex step or
                    // the share-code step both animate correctly.
                    if (ctCompleteInfoSex.getVisibility() == View.VISIBLE){
                        ctCompleteInfoSex.startAnimation(translateAniHide);
                    }
                    if (ctCompleteInfoCode.getVisibility() == View.VISIBLE){
                        ctCompleteInfoCode.startAnimation(translateAniHide);
                    }
                    translateAniHide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ctCompleteInfoName.setVisibility(View.VISIBLE);
                            if (ctCompleteInfoSex.getVisibility() == View.VISIBLE)
                                ctCompleteInfoSex.setVisibility(View.GONE);
                            if (ctCompleteInfoCode.getVisibility() == View.VISIBLE)
                                ctCompleteInfoCode.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    ctCompleteInfoName.setVisibility(View.VISIBLE);
                    ctCompleteInfoSex.setVisibility(View.GONE);
                    ctCompleteInfoCode.setVisibility(View.GONE);
                }
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                // Focus and an always-visible soft keyboard are forced so the nickname can be
                // typed at once. The keyboard is hidden again when the step is left.
                etCompleteInfoName.setFocusable(true);
                etCompleteInfoName.setFocusableInTouchMode(true);
                etCompleteInfoName.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etCompleteInfoName, InputMethodManager.SHOW_IMPLICIT);
                tvCompleteInfoName.setText(RegisterInfoHolder.getInstance().getNickName() != null ? RegisterInfoHolder.getInstance().getNickName() : "");
                // The height listener does nothing; the provider is only created and initialised.
                HeightProvider provider = new HeightProvider(this).init();
                provider.setHeightListener(new HeightProvider.HeightListener() {
                    @Override
                    public void onHeightChanged(int height) {
                    }
                });
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.man);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                    tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);//设置图片位置类型
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.woman);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                    tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);//设置图片位置类型
                }
                break;
            //分享码
            case LOGIN_TYPE_SHARE_CODE:
                if (translateAniHide != null) {
                    // The share-code step always follows the sex step, so only the sex panel is
                    // slid out here.
                    ctCompleteInfoSex.startAnimation(translateAniHide);
                    translateAniHide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ctCompleteInfoCode.setVisibility(View.VISIBLE);
                            ctCompleteInfoSex.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    ctCompleteInfoCode.setVisibility(View.VISIBLE);
                    ctCompleteInfoSex.setVisibility(View.GONE);
                }
                ctCompleteInfoBirthday.setVisibility(View.GONE);
                ctCompleteInfoHeight.setVisibility(View.GONE);
                ctCompleteInfoIncome.setVisibility(View.GONE);
                ctCompleteInfoWeight.setVisibility(View.GONE);
                ctCompleteInfoName.setVisibility(View.GONE);
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.man);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                    tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);//设置图片位置类型
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.woman);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                    tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);//设置图片位置类型
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.rl_complete_info_male, R.id.rl_complete_info_female, R.id.tv_complete_info_btn_name, R.id.tv_complete_info_btn_sex, R.id.tv_complete_info_btn_birthday, R.id.tv_complete_info_btn_height, R.id.tv_complete_info_btn_weight, R.id.tv_complete_info_change, R.id.tv_complete_info_btn_code, R.id.tv_complete_info_btn_jump_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_complete_info_male:
                rlCompleteInfoMale.setChecked(true);
                rlCompleteInfoFemale.setChecked(false);
                setCheck();
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.man);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                    tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);//设置图片位置类型
                }
                break;
            case R.id.rl_complete_info_female:
                rlCompleteInfoFemale.setChecked(true);
                rlCompleteInfoMale.setChecked(false);
                setCheck();
                LeftAndRightPop pop = new LeftAndRightPop(this);
                pop.setContent("设置性别后不可修改哦～");
                pop.setEnsureText("继续");
                pop.setCancelText("修改");
                pop.showPopupWindow();
                pop.setOnLeftAndRighttListener(new LeftAndRightPop.OnLeftAndRighttListener() {
                    @Override
                    public void onPopCancel() {
                        pop.dismiss();
                    }

                    @Override
                    public void onDoEnsureStep() {
                        sexClick();
                        Drawable drawable = getResources().getDrawable(R.mipmap.woman);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片大小
                        tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);//设置图片位置类型
                    }

                });
                break;
            //修改昵称
            case R.id.tv_complete_info_btn_name:
                // Each step button works only while its own step is current, which ignores late or
                // repeated taps.
                if (loginType == LOGIN_TYPE_NAME) {
                    String nickName = etCompleteInfoName.getText().toString().trim();

                    if (!TextUtils.isEmpty(nickName)) {
                        if (nickName.length() < minNickLength) {
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort("昵称长度不能小于" + minNickLength + "位");
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        String accountId = SPUtils.getInstance().getString("key_login_accountId");
                        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                        if (!StringUtils.isEmpty(accountId)) {
                            map.put("accountId", accountId);
                        }
                        if (!StringUtils.isEmpty(sessionId)) {
                            map.put("sessionId", sessionId);
                        }
                        map.put("nickName", nickName);
                        RequestBody requestBody = ApiModel.getRequestBody(map);
                        ApiModel.getInstance().checkNickName(requestBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                                    @Override
                                    public void onNext(ResultResponse<Boolean> response) {
                                        if (response.code == 100 && response.data != null) {
                                            Boolean aBoolean = response.data;
                                            if (aBoolean) {
                                                RegisterInfoHolder.getInstance().setNickName(nickName);
                                                tvCompleteInfoName.setText(nickName);
                                                RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                                                if (holder != null) {
                                                    String json = GsonUtils.getInstance().toJson(holder);
                                                    SPUtils.getInstance().put("key_registerinfoholder", json);
                                                }
                                                loginType = LOGIN_TYPE_BIRTHDAY;
                                                selectLoginType(loginType);
                                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                // 隐藏软键盘
                                                imm.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
                                                etCompleteInfoName.clearFocus();
                                            } else {
                                                ToastUtils.showShort(response.msg);
                                            }
                                        } else {
                                            ExceptionUtils.serviceException(response.code, response.msg);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ExceptionUtils.handleException(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        jumpname(RegisterInfoHolder.getInstance());
                    }


                }
                break;
            //修改性别
            case R.id.tv_complete_info_btn_sex:
                if (loginType == LOGIN_TYPE_SEX) {
                    if (!rlCompleteInfoMale.isChecked() && !rlCompleteInfoFemale.isChecked()) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort("请选择性别");
                        return;
                    }
                    // Only FEMALE asks for confirmation that sex cannot be changed later. MALE
                    // goes straight on.
                    if (rlCompleteInfoFemale.isChecked()) {
                        LeftAndRightPop popup = new LeftAndRightPop(this);
                        popup.setContent("设置性别后不可修改哦～");
                        popup.setEnsureText("继续");
                        popup.setCancelText("修改");
                        popup.showPopupWindow();
                        popup.setOnLeftAndRighttListener(new LeftAndRightPop.OnLeftAndRighttListener() {
                            @Override
                            public void onPopCancel() {
                                popup.dismiss();
                            }

                            @Override
                            public void onDoEnsureStep() {
                                sexClick();

                            }

                        });
                    } else {
                        sexClick();
                    }
                }
                break;
            //选择生日
            case R.id.tv_complete_info_btn_birthday:
                if (loginType == LOGIN_TYPE_BIRTHDAY) {
                    String birthday = getSelectedBirthday();
                    RegisterInfoHolder.getInstance().setBirthday(birthday);
                    String nickName = RegisterInfoHolder.getInstance().getNickName();
                    SimpleDateFormat simdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date date;
                        date = simdf.parse(birthday);
                        int age = ZodiacUtil.getAgeFromBirthTime(date);
                        tvCompleteInfoHeight.setText(age + getString(R.string.yearold));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                    if (holder != null) {
                        String json = GsonUtils.getInstance().toJson(holder);
                        SPUtils.getInstance().put("key_registerinfoholder", json);
                    }
                    String sex = RegisterInfoHolder.getInstance().getSex();
                    if (TextUtils.equals(sex, "MALE")) {
                        loginType = LOGIN_TYPE_INCOMEORWEIGTH;
                    } else {
                        loginType = LOGIN_TYPE_HEIGHT;
                        tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                    }
                    selectLoginType(loginType);
                }
                break;
            //选择身高
            case R.id.tv_complete_info_btn_height:
                if (loginType == LOGIN_TYPE_HEIGHT) {
                    String sex = RegisterInfoHolder.getInstance().getSex();
                    String heightStr = tvCompleteInfoHeightBottom.getText().toString();
                    RegisterInfoHolder.getInstance().setHeight(heightStr);
                    RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                    if (holder != null) {
                        String json = GsonUtils.getInstance().toJson(holder);
                        SPUtils.getInstance().put("key_registerinfoholder", json);
                    }
                    // After the height step, MALE goes on to income, while other users go straight
                    // to the head upload page.
                    if (sex.equals("MALE")) {
                        loginType = LOGIN_TYPE_INCOMEORWEIGTH;
                        selectLoginType(loginType);
                    } else {
                        ActivityUtils.startActivity(UpLoadHeadActivity.class);
                        finish();
                    }
                }
                break;
            //选择收入或者体重
            case R.id.tv_complete_info_btn_weight:
                if (loginType == LOGIN_TYPE_INCOMEORWEIGTH) {
                    String sex = RegisterInfoHolder.getInstance().getSex();
                    if (sex.equals("MALE")) {
                        if (!TextUtils.isEmpty(income)) {
                            // IncomeStr and IncomeEnum are parallel arrays: the shown label at
                            // index i maps to the enum value at the same index. If a label occurs
                            // twice, the last match wins. A label with no match leaves value null
                            // and blocks the step.
                            String value = null;
                            String s = income;
                            String[] incomeEnumArray = getResources().getStringArray(R.array.IncomeEnum);
                            String[] incomeStrArray = getResources().getStringArray(R.array.IncomeStr);
                            for (int i = 0; i < incomeEnumArray.length; i++) {
                                if (TextUtils.equals(s, incomeStrArray[i])) {
                                    value = incomeEnumArray[i];
                                }
                            }
                            if (!TextUtils.isEmpty(value)) {
                                RegisterInfoHolder.getInstance().setIncome(value);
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

                    } else if (sex.equals("FEMALE")) {
                        // The weight is read from the ruler label, which the change listener keeps
                        // in step with the ruler.
                        String weightStr = tvCompleteInfoWeightBottom.getText().toString();
                        RegisterInfoHolder.getInstance().setWeight(weightStr);

                        tvCompleteInfoWeight.setText(weightStr + "kg");
                        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                        if (holder != null) {
                            String json = GsonUtils.getInstance().toJson(holder);
                            SPUtils.getInstance().put("key_registerinfoholder", json);
                        }

                        ActivityUtils.startActivity(UpLoadHeadActivity.class);
                        finish();
                    }
                }
                break;

            case R.id.tv_complete_info_change:
                initData();
                break;
            case R.id.tv_complete_info_btn_jump_code:
                if (loginType == LOGIN_TYPE_SHARE_CODE) {
                    String codeStr = etCompleteInfoCode.getText().toString().trim();
                    if (TextUtils.isEmpty(codeStr)) {
                        int type_nick_show = SPUtils.getInstance().getInt("nickNameType", 1);
                        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                        if (type_nick_show == 2) {//昵称选做
                            tvCompleteInfoJump.setVisibility(View.VISIBLE);
                            tvCompleteInfoJump.setOnClickListener(v1 -> {
                                jumpname(holder);
                            });
                            loginType = LOGIN_TYPE_NAME;
                        } else if (type_nick_show == 0) {//昵称隐藏
                            loginType = LOGIN_TYPE_BIRTHDAY;
                        } else if (type_nick_show == 1) {//昵称必填
                            loginType = LOGIN_TYPE_NAME;
                        } else {
                            loginType = LOGIN_TYPE_NAME;
                        }
                        selectLoginType(loginType);
                    } else {
                        addShareCode(codeStr, true);
                    }
                }
                break;
            case R.id.tv_complete_info_btn_code:
                if (loginType == LOGIN_TYPE_SHARE_CODE) {
                    String codeStr = etCompleteInfoCode.getText().toString().trim();
                    if (TextUtils.isEmpty(codeStr)) {
                        int type_nick_show = SPUtils.getInstance().getInt("nickNameType", 1);
                        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                        if (type_nick_show == 2) {//昵称选做
                            tvCompleteInfoJump.setVisibility(View.VISIBLE);
                            tvCompleteInfoJump.setOnClickListener(v1 -> {
                                jumpname(holder);
                            });
                            loginType = LOGIN_TYPE_NAME;
                        } else if (type_nick_show == 0) {//昵称隐藏
                            loginType = LOGIN_TYPE_BIRTHDAY;
                        } else if (type_nick_show == 1) {//昵称必填
                            loginType = LOGIN_TYPE_NAME;
                        } else {
                            loginType = LOGIN_TYPE_NAME;
                        }
                        selectLoginType(loginType);
                    } else {
                        addShareCode(codeStr);
                    }
                }
                break;
        }
    }

    /**
     * The variant with the flag moves on to the name or birthday step on any response and also on
     * error, so a bad code never blocks the flow. The flag value itself is not read.
     */
    private void addShareCode(String codeStr, boolean b) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", codeStr);
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().putCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<String> response) {

                        int type_nick_show = SPUtils.getInstance().getInt("nickNameType", 1);
                        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                        if (type_nick_show == 2) {//昵称选做
                            tvCompleteInfoJump.setVisibility(View.VISIBLE);
                            tvCompleteInfoJump.setOnClickListener(v1 -> {
                                jumpname(holder);
                            });
                            loginType = LOGIN_TYPE_NAME;
                        } else if (type_nick_show == 0) {//昵称隐藏
                            loginType = LOGIN_TYPE_BIRTHDAY;
                        } else if (type_nick_show == 1) {//昵称必填
                            loginType = LOGIN_TYPE_NAME;
                        } else {
                            loginType = LOGIN_TYPE_NAME;
                        }
                        selectLoginType(loginType);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        int type_nick_show = SPUtils.getInstance().getInt("nickNameType", 1);
                        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                        if (type_nick_show == 2) {//昵称选做
                            tvCompleteInfoJump.setVisibility(View.VISIBLE);
                            tvCompleteInfoJump.setOnClickListener(v1 -> {
                                jumpname(holder);
                            });
                            loginType = LOGIN_TYPE_NAME;
                        } else if (type_nick_show == 0) {//昵称隐藏
                            loginType = LOGIN_TYPE_BIRTHDAY;
                        } else if (type_nick_show == 1) {//昵称必填
                            loginType = LOGIN_TYPE_NAME;
                        } else {
                            loginType = LOGIN_TYPE_NAME;
                        }
                        selectLoginType(loginType);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This variant moves on only when the code is 100. On any other code or error the share-code
     * panel stays on screen.
     */
    private void addShareCode(String codeStr) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", codeStr);
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().putCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<String> response) {
                        if (response.code == 100) {
                            int type_nick_show = SPUtils.getInstance().getInt("nickNameType", 1);
                            RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                            if (type_nick_show == 2) {//昵称选做
                                tvCompleteInfoJump.setVisibility(View.VISIBLE);
                                tvCompleteInfoJump.setOnClickListener(v1 -> {
                                    jumpname(holder);
                                });
                                loginType = LOGIN_TYPE_NAME;
                            } else if (type_nick_show == 0) {//昵称隐藏
                                loginType = LOGIN_TYPE_BIRTHDAY;
                            } else if (type_nick_show == 1) {//昵称必填
                                loginType = LOGIN_TYPE_NAME;
                            } else {
                                loginType = LOGIN_TYPE_NAME;
                            }
                            selectLoginType(loginType);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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
     * Saves the holder, then sends sex and any clipboard text to the presenter. The answer comes
     * back in checkInviteCodeInput. The loading dialog is shown only after the clipboard callback
     * runs.
     */
    private void sexClick() {
        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
        if (holder != null) {
            String json = GsonUtils.getInstance().toJson(holder);
            SPUtils.getInstance().put("key_registerinfoholder", json);
        }
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(RegisterInfoHolder.getInstance().getSex())) {
            map.put("sex", RegisterInfoHolder.getInstance().getSex());
        }
        ClipUtils.getClipData(CompleteInfoActivity.this, new ClipUtils.GetClipCallback() {
            @Override
            public void execute(String data) {
                if (!TextUtils.isEmpty(data)) {
                    map.put("cutContent", data);
                }
                DialogLoadingUtil.showLoadingDialog(CompleteInfoActivity.this);
                regisPresenter.checkInviteCodeInput(map);
            }
        });
    }

    /**
     * true inserts the share-code step. false applies the same nickNameType rule as initBtnState.
     */
    @Override
    public void checkInviteCodeInput(Boolean response) {
        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
        int type_nick_show = SPUtils.getInstance().getInt("nickNameType", 1);
        if (response) {
            loginType = LOGIN_TYPE_SHARE_CODE;
        } else {
            if (type_nick_show == 2) {//昵称选做
                tvCompleteInfoJump.setVisibility(View.VISIBLE);
                tvCompleteInfoJump.setOnClickListener(v1 -> {
                    jumpname(holder);
                });
                loginType = LOGIN_TYPE_NAME;
            } else if (type_nick_show == 0) {//昵称隐藏
                loginType = LOGIN_TYPE_BIRTHDAY;
            } else if (type_nick_show == 1) {//昵称必填
                loginType = LOGIN_TYPE_NAME;
            } else {
                loginType = LOGIN_TYPE_NAME;
            }
        }
        selectLoginType(loginType);
    }

    /**
     * 选择设置男女
     */
    private void setCheck() {
        if (rlCompleteInfoMale.isChecked()) {
            RegisterInfoHolder.getInstance().setSex("MALE");
            setSexEnum("MALE");
            Glide.with(this).load(R.mipmap.icon_male_selected).into(ivCompleteInfoMale);
            Glide.with(this).load(R.mipmap.icon_female_unselected_head).into(ivCompleteInfoFemale);
            SPUtils.getInstance("magnify_class").put("key_first_splash", false);
            String[] sex_array = getResources().getStringArray(R.array.SexEnum);
            MyApplication.getContext().setVisitorSex(sex_array[0]);
            SPUtils.getInstance().put("key_login_account_sex", sex_array[0]);
            tvCompleteInfoBtnSex.setEnabled(true);
            sexClick();
        }
        if (rlCompleteInfoFemale.isChecked()) {
            RegisterInfoHolder.getInstance().setSex("FEMALE");
            setSexEnum("FEMALE");
            SPUtils.getInstance("magnify_class").put("key_first_splash", false);
            String[] sex_array = getResources().getStringArray(R.array.SexEnum);
            MyApplication.getContext().setVisitorSex(sex_array[1]);
            SPUtils.getInstance().put("key_login_account_sex", sex_array[1]);
            Glide.with(this).load(R.mipmap.icon_male_unselected_head).into(ivCompleteInfoMale);
            Glide.with(this).load(R.mipmap.icon_female_selected_head).into(ivCompleteInfoFemale);
            tvCompleteInfoBtnSex.setEnabled(true);
        }
    }

    /**
     * Writes the sex only when it equals entry 0 or 1 of SexEnum; any other value leaves the
     * stored sex as it was.
     */
    private void setSexEnum(String sexEnum) {
        String[] sex_array = getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.equals(sex_array[0], sexEnum)) {
            SPUtils.getInstance().put("key_login_account_sex", sexEnum);
        } else if (TextUtils.equals(sex_array[1], sexEnum)) {
            SPUtils.getInstance().put("key_login_account_sex", sexEnum);
        }
    }


    /**
     * 初始化滚轮生日
     */
    private void initTimePicker() {
        // Position 15 is the first year selected by default; the vibration on scroll lasts 4 ms.
        List<String> data = WheelType.getWheelData(WheelType.YEAR);
        pickerLoginBirthdayLeft.setData(data);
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
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (vibrator != null) vibrator.vibrate(new long[]{0, 4}, -1);
            }
        });
    }

    /**
     * 初始化收入列表
     */
    private void initIncomePicker() {
        String[] incomeEnumArray = getResources().getStringArray(R.array.IncomeStr);
        List<String> incomeList = Arrays.asList(incomeEnumArray);
        List<String> defaultIncomeList = new ArrayList<>();
        // Only the first six income labels are offered, in a 3-column grid. IncomeStr must hold at
        // least six entries, or get(i) throws.
        for (int i = 0; i < 6; i++) {
            defaultIncomeList.add(incomeList.get(i));
        }
        adapter = new IncomeAdapter(null);
        adapter.setNewData(defaultIncomeList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvIncome.setLayoutManager(gridLayoutManager);
        rvIncome.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // income keeps the shown label. The enum value is looked up from it again when the
                // weight or income button is pressed.
                income = CompleteInfoActivity.this.adapter.getData().get(position);
                CompleteInfoActivity.this.adapter.setmSelectedPos(position, CompleteInfoActivity.this.adapter.getData());
                String sex = RegisterInfoHolder.getInstance().getSex();
                if (sex.equals("MALE")) {
                    String value = null;
                    String s = income;
                    String[] incomeEnumArray = getResources().getStringArray(R.array.IncomeEnum);
                    String[] incomeStrArray = getResources().getStringArray(R.array.IncomeStr);
                    for (int i = 0; i < incomeEnumArray.length; i++) {
                        if (TextUtils.equals(s, incomeStrArray[i])) {
                            value = incomeEnumArray[i];
                        }
                    }
                    if (!TextUtils.isEmpty(value)) {
                        RegisterInfoHolder.getInstance().setIncome(value);
                        tvCompleteInfoIncome.setText(income);
                        tvCompleteInfoIncome.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShort("请选择年收入");
                    }
                    //自定义头像类型时直接提交注册资料
                    if (SPUtils.getInstance().getInt("maleAvatarType", 0) == 1) {//自定义
                        String birthday = RegisterInfoHolder.getInstance().getBirthday();
                        String icheadimg = RegisterInfoHolder.getInstance().getImgUrl();
                        String height = RegisterInfoHolder.getInstance().getHeight();
                        String nickName = RegisterInfoHolder.getInstance().getNickName();
                        String weight = RegisterInfoHolder.getInstance().getWeight();
                        String income = RegisterInfoHolder.getInstance().getIncome();
                        HashMap<String, String> map = new HashMap<>();

                        if (!TextUtils.isEmpty(nickName)) {
                            map.put("nickName", nickName);
                        }
                        if (!TextUtils.isEmpty(sex)) {
                            map.put("sex", sex);
                        }
                        if (!TextUtils.isEmpty(birthday)) {
                            map.put("birthday", birthday);
                        }
                        if (!TextUtils.isEmpty(icheadimg)) {
                            map.put("userPhoto", icheadimg);
                        }
                        if (!TextUtils.isEmpty(height)) {
                            map.put("height", height);
                        }
                        if (!TextUtils.isEmpty(income)) {
                            map.put("income", income);
                        }
                        DialogLoadingUtil.showLoadingDialog(CompleteInfoActivity.this);
                        regisPresenter.getRegistInfo(map);
                    } else {//进入上传头像页面
                        RegisterInfoHolder holder1 = RegisterInfoHolder.getInstance();
                        if (holder1 != null) {
                            String json = GsonUtils.getInstance().toJson(holder1);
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
     * 获取年份
     */
    private int getYear() {
        List<String> data = pickerLoginBirthdayLeft.getData();
        int currentItemPosition = pickerLoginBirthdayLeft.getCurrentItemPosition();
        String s = "";
        if (currentItemPosition >= 0 && currentItemPosition < data.size()) {
            s = data.get(currentItemPosition);
        }
        if (!TextUtils.isEmpty(s)) {
            int i = s.indexOf("年");
            if (i > 0) {
                String year = s.substring(0, i);
                return NumberUtils.parseInt(year);
            }
        }
        return 1;
    }


    /**
     * Only the year comes from the wheel; month and day are today's, without zero padding.
     * Example: wheel "1997年" on 5 March gives "1997-3-5". SimpleDateFormat("yyyy-MM-dd") still
     * parses that.
     */
    private String getSelectedBirthday() {
        Calendar calendar = Calendar.getInstance();
        // "1997年" is used when the wheel has no valid selection.
        String year = getSelectedDataString(pickerLoginBirthdayLeft, "1997年");
        String month = calendar.get(Calendar.MONTH) + 1 + "";
        String day = calendar.get(Calendar.DATE) + "";
        return getFullDate(splitTime(year, "年"), splitTime(month, "月"), splitTime(day, "日"));
    }

    private String getFullDate(String year, String month, String day) {
        return year + "-" + month + "-" + day;
    }

    /**
     * 分割日期
     */
    private String splitTime(String time, String s) {
        // Keeps the text before the unit. Example: "1997年" with "年" gives "1997". Text without the
        // unit is returned unchanged.
        if (time.contains(s)) {
            return time.split(s)[0];
        }
        return time;
    }

    /**
     * 获取滚轮的item数据
     */
    private String getSelectedDataString(WheelPicker wheelPicker, String defaultValue) {
        List data = wheelPicker.getData();
        int currentItemPosition = wheelPicker.getCurrentItemPosition();
        if (data == null || data.isEmpty() || currentItemPosition < 0 || currentItemPosition >= data.size()) {
            return defaultValue;
        }
        Object o = data.get(currentItemPosition);
        if (o instanceof String) {
            return (String) o;
        } else {
            return defaultValue;
        }
    }

    /**
     * 点击输入框以外的地方隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyBord(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否应该隐藏键盘，点击位置在编辑框以外时返回true
     */
    protected boolean isShouldHideKeyBord(View v, MotionEvent ev) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * 收起键盘
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Slides a view left by its own full width in 200 ms. Repeat mode has no effect while the
     * repeat count stays at the default.
     */
    private void translateAnimation() {
        translateAniHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAniHide.setRepeatMode(Animation.REVERSE);
        translateAniHide.setDuration(200);
    }

    /**
     * 获取月份
     */
    private List<String> getMonthList() {
        List<String> dataList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        for (int i = 1; i <= currentMonth; i++) {
            StringBuilder builder = new StringBuilder();
            if (i < 10) {
                builder.append(0);
            }
            builder.append(i).append("月");
            dataList.add(String.valueOf(builder));
        }
        return dataList;
    }

    /**
     * Lists the days before today only. Example: on the 5th this gives 01日 to 04日, and on the 1st
     * it gives an empty list. The CalenderUtil result is not used.
     */
    private List<String> getDayList(int month, int year) {
        CalenderUtil.getMonthDays(month, year);
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        List<String> dataList = new ArrayList<>();

        for (int i = 1; i <= currentDay - 1; i++) {
            StringBuilder builder = new StringBuilder();
            if (i < 10) {
                builder.append(0);
            }
            builder.append(i).append("日");
            dataList.add(String.valueOf(builder));
        }
        return dataList;
    }


    /**
     * 主页
     */
    private void startMainAct() {
        if (!isDestroyed()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
