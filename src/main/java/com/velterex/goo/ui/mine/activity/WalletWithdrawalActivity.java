/*
 * Screen for withdrawing wallet balance to a bank card: it shows the available amount, the chosen
 * card and the minimum, checks the typed amount as it changes, and submits the request. The first
 * values come from a WithdrawCheckBean in the launching intent and are then replaced by the
 * withdrawCheck call made in onStart, which is the only place the service-fee rate handfee is set.
 * limitAmount, withdrawAmount, bankCardId and handfee are state shared by the text watcher, the
 * submit click and the request builder. Picking another card goes through
 * BankAdministrationActivity, and its result sets isFrash so the next onStart does not reload and
 * overwrite the chosen card. A successful submit sends a refresh broadcast and closes the screen.
 */
package com.velterex.goo.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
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
import com.velterex.goo.model.WithdrawCheckBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.helper.StatusBarUtil;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.NumberUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 钱包提现
 */
public class WalletWithdrawalActivity extends BaseCustomActivity {
    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_money_content)
    TextView tv_money_content;
    @BindView(R.id.tv_bank_number)
    TextView tv_bank_number;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.bt_withdrawal)
    Button bt_withdrawal;
    /**
     * Page opened by the question-mark icon in the header.
     */
    private String gotoUrl = "https://cdn.example/nfop/withdraw/index.htm";


    private Context context;
    private String limitAmount; //单次最低提现金额
    private String withdrawAmount;  //用于判断提现金额
    /**
     * Request code for the card page; onActivityResult only reacts to results carrying this code.
     */
    public static int REQUST = 102;
    /**
     * Sent as-is in the submit request, so it stays empty until a bean or the card page supplies
     * an id.
     */
    private String bankCardId = "";
    private WithdrawCheckBean bean;
    // 从选卡页返回时跳过一次 onStart 中的刷新
    private boolean isFrash = true;
    @BindView(R.id.tv_withdraw_tips)
    TextView tvTips;
    @BindView(R.id.tv_withdraw_all)
    TextView tvAll;
    /**
     * Fee rate read as a percentage: the watcher divides the rate times the amount by 100.
     */
    private String handfee;

    @Override
    public int getContentView() {
        return R.layout.activity_wallet_withdrawal;
    }

    @Override
    public void initData() {

    }

    /**
     * Shows the intent's bean right away so the screen is filled before the withdrawCheck reply
     * arrives; handfee is not read here.
     */
    @Override
    public void initView() {
        context = this;
        initHeader();
        initTypeDataFromIntent();
        if (bean != null) {
            tv_money_content.setText(bean.getShowWithdrawAmountText());
            tv_bank_number.setText(bean.getShowBankCardName());
            et_money.setHint(bean.getShowLimitAmountText());

            limitAmount = bean.getLimitAmount();
            withdrawAmount = bean.getWithdrawAmount();
            bankCardId = bean.getBankCardId();
        }

        EditTextHelper.INSTANCE.limitTwoDecimalPlaces(et_money);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isAllEdit ignores its argument and checks the live input and the card label, so
                // with no card shown the button stays disabled.
                if (isAllEdit(s)) {
                    float money = NumberUtils.parseFloat(s.toString());
                    float amount = NumberUtils.parseFloat(withdrawAmount);
                    float temp = NumberUtils.parseFloat(handfee);
                    // The watcher uses a fixed floor of 50 and the available balance as the
                    // ceiling, both inclusive: 50 enables the button, 49.99 does not.
                    bt_withdrawal.setEnabled(money >= 50f && money <= amount);
                    if (money < 50f) {
                        tvTips.setText("单次提现金额需满50元");
                        tvTips.setTextColor(getResources().getColor(R.color.text_red));
                    } else if (money > amount) {
                        tvTips.setText("超出可提现余额");
                        tvTips.setTextColor(getResources().getColor(R.color.text_red));
                    } else {
                        // Fee is amount × rate / 100 rounded to two places, e.g. 123.45 at rate 1
                        // gives 1.2345, which rounds to 1.23; 200 at 0.5 shows 1.0.
                        float fee = BigDecimal.valueOf(money * temp / 100).setScale(2,BigDecimal.ROUND_HALF_DOWN).floatValue();
                        tvTips.setText("预计需收取服务费" + fee + "元");
                        tvTips.setTextColor(getResources().getColor(R.color.black33));
                    }
                } else {
                    bt_withdrawal.setEnabled(false);
                }
            }
        });
        // The text is the parsed float, so a balance of "100" is written as "100.0", and writing
        // it runs the watcher above.
        tvAll.setOnClickListener(v -> et_money.setText(NumberUtils.parseFloat(withdrawAmount) + ""));
    }

    /**
     * Every start refreshes from the server unless a card was just picked; in that case the flag
     * is set back so later starts refresh again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isFrash) {
            withdraw();
        } else {
            isFrash = true;
        }
    }

    @Override
    public void initListener() {

    }

    private void initHeader() {
        setHeaderTitle(R.string.tx);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, view -> finish());
        setHeaderRightLogo(R.mipmap.icon_que, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySkipUtils.onInterceptUrl(context, gotoUrl,true);
            }
        });
        StatusBarUtil.setStatusBarMode(this, true);
        // The spacer view is resized to the status bar height so the content sits below a
        // translucent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            positionView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Passes the current card id to the card page and waits for a result under REQUST.
     */
    @OnClick(R.id.tv_edit)
    public void authentication(View view) {
        Intent intent = new Intent(context, BankAdministrationActivity.class);
        intent.putExtra("bankCardId", bankCardId);
        startActivityForResult(intent, REQUST);
    }


    /**
     * Validates against the server's own minimum limitAmount, not the watcher's fixed 50.
     */
    @OnClick({R.id.bt_withdrawal})
    public void gotoWithdraw(View view) {
        // If either bound is missing, the click does nothing and shows no message.
        if (isEnty(limitAmount) && isEnty(withdrawAmount)) {
            // Both bounds are inclusive: with a minimum of 50 and a balance of 200, an entry of 50
            // or 200 submits, 250 shows the too-large toast, and 20 shows the minimum toast.
            if (Double.parseDouble("" + et_money.getText()) <= Double.parseDouble(withdrawAmount)
                    && Double.parseDouble("" + et_money.getText()) >= Double.parseDouble(limitAmount)) {
                withdrawBank();
            } else if (Double.parseDouble("" + et_money.getText()) > Double.parseDouble(withdrawAmount)) {
                toast("提现金额不能大于可提现金额!");
            } else if (Double.parseDouble("" + et_money.getText()) < Double.parseDouble(limitAmount)) {
                toast("单次提现金额需满" + limitAmount + "元");
            }

        }

    }

    /**
     * 从 Intent 读取提现数据
     */
    private void initTypeDataFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // Both branches read the same "bean" extra; the result may stay null, and initView then
        // leaves the views empty.
        if (bundle != null) {
            bean = (WithdrawCheckBean) bundle.getSerializable("bean");
        } else {
            Intent intent = getIntent();
            bean = (WithdrawCheckBean) intent.getSerializableExtra("bean");
        }
    }

    public boolean isAllEdit(Editable edit) {
        return isEnty(et_money.getText() + "") && isEnty(tv_bank_number.getText() + "");
    }

    /**
     * Only null and "" count as empty; text made of spaces counts as filled.
     */
    public boolean isEnty(String text) {
        return text != null && !"".equals(text);
    }

    public void withdrawBank() {
        // The loading dialog stays open and the button stays disabled until a later callback
        // ends the request.
        DialogLoadingUtil.showLoadingDialog(context, "", true);
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Login keys are left out of the body when no value is stored, while bankCardId and amount
        // are always sent.
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("bankCardId", bankCardId);
        // The amount is sent as the typed text, not as a parsed number.
        params.put("amount", et_money.getText() + "");
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance()
                .withdrawCoinBank(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disabling on subscribe stops repeat taps while the request is in flight.
                        bt_withdrawal.setEnabled(false);

                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Only code 100 with data true counts as accepted; any other reply shows
                        // the server message and the screen stays open.
                        if (response.code == 100) {
                            if (response.data) {
                                toast("提现申请已提交，请耐心等待");
                                // Other screens listening for this action can reload the balance
                                // before this one closes.
                                Intent intent = new Intent("android.gold.refresh");
                                sendBroadcast(intent);
                                finish();
                            } else {
                                toast(response.msg);
                            }
                        } else {
                            toast(response.msg);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // The button is enabled again on error and on completion, so the user can
                        // retry after a failure.
                        bt_withdrawal.setEnabled(true);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                        DialogLoadingUtil.closeLoadingDialog();
                        bt_withdrawal.setEnabled(true);
                    }
                });
    }

    /**
     * Long toast centred on screen, used for all messages here.
     */
    public void toast(String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Fetches the current balance, minimum, card and fee rate; blank amount and card id ask for
     * the current data, not a withdrawal.
     */
    public void withdraw() {

        HashMap<String, String> params = new HashMap<>();
        params.put("amount", "");
        params.put("bankCardId", "");

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance()
                .withdrawCheck(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<WithdrawCheckBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<WithdrawCheckBean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code == 100) {
                            // A null bean leaves the earlier values and views unchanged.
                            bean = response.data;
                            if (bean != null) {
                                tv_money_content.setText(bean.getShowWithdrawAmountText());
                                tv_bank_number.setText(bean.getShowBankCardName());
                                et_money.setHint(bean.getShowLimitAmountText());

                                limitAmount = bean.getLimitAmount();
                                withdrawAmount = bean.getWithdrawAmount();
                                bankCardId = bean.getBankCardId();
                                // Without this reply handfee stays null, so the fee line depends
                                // on this call succeeding at least once.
                                handfee = bean.getHandfee();
                            }
                        } else {
                            toast(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only close the dialog; the previous values stay on screen with
                        // no message.
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 103 from the card page changes nothing.
        if (requestCode == REQUST && resultCode == 103) {
        } else if (requestCode == REQUST && resultCode == 104) {
            if (data != null) {
                // Result 104 with data updates the card id and label and blocks the refresh that
                // would replace them with the server's card.
                isFrash = false;
                Bundle bundle = data.getExtras();
                bankCardId = bundle.getString("bankCardId");
                tv_bank_number.setText(bundle.getString("showBankCardName"));
            }
        }
    }
}
