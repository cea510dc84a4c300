/*
 * Runs a phone-number and SMS-code login screen as the view half of a login contract, whose
 * presenter sends code requests and login calls. The user types an 11-digit number and ticks the
 * agreement box, and the button asks the presenter for a code. On success the phone row is swapped
 * for the code row and a 30-second resend countdown starts on an RxJava interval. A completed code
 * triggers the login call; the returned User is written to SharedPreferences, a location update is
 * posted, and the screen moves to the main activity, returns RESULT_OK to its caller, or opens
 * profile completion. The back key and the header back arrow share one rule, and a global-layout
 * listener on the decor view scrolls the form while the keyboard is up.
 */
package com.velterex.goo.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.VideoConfig;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.model.User;
import com.velterex.goo.ui.account.contract.LoginContract;
import com.velterex.goo.ui.account.presenter.LoginPresenter;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.ui.web.WebViewActivity;
import com.velterex.goo.widget.VerificationCodeInputView;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.location.LBSLocationType;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.library.utils.SoftKeyboardUtil;
import com.velterex.goo.widget.library.utils.SoftWindowUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

public class LoginActivity extends BaseCustomActivity implements LoginContract.View {
    @BindView(R.id.view_headerview_left_txt_under_line)
    View viewHeaderviewLeftTxtUnderLine;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.ctl_act_login)
    ConstraintLayout ctlActLogin;
    @BindView(R.id.nestscrollview_act_login)
    NestedScrollView nestedScrollView;


    @BindView(R.id.rl_act_login_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_act_login_receive_code)
    RelativeLayout rlReceiveCode;
    @BindView(R.id.et_act_login_phone)
    EditText etPhone;
    @BindView(R.id.input_act_login_code)
    VerificationCodeInputView phoneCode;
    @BindView(R.id.tv_act_login_hint)
    TextView tvHint;
    @BindView(R.id.cb_act_login_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_act_login_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_act_login_jump)
    Button btnLogin;

    @BindView(R.id.tv_act_login_type_hint)
    TextView tvTypeHint;
    /**
     * The only login type handled: selectLoginType and loginOrGetCode act only when the type
     * equals this value.
     */
    private static final int LOGIN_TYPE_CODE = 2;
    private int loginType = LOGIN_TYPE_CODE;
    /**
     * Created with this view as soon as the activity object exists; onDestroy and
     * doNextByAgreeTerms call unSubscribe on it.
     */
    private LoginContract.Presenter presenter = new LoginPresenter(this);

    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;

    // 验证码重发倒计时秒数
    private final int durationResend = 30;
    /**
     * Number captured when the code send succeeds; the code-complete callback logs in with this
     * value rather than rereading the field.
     */
    private String phone;
    /**
     * Subscriber of the running countdown, or null when none runs; the back handling treats
     * non-null as the sign to return from the code row to the phone row.
     */
    private CountDownObserver countDownObserver;
    // 跳转到下个界面,主界面是用true值
    public static final String TAG_JUMP_MAIN=LoginActivity.class.getSimpleName();

    /**
     * Last login result, assigned before its null check in doNextAfterLoginSuccessfully;
     * doNextByAgreeTerms reads it and runs only when it is non-null.
     */
    private User user;

    /**
     * Kept in a field so onDestroy can remove the same listener instance it added.
     */
    private OnRootViewGlobalLayoutListener onRootViewGlobalLayoutListener;

    /**
     * Assigned in setSoftInputListener, so onDestroy's removal uses the tree observer of the view
     * registered during initListener.
     */
    private View decorView;


    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // 初始化header
        initHeader();
        initBtnState();
        setTxtPartyClick();
        // 判断是哪里进入(即提出登录)

        if(!TextUtils.isEmpty(getIntent().getStringExtra("CanClose"))){
            // Any non-empty CanClose extra hides the back arrow at start; loginOrGetCode makes it
            // visible again once a code is requested.
            ivHeaderviewLeftLogo.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {
        // 验证码输入的 框内输入内容
        setPhoneCodeInputListener();
        setSoftInputListener();
    }

    @Override
    public void initData() {
        // 初始按钮状态是否可点
        setBtnEnableStatus(null);

    }

    private void initHeader() {
        // 左侧返回
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {
            // The code row is visible with the phone row invisible only after a successful send,
            // so this means the user is on the code step; if no countdown is held, the tap does
            // nothing.
            if (rlReceiveCode.getVisibility() == View.VISIBLE && rlPhone.getVisibility() == View.INVISIBLE) {
                // 取消倒计时
                if (countDownObserver != null) {
                    countDownObserver.cancelCountDown();
                    countDownObserver = null;
                    // 恢复手机输入界面
                    selectLoginType(LOGIN_TYPE_CODE);

                }
            } else {
                // 退出 app
                for (Activity activity : MyApplication.activities) {
                    // Finishes every activity tracked in the application list, which closes this
                    // screen along with any others.
                    activity.finish();
                }
            }
        });
    }


    /**
     * 隐私条款点击事件
     */
    private void setTxtPartyClick() {
        // Locates both clickable parts inside the full agreement text; indexOf gives -1 when a
        // part is missing, and that part then gets no span. For example, a part of length 6 found
        // at index 7 is spanned over 7 to 13, end exclusive.
        String text = getString(R.string.system_agreement_protocol);
        SpannableString spannableString = new SpannableString(text);
        String str1 = getString(R.string.system_agreement_protocol_01);
        String str2 = getString(R.string.system_agreement_protocol_02);
        int idx_1 = text.indexOf(str1);
        int idx_2 = text.indexOf(str2);
        // 颜色
        final int colorClick = Color.parseColor("#38A9F7");
        if (idx_1 >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the clickable part in the fixed blue with no underline and no shadow,
                    // overriding the default link look.
                    ds.setColor(colorClick);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(View widget) {
                    // 跳转条款连接
                    WebViewActivity.lanuch(LoginActivity.this, "https://terms.example/service/index.htm");
                }
            }, idx_1, idx_1 + str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (idx_2 >= 0) {
            // Same styling as the first span, but it opens the privacy page in WebViewActivity
            // instead of the terms page.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(colorClick);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(View widget) {
                    // 跳转隐私连接
                    WebViewActivity.lanuch(LoginActivity.this, "https://terms.example/privacy/index.htm");
                }
            }, idx_2, idx_2 + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // 部分文字可点击需要设置 LinkMovementMethod
        tvProtocol.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // neither part would react.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        tvProtocol.setVisibility(View.VISIBLE);
        cbProtocol.setVisibility(View.VISIBLE);

    }

    /**
     * 初始化按钮状态
     */
    private void initBtnState() {
        // getBoolean returns false when the key has never been written; doNextByAgreeTerms writes
        // it after a successful login. Both paths end with the code type, since it is the only
        // one.
        if (!SPUtils.getInstance().getBoolean("key_first_sms_code")) {
            // 没有获取过验证码,则选择的是 验证码登录
            loginType = LOGIN_TYPE_CODE;
        }
        // 选择登录类型
        selectLoginType(loginType);
    }

    private void selectLoginType(int loginType) {
        // Stores the requested type as the current one before the views are set up for it.
        if (this.loginType != loginType) {
            this.loginType = loginType;
        }
        String phone = etPhone.getText().toString().trim();
        if (loginType == LOGIN_TYPE_CODE) {
            rlPhone.setVisibility(View.VISIBLE);
            rlReceiveCode.setVisibility(View.INVISIBLE);
            tvProtocol.setVisibility(View.VISIBLE);
            cbProtocol.setVisibility(View.VISIBLE);
            btnLogin.setText(getResources().getString(R.string.str_next));
            // This only turns the button on; a number of any other length leaves the enabled state
            // unchanged.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                btnLogin.setEnabled(true);
            }
            tvHint.setText(getResources().getString(R.string.str_input_phone));
        }
    }


    /**
     * 初始化键盘监听器
     */
    private void setSoftInputListener() {
        onRootViewGlobalLayoutListener = new OnRootViewGlobalLayoutListener();
        Window window = getWindow();
        decorView = window.getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        // Adding a listener to a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, so registration is skipped in that case.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(onRootViewGlobalLayoutListener);
        }
    }

    /**
     * Runs on every layout pass of the window, including when the keyboard opens or closes and
     * resizes the content.
     */
    class OnRootViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Without focus in either field the form is always scrolled back to the top, even if
            // the keyboard is showing.
            if (isEditHasFocus()) {
                // 是否键盘弹出
                boolean shown = isKeyboardShown(decorView);
                // 根据键盘状态设置滚动位置
                setNestedScrollY(shown);
            } else {
                setNestedScrollY(false);
            }
        }
    }

    /**
     * 输入框是否有焦点
     *
     * @return
     */
    private boolean isEditHasFocus() {
        return etPhone.hasFocus() || phoneCode.hasFocus();
    }

    /**
     * 设置滚动条的位置
     *
     * @param isNeedScroll
     */
    private void setNestedScrollY(boolean isNeedScroll) {
        // getTop is relative to the row's parent, so scrolling to it brings the phone row near the
        // top of the scroll view while the keyboard is up.
        int top = rlPhone.getTop();
        if (isNeedScroll) {
            nestedScrollView.scrollTo(0, top);
        } else {
            nestedScrollView.scrollTo(0, 0);
        }
    }


    /**
     * 验证码输入监听,输入完成后登录
     */
    private void setPhoneCodeInputListener() {
        phoneCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {
                // The number sent here is the one stored by showSMSCodeSend; the keyboard is then
                // hidden from the code input's inner EditText.
                btnLogin.setEnabled(true);
                // 登录
                presenter.getMobileLoginInfo(phone, content);
                List<View> viewList = new ArrayList<>();
                viewList.add(phoneCode.mEditText);
                SoftKeyboardUtil.hideSoftKeyboard(LoginActivity.this, viewList);
            }

            @Override
            public void onInput(int inputLength) {
                // An input length of 1 marks the first digit typed; every input event keeps the
                // button disabled until the code is complete.
                if(inputLength == 1) {
                    // 开始输入验证码时上报
                    ActivitySkipUtils.actionReport("LOGIN_MOBILE_INPUT_PIN");
                }
                btnLogin.setEnabled(false);
            }
        });
    }

    /**
     * 同意条款,并且执行跳转
     */
    private void doNextByAgreeTerms() {
        // Reached only from doNextAfterLoginSuccessfully with a non-null user; pending presenter
        // work is dropped first, so later results do not reach this closing screen.
        presenter.unSubscribe();
        // 标记已经请求成功过验证码
        SPUtils.getInstance().put("key_first_sms_code", true);
        //登录IM
        MyApplication.loginIM(SPUtils.getInstance().getString("init_app_key"));
        // A finished profile leads to the main screen or back to the caller; otherwise the
        // registration holder is filled and a completion screen opens.
        if (user.isFinished()) {
            // 判断是从哪里,进入到登录
            boolean jumpMain = getIntent().getBooleanExtra(TAG_JUMP_MAIN, true);
            // The extra defaults to true when absent, so a plain launch without it goes to
            // MainActivity.
            if (jumpMain) {
                closePreviousMainAct();
                // 跳转到首页
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }else {
                // 从其他界面进入,且关闭 登录界面
                setResult(RESULT_OK);
                finish();
            }
        } else {
            // 完善信息 (注册第一步,关闭主界面)
            closePreviousMainAct();
            String phone = etPhone.getText().toString().trim();
            // The holder is filled with the trimmed phone field, and with sex, nickname and layer
            // values taken from the returned user.
            RegisterInfoHolder registerInfo = RegisterInfoHolder.getInstance(true);
            registerInfo.setMobile(phone);
            // 之前是否有 性别
            String sex = user.getSex();
            String[] sexArray = getResources().getStringArray(R.array.SexEnum);
            // Sex is copied only when it equals one of the first two SexEnum entries; any other
            // value, including null, is left out.
            if (TextUtils.equals(sexArray[0], sex) || TextUtils.equals(sexArray[1], sex)) {
                registerInfo.setSex(sex);
            }

            // 之前的呢称
            registerInfo.setNickName(user.getNickName());
            // 等级
            registerInfo.setLayerBean(user.getLayer());
            registerInfo.setShowLayer(user.getShowLayer());
            // A missing sexFirst value reads as 1, which opens CompleteInfoActivity; any other
            // stored value opens CompleteInfoNameActivity.
            int sexFirst = SPUtils.getInstance().getInt("sexFirst",1);
            if (sexFirst == 1){
                ActivityUtils.startActivity(CompleteInfoActivity.class);
            }else {
                ActivityUtils.startActivity(CompleteInfoNameActivity.class);
            }
            finish();
        }
    }

    /**
     * 点击登录  或者获取验证码
     */
    @OnClick({R.id.btn_act_login_jump})
    public void loginOrGetCode() {
        // The length check is done after trim, so inner spaces count: a number typed with two
        // inner spaces is 13 characters and is rejected with a toast.
        String phone = etPhone.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtils.showShort("请输入11位手机号码");
            return;
        }
            // Only the code type is handled, so with the box ticked every tap requests a new code,
            // both the first time and when resending.
            if (loginType == LOGIN_TYPE_CODE) {
                if (cbProtocol.isChecked()) {
                    if(btnLogin.getText().equals("下一步")){
                        ActivitySkipUtils.actionReport("LOGIN_MOBILE_NEXT");
                        ActivitySkipUtils.actionReport("LOGIN_MOBILE_ASK");
                    }
                    DialogLoadingUtil.showLoadingDialog(this);
                    presenter.getSMSCodeInfo(phone);
                    // Disabling the button stops repeat requests while the presenter works; the
                    // countdown or setBtnEnableStatus re-enables it once showSMSCodeSend runs.
                    btnLogin.setEnabled(false);
                    ivHeaderviewLeftLogo.setVisibility(View.VISIBLE);
                    // 当前按钮提示重新获取
                    if(btnLogin.getText().equals("重新发送")){
                        ActivitySkipUtils.actionReport("LOGIN_MOBILE_ASK_AGAIN");
                    }

                } else {
                    ToastUtils.showShort("请勾选隐私协议");
                }
            }

    }

    /**
     * 手机号码输入的检测
     *
     * @param s
     */
    @OnTextChanged(value = {R.id.et_act_login_phone}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPhoneChanged(Editable s) {
        // Called after each change to the phone field, with the field's current text.
        setBtnEnableStatus(s.toString());
    }

    /**
     * 获得验证按钮是否可点
     */
    private void setBtnEnableStatus(String s) {
        // The argument only drives the first-digit report; the enabled state always comes from the
        // trimmed field text. initData and a failed send pass null, which skips the report.
        if (!TextUtils.isEmpty(s)) {
            if (s.length() == 1) {
                // 输入手机号第一位时上报
                ActivitySkipUtils.actionReport("LOGIN_MOBILE_INPUT_NUMBER");
            }
        }
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }

    /**
     * 是否点击返回
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the code step with no countdown held, nothing returns here and the event falls
        // through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rlReceiveCode.getVisibility() == View.VISIBLE && rlPhone.getVisibility() == View.INVISIBLE) {
                // 取消倒计时
                if (countDownObserver != null) {
                    countDownObserver.cancelCountDown();
                    countDownObserver = null;
                    // 恢复手机输入界面
                    selectLoginType(LOGIN_TYPE_CODE);
                    return true;
                }
            } else {
                // 退出 app
                for (Activity activity : MyApplication.activities) {
                    activity.finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 倒计时类
     */
    class CountDownObserver extends DefaultObserver<Long> {

        /**
         * Receives 0 to 30 from the interval, shown as the remaining seconds: 0 shows 30s and 30
         * shows 0s, just before onComplete.
         */
        @Override
        public void onNext(Long aLong) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("重新获取").append("(").append(durationResend - aLong).append("s").append(")");
            btnLogin.setText(stringBuilder);
            btnLogin.setEnabled(false);
        }

        @Override
        public void onError(Throwable e) {
            // Both the error and the normal end restore the resend label and enable the button, so
            // the user can request another code.
            btnLogin.setText(R.string.resend);
            btnLogin.setEnabled(true);
        }

        @Override
        public void onComplete() {
            btnLogin.setText(R.string.resend);
            btnLogin.setEnabled(true);
        }

        @Override
        protected void onStart() {
        }

        /**
         * Disposes the interval subscription; after this no further onNext or onComplete reaches
         * the button.
         */
        void cancelCountDown() {
            cancel();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is unsubscribed, the layout listener removed and the countdown disposed,
        // so none of them touch views after destruction.
        presenter.unSubscribe();
        // 移除键盘监听
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(onRootViewGlobalLayoutListener);
        }
        if (countDownObserver != null) {
            countDownObserver.cancelCountDown();
            countDownObserver = null;
        }
    }

    private void doLogin() {
        String phone = etPhone.getText().toString().trim();
        if (loginType == LOGIN_TYPE_CODE) {
            if (SoftWindowUtils.isSoftShowing(this)) {
                SoftWindowUtils.closeSoftWindow(this);
            }
        }
    }

    /**
     * 用户名密码登录成功,处理下一步数据
     *
     * @param user
     */
    @Override
    public void showPwdLoginResult(User user) {
        // Password login results go through the same success path as SMS login.
        doNextAfterLoginSuccessfully(user);
    }

    /**
     * 验证码发送结果
     */
    @Override
    public void showSMSCodeSend(boolean success) {
        // Success switches to the code step and starts the countdown; failure only re-evaluates
        // the button from the field.
        if (success) {
            // 发送成功,界面跳转至验证码输入状态
            String phone = etPhone.getText().toString().trim();
            rlReceiveCode.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the phone row in the layout, and this exact pair of
            // states is what the back handling checks for.
            rlPhone.setVisibility(View.INVISIBLE);
            tvHint.setText("验证码已发送到：" + phone + "(手机号)");
            btnLogin.setVisibility(View.VISIBLE);
            // 记录当前的手机号码
            this.phone = etPhone.getText().toString().trim();
            // 验证码获取焦点
            phoneCode.getEtFocus(phoneCode.mEditText);

            // The agreement is hidden on the code step because it was required before the code
            // could be requested.
            tvProtocol.setVisibility(View.GONE);
            cbProtocol.setVisibility(View.GONE);

            // 开始倒计时
            countDownResend();
            ActivitySkipUtils.actionReport("LOGIN_MOBILE_SEND");
        } else {
            // Undoes the disable from loginOrGetCode, enabling the button again if the field still
            // holds 11 characters.
            setBtnEnableStatus(null);
        }

    }

    /**
     * 验证码页面的重新发送倒计时
     */
    private void countDownResend() {
        // Disposes any earlier countdown so only one subscriber updates the button, since each
        // resend calls this again.
        if (countDownObserver != null)
            countDownObserver.cancelCountDown();
        countDownObserver = new CountDownObserver();
        // Emits 0 through 30 (31 values, the first at once, then one per second), so the countdown
        // spans 30 seconds and matches durationResend.
        Observable.intervalRange(0, 31, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())   // 计时执行在计算线程中
                .observeOn(AndroidSchedulers.mainThread())    // 执行在主线程中
                .subscribe(countDownObserver);         // 订阅被观察者,从而开启事件队列;

    }

    /**
     * Code validation results need no handling on this screen.
     */
    @Override
    public void showSMSCodeValidate(boolean success) {

    }

    /**
     * 登录成功,处理下一步数据
     *
     * @param user
     */
    @Override
    public void showMobileLoginInfo(User user) {
        // Success is reported before the user data is stored and the screen moves on.
        ActivitySkipUtils.actionReport("LOGIN_MOBILE_SUCCESS");
        doNextAfterLoginSuccessfully(user);

    }

    @Override
    public void failedLogin() {
        // A failed login is only reported; the code row and the button stay as they are.
        ActivitySkipUtils.actionReport("LOGIN_MOBILE_FAIL");
    }

    @Override
    public void showMobileCanUse(boolean isUse) {

    }

    @Override
    public void failedCheckMobileUse() {

    }

    /**
     * 登录成功后的操作,存储用户信息
     *
     * @param user
     */
    private void doNextAfterLoginSuccessfully(User user) {

        // Assigned even when null; the null branch below only shows a server error toast and stays
        // on the screen.
        this.user = user;
        if (user == null) {
            ToastUtils.showShort(R.string.server_error);
        } else {
            // The account id, session id, trimmed phone field and profile-finished flag are each
            // stored under their own key.
            String accountId = user.getAccountId();
            // 用户ID
            SPUtils.getInstance().put("key_login_accountId", accountId);
            String sessionId = user.getSessionId();
            // 用户令牌
            SPUtils.getInstance().put("key_login_sessionId", sessionId);
            // 用户手机号
            String phone = etPhone.getText().toString().trim();
            SPUtils.getInstance().put("key_login_telephone", phone);
            // 资料是否完善
            boolean isCompleteData = user.isFinished();
            SPUtils.getInstance().put("key_login_user_data_finish", isCompleteData);
            String[] sexArray = getResources().getStringArray(R.array.SexEnum);

            String sex = user.getSex();
            // Sex is stored only when it matches one of the first two SexEnum entries; otherwise
            // any earlier stored value is kept.
            if (TextUtils.equals(sex, sexArray[0]) || TextUtils.equals(sex, sexArray[1])) {
                // 用户性别"男","女"
                SPUtils.getInstance().put("key_login_account_sex", sex);
            }
            // 存储状态
            SPUtils.getInstance().put(Constant.getSpClubKey(), user.getCheckClubMember());
            // 视频权限类似缓存,只可作为第一次显示用
            VideoConfig.getInstance().setVideoConfigBean(user.getVideoChat());
            SPUtils.getInstance().put("key_login_user_video_status", user.getVideoAuthStatus());
            // NumberUtils.parseBoolean is given false as its second argument here and true for the
            // two nearby flags below.
            boolean checkVisited = NumberUtils.parseBoolean(user.getCheckVisited(), false);
            SPUtils.getInstance().put("key_login_visit_other_right", checkVisited);
            // The GIF avatar address is passed to saveMsgPayLoadAvatarUrl and also stored under
            // its own key.
            String avatarUrl = user.getAvatarGif();
            // 存储消息头像地址
            saveMsgPayLoadAvatarUrl(avatarUrl);
            SPUtils.getInstance().put("key_login_head", user.getAvatarGif());
            // 附近的人入口是否展示
            boolean isShowNearBy = NumberUtils.parseBoolean(user.getShowNearBy(), true);
            // 是否可在附近的人中被搜索
            boolean isbeNearByFocus = NumberUtils.parseBoolean(user.getNearByFocus(), true);

            SPUtils.getInstance().put("key_is_show_nearby", isShowNearBy);
            SPUtils.getInstance().put("key_nearby_focus", isbeNearByFocus);
            // 更新地址
            updateLocation();
            doNextByAgreeTerms();
        }
    }

    /**
     * 更新位置
     */
    private void updateLocation() {
        // Account and session values are read from the keys just written in
        // doNextAfterLoginSuccessfully, and are added to the map only when non-empty.
        HashMap<String, String> map = new HashMap<>();
        double longitude = LBSLocationType.getInstance().getLongitude();
        double latitude = LBSLocationType.getInstance().getLatitude();
        if (TextUtils.isEmpty(String.valueOf(longitude)) || String.valueOf(longitude).equals(Double.MIN_VALUE + "D")) {
            return;
        }
        // 经度
        map.put("longitude", String.valueOf(longitude));
        // 纬度
        map.put("latitude", String.valueOf(latitude));
        // 认证部分
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // The map is turned into a request body by ApiModel and posted on an IO thread, with
        // callbacks delivered on the main thread.
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().commitLocationToServer(requestBody)
                .subscribeOn(Schedulers.io())// 让耗时操作执行在io线程中
                .observeOn(AndroidSchedulers.mainThread())// 执行在主线程中
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        // Only the response code is read; neither success nor error changes
                        // anything on this screen.
                        stringResultResponse.code.intValue();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
