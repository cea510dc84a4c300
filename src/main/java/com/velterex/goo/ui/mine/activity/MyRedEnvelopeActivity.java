/*
 * Shows the user's red-packet balance and a paged history of red-packet records, and lets the user
 * set a withdrawal account and request a withdrawal. initView sets up the header, the list and
 * pull-to-refresh, then starts the balance request and the first page request. Each network call
 * reads the stored login accountId and sessionId, runs on the io scheduler and handles its reply
 * on the main thread. The list pages through a cursor kept in lastId. Each non-empty page is
 * appended to redPacketRollVos, while pull-to-refresh resets both the cursor and the list. The
 * balance from redPacketInfo is kept in amount and later sent as the withdrawal amount, and the
 * activity registers itself as a pay-result listener for as long as it lives.
 */
package com.velterex.goo.ui.mine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.RedPacketInfoBean;
import com.velterex.goo.model.RedPacketUserBean;
import com.velterex.goo.model.WithdrawBean;
import com.velterex.goo.ui.mine.adapter.RedEnvelopeDetailAdapter;
import com.velterex.goo.ui.mine.adapter.WithdrawContentAdapter;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.widget.library.base.helper.StatusBarUtil;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.SizeUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Implements OnPayResultListener so OnPayObserver can deliver pay results. Registration happens in
 * initView and removal in onDestroy, so those two calls must stay paired.
 */
public class MyRedEnvelopeActivity extends BaseCustomActivity implements OnPayResultListener {

    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_update_user)
    TextView tvUpdateUser;
    @BindView(R.id.srl_fg_dynamic_refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv_fg_dynamic_content)
    RecyclerView rlvContent;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    @BindView(R.id.tv_withdrawal)
    TextView tv_withdrawal;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private WithdrawContentAdapter withdrawContentAdapter;
    private Context context;
    private BuyVipPopupWindow window;

    /**
     * Balance from the last successful redPacketInfo reply. It stays 0.0 until that reply arrives,
     * and withdrawToServer sends whatever value it holds at click time.
     */
    private double amount; //用户金额
    /**
     * Paging cursor for redPacketList. Null means the first page, so no lastId key is sent;
     * otherwise it holds the id of the last record received, as a string.
     */
    private String lastId = null;

    private RedEnvelopeDetailAdapter redEnvelopeDetailAdapter;

    /**
     * Accumulated records shown by the adapter. The adapter is built over this same list instance,
     * so it must be changed in place with addAll and clear, never reassigned.
     */
    List<RedPacketUserBean.RedPacketRollVo> redPacketRollVos;
    /**
     * Holds only the most recent page and is overwritten on every successful reply. It can become
     * null when the response carries no list.
     */
    List<RedPacketUserBean.RedPacketRollVo> redPacketRollVo;

    @Override
    public int getContentView() {
        return R.layout.activity_my_red_envelope;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // context is set first because initRecyclerView, stepRefresh and toast all use it.
        context = this;
        initHeader();
        // initRecyclerView must run before redPacketList, because the reply handler calls addAll
        // on the redPacketRollVos list created there.
        initRecyclerView();
        stepRefresh();
        redPacketInfo();
        redPacketList();

        //注册会员支付结果监听
        OnPayObserver.registerPayResultTarget(this);
    }

    /**
     * 初始化标题布局
     */
    private void initHeader() {
        setHeaderTitle(R.string.my_red_en);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
        StatusBarUtil.setStatusBarMode(this, true);
        // positionView takes the status bar's height on API 19 and later. On older versions it
        // keeps the height given by its layout.
        if (Build.VERSION.SDK_INT >= 19) {
            int curHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
            layoutParams.height = curHeight;
            positionView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Loads the balance and the withdrawal account label. It is also called again after
     * uploadUserInfoToServer succeeds, so the label shows the newly saved account.
     */
    public void redPacketInfo() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Each login key is added only when it is non-empty, so with no stored login the request
        // body carries neither key.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);

        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().redPacketInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<RedPacketInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<RedPacketInfoBean> redPacketInfoBeanResultResponse) {
                        // Code 100 with non-null data counts as success. Any other code, or null
                        // data, shows the server message as a toast instead.
                        if (redPacketInfoBeanResultResponse.code == 100 && redPacketInfoBeanResultResponse.data != null) {
                            RedPacketInfoBean redPacketInfoBean = redPacketInfoBeanResultResponse.data;
                            amount = redPacketInfoBean.getAmount();
                            // Concatenating with an empty string prints the double in its default
                            // form, so 12.5 shows as "12.5" and 3 shows as "3.0".
                            tvPrice.setText(redPacketInfoBean.getAmount() + "");
                            // The label text changes only when a non-empty account is returned.
                            // Both views are still made visible on every success, so without an
                            // account tvUser keeps its layout text.
                            if (redPacketInfoBean.getAliAccount() != null && !"".equals(redPacketInfoBean.getAliAccount())) {
                                tvUser.setText("提现到支付宝账户:" + redPacketInfoBean.getAliAccount());
                            }
                            tvUser.setVisibility(View.VISIBLE);
                            tvUpdateUser.setVisibility(View.VISIBLE);

                        } else {
                            toast(redPacketInfoBeanResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged here, so the balance and labels keep whatever
                        // they showed before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sends the withdrawal request straight away, with no confirmation step. The ViewBinding wires
     * this handler behind a debouncing listener.
     */
    @OnClick(R.id.tv_withdrawal)
    public void doWithdrawal(View view) {
        withdrawToServer();
    }

    @OnClick(R.id.tv_update_user)
    public void doUpdateuser(View view) {
        showWithdrawalDialog();
    }

    /**
     * Loads one page of records after the cursor. For example, if a page ends with a record whose
     * id is 42, lastId becomes "42" and the next load-more sends lastId=42.
     */
    public void redPacketList() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (lastId != null) {
            map.put("lastId", lastId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().redPacketList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<RedPacketUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<RedPacketUserBean> redPacketUserBeanResultResponse) {
                        // Both indicators are finished on every reply because this one method
                        // serves both the refresh gesture and the load-more gesture.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        if (redPacketUserBeanResultResponse.code == 100 && redPacketUserBeanResultResponse.data != null) {
                            RedPacketUserBean redPacketUserBean = redPacketUserBeanResultResponse.data;
                            redPacketRollVo = redPacketUserBean.getRedPacketRollVo();
                            if (redPacketRollVo != null && redPacketRollVo.size() > 0) {
                                tvDetailContent.setVisibility(View.GONE);
                                refresh.setVisibility(View.VISIBLE);
                                // Appends to the shared list instead of replacing it, so pages
                                // build up until a refresh clears them.
                                redPacketRollVos.addAll(redPacketRollVo);
                                // The cursor moves to the id of the last record in the page just
                                // received.
                                lastId = redPacketRollVo.get(redPacketRollVo.size() - 1).getId() + "";
                                // The adapter is created on the first non-empty page and reused
                                // afterwards, with notifyDataSetChanged picking up each appended
                                // page.
                                if (redEnvelopeDetailAdapter == null) {
                                    redEnvelopeDetailAdapter = new RedEnvelopeDetailAdapter(context, redPacketRollVos);
                                    rlvContent.setAdapter(redEnvelopeDetailAdapter);
                                } else {
                                    redEnvelopeDetailAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page while lastId is null means there are no records at
                                // all, so the empty-state text replaces the list. An empty page
                                // after earlier pages only shows the no-more-data toast.
                                if (lastId == null) {
                                    tvDetailContent.setVisibility(View.VISIBLE);
                                    refresh.setVisibility(View.GONE);
                                } else {
                                    toast("已经没有数据了!");
                                }
                            }
                        } else {
                            toast(redPacketUserBeanResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The indicators are finished on failure too, so a failed request does not
                        // leave the gesture spinner running.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 刷新加载控件
     */
    private void stepRefresh() {
        ClassicsHeader header = new ClassicsHeader(context);
        header.setAccentColor(ContextCompat.getColor(context, R.color.black33));
        header.setPrimaryColor(ContextCompat.getColor(context, R.color.white));
        ClassicsFooter footer = new ClassicsFooter(context);
        refresh.setRefreshHeader(header);
        refresh.setRefreshFooter(footer);
        refresh.setRefreshContent(rlvContent);
        // Load-more continues from the current lastId. Refresh clears the cursor and the list
        // first, so its request starts again from the first page.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) { //上拉
                redPacketList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                lastId = null;
                if(redPacketRollVos != null){
                    redPacketRollVos.clear();
                    // The adapter is notified right after the clear, so it does not keep showing
                    // rows that are no longer in the list while the request is in flight.
                    if (redEnvelopeDetailAdapter != null) {
                        redEnvelopeDetailAdapter.notifyDataSetChanged();
                    }
                }
                redPacketList();
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Marks tv_content selected. A TextView in marquee mode scrolls only while it is selected.
        tv_content.setSelected(true);
        redPacketRollVos = new ArrayList<>();
        redPacketRollVo = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // A 10dp gap converted to pixels for the current screen density.
        final int dividerSize = SizeUtil.dipTopx(context, 10);
        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                // The first item gets no top offset and every later item gets dividerSize, so gaps
                // appear only between items.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = dividerSize;
                }
                outRect.bottom = 0;
            }
        });
        //防止条目刷新时的闪烁现象
        ((SimpleItemAnimator) rlvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        // A change duration of 0 together with disabled change animations means
        // notifyDataSetChanged redraws rows without a cross-fade.
        rlvContent.getItemAnimator().setChangeDuration(0);
        rlvContent.setLayoutManager(linearLayoutManager);
    }

    /**
     * Collects a withdrawal account and an account name. Submitting goes ahead only when both
     * fields are non-empty, and the dialog closes as soon as the upload starts, before the server
     * answers.
     */
    public void showWithdrawalDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_withdrawal, null);
        ImageView clse = dialogView.findViewById(R.id.iv_close);
        EditText et_user = dialogView.findViewById(R.id.et_user);
        EditText et_user_name = dialogView.findViewById(R.id.et_user_name);
        Button bt_submit = dialogView.findViewById(R.id.bt_submit);
        clse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending an empty string turns each Editable into a plain String.
                String user = et_user.getText() + "";
                String user_name = et_user_name.getText() + "";
                if (!"".equals(user) && !"".equals(user_name)) {
                    uploadUserInfoToServer(user, user_name);
                    dialog.dismiss();
                } else {
                    toast("账户或姓名不能为空!");
                }
            }
        });
        // Zero spacing lets the inflated layout fill the dialog's content area.
        dialog.setView(dialogView, 0, 0, 0, 0);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_withdrawal_bg));
    }

    /**
     * Shows the result of a withdrawal, with des as the title and contentList as the rows. Both
     * the close icon and the submit button only dismiss the dialog.
     */
    public void showWithdrawalContentDialog(List<String> contentList, String des) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_withdrawal_content, null);
        ImageView clse = dialogView.findViewById(R.id.iv_close);
        RecyclerView content_recyclerView = dialogView.findViewById(R.id.content_recyclerView);
        Button bt_submit = dialogView.findViewById(R.id.bt_submit);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        final int dividerSize = SizeUtil.dipTopx(context, 10);
        content_recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = dividerSize;
                }
                outRect.bottom = 0;
            }
        });
        //防止条目刷新时的闪烁现象
        ((SimpleItemAnimator) content_recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        content_recyclerView.getItemAnimator().setChangeDuration(0);
        content_recyclerView.setLayoutManager(linearLayoutManager);
        tv_title.setText(des);
        // When the list is null or empty no adapter is attached, so the dialog shows only the
        // title.
        if (contentList != null && contentList.size() > 0) {
            withdrawContentAdapter = new WithdrawContentAdapter(context, contentList);
            content_recyclerView.setAdapter(withdrawContentAdapter);
        }
        clse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.setView(dialogView, 0, 0, 0, 0);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_withdrawal_bg));
    }

    /**
     * Saves the withdrawal account and name on the server. A loading dialog covers the call and is
     * closed in both onNext and onError.
     */
    private void uploadUserInfoToServer(String account, String accountName) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);

        }
        map.put("withdrawAccount", account);
        map.put("withdrawAccountName", accountName);
        RequestBody requestBody = ApiModel.getRequestBody(map);
        DialogLoadingUtil.showLoadingDialog(this);
        ApiModel.getInstance().updateUserInfoFromServer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (stringResultResponse.code == 100) {
                            // On success the balance request runs again, which refreshes the
                            // account label.
                            redPacketInfo();
                        } else {
                            toast(stringResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Requests a withdrawal of the stored amount. Code 100 with data opens the result dialog, code
     * 225 shows the message and opens a purchase popup one second later, and any other code gets
     * no feedback.
     */
    private void withdrawToServer() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        // The double is sent as text, so a balance of 12.5 goes out as "12.5".
        map.put("amount", amount + "");
        RequestBody requestBody = ApiModel.getRequestBody(map);
        DialogLoadingUtil.showLoadingDialog(this);
        ApiModel.getInstance().redPacketWithdraw(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<WithdrawBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<WithdrawBean> withdrawBeanResultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (withdrawBeanResultResponse != null) {
                            if (withdrawBeanResultResponse.code == 100 && withdrawBeanResultResponse.data != null) {
                                showWithdrawalContentDialog(withdrawBeanResultResponse.data.getContentList(), withdrawBeanResultResponse.data.getDes());
                            } else if (withdrawBeanResultResponse.code == 225) {
                                toast(withdrawBeanResultResponse.msg);
                                // The Runnable runs on the main thread after 1000 ms. The
                                // isDestroyed check skips building the popup if the activity has
                                // already been destroyed by then.
                                tv_content.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (! isDestroyed()) {
                                            // Reads index 8 of CoinUseType and index 17 of
                                            // VipForm. Those arrays need at least 9 and 18
                                            // entries, or the lookup throws
                                            // ArrayIndexOutOfBoundsException.
                                            String rechargeType = getResources().getStringArray(R.array.CoinUseType)[8];
                                            String[] vipForms = getResources().getStringArray(R.array.VipForm);
                                            window = new BuyVipPopupWindow(MyRedEnvelopeActivity.this, rechargeType, vipForms[17]);
                                        }
                                    }
                                },1000);

                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows a short toast centred on the screen. It is used for server messages, validation errors
     * and the end-of-list notice.
     */
    public void toast(String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from OnPayObserver so it stops holding a reference to this destroyed
        // activity.
        super.onDestroy();
        //Activity销毁时注销会员支付结果监听
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    @Override
    public void onPaySucceed(String tag) {
        TextUtils.equals(tag, "VIP");
    }
}
