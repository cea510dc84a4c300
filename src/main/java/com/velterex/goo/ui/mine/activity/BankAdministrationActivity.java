/*
 * Shows the signed-in user's bank cards, fetched from the server, and lets the user pick one,
 * delete one or go to AddBankActivity. initView reads the caller's card ID, wires the list and
 * footer clicks, then calls getBankList. The list response fills bankList, realName and
 * bankAdapter, which the header toggle, the delete callback and the add buttons all read later. A
 * tapped card goes back to the caller as a result. A delete stores the row index in deletePosition
 * before bankDelete runs, so the success handler removes the matching row.
 */
package com.velterex.goo.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.model.BankCardBean;
import com.velterex.goo.ui.mine.adapter.BankAdapter;
import com.velterex.goo.widget.library.base.helper.StatusBarUtil;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class BankAdministrationActivity extends BaseCustomActivity {

    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.lv_bank)
    ListView lv_bank;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    private View.OnClickListener onClickListener;
    private View footerView;
    /**
     * Index of the card whose delete button was pressed. It is written in the delete callback
     * before bankDelete is called and read back only when the delete succeeds.
     */
    private int deletePosition;
    /**
     * This label also acts as the mode flag: "编辑" means delete mode is off, and any other value
     * means it is on.
     */
    private String rightText = "编辑";
    private BankAdapter bankAdapter;
    private Context context;
    private List<BankCardBean.UserBankCard> bankList;
    /**
     * Filled from the list response and forwarded as the "name" extra to AddBankActivity. It stays
     * empty until the list has loaded.
     */
    private String realName = "";
    /**
     * Card ID passed in by the caller, possibly null, and handed to BankAdapter when the list is
     * built.
     */
    private String bankId;

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        context = this;
        initHeader();
        initTypeDataFromIntent();
        bankList = new ArrayList<>();
        // Inflated once here but attached to the list only when the response holds fewer than six
        // cards.
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_bottom_add, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddBankActivity.class);
                intent.putExtra("name", realName);
                startActivity(intent);
            }
        });

        lv_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips positions outside the card list, such as the footer row, which sits at
                // index bankList.size().
                if (bankList == null || position >= bankList.size()) {
                    return;
                }
                BankCardBean.UserBankCard bankCardBean = bankList.get(position);
                Intent intent = new Intent();
                // The numeric card ID is turned into a string by concatenating it with "", so the
                // caller reads it with getStringExtra.
                intent.putExtra("bankCardId", "" + bankCardBean.getBankCardId());
                intent.putExtra("showBankCardName", bankCardBean.getShowBankCardName());
                // Hands the chosen card back to the caller under result code 104 and closes the
                // screen.
                setResult(104, intent);
                finish();
            }
        });

        getBankList();
    }

    private void initTypeDataFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // Both branches read the same "bankCardId" key; if neither finds it, bankId stays null.
        if (bundle != null) {
            bankId = bundle.getString("bankCardId");
        } else {
            bankId = getIntent().getStringExtra("bankCardId");
        }
    }

    /**
     * 初始化header
     */
    private void initHeader() {
        setHeaderTitle(R.string.bank_admin);
        // Flips between the two labels and re-registers itself through setHeaderRightTxt so the
        // next tap reaches the same toggle. Before the list has loaded, bankAdapter is null and
        // only the label changes.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("编辑".equals(rightText)) {
                    if (bankAdapter != null) {
                        bankAdapter.setDelete(true);
                        bankAdapter.notifyDataSetChanged();
                    }
                    rightText = "完成";
                    setHeaderRightTxt(rightText, onClickListener);
                } else {
                    if (bankAdapter != null) {
                        bankAdapter.setDelete(false);
                        bankAdapter.notifyDataSetChanged();
                    }
                    rightText = "编辑";
                    setHeaderRightTxt(rightText, onClickListener);
                }
            }
        };
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The back button returns result code 103 with an empty intent, which lets the
                // caller tell it apart from a card pick (104).
                setResult(103, intent);
                finish();
            }
        });
        setHeaderRightTxt(rightText, onClickListener);
        StatusBarUtil.setStatusBarMode(this, true);
        // Sets the positionView spacer to the status bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            positionView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_bank_administration;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Does the same as the list footer: it opens AddBankActivity with the stored realName.
     */
    @OnClick(R.id.ll_add)
    public void addBank(View view) {
        Intent intent = new Intent(context, AddBankActivity.class);
        intent.putExtra("name", realName);
        startActivity(intent);
    }

    /**
     * 获取银行卡列表
     */
    public void getBankList() {
        HashMap<String, String> paramMap = new HashMap<>();
        // Session values come from SPUtils. Any that are empty are left out of the request rather
        // than sent as blank fields.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramMap.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(paramMap);
        ApiModel.getInstance().withdrawBankcardList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<BankCardBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<BankCardBean> response) {
                        DialogLoadingUtil.closeLoadingDialog();

                        int code = response.code.intValue();
                        // Code 100 is treated as success; any other code shows the server's msg as
                        // a toast.
                        if (100 == code) {
                            BankCardBean bankCardBean = response.data;
                            if (bankCardBean != null) {

                                realName = bankCardBean.getRealName();

                                // Replaces the empty list made in initView with the server's list.
                                // If it is null or empty, the ListView is hidden and only ll_add
                                // is shown.
                                bankList = bankCardBean.getBankCards();
                                if (bankList != null && bankList.size() > 0) {
                                    lv_bank.setVisibility(View.VISIBLE);
                                    bankAdapter = new BankAdapter(context, bankList, bankId);
                                    lv_bank.setAdapter(bankAdapter);
                                    // The callback reads bankList by position, so it relies on the
                                    // adapter and bankList holding the same order.
                                    bankAdapter.setDeleteOnClickListener(new BankAdapter.DeleteOnClickListener() {
                                        @Override
                                        public void delete(int position) {
                                            deletePosition = position;
                                            bankDelete("" + bankList.get(position).getBankCardId());
                                        }
                                    });
                                    // With 5 cards the footer row is appended and ll_add is
                                    // hidden. With 6 or more there is no footer and ll_add is
                                    // shown instead.
                                    if (bankList.size() < 6) {
                                        lv_bank.addFooterView(footerView);
                                        ll_add.setVisibility(View.GONE);
                                    } else {
                                        ll_add.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    lv_bank.setVisibility(View.GONE);
                                    ll_add.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            String error = response.msg;
                            toast(error);
                        }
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
     * 删除银行卡
     */
    public void bankDelete(String bankCardId) {
        // Request parameters match getBankList, plus the ID of the card to remove.
        DialogLoadingUtil.showLoadingDialog(context, "", true);
        HashMap<String, String> paramMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramMap.put("sessionId", sessionId);
        }
        paramMap.put("bankCardId", bankCardId);
        RequestBody requestBody = ApiModel.getRequestBody(paramMap);
        ApiModel.getInstance().withdrawBankcardDelete(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        int code = response.code.intValue();
                        // The row is removed only when code is 100 and data is true; a server
                        // refusal shows its msg instead.
                        if (100 == code) {
                            Boolean success = response.data;
                            if (success) {
                                toast("解绑成功");
                                // Removes the row saved in deletePosition, so the list updates
                                // without fetching it again.
                                bankAdapter.remove(deletePosition);
                            }
                        } else {
                            String error = response.msg;
                            toast(error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        DialogLoadingUtil.closeLoadingDialog();
                    }
                });
    }

    /**
     * Shows a short toast centred on the screen. Both request handlers use it for server messages.
     */
    public void toast(String str) {
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
