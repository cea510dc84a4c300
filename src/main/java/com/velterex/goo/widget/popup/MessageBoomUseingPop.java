/*
 * Shows a dimmed popup that either reports a message bomb already in use or collects filter
 * choices and sends them to the server. setUseing fills the title, the button label and
 * check-marked rows from a MessageBoomPopInfoBean. setFilter builds rows from a MessageFilterBean
 * and, depending on its type, wires the button, the text box and the dismiss behaviour so that
 * control ends in sendMessageBoom. The button in setUseing and every server reply post the string
 * "fresh" on EventBus. The shared isClick flag stops the dismiss listener from sending a second
 * time, and the instance registers on EventBus when built and unregisters when dismissed.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.MessageBoomPopInfoBean;
import com.velterex.goo.model.MessageFilterBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class MessageBoomUseingPop extends BasePopupWindow {

    @BindView(R.id.tv_message_boom_use_title)
    TextView tvTitle;
    @BindView(R.id.tv_btn_message_boom)
    Button tvBtn;
    @BindView(R.id.ll_message_boom_container)
    LinearLayout llContainer;
    @BindView(R.id.cl_message_boom_use_male)
    QMUIConstraintLayout clMale;
    @BindView(R.id.et_message_boom_content)
    EditText etContent;
    @BindView(R.id.ct_message_boom_guide_view)
    ConstraintLayout ctGuideView;
    @BindView(R.id.ct_content)
    ConstraintLayout ctContent;
    /**
     * Kept for resources, dp conversions and the in-app routing call made on a server reply.
     */
    private Context mContext;
    boolean isNeedKey = false;
    /**
     * Set just before each user-triggered send; the type "2" dismiss listener reads it so that
     * closing after a send does not send again.
     */
    boolean isClick = false;
    /**
     * Uses clMale and ctContent right after super(context), so the content view and its
     * ButterKnife binding from onCreateContentView must already exist by then.
     */
    public MessageBoomUseingPop(Context context) {
        super(context);
        mContext = context;
        setBackgroundColor(Color.parseColor("#CC000000"));
        clMale.setRadius(QMUIDisplayHelper.dp2px(mContext, 15));
        // An empty listener still makes the content area clickable, so taps on it are consumed
        // there rather than passing through.
        ctContent.setOnClickListener((v) -> {

        });
        EventBus.getDefault().register(this);
    }

    /**
     * Receives every String posted on the default EventBus while registered, including the "fresh"
     * this class posts itself, and only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventXYZ(String str) {
        Log.e("TAG", "efw");
    }

    @Override
    public void onShowing() {
        super.onShowing();

    }

    @Override
    public View onCreateContentView() {
        View popupView = createPopupById(R.layout.pop_message_boom_male_use_layout);
        // Binding must run on the inflated view before any annotated field is used, including in
        // the constructor.
        ButterKnife.bind(this, popupView);
        return popupView;
    }


    /**
     * Fills the in-use state: outside taps close the popup, the title goes through
     * MyApplication.getReplacedSpannableText with an orange span, an empty button name falls back
     * to the default label, and each filterInfo string becomes one check-marked row.
     */
    public void setUseing(MessageBoomPopInfoBean bean) {

        setOutSideDismiss(true);
        setOutSideTouchable(true);
        String title = bean.getTitle();
        String buttonName = bean.getButtonName();
        List<String> filterInfo = bean.getFilterInfo();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FE7300"));
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setText(MyApplication.getReplacedSpannableText(title, colorSpan));
        if (TextUtils.isEmpty(buttonName)) {
            tvBtn.setText("继续使用");
        } else {
            tvBtn.setText(buttonName);
        }
        // One drawable, with bounds set to its minimum size, is shared by every row;
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, needs those bounds before
        // it can draw.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_check_yellow_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (filterInfo != null && filterInfo.size() != 0) {
            // Rows are appended to llContainer without clearing it, so each call adds to any rows
            // already present.
            for (int i = 0; i < filterInfo.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 6));
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setText(filterInfo.get(i));
                textView.setTextSize(16);
                // addView comes first because the new TextView has no layout params until
                // LinearLayout generates LinearLayout.LayoutParams for it; every row after the
                // first then gets a 12dp top margin.
                llContainer.addView(textView);
                if (i != 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    layoutParams.setMargins(0, DensityUtils.dip2px(mContext, 12), 0, 0);
                    textView.setLayoutParams(layoutParams);
                }
            }
        }
        // This state sends no request: the button only posts "fresh" and closes.
        tvBtn.setOnClickListener((v) -> {
            EventBus.getDefault().post("fresh");
            dismiss();
        });
    }

    /**
     * Type "1" lets outside taps close the popup and sends on a button press. Type "2" blocks
     * outside dismissal, asks for message text, and sends on the button, on the keyboard send
     * action or on dismissal. Any other type gets only the title and rows, with no button listener
     * set here.
     */
    public void setFilter(MessageFilterBean filterBean) {
        tvTitle.setTextColor(Color.parseColor("#FE7300"));
        tvTitle.setText("为您寻找优质异性中…");
        final String type = filterBean.getType();
        if ("1".equals(type)) {
            setOutSideDismiss(true);
            setOutSideTouchable(true);
            etContent.setVisibility(View.GONE);
            tvBtn.setText("继续使用");
            tvBtn.setOnClickListener((v) -> {
                isClick = true;
                sendMessageBoom(filterBean, type);
            });
        } else if ("2".equals(type)) {
            setOutSideDismiss(false);
            setOutSideTouchable(false);

            // The guide overlay appears until the user taps it or clMale once; the stored flag
            // then stays false, so later popups skip it.
            if (SPUtils.getInstance().getBoolean("key_first_show_guide_view", true)) {
                ctGuideView.setVisibility(View.VISIBLE);
                ctGuideView.setOnClickListener((v) -> {
                    ctGuideView.setVisibility(View.GONE);
                    SPUtils.getInstance().put("key_first_show_guide_view", false);
                });
                clMale.setOnClickListener((v) -> {
                    ctGuideView.setVisibility(View.GONE);
                    SPUtils.getInstance().put("key_first_show_guide_view", false);
                });
            } else {
                ctGuideView.setVisibility(View.GONE);
            }
            isNeedKey = true;
            tvBtn.setText("发送消息炸弹");
            etContent.setVisibility(View.VISIBLE);
            // The button starts disabled and afterTextChanged keeps it enabled only while the text
            // is non-empty: typing one character enables it, and deleting that character disables
            // it again.
            tvBtn.setEnabled(false);
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (s.toString().length() == 0) {
                        tvBtn.setEnabled(false);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    tvBtn.setEnabled(s.toString().length() != 0);
                }
            });
            etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    //4 为软键盘上的发送动作
                    if (actionId == 4) {
                        if (TextUtils.isEmpty(etContent.getText()))
                            ToastUtils.showRoundRectToast("请输入招呼内容");
                        else {
                            isClick = true;
                            sendMessageBoom(filterBean, type);
                        }
                    }
                    // Returning false leaves the editor action to its default handling after the
                    // send.
                    return false;
                }
            });
            tvBtn.setOnClickListener((v) -> {
                isClick = true;
                sendMessageBoom(filterBean, type);
            });
            // 未主动发送就关闭时，仍按当前筛选条件发送
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // A send dismisses the popup when the reply arrives, which fires this
                    // listener; isClick, set before every user send, keeps that dismissal from
                    // posting a second request.
                    if (isClick == false) {
                        sendMessageBoom(filterBean, type);
                    }
                }
            });
        }
        List<String> list = new ArrayList<>();

        // An upper age of 40 is shown with a "+" suffix: 18 and 40 give "18~40+", while 18 and 35
        // give "18~35".
        if (filterBean.getAgeRight() == 40) {
            list.add("年龄：" + filterBean.getAgeLeft() + "~" + filterBean.getAgeRight() + "+");
        } else {
            list.add("年龄：" + filterBean.getAgeLeft() + "~" + filterBean.getAgeRight());
        }
        // A distance of zero and a lower height of zero count as unset and add no row; the income
        // row appears only when its label is non-empty.
        if (filterBean.getDistance() != 0) {
            list.add("相距：" + filterBean.getDistance() + "km以内");
        }
        if (filterBean.getHeightLeft() != 0) {
            list.add("身高：" + filterBean.getHeightLeft() + "~" + filterBean.getHeightRight() + "cm");
        }
        if (!TextUtils.isEmpty(filterBean.getIncome())) {
            list.add("收入：" + filterBean.getIncome());
        }
        if (filterBean.isReal()) {
            list.add("真人认证用户优先");
        }
        if (filterBean.isVip()) {
            list.add("VIP用户优先");
        }

        // Builds the rows the same way as setUseing and appends them after any rows already
        // present.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_check_yellow_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 6));
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setText(list.get(i));
                textView.setTextSize(16);
                llContainer.addView(textView);
                if (i != 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    layoutParams.setMargins(0, DensityUtils.dip2px(mContext, 12), 0, 0);
                    textView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Builds a form map from the stored login ids and filterBean, sends it on an IO thread and
     * handles the reply on the main thread. Empty ids are left out rather than sent blank.
     */
    private void sendMessageBoom(MessageFilterBean filterBean, String type) {
        Map<String, String> paramsMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramsMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramsMap.put("sessionId", sessionId);
        }
        // ageRange is always sent as left-right, such as "18-40", without the "+" used in the
        // displayed row.
        paramsMap.put("ageRange", filterBean.getAgeLeft() + "-" + filterBean.getAgeRight());
        if (filterBean.getDistance() != 0) {
            paramsMap.put("distance", filterBean.getDistance() + "");
        }
        if (filterBean.getHeightLeft() != 0) {
            paramsMap.put("heightRange", filterBean.getHeightLeft() + "-" + filterBean.getHeightRight());

        }
        if (!TextUtils.isEmpty(filterBean.getIncome())) {
            // Income bounds of 0 and 100 mark open ends: 5 and 20 give "5-20", 5 and 100 give
            // "5-", 0 and 20 give "-20", and 0 and 100 give "unlimit". None is sent when the
            // income label is empty.
            if (filterBean.getIncomeLeft() != 0 && filterBean.getIncomeRight() != 100) {
                paramsMap.put("incomeRange", filterBean.getIncomeLeft() + "-" + filterBean.getIncomeRight());
            } else if (filterBean.getIncomeLeft() != 0 && filterBean.getIncomeRight() == 100) {
                paramsMap.put("incomeRange", filterBean.getIncomeLeft() + "-");
            } else if (filterBean.getIncomeLeft() == 0 && filterBean.getIncomeRight() != 100) {
                paramsMap.put("incomeRange", "-" + filterBean.getIncomeRight());
            } else if (filterBean.getIncomeLeft() == 0 && filterBean.getIncomeRight() == 100) {
                paramsMap.put("incomeRange", "unlimit");
            }
        }
        if (filterBean.isReal()) {
            paramsMap.put("isReal", "1");
        }
        if (filterBean.isVip()) {
            paramsMap.put("isVip", "1");
        }
        // Only type "2" sends the typed text; type "1" sends the filters alone.
        if ("2".equals(type)) {
            paramsMap.put("content", etContent.getText().toString());
        }
        RequestBody requestBody = ApiModel.getRequestBody(paramsMap);
        ApiModel.getInstance().setMessageBoomFilter(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> result) {
                        // Every reply posts "fresh" first. Any code other than 100 counts as a
                        // failure: 232 opens an in-app route through ActivitySkipUtils, and any
                        // other code goes to ExceptionUtils.serviceException. The popup then
                        // closes if it is still open.
                        EventBus.getDefault().post("fresh");
                        if (result.code.intValue() != 100) {
                            if (result.code.intValue() == 232) {
                                ActivitySkipUtils.onInterceptUrl(mContext, "gooapp://bombmsg.buy.pop.html",
                                        false);
                            } else {
                                ExceptionUtils.serviceException(result.code.intValue(), result.msg, true);
                            }
                        }
                        // The check matters for the send-on-dismiss path, where the popup is
                        // already closed when the reply arrives.
                        if (isShowing())
                            dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any error the popup closes first and the error goes to
                        // ExceptionUtils, without posting "fresh".
                        if (isShowing())
                            dismiss();
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Ends the EventBus registration made in the constructor.
        EventBus.getDefault().unregister(this);
    }
}
