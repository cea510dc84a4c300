/*
 * Runs a purchase from choosing a payment method to a confirmed payment, inside a popup backed by
 * PayVipPresenter. A constructor either asks the presenter for payment methods or takes a prepared
 * list. With one method the order is paid at once; with several, the list is shown and a click
 * leads to commitEncryptedOrder, which sends the order parameters, encrypted when a stored key and
 * id exist. showAddedOrderInfo then hands the returned data to Alipay, the WeChat SDK or an H5
 * page. A reported success starts checkResultCount polling; a confirmed payment updates stored
 * flags, refreshes session data and notifies OnPayObserver.
 */
package com.velterex.goo.ui.vip.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnWxCallBack;
import com.velterex.goo.model.AddOrderBean;
import com.velterex.goo.model.PayMethodBean;
import com.velterex.goo.model.User;
import com.velterex.goo.model.WeChatBean;
import com.velterex.goo.service.ParamSignatureUtils;
import com.velterex.goo.ui.vip.adapter.PayTypeAdapter;
import com.velterex.goo.ui.vip.contract.PayContract;
import com.velterex.goo.ui.vip.presenter.PayVipPresenter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.ui.web.WebViewH5Activity;
import com.velterex.goo.widget.library.base.mvp.MyPopupWindow;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.type.PayResult;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.NumberUtils;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayPopupWindow extends MyPopupWindow<PayVipPresenter>
        implements PayContract.View, OnWxCallBack {
    private Activity mContext;
    /**
     * Order parameters shared by every step. commitEncryptedOrder removes "payProductType" before
     * sending, and a "payType" entry is added once a method is chosen.
     */
    private HashMap<String, String> payParams; // 保存支付需要的接口参数
    private TextView tvAmount; // 购买的金额 显示
    private PayTypeAdapter payAdapter = null;
    private RecyclerView rvPayList = null; // 选择支付类型的列表
    /**
     * Stays null when the first constructor is used; that list arrives later through
     * showPayMethodInfo and goes only into the adapter.
     */
    private List<PayMethodBean> payMethodBeanList = null; // 可用的支付类型
    private PayResultLisenter payResultLisenter;
    /**
     * Set from each order response and reused by the Alipay 9000 branch and the WeChat success
     * callback to start polling; stays null until an order returns.
     */
    private String payOrderId; // 本次支付的 订单对应的 支付ID
    /**
     * Controls the loading dialog before each check and lets the "支付失败" toast and payfailed fire
     * only once. It is set to false after the first unpaid answer and never set back to true.
     */
    private boolean isFirstResult = true; //是否为首次查询支付结果
    /**
     * Holds the current polling subscription so a confirmed payment or onDismiss can stop it. A
     * new checkResultCount call replaces the reference.
     */
    private Disposable mDisposable;
    /**
     * Built with this popup as its view, so the presenter's results come back through the
     * PayContract.View methods below.
     */
    private PayContract.Presenter presenter = new PayVipPresenter(this);

    //支付宝 相关 标识
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Pass a null map to start from an empty parameter set. The content view must exist before
     * bindView and stepRecyclerView look up their views. Because payMethodBeanList is still null
     * here, stepRecyclerView neither pays nor shows anything, and the payment methods are
     * requested by product type instead.
     */
    public PayPopupWindow(Activity context, HashMap<String, String> hashMap) {
        super(context);
        this.mContext = context;
        this.payParams = hashMap == null ? new HashMap<>() : hashMap;
        setOutSideDismiss(true);
        setBackPressEnable(true);
        bindView();
        stepRecyclerView();
        setBackgroundColor(Color.parseColor("#f2000000"));

        String productType = payParams.get("payProductType");

        presenter.getPayMethodsData(productType);

        // Registers for WeChat callbacks and EventBus string events. dismiss(boolean) undoes the
        // first registration and onDismiss undoes the second, so every constructor path must reach
        // a dismiss.
        OnPayObserver.registerWXAPICallBackTarget(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Uses a list the caller already has, so no presenter request is made. stepRecyclerView
     * decides at once whether to pay directly or show the list. The registrations come after that
     * decision, so they are already in place when any later callback arrives.
     */
    public PayPopupWindow(Activity context, HashMap<String, String> hashMap
            , List<PayMethodBean> payMethods) {
        super(context);
        this.mContext = context;
        this.payParams = hashMap == null ? new HashMap<>() : hashMap;
        this.payMethodBeanList = payMethods;
        setOutSideDismiss(true);
        setBackPressEnable(true);
        bindView();
        stepRecyclerView();
        setBackgroundColor(Color.parseColor("#f2000000"));

        OnPayObserver.registerWXAPICallBackTarget(this);
        EventBus.getDefault().register(this);

    }

    /**
     * Wires the method list and its click handling, then acts on a preset list. A list of size 1
     * pays without ever showing the popup, a larger list shows it, and an empty or null list does
     * nothing.
     */
    private void stepRecyclerView() {
        rvPayList = (RecyclerView) findViewById(R.id.rv_vip_pay_list);
        payAdapter = new PayTypeAdapter(null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvPayList.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recyclerview_line));
        rvPayList.addItemDecoration(itemDecoration);
        rvPayList.setAdapter(payAdapter);
        payAdapter.setNewData(payMethodBeanList);

        payAdapter.setOnItemClickListener((adapter, view, position) -> {
            PayMethodBean payBeanModel = payAdapter.getItem(position);
            if (payBeanModel != null) {
                // Remembers which row was chosen by its position in shared preferences before the
                // order is placed.
                SPUtils.getInstance().put("key_paymethod_selected_club", position);

                String payType = payBeanModel.getPayType();

                payParams.put("payType", payType);

                DialogLoadingUtil.showLoadingDialog(mContext);

                commitEncryptedOrder(payType);
            } else {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        if (payMethodBeanList != null) {
            if (payMethodBeanList.size() == 1) {  //当前只有一种支付方式，直接用它支付

                // Reads through the adapter rather than the list itself; the adapter was just
                // given the same list by setNewData.
                PayMethodBean payMethodBean = payAdapter.getItem(0);

                if (payMethodBean != null) {
                    String payType = payMethodBean.getPayType();

                    payParams.put("payType", payType);

                    DialogLoadingUtil.showLoadingDialog(mContext);

                    commitEncryptedOrder(payType);
                }

            } else if (payMethodBeanList.size() > 1) {
                showPopupWindow();
            }
        }
    }

    private void bindView() {
        tvAmount = (TextView) findViewById(R.id.tv_vip_buy_amount);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pay_vip_layout);
    }

    /***
     * 如果 商品对应的 支付方式不止一种，弹窗 选择支付
     */
    @Override
    public void showPopupWindow() {
        // Only delegates to the base class; the method is kept so callers here can show the
        // chooser for lists with more than one method.
        super.showPopupWindow();
    }

    /***
     * 退出时，取消微信支付结果回调的注册
     ***/
    @Override
    public void dismiss(boolean dismissAnima) {
        // Unregisters before the base dismiss runs, so no WeChat result reaches a popup that is
        // closing.
        OnPayObserver.unRegisterWXAPICallBackTarget(this);

        super.dismiss(dismissAnima);
    }

    /***
     * 提交加密的支付订单
     *
     * @param payType 选择的支付方式
     */
    private void commitEncryptedOrder(String payType) {
        // The product type was only needed to look up payment methods, so it is removed before the
        // parameters are sent or encrypted.
        if (payParams.containsKey("payProductType")) {
            payParams.remove("payProductType");


        }

        String mPayFromKey = SPUtils.getInstance().getString("init_info_key");
        String mPayFromId = SPUtils.getInstance().getString("init_info_id");
        // Without both the stored key and the stored id, the plain parameter map goes straight to
        // the server.
        if (TextUtils.isEmpty(mPayFromKey) || TextUtils.isEmpty(mPayFromId)) {
            presenter.addOrderToServer(payParams, payType);
        } else {
            StringBuilder stringBuilder = new StringBuilder();

            // Builds a query string with each value passed through NumberUtils.getEncodeString.
            // For example, {payType=1, from=a} becomes "payType=…&from=…&", in HashMap order,
            // before the trailing '&' is cut off.
            for (Map.Entry<String, String> entry : payParams.entrySet()) {
                stringBuilder.append(entry.getKey())
                        .append("=")
                        .append(NumberUtils.getEncodeString((String) entry.getValue()))
                        .append("&");
            }
            //如果已经登录，需要把账号参数也加入加密串
            if (MyApplication.isUserLoggedin()) {
                stringBuilder.append("accountId")
                        .append("=")
                        .append(NumberUtils.getEncodeString(MyApplication.getUserAccountId()))
                        .append("&");
                stringBuilder.append("sessionId")
                        .append("=")
                        .append(NumberUtils.getEncodeString(MyApplication.getUserSessionId()))
                        .append("&");
            }

            // Drops the trailing '&' left by the last pair. The length check covers an empty map
            // with no logged-in user.
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

            // Only the stored id, the optional "from" value and the encrypted string are sent, so
            // every other parameter travels inside "params".
            String params = ParamSignatureUtils.encryptParams(String.valueOf(stringBuilder), mPayFromKey);
            HashMap<String, String> paramsEncrypt = new HashMap<>();
            paramsEncrypt.put("id", mPayFromId);
            if (!TextUtils.isEmpty(payParams.get("from"))) {
                paramsEncrypt.put("from", payParams.get("from"));
            }
            paramsEncrypt.put("params", params);
            presenter.addOrderToServer(paramsEncrypt, payType);
        }
    }

    @Override
    public void showPayMethodInfo(List<PayMethodBean> payMethodBeanList) {
        // The list arrives from the presenter after the first constructor's request. The same
        // single-or-many rule as in stepRecyclerView applies, but here a single-method payment
        // also closes the popup if it is showing.
        payAdapter.setNewData(payMethodBeanList);

        if (payMethodBeanList.size() == 1) {//当前只有一种支付方式，直接用它支付

            PayMethodBean payMethodBean = payAdapter.getItem(0);

            if (payMethodBean != null) {
                String payType = payMethodBean.getPayType();

                payParams.put("payType", payType);

                DialogLoadingUtil.showLoadingDialog(mContext);

                commitEncryptedOrder(payType);

                if (isShowing()) {
                    dismiss();
                }
            }

        } else if (payMethodBeanList.size() > 1) {
            showPopupWindow();
        }

    }

    /***
     * 下单成功后，根据支付方式调起对应的支付
     */
    @Override
    public void showAddedOrderInfo(AddOrderBean addOrderBean, String payType) {
        // An empty payType does nothing. The order ID is stored before extend is checked, so it is
        // updated even when extend is empty and the server-error toast is shown.
        if (!TextUtils.isEmpty(payType)) {
            String info = addOrderBean.getExtend();
            payOrderId = addOrderBean.getPayOrderId(); //服务端返回的订单ID
            if (TextUtils.isEmpty(info)) {
                ToastUtils.showRoundRectToast(mContext.getString(R.string.server_error));
            } else {
                // "1" goes to the Alipay SDK, "2" to the WeChat SDK, and "6" opens the extend
                // value in WebViewH5Activity together with the order ID. Any other type is
                // ignored.
                switch (payType) {
                    case "1":
                        doAlipay(info);
                        break;
                    case "2":
                        if (checkWeChatInstalled(mContext)) {
                            doPayByWeChat(info);
                        } else {
                            ToastUtils.showRoundRectToast("请先安装微信APP");
                        }
                        break;
                    case "6":
                        if (checkWeChatInstalled(mContext)) {
                            WebViewH5Activity.lanuch(mContext, info, payOrderId);
                        } else {
                            ToastUtils.showRoundRectToast("请先安装微信APP");
                        }
                        break;
                }

            }
        }
    }

    /**
     * 充值结果回调
     */
    @Override
    public void showPaysuccess(String msg) {
        // Called when the presenter reports a finished recharge. It runs the same success
        // bookkeeping as a polled confirmation.
        ToastUtils.showRoundRectToast(msg);
        notifyPaySucceed();
        if (isShowing())
            dismiss();
    }

    /*******************************************
     * 收到支付订单ID后，轮询查询支付结果
     *************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayBack(String payOrderId) {
        // Every String event on the EventBus reaches this method, so the "fresh" and "medalFresh"
        // signals are filtered out. Any other string is treated as a pay order ID to poll.
        if (!"fresh".equals(payOrderId) && !"medalFresh".equals(payOrderId)) {
            checkResultCount(payOrderId);
        }
    }

    private void checkResultCount(String payID) {
        // Emits 0, 1, 2 and 3 at 0 s, 1 s, 2 s and 3 s, so there are at most four server checks.
        // Each check runs on the main thread and sends its own request. Nothing happens when the
        // sequence completes.
        mDisposable = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long times) throws Exception {
                        Log.e("checkResult", "times==" + times);
                        chepayResult(payID);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe();
    }


    /**
     * 查询订单是否支付成功
     ***/
    private void chepayResult(String payID) {
        // Adds the stored account and session only when they are present. An empty payID returns
        // before any request or loading dialog.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (TextUtils.isEmpty(payID)) {
            return;
        }
        params.put("payOrderId", payID);
        if (isFirstResult)
            DialogLoadingUtil.showLoadingDialog(mContext);
        RequestBody requestBody = ApiModel.getRequestBody(params);
        ApiModel.getInstance().checkResult(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> responseStringResult) {
                        // Any answer closes the dialog. Code 100 is the success code; other codes
                        // go to ExceptionUtils with their message.
                        DialogLoadingUtil.closeLoadingDialog();
                        if (responseStringResult.code == 100) {
                            // A paid order is recorded and the polling is stopped. An unpaid order
                            // only raises an alert the first time, so the later ticks can retry
                            // quietly.
                            if (responseStringResult.data) {
                                ToastUtils.showRoundRectToast("支付成功");
                                notifyPaySucceed();
                                if (mDisposable != null) {
                                    mDisposable.dispose();
                                }
                            } else {
                                if (isFirstResult) {
                                    ToastUtils.showRoundRectToast("支付失败");
                                    if (payResultLisenter != null) {
                                        payResultLisenter.payfailed();
                                    }
                                    isFirstResult = false;
                                }
                            }
                            // The popup is closed after any code-100 answer, whether the order was
                            // paid or not.
                            if (isShowing())
                                dismiss();
                        } else {
                            ExceptionUtils.serviceException(responseStringResult.code, responseStringResult.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void failedShowOrderInfo() {
        // The order could not be placed, so the listener is told the payment failed and the popup
        // is closed.
        if (payResultLisenter != null) {
            payResultLisenter.payfailed();
        }
        if (isShowing()) {
            dismiss();
        }
    }

    /* ============================================支付相关==================================================== */

    /***
     * 是否可以调起 支付宝
     */
    private boolean checkAliPayInstalled(Context context) {
        // Checks whether any installed activity can handle the alipays URI; resolveActivity
        // returns null when none can.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /***
     * 是否安装了 微信App
     */
    private boolean checkWeChatInstalled(Context context) {
        // Scans every installed package for the WeChat package name. A null list counts as not
        // installed.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String pn = packageInfoList.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    // 在主线程中创建Handler
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        //主线程中接收信息
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread that created the popup, receiving the result map that doAlipay's
            // worker thread sends.
            switch (msg.what) {
                //客户端支付 返回的消息
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtils.d("Alipay.resultStatus=" + resultStatus, "Alipay.resultInfo=" + resultInfo);

                    // Parses the Alipay resultStatus, with -1 for missing or non-numeric text, so
                    // such values fall to the default branch. Only 9000 starts server polling;
                    // 4000, 6001, 6002 and every other code close the popup and are reported
                    // through actionReportTwo. The 6002 branch alone does not call payfailed.
                    int pay_status = NumberUtils.parseInt(resultStatus, -1);
                    switch (pay_status) {
                        case 9000:
                            checkResultCount(payOrderId);
                            break;
                        case 4000:
                            // 订单支付失败
                            ToastUtils.showRoundRectToast("支付失败");
                            if (isShowing()) {
                                dismiss();
                            }
                            if (payResultLisenter != null) {
                                payResultLisenter.payfailed();
                            }
                            ActivitySkipUtils.actionReportTwo("PAY_RESULT", "alipay_failed_4000", "", "");
                            break;
                        case 6001:
                            // 支付取消
                            if (payResultLisenter != null) {
                                payResultLisenter.payfailed();
                            }
                            if (isShowing())
                                dismiss();
                            ActivitySkipUtils.actionReportTwo("PAY_RESULT", "alipay_failed_6001", "", "");
                            break;
                        case 6002:
                            ToastUtils.showRoundRectToast("网络错误");
                            if (isShowing())
                                dismiss();
                            ActivitySkipUtils.actionReportTwo("PAY_RESULT", "alipay_failed_6002", "", "");
                            break;
                        default:
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (isShowing())
                                dismiss();
                            if (payResultLisenter != null) {
                                payResultLisenter.payfailed();
                            }
                            ToastUtils.showRoundRectToast("支付失败");
                            ActivitySkipUtils.actionReportTwo("PAY_RESULT", "alipay_failed", "", "");
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    private void doAlipay(final String payInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
        // handed back through mHandler instead of touching the UI from the worker thread.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(mContext);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信的 SDK 支付功能
     *
     * @param appData 服务端 生成的 支付信息
     */
    private void doPayByWeChat(final String appData) {
        try {
            // The order data from the server must be JSON matching WeChatBean; a parse failure
            // shows "支付失败" and closes the popup. sendReq only starts the WeChat flow; its outcome
            // comes back to onWXAPIPayResponse, which the constructors registered with
            // OnPayObserver.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

            //根据服务端返回的参数，创建一个订单信息，提交给微信
            Gson gson = new Gson();
            WeChatBean weChatBean = gson.fromJson(appData, WeChatBean.class);
            PayReq weixinReq = new PayReq();

            weixinReq.appId = weChatBean.getAppid(); // 微信开放平台审核通过的应用APPID
            weixinReq.partnerId = weChatBean.getPartnerid(); // 微信支付分配的商户号
            weixinReq.prepayId = weChatBean.getPrepayid(); // 预支付订单
            weixinReq.nonceStr = weChatBean.getNoncestr(); // 随机串，防重发
            weixinReq.timeStamp = weChatBean.getTimestamp(); // 时间戳，防重发
            weixinReq.packageValue = weChatBean.getPackageValue(); // 商家根据财付通文档填写的数据和签名
            weixinReq.sign = weChatBean.getSign(); // 商家根据微信开放平台文档对数据做的签名
            weixinReq.extData = "app data"; // 这里也可以是一个json//在支付回调结果处，可获取此字段内容

            //请求消息 发送给微信
            api.sendReq(weixinReq);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showRoundRectToast("支付失败");
            if (isShowing())
                dismiss();
        }
    }

    /***
     * 支付成功后更新本地状态，刷新会话信息并通知观察者
     */
    private void notifyPaySucceed() {
        // Reads "productType", not the "payProductType" key used for method lookup. "VIP",
        // "CLUBMEMBER" and "VISITED" each set their own stored flags. The first-pay counters go
        // from their default of 1 to 2 only once.
        String payProductType = payParams.get("productType");
        if (TextUtils.equals(payProductType, "VIP")) {
            int firstPaySuccessVip = SPUtils.getInstance().getInt("key_first_pay_vip_successful", 1);
            if (firstPaySuccessVip == 1)
                SPUtils.getInstance().put("key_first_pay_vip_successful", 2);
        } else if (TextUtils.equals(payProductType, "CLUBMEMBER")) {
            SPUtils.getInstance().put("key_visitor_view_finish", true);
            SPUtils.getInstance().put(Constant.getSpClubKey(), "true");
            int firstPayClub = SPUtils.getInstance().getInt("key_first_pay_club_successful", 1);
            if (firstPayClub == 1)
                SPUtils.getInstance().put("key_first_pay_club_successful", 2);
        } else if (TextUtils.equals(payProductType, "VISITED")) {
            SPUtils.getInstance().put("key_login_visit_other_right", true);
        }

        // Session data is refreshed and observers are notified for every product type, including
        // those matching none of the branches above.
        checkSession(payProductType);
        OnPayObserver.notifyPaySuccess(payProductType);
    }

    private void checkSession(String payProductType) {
        // Requests fresh user state with login set to "false" and stores the returned fields in
        // shared preferences. Errors and non-100 codes leave the stored values as they were.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            params.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            params.put("sessionId", sessionId);
        params.put("login", "false");

        RequestBody requestBody = ApiModel.getRequestBody(params);
        ApiModel.getInstance().checkSessionInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<User> responseResultInfo) {//保存服务端返回的最新用户状态
                        if (responseResultInfo.code == 100) {
                            if (responseResultInfo.data != null) {
                                SPUtils.getInstance().put("key_login_user_video_status", responseResultInfo.data.getVideoAuthStatus());

                                boolean userDataFinish = responseResultInfo.data.isFinished();
                                SPUtils.getInstance().put("key_login_user_data_finish", userDataFinish);

                                // Missing values fall back to defaults: false for visiting rights,
                                // true for both nearby flags.
                                boolean isVisitOtherRight = NumberUtils.parseBoolean(responseResultInfo.data.getCheckVisited(), false);
                                SPUtils.getInstance().put("key_login_visit_other_right", isVisitOtherRight);

                                boolean isShowNearby = NumberUtils.parseBoolean(responseResultInfo.data.getShowNearBy(), true);
                                boolean isNearbyFocus = NumberUtils.parseBoolean(responseResultInfo.data.getNearByFocus(), true);

                                SPUtils.getInstance().put("key_is_show_nearby", isShowNearby);
                                SPUtils.getInstance().put("key_nearby_focus", isNearbyFocus);
                                SPUtils.getInstance().put("key_is_show_mine_red", responseResultInfo.data.isShowMineRedBrage());
                                SPUtils.getInstance().put("key_is_show_vip_pop", responseResultInfo.data.isCheckVipPop());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /********************************* 微信 支付结果回调 *******************************************************/
    @Override
    public void onWXAPIPayResponse(int code) {
        // Code 0 starts polling the stored order. Code -2, which the WeChat SDK uses for a user
        // cancel, is ignored without a toast or dismissal. Every other code is reported as a
        // failure and closes the popup.
        if (code == 0) {
            checkResultCount(payOrderId);
            ActivitySkipUtils.actionReportTwo("PAY_RESULT", "wx_success", "", "");
        } else if (code != -2) {
            if (payResultLisenter != null) {
                payResultLisenter.payfailed();
            }
            ActivitySkipUtils.actionReportTwo("PAY_RESULT", "wx_failed", "", "");
            ToastUtils.showRoundRectToast("支付失败");
            if (isShowing())
                dismiss();
        }

    }

    @Override
    public void onDismiss() {
        // Unregisters from EventBus and stops any polling still running, so no server checks or
        // events reach a popup that is gone.
        EventBus.getDefault().unregister(this);

        super.onDismiss();
        if (mDisposable != null) {
            mDisposable.dispose();
        }

    }

    /**
     * Optional listener. Every failure path checks for null, so leaving it unset only silences the
     * failure callbacks.
     */
    public void setOnPayResultLisenter(PayResultLisenter payResultLisenter) {
        this.payResultLisenter = payResultLisenter;
    }

    /**
     * Callback fired on payment failures, including order errors, Alipay 4000, 6001 and unknown
     * codes, WeChat errors and the first unpaid poll result.
     */
    public interface PayResultLisenter {
        void payfailed();
    }

}
