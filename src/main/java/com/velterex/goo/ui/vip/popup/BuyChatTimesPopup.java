/*
 * Sells extra chat counts in a full-screen popup that fetches its own content. The constructor
 * sets up a three-column product grid and requests the offer from the server behind a loading
 * dialog. The popup is shown only once a successful response arrives, and it is dismissed on
 * errors, a null offer or an empty product list. The buy button opens a PayPopupWindow for the
 * selected product, and a failed payment fetches the offer again. Registering with OnPayObserver
 * in showPopupWindow and unregistering in dismiss means onPaySucceed is routed here only while the
 * popup is on screen.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.AccostChatBean;
import com.velterex.goo.ui.vip.adapter.ChatTimesAdapter;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 *      desc   : 购买聊天次数弹出框
 */
public class BuyChatTimesPopup extends BasePopupWindow implements OnPayResultListener {

    @BindView(R.id.ctl_pop_buy_times_container)
    ConstraintLayout ctlContainer;
    @BindView(R.id.banner_popup_buy_times_head)
    ImageView        banner;
    @BindView(R.id.iv_top_popup_buy_times_lefthead)
    CircleImageView  ivLeftHead;
    @BindView(R.id.ct_pop_buy_times_open_vip)
    ConstraintLayout ctOpenVip;
    @BindView(R.id.tv_pop_buy_times_open_vip)
    TextView         tvOpenVip;
    @BindView(R.id.tv_pop_buy_times_btn)
    Button           btnBuyTimes;
    @BindView(R.id.rlv_pop_buy_times)
    RecyclerView     rlvProducts;
    @BindView(R.id.tv_pop_buy_times_open_vip_des)
    TextView         tvOpenVipDes;
    @BindView(R.id.tv_popup_buy_times_title)
    TextView         tvTitle;
    @BindView(R.id.tv_popup_buy_times_title_des)
    TextView         tvTitleDes;


    private Context            mContext;
    private ChatTimesAdapter   chatTimesAdapter;
    /**
     * Optional callback fired on a successful chat-count payment. It stays null until
     * setOnPaySuccessLisnenter is called, and a null value is skipped.
     */
    private PaySuccessLisenter paySuccessLisenter;

    public interface PaySuccessLisenter {
        void success();
    }

    /**
     * The caller need not show the popup, because the response handler shows or dismisses it.
     * Outside taps and the back key are both disabled, so only the close button, the VIP entry or
     * the payment flow closes it.
     */
    public BuyChatTimesPopup(Activity context) {
        super(context);
        mContext = context;
        initAdapter(mContext);
        getVisitPopInfo();
        setBackgroundColor(Color.parseColor("#f2000000"));
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    /**
     * The adapter starts with no data, and products arrive later through setNewData in
     * showVisitPopInfo. The selected position kept in the adapter is what doBuyVisitP reads to
     * pick the product.
     */
    private void initAdapter(Context context) {
        chatTimesAdapter = new ChatTimesAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rlvProducts.setLayoutManager(gridLayoutManager);
        rlvProducts.setAdapter(chatTimesAdapter);
        chatTimesAdapter.setOnItemClickListener((adapter, view, position) -> {
            chatTimesAdapter.notifyDataSetChanged();
            chatTimesAdapter.setSelectedPosition(position);
        });
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    private void getVisitPopInfo() {
        HashMap<String, String> params = new HashMap<>();
        // Stored login credentials are sent only when non-empty, so a missing one is left out of
        // the request body rather than sent as an empty value.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(params);
        // The loading dialog is closed in both onNext and onError.
        DialogLoadingUtil.showLoadingDialog(mContext);
        ApiModel.getInstance().getAccostChtaData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<AccostChatBean>>() {
                    @Override
                    public void onNext(ResultResponse<AccostChatBean> resultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        showVisitPopInfo(resultResponse.code, resultResponse.msg, resultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // A network failure closes the popup and reports the error.
                        dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Code 100 is the only success path. Any other code dismisses a showing popup and passes the
     * code and message to ExceptionUtils.serviceException.
     */
    private void showVisitPopInfo(int code, String msg, AccostChatBean accostChatBean) {
        if (code == 100) {
            if (accostChatBean == null) {
                if (isShowing()) {
                    dismiss();
                }
                return;
            }
            // The popup is shown before it is filled, so the views are populated while it is
            // already visible.
            if (!isShowing()) {
                showPopupWindow();
            }
            // A null bean on code 100 has already returned above.
            btnBuyTimes.setText(accostChatBean.getBtnName());
            // An empty VIP button name hides the whole VIP entry, while an empty sub-name hides
            // only its description line.
            if (TextUtils.isEmpty(accostChatBean.getVipBtnName())) {
                ctOpenVip.setVisibility(View.GONE);
            } else {
                ctOpenVip.setVisibility(View.VISIBLE);
                tvOpenVip.setText(accostChatBean.getVipBtnName());
            }
            if (TextUtils.isEmpty(accostChatBean.getVipBtnSubName())) {
                tvOpenVipDes.setVisibility(View.GONE);
            } else {
                tvOpenVipDes.setVisibility(View.VISIBLE);
                tvOpenVipDes.setText(accostChatBean.getVipBtnSubName());
            }
            boolean b = true;
            // An empty product list closes the popup right after it was shown.
            if (accostChatBean != null && accostChatBean.getProducts() != null && !accostChatBean.getProducts().isEmpty()) {
                b = false;
            }
            if (b) {
                dismiss();
            } else {
                List<AccostChatBean.ProductsBean> products = accostChatBean.getProducts();
                tvTitle.setText(accostChatBean.getBannerTitle());  //设置主标题
                tvTitleDes.setText(accostChatBean.getBannerText());        //设置副标题
                Glide.with(mContext).load(accostChatBean.getBannerUrl()).into(banner);        //设置banner
                // Preselects the first product marked checked. For example, products [A, B
                // checked, C checked] select position 1. With none checked, the adapter's current
                // selection is left as is. The selection is set before the list is handed to the
                // adapter.
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).isChecked()) {
                        chatTimesAdapter.setSelectedPosition(i);
                        break;
                    }
                }
                chatTimesAdapter.setNewData(products);
            }
        } else {
            if (isShowing()) {
                dismiss();
            }
            ExceptionUtils.serviceException(code, msg, false);
        }
    }

    @OnClick(R.id.btn_buy_vip_cancle)
    public void doClose() {
        dismiss();
    }

    @OnClick(R.id.tv_pop_buy_times_btn)
    public void doBuyVisitP() {
        // If the selected position has no item, getItem yields null and the click does nothing.
        int selectedPosition = chatTimesAdapter.getSelectedPosition();
        AccostChatBean.ProductsBean productsBean = chatTimesAdapter.getItem(selectedPosition);
        if (productsBean != null) {
            // The sale price must be a whole-number string. For example, "30" becomes payAmount
            // "30", while a value that Integer.parseInt rejects throws NumberFormatException.
            int payPrice = Integer.parseInt(productsBean.getSalePrice());
            String proID = productsBean.getProductId() + "";
            HashMap<String, String> map = new HashMap<>();
            map.put("productId", proID);
            map.put("productType", "ACCOSTCHAT");
            String payPrice1 = payPrice + "";
            map.put("payAmount", payPrice1);
            map.put("payProductType", "ACCOSTCHAT");
            PayPopupWindow payPopupWindow = new PayPopupWindow(getContext(), map);
            // This popup stays open during payment. Only a failure reruns getVisitPopInfo, which
            // may refill the list or dismiss the popup, and success arrives separately through
            // onPaySucceed.
            payPopupWindow.setOnPayResultLisenter(new PayPopupWindow.PayResultLisenter() {
                @Override
                public void payfailed() {
                    getVisitPopInfo();
                }
            });
        }
    }

    @OnClick(R.id.ct_pop_buy_times_open_vip)
    public void doBuyViP() {
        // Index 21 of the VipForm string array is passed to the VIP popup, so the array must have
        // at least 22 entries. The Activity cast holds because the constructor only accepts an
        // Activity.
        String[] vipForm = mContext.getResources().getStringArray(R.array.VipForm);
        new BuyVipPopupWindow((Activity) mContext, "CHAT", vipForm[21]);
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_buy_chat_times_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Registering after the base show pairs with the unregistration in dismiss(boolean), so
        // pay results reach this popup only while it is displayed.
        OnPayObserver.registerPayResultTarget(this);
    }

    @Override
    public void dismiss(boolean tryDismissWithAnimation) {
        super.dismiss(tryDismissWithAnimation);
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    public void setOnPaySuccessLisnenter(PaySuccessLisenter lisnenter) {
        this.paySuccessLisenter = lisnenter;
    }

    @Override
    public void onPaySucceed(String payType) {
        // Only payments of type ACCOSTCHAT, the product type sent by doBuyVisitP, are handled, and
        // any other type is ignored.
        if (TextUtils.equals(payType, "ACCOSTCHAT")) {
            if (paySuccessLisenter != null) {
                paySuccessLisenter.success();
            }
            if (isShowing()) {
                // The dismiss is posted to tvOpenVip's message queue to run 50 ms later, instead
                // of running inside this callback.
                tvOpenVip.postDelayed(this::dismiss, 50);
            }
        }
    }
}
