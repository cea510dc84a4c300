/*
 * A payment popup that lets the user buy coins from a three-column grid of coin packages and shows
 * the current balance. The constructor sets up the clickable agreement text and the empty grid,
 * then starts a server request. The response fills the balance, the grid and agreementUrl, or
 * closes the popup on failure. Tapping a package opens a PayPopupWindow with that package's
 * parameters. While shown, the popup is registered with OnPayObserver, so a successful COIN
 * payment closes it, and dismissing it unregisters it.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.CoinBCBean;
import com.velterex.goo.model.ProductCoinBean;
import com.velterex.goo.ui.vip.adapter.CoinBCAdapter;
import com.velterex.goo.ui.web.WebViewActivity;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/*
 *        Function:    充值界面
 */
public class BuyCoinByBCPopup extends BasePopupWindow implements OnPayResultListener {

    @BindView(R.id.tv_pop_buy_coin_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_buy_coin_remain)
    TextView tvRemainCoin;
    @BindView(R.id.iv_pop_buy_coin_dismiss)
    ImageView ivDismiss;
    @BindView(R.id.rlv_pop_buy_coin)
    RecyclerView rlvCoins;
    @BindView(R.id.tv_pop_buy_coin_desc)
    TextView tvDesc;

    /**
     * Set only when the server response arrives, and read when the agreement link is tapped, so a
     * tap before then passes null to WebViewActivity.
     */
    private String agreementUrl;
    private CoinBCAdapter adapter;

    /**
     * The bound views must already be set when these steps run, because each step writes to
     * tvDesc, rlvCoins or the adapter. The request is started last, after the adapter exists,
     * because its response calls adapter.setNewData.
     */
    public BuyCoinByBCPopup(Activity context) {
        super(context);
        setOutSideDismiss(true);
        setRechargeProtocol(context);
        initAdapter(context);
        getCoinsFromServer();
    }

    private void setRechargeProtocol(Context context) {
        if (context != null) {
            String string = context.getString(R.string.coin_recharge_desc);
            SpannableString spannableString = new SpannableString(string);
            String s = context.getString(R.string.coin_recharge_protocol);
            // The protocol text must appear inside the description text. Otherwise indexOf returns
            // -1 and setSpan rejects the negative start.
            int s_index = string.indexOf(s);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in a fixed blue with no underline and no shadow, so it stands
                    // out from the rest of the description.
                    ds.setColor(Color.parseColor("#4678AA"));
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(View widget) {
                    WebViewActivity.lanuch(context, agreementUrl);
                }
            }, s_index, s_index + s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDesc.setText(spannableString);
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan,
            // and the link would not respond.
            tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            // A highlight colour of 0 is fully transparent, so tapping the link shows no
            // background flash.
            tvDesc.setHighlightColor(0);
        }
    }

    private void initAdapter(Activity context) {
        if (context != null) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
            rlvCoins.setLayoutManager(layoutManager);
            // Starts with no data; setProductCoinsInfo fills it once the server responds.
            adapter = new CoinBCAdapter(null);
            rlvCoins.setAdapter(adapter);
            // -1 means no package is marked as selected until the user taps one.
            adapter.setSelectedPosition(-1);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // The lambda parameter named adapter hides the field, so the field is reached
                // through BuyCoinByBCPopup.this.
                BuyCoinByBCPopup.this.adapter.setSelectedPosition(position);
                CoinBCBean item = BuyCoinByBCPopup.this.adapter.getItem(position);
                if (item != null) {
                    String mId = item.getId();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("productId", mId);
                    params.put("productType", "COIN");
                    params.put("payProductType", "COIN");
                    params.put("payAmount", item.getRealAmount());
                    // This popup stays open while payment runs; onPaySucceed closes it when a COIN
                    // payment succeeds.
                    new PayPopupWindow(context, params);
                }
            });
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        setTitle(title, false);
    }

    /**
     * 设置标题
     *
     * @param isDeposit 判断是否是充值保证金
     */
    public void setTitle(String title, boolean isDeposit) {
        // Both null and "" fall back to a string resource. isDeposit picks the deposit title over
        // the default promotional one.
        if (TextUtils.isEmpty(title)) {
            if (isDeposit) {
                tvTitle.setText(R.string.coins_deposit);
            } else {
                tvTitle.setText(R.string.get_more_coins_for_less);
            }
        } else {
            tvTitle.setText(title + "");
        }
    }

    @OnClick(R.id.tv_pop_buy_coin_remain)
    public void doViewMyCoins(View view) {
    }

    @OnClick(R.id.iv_pop_buy_coin_dismiss)
    public void doClose(View view) {
        dismiss();
    }

    /**
     * 请求获取该用户的金币余额
     */
    private void getCoinsFromServer() {
        HashMap<String, String> params = new HashMap<>();
        // Each ID is read from shared preferences and sent only when non-empty, so a logged-out
        // user sends an empty parameter map.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiModel.getRequestBody(params);
        //请求获取该用户的金币余额
        ApiModel.getInstance().getProductCoins(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<ProductCoinBean>>() {
                    @Override
                    public void onNext(ResultResponse<ProductCoinBean> response) {
                        // Code 100 is treated as success. A success with null data, any other
                        // code, and a network error all close the popup. The isShowing check is
                        // needed because the response can arrive before showPopupWindow is called.
                        if (response.code == 100) {
                            if (response.data == null) {
                                if (isShowing()) {
                                    dismiss();
                                }
                            } else {
                                ProductCoinBean productCoinBean = response.data;
                                setProductCoinsInfo(productCoinBean);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                        if (isShowing()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void setProductCoinsInfo(ProductCoinBean productCoinBean) {
        // Stored here so that the agreement link opens the URL from this response.
        agreementUrl = productCoinBean.getAgreementUrl();
        String leftCoins = productCoinBean.getLeftCoins();
        Context context = tvRemainCoin.getContext();
        if (context != null) {
            // The coin icon is drawn at 20x20 dp between the balance label and the amount. For
            // example, the text reads "余额：", then the icon, then a space, then leftCoins.
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_coin);
            CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
            builder.appendText("余额：")
                    .appendDrawable(drawable, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20))
                    .appendText(" ")
                    .appendText(leftCoins);
            tvRemainCoin.setText(builder.build());
        }

        List<CoinBCBean> productCoins = productCoinBean.getProductCoins();
        // Replaces any earlier list with the packages from this response.
        adapter.setNewData(productCoins);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_buy_coins_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Registering here and unregistering in dismiss(boolean) limits pay-result callbacks to
        // the time the popup is visible.
        OnPayObserver.registerPayResultTarget(this);
    }

    @Override
    public void dismiss(boolean allowAnimate) {
        super.dismiss(allowAnimate);
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    @Override
    public void onPaySucceed(String productType) {
        // Only COIN payments close this popup, and only while it is showing. The dismiss call is
        // posted 50 ms later through tvTitle's handler rather than run inside the callback.
        if (TextUtils.equals(productType, "COIN") && isShowing())
            tvTitle.postDelayed(this::dismiss, 50);
    }
}
