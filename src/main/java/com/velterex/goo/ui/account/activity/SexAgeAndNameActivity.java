/*
 * Runs a two-step registration form and stores the answers in the shared RegisterInfoHolder
 * singleton before opening UpLoadHeadActivity. The first step collects nickname, sex and birthday.
 * The "next" button moves to the second step, which asks a male user for yearly income and a
 * female user for height and weight. loginType holds the current step, and selectLoginType redraws
 * the screen for it. The header back arrow and the Back key both call selectLoginType to return
 * from step two to step one, or they finish the activity from step one. checkButton re-checks the
 * first-step fields after each edit so the button is enabled only when they are all filled.
 */
package com.velterex.goo.ui.account.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.ui.account.contract.RegistContract;
import com.velterex.goo.widget.CheckableRelativeLayout;
import com.velterex.goo.widget.RulerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SexAgeAndNameActivity extends BaseCustomActivity implements RegistContract.View{

  @BindView(R.id.fl_headerview_left_logo_container)
  FrameLayout flHeaderviewLeftLogoContainer;
  @BindView(R.id.iv_headerview_left_logo)
  ImageView ivHeaderviewLeftLogo;
  @BindView(R.id.view_headerview_left_txt_under_line)
  View viewHeaderviewLeftTxtUnderLine;
  @BindView(R.id.tv_headerview_left_txt)
  TextView tvHeaderviewLeftTxt;
  @BindView(R.id.iv_headerview_center_icon)
  ImageView ivHeaderviewCenterIcon;
  @BindView(R.id.tv_headerview_center_txt)
  TextView tvHeaderviewCenterTxt;
  @BindView(R.id.iv_headerview_right_logo)
  ImageView ivHeaderviewRightLogo;
  @BindView(R.id.tv_headerview_right_txt)
  TextView tvHeaderviewRightTxt;
  @BindView(R.id.fl_headerview_right_logo_container)
  FrameLayout flHeaderviewRightLogoContainer;
  @BindView(R.id.tv_headerview_sub_title)
  TextView tvHeaderviewSubTitle;
  @BindView(R.id.view_header_comment_root)
  ConstraintLayout viewHeaderCommentRoot;
  @BindView(R.id.et_act_userinfo_data)
  TextView etActUserinfoData;
  @BindView(R.id.tv_act_userinfo_choose_data)
  TextView tvActUserinfoChooseData;
  @BindView(R.id.rl_act_userinfo_data)
  RelativeLayout rlActUserinfoData;
  @BindView(R.id.ct_act_userinfo_name)
  ConstraintLayout ctActUserinfoName;

  @BindView(R.id.ct_act_userinfo_weight)
  ConstraintLayout ctActUserinfoWeight;
  @BindView(R.id.btn_login_jump)
  Button btnLoginJump;
  @BindView(R.id.iv_userinfo_male)
  ImageView ivUserinfoMale;
  @BindView(R.id.tv_userinfo_male)
  TextView tvUserinfoMale;
  @BindView(R.id.rl_userinfo_male)
  CheckableRelativeLayout rlUserinfoMale;
  @BindView(R.id.ll_act_userinfo_male)
  LinearLayout llActUserinfoMale;
  @BindView(R.id.iv_userinfo_female)
  ImageView ivUserinfoFemale;
  @BindView(R.id.tv_userinfo_female)
  TextView tvUserinfoFemale;
  @BindView(R.id.rl_userinfo_female)
  CheckableRelativeLayout rlUserinfoFemale;
  @BindView(R.id.et_act_userinfo_name)
  EditText etActUserinfoName;
  @BindView(R.id.tv_act_userinfo_height)
  TextView tvActUserinfoHeight;
  @BindView(R.id.cl_act_userinfo_height)
  ConstraintLayout clActUserinfoHeight;
  @BindView(R.id.tv_act_userinfo_weight)
  TextView tvActUserinfoWeight;
  @BindView(R.id.tv_act_userinfo_hint_weight)
  TextView tvActUserinfoHintWeight;
  @BindView(R.id.cl_act_userinfo_weight_female)
  ConstraintLayout clActUserinfoWeightFemale;
  @BindView(R.id.et_act_userinfo_sex)
  TextView etActUserinfoSex;
  @BindView(R.id.tv_act_userinfo_hint_name)
  TextView tvActUserinfoHintName;
  @BindView(R.id.tv_act_userinfo_hint_height)
  TextView tvActUserinfoHintHeight;
  @BindView(R.id.rule_view)
  RulerView ruleView;
  @BindView(R.id.rule_view_weight)
  RulerView ruleViewWeight;
  @BindView(R.id.cl_act_userinfo_income)
  ConstraintLayout clActUserinfoIncome;
  @BindView(R.id.tv_act_userinfo_choose_income)
  TextView tvActUserinfoChooseIncome;
  @BindView(R.id.rl_act_userinfo_income)
  RelativeLayout rlActUserinfoIncome;
  @BindView(R.id.tv_act_userinfo_complete)
  TextView tvActUserinfoComplete;
  @BindView(R.id.tv_act_userinfo_hint_income)
  TextView tvActUserinfoHintIncome;


  /**
   * Income wheel picker, built once in initIncomePicker and shown from the income row or its
   * label.
   */
  private OptionsPickerView<String> pvOptions;

  /**
   * Set to this in initView, after the pickers have been built.
   */
  private SexAgeAndNameActivity activity;

  private int screenWidth;

  /**
   * 最小昵称长度
   */
  private int minNickLength = 2;
  /**
   * 最大昵称长度
   */
  private int maxNickLengths = 8;
  /**
   * Read from the launching Intent extra "jumpPages".
   */
  private String jumpPages;

  /**
   * Step codes for loginType: step one shows nickname, sex and birthday, and step two shows income
   * or height and weight.
   */
  private static final int LOGIN_TYPE_SEX = 1;
  private static final int LOGIN_TYPE_HEIGHT = 2;
  private int loginType = LOGIN_TYPE_SEX;

  @Override public int getContentView() {
    return R.layout.activity_sex_age_name;
  }

  /**
   * Order matters here. setEditTextMaxLengthFilter needs the bound views, and initBtnState calls
   * selectLoginType, which focuses the name field and calls checkButton, so the views must be
   * ready first.
   */
  @Override public void initView() {

    initHeader();
    setEditTextMaxLengthFilter();
    initTimePicker();
    initIncomePicker();

    activity = this;
    jumpPages = getIntent().getStringExtra("jumpPages");
    screenWidth = ScreenUtils.getScreenWidth();

    initBtnState();
  }

  /**
   * The list is captured by the selection callback, so the picked index maps straight back to a
   * label written into tvActUserinfoChooseIncome.
   */
  private void initIncomePicker() {
    ArrayList<String> options1Items = new ArrayList<>();
    options1Items.add("0–10万");
    options1Items.add("10–20万");
    options1Items.add("20–30万");
    options1Items.add("30–50万");
    options1Items.add("50–100万");
    options1Items.add("100–200万");
    options1Items.add("200万以上");

    //选项选择器
    pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

      @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
        tvActUserinfoChooseIncome.setText(options1Items.get(options1));
      }
    }).setTitleText("选择问题类型")//标题
        .setSubmitText("确定")//确定按钮文字
        .setContentTextSize(23)//滚轮文字大小
        .setDividerColor(getResources().getColor(R.color.grey_ee))//设置分割线的颜色
        .setDividerType(WheelView.DividerType.WRAP)//设置分割线的类型
        .setSelectOptions(1)
        .setBgColor(getResources().getColor(R.color.white))
        .setTitleBgColor(getResources().getColor(R.color.white))
        .setTitleColor(getResources().getColor(R.color.black20))
        .setCancelColor(getResources().getColor(R.color.grey_d8))
        .setSubmitColor(getResources().getColor(R.color.color_blue_0888ff))
        .setLineSpacingMultiplier(2.5f)
        .setTextColorCenter(getResources().getColor(R.color.black20))
        .isRestoreItem(true)
        .isCenterLabel(false) //isCenterLabel(false):label只显示center项，否则所有项都显示
        .setItemVisibleCount(9)//若设置偶数，实际值会+1（比如设置6，则最大可见条目为7）
        .build();
    // Fills a single wheel; options2 and options3 in the callback are unused because only one
    // level is set.
    pvOptions.setPicker(options1Items);

  }

  private void initHeader() {
    setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {
      // Back from step two returns to step one without finishing, so entered data stays in the
      // views.
      if (loginType == LOGIN_TYPE_HEIGHT) {
        loginType = LOGIN_TYPE_SEX;
        selectLoginType(loginType);
      } else if (loginType == LOGIN_TYPE_SEX) {
        finish();
      }
    });
  }

  private void initBtnState() {
    selectLoginType(loginType);
  }

  /**
   * Redraws both step containers for the given code. Any value other than the two step codes
   * updates loginType but changes no views.
   */
  private void selectLoginType(int type) {
    if (loginType != type) {
      loginType = type;
    }
    switch (type) {
      case LOGIN_TYPE_SEX:
        ctActUserinfoName.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the step-two container's space in the layout, while step two hides the
        // name container with GONE.
        ctActUserinfoWeight.setVisibility(View.INVISIBLE);

        etActUserinfoName.setFocusable(true);
        etActUserinfoName.setFocusableInTouchMode(true);
        // Focus must be requested before showSoftInput, because the keyboard attaches to the
        // focused view.
        etActUserinfoName.requestFocus();
        //弹出软键盘
        ((InputMethodManager) etActUserinfoName.getContext().getSystemService(INPUT_METHOD_SERVICE))
            .showSoftInput(etActUserinfoName, 0);

        checkButton();
        break;
      case LOGIN_TYPE_HEIGHT:
        ctActUserinfoName.setVisibility(View.GONE);
        ctActUserinfoWeight.setVisibility(View.VISIBLE);
        // Reads the sex stored by setCheck. Step two is reached only after the button checks that
        // a sex box is ticked, so the value is expected to be set here. If it were null, equals
        // would throw.
        String sex = RegisterInfoHolder.getInstance().getSex();
        if (sex.equals("MALE")) {
          //gender male selected
          clActUserinfoHeight.setVisibility(View.INVISIBLE);
          clActUserinfoIncome.setVisibility(View.VISIBLE);
          clActUserinfoWeightFemale.setVisibility(View.INVISIBLE);
        } else if (sex.equals("FEMALE")) {
          //female selected
          clActUserinfoHeight.setVisibility(View.VISIBLE);
          clActUserinfoIncome.setVisibility(View.GONE);
          clActUserinfoWeightFemale.setVisibility(View.VISIBLE);
        }
        break;
    }
  }

  /**
   * Replaces any filters set in the layout with a single length cap of maxNickLengths, which is 8
   * characters. The minimum of 2 is checked only when the button is pressed, after trimming.
   */
  private void setEditTextMaxLengthFilter() {
    InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxNickLengths);
    InputFilter[] inputFilters = { lengthFilter };
    etActUserinfoName.setFilters(inputFilters);
  }

  @Override public void initListener() {
    // The watcher disables the button when the field was empty before an edit or is empty after
    // it. checkButton then recomputes the final enabled state from all three first-step fields.
    etActUserinfoName.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s.toString().length() == 0) {
          btnLoginJump.setEnabled(false);
        }
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        if (s.toString().length() == 0) {
          btnLoginJump.setEnabled(false);
        }
        checkButton();
      }
    });
    // Each ruler pushes its current integer into the label. The button handler later reads the
    // label text, not the ruler, to store height and weight.
    ruleView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
      @Override public void onChange(RulerView view, int currentValue) {
        tvActUserinfoHeight.setText(currentValue + "");
      }
    });
    ruleViewWeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
      @Override public void onChange(RulerView view, int currentValue) {
        tvActUserinfoWeight.setText(currentValue + "");
      }
    });
  }

  @Override public void initData() {

  }

  //生日选择器
  private TimePickerView pvTime;

  /**
   * Builds the birthday picker shown as a bottom dialog. Its selectable range is bounded by two
   * Calendars relative to today.
   */
  private void initTimePicker() {//Dialog 模式下，在底部弹出

    Calendar startDate = Calendar.getInstance();
    startDate.set(1995, 0, 1);
    // Each field is read from a fresh Calendar instance. The three reads can disagree if the clock
    // crosses midnight between them.
    final int year = Calendar.getInstance().get(Calendar.YEAR);
    final int month = Calendar.getInstance().get(Calendar.MONTH);
    final int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    Calendar endDate = Calendar.getInstance();
    Calendar endStartDate = Calendar.getInstance();
    // 可选范围：50 岁到 18 岁（以前一天为界）
    endDate.set(year - 50, month, day - 1);
    // The latest allowed birthday is the day before today, eighteen years back. It is passed as
    // the end of setRangDate, so endDate is the start and endStartDate is the end despite their
    // names.
    endStartDate.set(year - 18, month, day - 1);

    //时间选择器
    pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override public void onTimeSelect(Date date, View v) {//选中事件回调
        tvActUserinfoChooseData.setText(getTime(date));
        checkButton();
      }
    }).setTitleText("设置生日")//标题文字
        .setType(new boolean[] { true, true, true, false, false, false })
        .setDate(startDate)
        .setTitleText("设置生日")
        .setTitleSize(18) //标题文字大小
        .setSubCalSize(16)//确定和取消文字大小
        .setType(new boolean[] { true, true, true, false, false, false })// 只显示年月日
        .setContentTextSize(23)//滚轮文字大小
        .setDividerColor(Color.LTGRAY)//设置分割线的颜色
        .setBgColor(Color.WHITE)
        .setTitleBgColor(Color.WHITE)
        .setTitleColor(Color.BLACK)
        .setCancelColor(Color.GRAY)
        .setSubmitColor(Color.BLUE)
        .setRangDate(endDate, endStartDate)
        .setLineSpacingMultiplier(2.5f)
        .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
        .isAlphaGradient(true) //滚轮渐变透明度
        .build();

    // The dialog exists only when the picker was built in dialog mode. The null checks let the
    // styling be skipped otherwise.
    Dialog mDialog = pvTime.getDialog();
    if (mDialog != null) {

      // Stretches the picker container to full size, aligned to the bottom, so the wheels sit at
      // the bottom of the dialog window.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
          Gravity.BOTTOM);
      pvTime.getDialogContainerLayout().setLayoutParams(params);

      Window dialogWindow = mDialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setWindowAnimations(R.style.picker_view_slide);//修改动画样式
        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
        dialogWindow.setDimAmount(0.37f);//设置灰色矇版
      }
    }

  }

  //show a Date Text
  private String getTime(Date date) {
    // Returns year-month-day, for example "2000-03-07", which the button handler stores as the
    // birthday string.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    return format.format(date);
  }

  /**
   * Applies the sex that the click handler just ticked. It writes "MALE" or "FEMALE" to
   * RegisterInfoHolder and preferences, and swaps the text colors and head images. The click
   * handler unticks the other box first, so only one branch runs.
   */
  private void setCheck() {
    if (rlUserinfoMale.isChecked()) {
      RegisterInfoHolder.getInstance().setSex("MALE");
      setSexEnum("MALE");
      tvUserinfoMale.setTextColor(Color.WHITE);
      tvUserinfoFemale.setTextColor(Color.parseColor("#999999"));
      Glide.with(this).load(R.mipmap.icon_male_selected_head).into(ivUserinfoMale);
      Glide.with(this).load(R.mipmap.icon_female_unselected_head).into(ivUserinfoFemale);
    }
    if (rlUserinfoFemale.isChecked()) {
      RegisterInfoHolder.getInstance().setSex("FEMALE");
      setSexEnum("FEMALE");
      tvUserinfoFemale.setTextColor(Color.WHITE);
      tvUserinfoMale.setTextColor(Color.parseColor("#999999"));
      Glide.with(this).load(R.mipmap.icon_male_unselected_head).into(ivUserinfoMale);
      Glide.with(this).load(R.mipmap.icon_female_selected_head).into(ivUserinfoFemale);
    }
  }

  /**
   * 设置性别
   *
   * @param sexStr 性别枚举值
   */
  private void setSexEnum(String sexStr) {
    // Persists sexStr only when it equals the first or second entry of the SexEnum resource array.
    // Any other value is ignored. Both branches store under the same preference key.
    String[] sexEnum = getResources().getStringArray(R.array.SexEnum);

    if (TextUtils.equals(sexEnum[0], sexStr)) {
      SPUtils.getInstance().put("key_login_account_sex", sexStr);
    } else if (TextUtils.equals(sexEnum[1], sexStr)) {
      SPUtils.getInstance().put("key_login_account_sex", sexStr);
    }
  }

  @Override public void showRegistSuccessInfo(String s) {

  }

  @Override public void checkInviteCodeInput(Boolean isInputCopy) {

  }

  @OnClick({
      R.id.rl_userinfo_male, R.id.rl_userinfo_female, R.id.btn_login_jump,
      R.id.rl_act_userinfo_data, R.id.tv_act_userinfo_choose_data, R.id.rl_act_userinfo_income,
      R.id.tv_act_userinfo_choose_income
  })
  public void onViewClicked(View view) {
    // The button's meaning depends on loginType. In step one it validates and advances, and in
    // step two it stores the sex-specific fields and opens the next screen.
    switch (view.getId()) {
      case R.id.btn_login_jump:
        if (loginType == LOGIN_TYPE_SEX) {

          //未选择性别
          if (!rlUserinfoMale.isChecked() && !rlUserinfoFemale.isChecked()) {
            // Centers the default toast before showing the message. The same setup is repeated
            // before each validation toast.
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("请选择性别");
            return;
          }

          String nickName = etActUserinfoName.getText().toString().trim();
          if (nickName.length() < minNickLength) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("昵称长度不能小于" + minNickLength + "位");
            return;
          }
          RegisterInfoHolder.getInstance().setNickName(nickName);
          // The birthday label is stored as shown. The enabled check in checkButton keeps it from
          // being the placeholder when the button can be pressed.
          String birthday = tvActUserinfoChooseData.getText().toString();
          RegisterInfoHolder.getInstance().setBirthday(birthday);

          loginType = LOGIN_TYPE_HEIGHT;
          selectLoginType(loginType);
        } else if (loginType == LOGIN_TYPE_HEIGHT) {
          String sex = RegisterInfoHolder.getInstance().getSex();
          if (sex.equals("MALE")) {
            //gender male selected

            String income = tvActUserinfoChooseIncome.getText().toString();
            // The income label still shows the placeholder until the options picker writes a
            // choice into it.
            if (income.equals("请选择")) {
              ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
              ToastUtils.showShort("请选择年收入");
              return;
            }
            income = tvActUserinfoChooseIncome.getText().toString();
            String[] incomeEnum = getResources().getStringArray(R.array.IncomeEnum);
            String[] incomeStr = getResources().getStringArray(R.array.IncomeStr);
            // The fallback code is the fourth IncomeEnum entry, used when the label matches no
            // IncomeStr entry. The loop has no break, so the last matching index wins. IncomeStr
            // must be at least as long as IncomeEnum.
            String incomeCode = incomeEnum[3];

            for (int i = 0; i < incomeEnum.length; i++) {
              if (TextUtils.equals(income, incomeStr[i])) {
                incomeCode = incomeEnum[i];
              }
            }
            RegisterInfoHolder.getInstance().setIncome(incomeCode);
          } else if (sex.equals("FEMALE")) {
            //female selected
            String his = tvActUserinfoHeight.getText().toString();
            String wate = tvActUserinfoWeight.getText().toString();
            RegisterInfoHolder.getInstance().setHeight(his);
            RegisterInfoHolder.getInstance().setWeight(wate);
          }
          // Starts the next screen without finishing this one, so returning lands back on step
          // two.
          ActivityUtils.startActivity(UpLoadHeadActivity.class);

        }
        break;
      case R.id.rl_act_userinfo_income:
      case R.id.tv_act_userinfo_choose_income:
        pvOptions.show();
        break;
      case R.id.rl_act_userinfo_data:
      case R.id.tv_act_userinfo_choose_data:
        pvTime.show();

        // This runs right after the picker opens, before the user picks a date. The picker's own
        // callback calls checkButton again after selection.
        checkButton();
        break;
      case R.id.rl_userinfo_male:
        // Ticks one box and unticks the other, so at most one sex is ever checked.
        rlUserinfoMale.setChecked(true);
        rlUserinfoFemale.setChecked(false);
        setCheck();
        checkButton();
        break;
      case R.id.rl_userinfo_female:
        rlUserinfoFemale.setChecked(true);
        rlUserinfoMale.setChecked(false);
        setCheck();
        checkButton();
        break;
    }
  }

  /**
   * Enables the button only when the nickname is not blank, the birthday label differs from the
   * placeholder, and one sex box is ticked. The nickname is not trimmed here, so a space-padded
   * name enables the button but can still fail the length check on press.
   */
  private void checkButton() {
    String nickName = etActUserinfoName.getText().toString();
    String chooseData = tvActUserinfoChooseData.getText().toString();
    if (StringUtil.isBlank(nickName)
        || TextUtils.equals("请选择", chooseData)
        || (!rlUserinfoMale.isChecked() && !rlUserinfoFemale.isChecked())) {
      btnLoginJump.setEnabled(false);
    } else {
      btnLoginJump.setEnabled(true);
    }
  }

  /**
   * 年收入对应code码
   */
  private String getIncomeEnum(String incomeStr) {
    String[] incomeEnum = getResources().getStringArray(R.array.IncomeEnum);
    String[] incomeStrs = getResources().getStringArray(R.array.IncomeStr);
    int index = -1;
    for (int i = 0; i < incomeEnum.length; i++) {
      if (TextUtils.equals(incomeStr, incomeStrs[i])) {
        index = i;
        break;
      }
    }

    return incomeEnum[index];
  }

  /*
  点击EditText控件外部，隐藏键盘
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // The check runs only on ACTION_DOWN. The event is always passed on to super, so views still
    // get the touch.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
      View v = getCurrentFocus();
      if (isShouldHideKeyBord(v,event)) {

        // v is non-null here because isShouldHideKeyBord returns true only for a non-null
        // EditText.
        hideSoftInput(v.getWindowToken());
      }
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时就不用隐藏键盘
   */
  protected boolean isShouldHideKeyBord(View v, MotionEvent event) {
    if (v != null && (v instanceof EditText)) {
      int[] l = { 0, 0 };
      // Window coordinates of the focused field are compared with the event's X and Y. The
      // comparisons are strict, so a touch exactly on the border counts as outside and hides the
      // keyboard.
      v.getLocationInWindow(l);
      int left = l[0],
          top = l[1],
          bottom = top + v.getHeight(),
          right = left + v.getWidth();

      boolean isTouch = event.getX() > left && event.getX() < right && event.getY() > top
          && event.getY() < bottom;
      return !isTouch;
    }
    return false;
  }

  /**
   * 隐藏键盘
   */
  private void hideSoftInput(IBinder token) {
    // A null token, for a view not attached to a window, skips the call.
    if (token != null) {
      InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK)){
      // The Back key mirrors the header arrow: it returns from step two to step one and finishes
      // from step one. It returns false for other keys without calling super.
      if (loginType == LOGIN_TYPE_HEIGHT){
        loginType = LOGIN_TYPE_SEX;
        selectLoginType(loginType);
        return true;
      }else if (loginType == LOGIN_TYPE_SEX){
        finish();
        return true;
      }
    }
    return false;
  }
}
