/*
 * Shows a popup that sells "VISITED" products. The constructor sets up the product grid and calls
 * getVisitPopInfo, which posts the login ids, `from` and `couponId` and passes the reply to
 * showVisitPopInfo. That method shows the window, sets the banner, the pay-method row and the
 * coupon row, and picks the default product. The shared `isSelected` flag decides whether the
 * coupon discount is applied; setCheck reads it to set the button text, and both purchase handlers
 * read it to build the pay parameters. showPopupWindow registers with OnPayObserver and dismiss
 * unregisters, so onPaySucceed can close the popup once a matching payment succeeds.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.PayMethodBean;
import com.velterex.goo.model.SeeMePopwonBean;
import com.velterex.goo.model.VisitPopBean;
import com.velterex.goo.ui.vip.adapter.VisitPAdapter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.popup.VisitiedRetainPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description 购买访问弹窗
 */
public class BuyVisitPGPopup extends BasePopupWindow implements OnPayResultListener {

    /**
     * True while the coupon discount applies to the selected product. It is set from each
     * product's couponId, flipped by tapping the balance row, and read by setCheck, doBuyVisitP
     * and doBuyVisitMethod.
     */
    private boolean isSelected = true;//是否选中限时特惠
    /**
     * Set from the server's isShowRetain; decides whether closing or pressing back builds a
     * VisitiedRetainPopup, or whether doClose calls initSeeMeUnLock instead.
     */
    private boolean showRetain = true;//是否展示挽留弹窗
    @BindView(R.id.banner_popup_buy_visit_head)
    BGABanner banner;
    @BindView(R.id.ct_buy_visitied_pay_method)
    ConstraintLayout ctPayMethod;
    @BindView(R.id.iv_buy_visitied_pay_method)
    ImageView ivPayMethod;
    @BindView(R.id.tv_buy_visitied_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.ctl_pop_buy_visit_container)
    ConstraintLayout ctlContainer;
    @BindView(R.id.rlv_pop_buy_visit)
    RecyclerView rlvProducts;
    @BindView(R.id.tv_pop_cs_coin_btn)
    Button tvBtn;
    @BindView(R.id.tv_buy_visit_balance_desc)
    TextView tvBalanceDesc;
    @BindView(R.id.iv_buy_visit_balance_img)
    ImageView ivBalance;
    @BindView(R.id.ll_buy_visit_balance_container)
    LinearLayout llBalanceContainer;
    private VisitPAdapter adapter;
    private Context mContext;
    /**
     * Payment channels from the last successful reply; it stays null until showVisitPopInfo runs
     * with products.
     */
    private List<PayMethodBean> payMethodBeans;
    private String visited;
    private String from;
    private final String couponId;

    /**
     * initAdapter uses the bound views and mContext, so it runs after super(context) and after
     * mContext is assigned.
     */
    public BuyVisitPGPopup(Activity context,String from,String couponId) {
        super(context);
        mContext = context;
        this.from = from;
        this.couponId = couponId;
        initAdapter(context);
        getVisitPopInfo();
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    private void initAdapter(Context context) {
        adapter = new VisitPAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rlvProducts.setLayoutManager(gridLayoutManager);
        rlvProducts.setAdapter(adapter);

        // On a tap, marks the row selected, reports the product id, and shows or hides the coupon
        // row depending on whether the product has a couponId. It then recomputes the button text
        // through setCheck.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.adapter.notifyDataSetChanged();

            this.adapter.setSelectedPosition(position);
            VisitPopBean.ProductsBean item = this.adapter.getItem(position);

            if (item != null) {
                ActivitySkipUtils.actionReportTwo("VISITED_POP_ORDER_CLICK", item.getId() + "", "", "");

                if(TextUtils.isEmpty(item.getCouponId())){ //如果couponId为空，不显示和处理结算价
                    isSelected = false;
                    llBalanceContainer.setVisibility(View.GONE);
                }else {
                    isSelected = true;
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
                    tvBalanceDesc.setText(MyApplication.getReplacedSpannableText(item.getCouponText(),redSpan));
                    llBalanceContainer.setVisibility(View.VISIBLE);
                }

                setCheck(item);
            }
        });
        // Toggles the discount for the currently selected product and redraws the tick and the
        // price text. The row is only visible when that product has a couponId.
        llBalanceContainer.setOnClickListener(v -> {
            isSelected = !isSelected;
            VisitPAdapter adapter = this.adapter;
            VisitPopBean.ProductsBean item = adapter.getItem(adapter.getSelectedPosition());
            setCheck(item);
        });
    }

    @Override
    public boolean onBackPressed() {
        // When retention is enabled, builds the retain popup with the "visited" tag and closes
        // this one before the default back handling runs.
        if(showRetain){
            VisitiedRetainPopup visitiedRetainPopup = new VisitiedRetainPopup(mContext,"visited");
            dismiss();
        }
        return super.onBackPressed();
    }

    /**
     * 设置折扣选择状态
     */
    private void setCheck(VisitPopBean.ProductsBean item){
        // Discounted text is the sale price minus the coupon amount, both parsed as whole numbers.
        // For example, salePrice "30" and couponAmount "10" give "折扣后，仅需20元". Both strings must
        // hold integers; otherwise parseInt throws.
        if (isSelected) {
            Glide.with(mContext).load(R.mipmap.icon_vip_selected).into(ivBalance);
            int payPrice = Integer.parseInt(item.getSalePrice()) - Integer.parseInt(item.getCouponAmount());
            tvBtn.setText("折扣后，仅需" + payPrice + "元");
        } else {
            Glide.with(mContext).load(R.mipmap.icon_vip_unselected).into(ivBalance);
            tvBtn.setText(item.getButtonName());
        }
    }

    /**
     * Replaces the button text with the product's button name, and leaves it unchanged when the
     * product is null or the name is empty.
     */
    private void setSelectedButtonInfo(VisitPopBean.ProductsBean selectedProduct) {
        if (selectedProduct == null) return;

        String buttonText = selectedProduct.getButtonName();
        if (!TextUtils.isEmpty(buttonText)) {
            tvBtn.setText(buttonText);
        }
    }

    private void getVisitPopInfo() {
        // Empty values are left out of the request, so a logged-out user sends only `from` and
        // `couponId` when those are present.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(from)){
            params.put("from",from);
        }

        if (!TextUtils.isEmpty(couponId)){
            params.put("couponId",couponId);
        }

        RequestBody requestBody = ApiModel.getRequestBody(params);
        // The loading dialog is closed in both onNext and onError, so it never outlives the
        // request. The request runs on the io scheduler and its results arrive on the main thread,
        // where views can be touched.
        DialogLoadingUtil.showLoadingDialog(mContext);
        ApiModel.getInstance()
                .getVisitPopInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<VisitPopBean>>() {
                    @Override
                    public void onNext(ResultResponse<VisitPopBean> resultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        showVisitPopInfo(resultResponse.code, resultResponse.msg, resultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // A failed request closes the popup instead of leaving an empty window
                        // open.
                        dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 展示访问pop的信息
     */
    private void showVisitPopInfo(int code, String msg, VisitPopBean visitPopBean) {
        // Only code 100 fills the popup. Any other code closes the window if it is showing and
        // passes the code and message to ExceptionUtils.
        if (code == 100) {
            if (!isShowing()) {
                showPopupWindow();
            }

            // A reply with no product list, or an empty one, closes the popup right after it is
            // shown.
            boolean noProducts = visitPopBean == null || (visitPopBean.getProducts() == null || visitPopBean.getProducts().isEmpty());
            if (noProducts) {
                dismiss();
            } else {
                boolean closeCapability = visitPopBean.isClose();
                showRetain = visitPopBean.isShowRetain();
                boolean autoPlay=visitPopBean.isAutoCarousel();
                // Outside taps and the back key close the popup only when the server allows
                // closing, or when the app runs in debug mode.
                setOutSideDismiss(closeCapability || MyApplication.isDebugPattern());
                setBackPressEnable(closeCapability || MyApplication.isDebugPattern());

                payMethodBeans = visitPopBean.getPayMethodBeans();

                // The pay-method row is hidden for zero or one channel. With more than one, it
                // shows the channel at the index stored under "key_paymethod_selected_club"
                // (default 0), so that stored index must lie within the list.
                if(this.payMethodBeans == null || this.payMethodBeans.size() == 0){
                    ctPayMethod.setVisibility(View.GONE);
                }else if(this.payMethodBeans.size() == 1){ //对于单/零渠道用户隐藏支付方式选择
                    ctPayMethod.setVisibility(View.GONE);
                }else {
                    ctPayMethod.setVisibility(View.VISIBLE);
                    int positionSelected = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);

                    Glide.with(mContext).load(visitPopBean.getPayMethodBeans().get(positionSelected).getPayTypeIcon()).into(ivPayMethod);
                    tvPayMethod.setText(visitPopBean.getPayMethodBeans().get(positionSelected).getPayTypeDesc());
                }

                List<VisitPopBean.BannersBean> bannerBeans = visitPopBean.getBanners();
                if (bannerBeans != null) {
                    banner.setData(R.layout.item_visity_top_banner_layout, bannerBeans, null);
                    // Each banner page fills its title and description. "VISITED" loads only the
                    // large image, "LIKED" also loads the user's head into the small circle, and
                    // any other type leaves both images as they are. authorityType must be
                    // non-null, because a switch on a null String throws.
                    banner.setAdapter((bgaBanner, itemView, model, position) -> {
                        if (model instanceof VisitPopBean.BannersBean) {
                            VisitPopBean.BannersBean bannersBean = (VisitPopBean.BannersBean) model;
                            ImageView bigImg = itemView.findViewById(R.id.iv_visity_top_banner_img);
                            CircleImageView smallImg = itemView.findViewById(R.id.iv_visity_top_banner_logo);
                            TextView title = itemView.findViewById(R.id.tv_visity_top_banner_title);
                            TextView desc = itemView.findViewById(R.id.tv_visity_top_banner_desc);

                            title.setText(TextUtils.isEmpty(bannersBean.getBannerName()) ? "" : bannersBean.getBannerName());
                            String authorityType = bannersBean.getAuthorityType();
                            String bannerDesc = TextUtils.isEmpty(bannersBean.getBannerText()) ? "" : bannersBean.getBannerText();
                            switch (authorityType) {
                                case "VISITED":
                                    GlideApp.with(mContext).load(bannersBean.getBannerUrl()).centerCrop().into(bigImg);
                                    break;
                                case "LIKED":
                                    GlideApp.with(mContext).load(bannersBean.getBannerUrl()).centerCrop().into(bigImg);
                                    GlideApp.with(mContext).load(MyApplication.getUserHead()).centerCrop().into(smallImg);
                                    break;
                            }
                            desc.setText(bannerDesc);
                        }
                    });
                    if(autoPlay){
                        banner.startAutoPlay();
                    }
                }
                boolean isContain;
                List<VisitPopBean.ProductsBean> products = visitPopBean.getProducts();
                int defaultPosition = 0;
                if(products != null){
                    // Walks the products in order and stops at the first one the server marks as
                    // checked. isSelected and the coupon row are overwritten for every product
                    // visited, so they end up matching the product where the loop stops. For
                    // example, with [A without coupon, B with coupon and checked], i=0 hides the
                    // row, then i=1 shows it, sets defaultPosition to 1 and breaks. If no product
                    // is checked, defaultPosition stays 0, but the coupon state reflects the last
                    // product.
                    for(int i=0; i < products.size(); i++){
                        VisitPopBean.ProductsBean productsBean = products.get(i);
                        isContain = productsBean.isChecked(); //如果接口返回状态为true就选中

                        if(TextUtils.isEmpty(productsBean.getCouponId())){ //如果couponId为空，不显示和处理结算价
                            isSelected = false;
                            llBalanceContainer.setVisibility(View.GONE);
                        }else {
                            isSelected = true;
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
                            tvBalanceDesc.setText(MyApplication.getReplacedSpannableText(productsBean.getCouponText(),redSpan));
                            llBalanceContainer.setVisibility(View.VISIBLE);
                            setCheck(productsBean);
                        }

                        if(isContain){
                            defaultPosition = i;
                            setCheck(productsBean); //默认选中的也要去展示新的按钮文字
                            break;
                        }
                    }
                }

                // The selected position is set before the new data, so the grid draws the default
                // product as selected when the list is bound.
                adapter.setSelectedPosition(defaultPosition);
                adapter.setNewData(products);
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
        // Closes first, then either builds the retain popup or asks for the meeting-balance popup,
        // based on the server's showRetain flag.
        dismiss();
        if(showRetain){
            VisitiedRetainPopup visitiedRetainPopup = new VisitiedRetainPopup(mContext,"visited");
        }else {
            //弹送约见余额
            initSeeMeUnLock();
        }
    }

    /**
     * 约见弹窗
     */
    private void initSeeMeUnLock() {
        // Runs only for a logged-in user while Constant.isTimes is set. Errors are ignored, so
        // nothing is shown when the request fails.
        if(MyApplication.isUserLoggedin() && Constant.isTimes){
            HashMap<String,String> params = new HashMap<>();
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody requestBody = ApiModel.getRequestBody(params);
            ApiModel.getInstance()
                    .getVisitedGive(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<SeeMePopwonBean>>() {
                        @Override
                        public void onNext(ResultResponse<SeeMePopwonBean> resultResponse) {
                            // On code 100 with data, stores the returned times under
                            // "key_visit_times" and shows SeeMeSurplusPop. Any other code resets
                            // the stored count to 0, and code 100 without data leaves the count
                            // unchanged.
                            if(resultResponse.code==100){
                                if(resultResponse.data!= null){
                                    SPUtils.getInstance().put("key_visit_times",resultResponse.data.getTimes());
                                    SeeMeSurplusPop seeMeSurplusPop = new SeeMeSurplusPop(mContext, resultResponse.data);
                                    seeMeSurplusPop.showPopupWindow();
                                }
                            }else {
                                SPUtils.getInstance().put("key_visit_times",0);
                            }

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

    /**
     * 购买访问
     */
    @OnClick(R.id.tv_pop_cs_coin_btn)
    public void doBuyVisitP() {
        ActivitySkipUtils.actionReportTwo("VISITED_POP_PRODUCT_CLICK", "from", "", "");
        // Uses the product selected in the grid. Nothing happens when the adapter has no item at
        // that position.
        int selectPositon = adapter.getSelectedPosition();
        VisitPopBean.ProductsBean item = adapter.getItem(selectPositon);
        if (item != null) {
            // The discounted branch sends the price minus the coupon, plus couponId and
            // couponAmount. The other branch sends the plain sale price and no coupon fields.
            if(isSelected){
                int payPrice = Integer.parseInt(item.getSalePrice()) - Integer.parseInt(item.getCouponAmount());
                String productId = item.getId() + "";
                HashMap<String,String> payParams = new HashMap<>();
                payParams.put("productId",productId);
                payParams.put("productType", "VISITED");
                payParams.put("payAmount",payPrice + "");
                payParams.put("payProductType", "VISITED");
                payParams.put("couponId",item.getCouponId());
                payParams.put("couponAmount",item.getCouponAmount());
                if (!TextUtils.isEmpty(from)) {
                    payParams.put("from", from);
                }

                // Passes exactly one channel: the stored index when several exist, otherwise the
                // first. This reads this.payMethodBeans, so it needs at least one channel loaded
                // from a successful reply.
                List<PayMethodBean> payMethodBeans = new ArrayList<>();
                int positionSelected = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
                if(this.payMethodBeans.size() > 1){
                    payMethodBeans.add(this.payMethodBeans.get(positionSelected));
                }else {
                    payMethodBeans.add(this.payMethodBeans.get(0));
                }
                PayPopupWindow payPopupWindow=new PayPopupWindow(getContext(), payParams,payMethodBeans);
                // A failed payment reloads the popup data, which refreshes products, coupon state
                // and pay methods.
                payPopupWindow.setOnPayResultLisenter(new PayPopupWindow.PayResultLisenter() {
                    @Override
                    public void payfailed() {
                        getVisitPopInfo();
                    }
                });
            }else {
                String productId = item.getId() + "";
                String payAmount = item.getSalePrice();
                HashMap<String, String> payParams = new HashMap<String, String>();
                payParams.put("productId", productId);
                payParams.put("productType", "VISITED");
                payParams.put("payAmount", payAmount);
                payParams.put("payProductType", "VISITED");
                if (!TextUtils.isEmpty(from)) {
                    payParams.put("from", from);
                }

                List<PayMethodBean> payMethodBeans = new ArrayList<>();
                int positionSelected = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
                if(this.payMethodBeans.size() > 1){
                    payMethodBeans.add(this.payMethodBeans.get(positionSelected));
                }else {
                    payMethodBeans.add(this.payMethodBeans.get(0));
                }
                PayPopupWindow payPopupWindow=new PayPopupWindow(getContext(), payParams,payMethodBeans);
                payPopupWindow.setOnPayResultLisenter(new PayPopupWindow.PayResultLisenter() {
                    @Override
                    public void payfailed() {
                        getVisitPopInfo();
                    }
                });
            }
        }
    }

    public void setCouPonId(String id){

    }

    /**
     * 选择支付方式
     */
    @OnClick(R.id.ct_buy_visitied_pay_method)
    public void doBuyVisitMethod() {
        int selectPositon = adapter.getSelectedPosition();
        VisitPopBean.ProductsBean item = adapter.getItem(selectPositon);
        if (item != null) {
            // Builds the same parameters as doBuyVisitP but passes the whole channel list instead
            // of one entry, so the pay window receives every channel.
            if(isSelected){
                int payPrice = Integer.parseInt(item.getSalePrice()) - Integer.parseInt(item.getCouponAmount());
                String productId = item.getId() + "";
                HashMap<String,String> payParams = new HashMap<>();
                payParams.put("productId",productId);
                payParams.put("productType", "VISITED");
                payParams.put("payAmount",payPrice + "");
                payParams.put("payProductType", "VISITED");
                payParams.put("couponId",item.getCouponId());
                payParams.put("couponAmount",item.getCouponAmount());
                if (!TextUtils.isEmpty(from)) {
                    payParams.put("from", from);
                }
                PayPopupWindow payPopupWindow=new PayPopupWindow(getContext(), payParams, payMethodBeans);
                payPopupWindow.setOnPayResultLisenter(new PayPopupWindow.PayResultLisenter() {
                    @Override
                    public void payfailed() {
                        getVisitPopInfo();
                    }
                });
            }else {
                String productId = item.getId() + "";
                String payAmount = item.getSalePrice();
                HashMap<String, String> payParams = new HashMap<String, String>();
                payParams.put("productId", productId);
                payParams.put("productType", "VISITED");
                payParams.put("payAmount", payAmount);
                payParams.put("payProductType", "VISITED");
                if (!TextUtils.isEmpty(from)) {
                    payParams.put("from", from);
                }
                PayPopupWindow payPopupWindow=new PayPopupWindow(getContext(), payParams, payMethodBeans);
                payPopupWindow.setOnPayResultLisenter(new PayPopupWindow.PayResultLisenter() {
                    @Override
                    public void payfailed() {
                        getVisitPopInfo();
                    }
                });
            }
        }
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds the @BindView fields and @OnClick handlers to it.
        View inflate = createPopupById(R.layout.pop_buy_visit_layout);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Registering here, and unregistering in dismiss, limits onPaySucceed callbacks to the
        // time the popup is shown.
        OnPayObserver.registerPayResultTarget(this);
    }

    @Override
    public void dismiss(boolean stateFlag) {
        super.dismiss(stateFlag);
        OnPayObserver.unRegisterPayResultTarget(this);
        // banner can be null once the bindings are cleared, so it is checked before auto-play is
        // stopped.
        if(banner!=null){
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onPaySucceed(String payProductType) {
        // Reacts only to "VISITED" payments. The dismiss is posted 50 ms later through tvBtn and
        // is skipped if the popup is already closed.
        if (TextUtils.equals(payProductType, "VISITED")) {
            if (isShowing()) {
                tvBtn.postDelayed(()->{
                    dismiss();
                }, 50);

            }
        }
    }
}
