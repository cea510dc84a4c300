/*
 * Collects a new account's profile fields on one screen. Every value is stored in the shared
 * RegisterInfoHolder singleton and mirrored into the row TextViews. Each row tap opens
 * SelectInfoActivity with a numeric jump type (1 nickname, 2 sex, 3 birthday, 4 height, 5 weight,
 * 6 income, 8 play goal), and the chosen value comes back through onSelectedData while this
 * activity is registered between initListener and onDestroy. Setup seeds the hint tags, applies
 * any visitor sex, decides which sex-specific rows are visible and then jumps straight to the
 * first empty field. The holder's contents are written into the instance-state bundle and read
 * back, so they survive recreation.
 */
package com.velterex.goo.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnInfoDataSelectListener;
import com.velterex.goo.model.LayerBean;
import com.velterex.goo.model.RegisterInfoHolder;
import com.velterex.goo.widget.library.utils.NumberUtils;

import java.util.ArrayList;

@SuppressWarnings("all")
public class InformationActivity extends BaseCustomActivity implements OnInfoDataSelectListener {

    @BindView(R.id.tv_act_info_nick)
    TextView tvNick;
    @BindView(R.id.tv_act_info_nick_edit)
    TextView tvNickEdit;
    @BindView(R.id.tv_act_info_male_img)
    TextView tvMale;
    @BindView(R.id.tv_act_info_female_img)
    TextView tvFemale;
    @BindView(R.id.tv_act_info_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_act_info_height)
    TextView tvHeight;
    @BindView(R.id.tv_act_info_weight)
    TextView tvWeight;
    @BindView(R.id.tv_act_info_income)
    TextView tvIncome;
    /**
     * Hint label for the communication-object row; setSexVisibility hides it together with
     * tvObject.
     */
    @BindView(R.id.tv_act_info_object_hint)
    TextView tvObjectHint;
    @BindView(R.id.tv_act_info_object)
    TextView tvObject;
    @BindView(R.id.tv_act_info_play_goal_hint)
    TextView tvPlayGoalHint;
    @BindView(R.id.tv_act_info_play_goal)
    TextView tvPlayGoal;
    /**
     * Shown only when the stored sex equals the second SexEnum entry, and hidden otherwise.
     */
    @BindView(R.id.ll_act_info_female_container)
    View llFemaleContainer;
    @BindView(R.id.ll_act_info_male_container)
    View llMaleContainer;

    @Override
    public int getContentView() {
        return R.layout.activity_information;
    }

    @Override
    public void initView() {
        // Tags must be set before any value is applied, because setTextSizeAndColor compares text
        // against the tag to tell a hint from real data.
        setTextViewOriginalTag();
        setUserInitialData();
    }

    @Override
    public void initListener() {
        // Makes this activity the receiver of onSelectedData. It is paired with unRegister in
        // onDestroy.
        SelectInfoActivity.register(this);
    }

    @Override
    public void initData() {
        // Must run before setFirstJump, which reads tvPlayGoal's visibility to decide whether the
        // play-goal picker may be forced open.
        setSexVisibility();
        //强制跳转
        setFirstJump();
    }

    /**
     * Shows at most one of the two sex containers by comparing the holder's sex with the first two
     * SexEnum entries, and shows neither when it matches no entry. Visibility is written only when
     * it differs from the current state.
     */
    private void setSexVisibility() {
        String sex = RegisterInfoHolder.getInstance().getSex();
        String[] sexArr = getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.equals(sexArr[0], sex)) {
            //选择了男  不显示身高、体重，显示交友目的
            if (llMaleContainer.getVisibility() != View.VISIBLE) {
                llMaleContainer.setVisibility(View.VISIBLE);
            }
            if (llFemaleContainer.getVisibility() != View.GONE) {
                llFemaleContainer.setVisibility(View.GONE);
            }

            // For the first sex, the play-goal rows appear only when the holder's show-layer flag
            // parses as true (false is the fallback) and the layer bean has at least one content
            // string. A null bean, or a null or empty list, hides them.
            boolean showLayer = NumberUtils.parseBoolean(RegisterInfoHolder.getInstance().getShowLayer(), false);
            LayerBean layerBean = RegisterInfoHolder.getInstance().getLayerBean();
            ArrayList<String> contents = layerBean == null ? null : layerBean.getContents();
            boolean isContentsEmpty = contents == null || contents.isEmpty();
            if (showLayer && !isContentsEmpty) {
                //交友目的需要显示
                tvPlayGoalHint.setVisibility(View.VISIBLE);
                tvPlayGoal.setVisibility(View.VISIBLE);
            } else {
                tvPlayGoalHint.setVisibility(View.GONE);
                tvPlayGoal.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(sexArr[1], sex)) {
            if (llFemaleContainer.getVisibility() != View.VISIBLE) {
                llFemaleContainer.setVisibility(View.VISIBLE);
            }
            if (llMaleContainer.getVisibility() != View.GONE) {
                llMaleContainer.setVisibility(View.GONE);
            }
        } else {
            if (llMaleContainer.getVisibility() != View.GONE) {
                llMaleContainer.setVisibility(View.GONE);
            }
            if (llFemaleContainer.getVisibility() != View.GONE) {
                llFemaleContainer.setVisibility(View.GONE);
            }
        }
        // The communication-object hint and row are hidden in every branch, whatever the sex.
        tvObjectHint.setVisibility(View.GONE);
        tvObject.setVisibility(View.GONE);
    }

    //设置初始化的一些数据状态
    private void setTextViewOriginalTag() {
        // Each row's tag keeps its prompt string, and that prompt is also shown as the initial
        // gray text; later calls to setTextSizeAndColor fall back to this tag.
        String sNick = getString(R.string.please_enter_nick_name);
        tvNick.setTag(sNick);
        setTextSizeAndColor(tvNick, sNick);

        String sBirthday = getString(R.string.please_select_birthday);
        tvBirthday.setTag(sBirthday);
        setTextSizeAndColor(tvBirthday, sBirthday);

        String sHeight = getString(R.string.please_select_height);
        tvHeight.setTag(sHeight);
        setTextSizeAndColor(tvHeight, sHeight);

        String sWeight = getString(R.string.please_select_weight);
        tvWeight.setTag(sWeight);
        setTextSizeAndColor(tvWeight, sWeight);

        String sIncome = getString(R.string.please_select_income);
        tvIncome.setTag(sIncome);
        setTextSizeAndColor(tvIncome, sIncome);

        String sObject = getString(R.string.please_select_communication_object);
        tvObject.setTag(sObject);
        setTextSizeAndColor(tvObject, sObject);

        String sPlayGoal = getString(R.string.please_select_play_goal);
        tvPlayGoal.setTag(sPlayGoal);
        setTextSizeAndColor(tvPlayGoal, sPlayGoal);
    }

    //设置字体大小颜色
    private void setTextSizeAndColor(TextView view, String text) {
        // Text that equals the tag, or empty text, counts as a hint: empty text is replaced by the
        // tag (or by an empty string if the tag is not a String) and drawn in black7f, while any
        // other text is drawn in blackd9. For example, a null income label shows the income prompt
        // in gray, and "170cm" on tvHeight shows in the darker color.
        int colorGray = ContextCompat.getColor(this, R.color.black7f);
        int colorBlack = ContextCompat.getColor(this, R.color.blackd9);

        int dimenGray = getResources().getDimensionPixelSize(R.dimen.sp_16);
        int dimenBlack = getResources().getDimensionPixelSize(R.dimen.sp_16);

        String originText = "";
        boolean isHint = false;
        Object tag = view.getTag();
        if (tag instanceof String) {
            originText = (String) tag;
            isHint = TextUtils.equals(originText, text);
        }

        if (TextUtils.isEmpty(text)) {
            view.setText(originText);
            isHint = true;
        } else {
            view.setText(text);
        }
        int colorResult = !isHint ? colorBlack : colorGray;
        view.setTextColor(colorResult);

        int dimenResult = isHint ? dimenGray : dimenBlack;
        // The pixel unit is needed because getDimensionPixelSize already converted the sp
        // dimension to pixels; passing the value as sp would scale it twice.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenResult);
    }

    //初始化页面数据
    private void setUserInitialData() {
        // A non-empty visitor sex wins over the holder's value and is copied into the holder, so
        // setSexVisibility and setFirstJump see it later. When neither is set, both sex buttons
        // stay unselected.
        String visitorSex = MyApplication.getContext().getVisitorSex();
        //游客性别不为空时同步到注册信息
        String sex;
        if (TextUtils.isEmpty(visitorSex)) {
            sex = RegisterInfoHolder.getInstance().getSex();
        } else {
            sex = visitorSex;
            RegisterInfoHolder.getInstance().setSex(visitorSex);
        }

        if (!TextUtils.isEmpty(sex)) {
            setSexEnum(sex);
        }
    }

    private void setFirstJump() {
        //游客注册的进来
        String visitorSex = MyApplication.getContext().getVisitorSex();
        // A visitor always lands on the sex picker (type 2) first, whatever else is filled.
        boolean isVisitorRegister = !TextUtils.isEmpty(visitorSex);
        if (isVisitorRegister) {
            SelectInfoActivity.launcherThis(this, 2);
            return;
        }

        //非游客的进来
        //自动填充的资料   需要判断哪个页面是否填写了资料
        boolean isFillSex = TextUtils.isEmpty(RegisterInfoHolder.getInstance().getSex());
        // Each isFill flag is true when its field is empty. The first empty field, in the order
        // sex, nickname, birthday, then the sex-specific fields, decides which picker opens;
        // nothing opens when all of them are filled.
        if (isFillSex) {
            SelectInfoActivity.launcherThis(this, 2);
            return;
        }

        boolean isFillNick = TextUtils.isEmpty(RegisterInfoHolder.getInstance().getNickName());
        if (isFillNick) {
            SelectInfoActivity.launcherThis(this, 1);
            return;
        }

        boolean isFillBir = TextUtils.isEmpty(RegisterInfoHolder.getInstance().getBirthday());
        if (isFillBir) {
            SelectInfoActivity.launcherThis(this, 3);
            return;
        }

        boolean isMale = RegisterInfoHolder.getInstance().isMale();
        if (isMale) {
            //判断交友目的是否可以填写
            boolean canJumpPlayGoal = tvPlayGoal.getVisibility() == View.VISIBLE;
            boolean isFillPlayGoal = TextUtils.isEmpty(RegisterInfoHolder.getInstance().getPlayedGoal());
            if (isFillPlayGoal) {
                if (canJumpPlayGoal) {
                    SelectInfoActivity.launcherThis(this, 8);
                    return;
                }
            }

            //男生时要填的是年收入
            boolean isFillIncome = TextUtils.isEmpty(RegisterInfoHolder.getInstance().getIncome());
            if (isFillIncome) {
                SelectInfoActivity.launcherThis(this, 6);
                return;
            }
        } else {
            //女生时要填的是身高 体重
            boolean isFillHeight = TextUtils.isEmpty(RegisterInfoHolder.getInstance().getHeight());
            if (isFillHeight) {
                SelectInfoActivity.launcherThis(this, 4);
                return;
            }

            boolean isFillWeight = TextUtils.isEmpty(RegisterInfoHolder.getInstance().getWeight());
            if (isFillWeight) {
                SelectInfoActivity.launcherThis(this, 5);
                return;
            }
        }
    }

    @OnClick({R.id.tv_act_info_nick, R.id.tv_act_info_nick_edit})
    public void selectNick(View view) {
        SelectInfoActivity.launcherThis(this, 1);
    }

    @OnClick(R.id.ctl_act_info_sex_container)
    public void selectSex(View view) {
        SelectInfoActivity.launcherThis(this, 2);
    }

    @OnClick(R.id.tv_act_info_birthday)
    public void selectBirthday(View view) {
        SelectInfoActivity.launcherThis(this, 3);
    }

    @OnClick(R.id.tv_act_info_height)
    public void selectHeight(View view) {
        SelectInfoActivity.launcherThis(this, 4);
    }

    @OnClick(R.id.tv_act_info_weight)
    public void selectWeight(View view) {
        SelectInfoActivity.launcherThis(this, 5);
    }

    @OnClick(R.id.tv_act_info_income)
    public void selectIncome(View view) {
        SelectInfoActivity.launcherThis(this, 6);
    }

    @OnClick(R.id.tv_act_info_object)
    public void selectCommunicationObject(View view) {
    }

    @OnClick(R.id.tv_act_info_play_goal)
    public void selectPlayGoal(View view) {
        SelectInfoActivity.launcherThis(this, 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 112 closes this screen whatever the result code or data.
        if (requestCode == 112) {
            finish();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Repopulates the singleton holder from the bundle written in onSaveInstanceState, so the
        // entered fields survive the activity being recreated.
        RegisterInfoHolder.getInstance().restoreMemberState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RegisterInfoHolder.getInstance().saveMemberState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops a destroyed activity from receiving further selections.
        SelectInfoActivity.unRegister(this);
    }

    @Override
    public void onSelectedData(int jumpType, String value) {
        // Visibility is recomputed first; case 2 recomputes it again once the new sex is stored.
        setSexVisibility();
        switch (jumpType) {
            case 1:
                RegisterInfoHolder.getInstance().setNickName(value);
                setTextSizeAndColor(tvNick, value);
                break;
            case 2:
                RegisterInfoHolder.getInstance().setSex(value);
                // Updates the selected sex button and the persisted sex preference for the new
                // value.
                setSexEnum(value);
                setSexVisibility();
                break;
            case 3:
                RegisterInfoHolder.getInstance().setBirthday(value);
                setTextSizeAndColor(tvBirthday, value);
                break;
            case 4:
                RegisterInfoHolder.getInstance().setHeight(value);
                // The unit is appended only for display, and the holder keeps the bare value: for
                // example, "170" is stored and "170cm" is shown.
                setTextSizeAndColor(tvHeight, value + "cm");
                break;
            case 5:
                RegisterInfoHolder.getInstance().setWeight(value);
                setTextSizeAndColor(tvWeight, value + "kg");
                break;
            case 6:
                RegisterInfoHolder.getInstance().setIncome(value);
                // The stored income code is translated into its display label. An unmatched code
                // yields null, which setTextSizeAndColor turns back into the gray income prompt.
                String s = getIncomeStr(value);
                setTextSizeAndColor(tvIncome, s);
                break;
            case 8:
                RegisterInfoHolder.getInstance().setPlayedGoal(value);
                setTextSizeAndColor(tvPlayGoal, value);
                break;
            default:
                break;
        }
    }

    /**
     * Selects the male or female button for the first or second SexEnum entry and saves the sex
     * through SPUtils under key_login_account_sex. Any other value changes neither the buttons nor
     * the stored preference.
     */
    private void setSexEnum(String sex){
        String[] sexArr = getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.equals(sexArr[0],sex)){
            //选择了男
            tvMale.setSelected(true);
            tvFemale.setSelected(false);
            SPUtils.getInstance().put("key_login_account_sex",sex);
        } else if (TextUtils.equals(sexArr[1],sex)){
            //选择了女
            tvMale.setSelected(false);
            tvFemale.setSelected(true);
            SPUtils.getInstance().put("key_login_account_sex",sex);
        }
    }

    /**
     * IncomeEnum and IncomeStr are parallel arrays: the position of value in IncomeEnum picks the
     * label at the same position in IncomeStr. For example, a value equal to the third enum entry
     * returns the third label. No match, or a match past the end of IncomeStr, returns null.
     */
    private String getIncomeStr(String value) {
        String[] enums = getResources().getStringArray(R.array.IncomeEnum);
        String[] strings = getResources().getStringArray(R.array.IncomeStr);
        int index = -1;
        for (int i = 0; i < enums.length; i++) {
            boolean equals = TextUtils.equals(value, enums[i]);
            if (equals) {
                index = i;
                break;
            }
        }
        return (index >= 0 && index < strings.length) ? strings[index] : null;
    }
}
