/*
 * Presents a VIP purchase popup in one of two layouts, chosen by isFlashChatVip, and drives it
 * from scheme data fetched through BuyVipPresenter. The main constructor binds views, builds the
 * three-column product grid and click handlers, shows a loading dialog and requests schemes. The
 * presenter answers through showVipSchemesInfo, which shows the window and fills in products, the
 * coupon row, payment method, banner and notice flipper. The coupon flag isSelected and
 * couponAmount rewrite every product's sale price in place, along with the purchase button's
 * per-period price text, and the purchase handlers send the current sale price to PayPopupWindow,
 * whose failure callback requests schemes again. EventBus registration made in the constructor is
 * undone in onDismiss, pay-result registration made in showPopupWindow is undone in dismiss, and
 * onPaySucceed shows success popups and then dismisses.
 */
package com.velterex.goo.ui.vip.popup;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.AuthorityBean;
import com.velterex.goo.model.NotifyMsgBean;
import com.velterex.goo.model.PayMethodBean;
import com.velterex.goo.model.SaveBean;
import com.velterex.goo.model.SuccessPop1Bean;
import com.velterex.goo.model.SuccessPop2Bean;
import com.velterex.goo.model.SuccessPop3Bean;
import com.velterex.goo.model.SuccessPop4Bean;
import com.velterex.goo.model.VideoVoBean;
import com.velterex.goo.model.VipPopDtoBean;
import com.velterex.goo.model.VipProductBean;
import com.velterex.goo.model.VipRetainBean;
import com.velterex.goo.ui.account.activity.LoginActivity;
import com.velterex.goo.ui.chats.activity.FlashChatActivity;
import com.velterex.goo.ui.splash.activity.SplashActivity;
import com.velterex.goo.ui.vip.adapter.VipKindAdapter;
import com.velterex.goo.ui.vip.contract.BuyVipContract;
import com.velterex.goo.ui.vip.presenter.BuyVipPresenter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.RoundAngleImageView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.mvp.BaseActivity;
import com.velterex.goo.widget.library.base.mvp.MyPopupWindow;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.popup.RetainVipPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view through BuyVipContract.View, receiving showVipSchemesInfo, and as
 * an OnPayResultListener that OnPayObserver notifies between showPopupWindow and dismiss.
 */
public class BuyVipPopupWindow extends MyPopupWindow<BuyVipPresenter> implements BuyVipContract.View, OnPayResultListener {
    /**
     * Header carousel of authority items. It is bound only in the regular layout, so it stays null
     * in flash-chat mode, and dismiss checks it before stopping auto-play.
     */
    @Nullable
    private BGABanner banner;
    /**
     * Bound in both layouts. Its text comes from setBtnText, a product's button name, or the
     * discounted per-period price built in the item click handler and in setChecked.
     */
    private Button btnPurchase;
    /**
     * Shown only when the scheme carries a second button name. A tap opens its URL, if there is
     * one, and always dismisses the popup.
     */
    private TextView btn_buy_vip_second;
    /**
     * Product grid, bound from a different view id in each layout, so the code after bindView can
     * use it in both modes.
     */
    private RecyclerView rlvKind;
    private ImageView ivOneKind;
    /**
     * Close control of the regular layout. Its handler may show a retain popup and always
     * dismisses.
     */
    private TextView tvCancle;
    private TextView tvCountDesc;
    /**
     * Offer countdown. When it finishes it starts the club membership re-check set up in
     * setViewListener.
     */
    private CountdownView ctdViewCount;
    // 自动轮播
    private boolean autoCarousel;
    /**
     * Cycles notice rows every 2500 ms with the slide animations from getAnimation. setFlipperData
     * adds the rows and dismiss removes them again.
     */
    private ViewFlipper flipper;
    private VipKindAdapter vipAdapter;
    private TextView tvAutoBuy;
    /**
     * Regular layout only. The count container is kept INVISIBLE rather than GONE, so it still
     * holds its space in the layout, and the coupon container starts out GONE.
     */
    private View ctlCountContainer, llCouponContainer;
    /**
     * Coupon row. It is visible only when the scheme has a non-empty coupon amount, and each tap
     * flips isSelected and calls setChecked.
     */
    private LinearLayout llBanlanceContainer;
    private TextView tvBalance;
    private ImageView ivLogeBalance, ivCouponImg;
    private TextView tvCouponDesc;
    /**
     * Coupon value as an integer string, parsed with Integer.parseInt; empty means there is no
     * coupon. While isSelected is true, this amount has been subtracted from every product's sale
     * price.
     */
    private String couponAmount;
    /**
     * Coupon countdown. When it finishes it only swaps its hint text and sends no request.
     */
    private CountdownView cdvCoupon;
    private TextView tvCouponCountHint;
    /**
     * Sent as couponId, together with couponAmount, only in purchase requests made while
     * isSelected is true.
     */
    private String couponId;
    /**
     * Bound only in the regular layout. setCustomNotification returns early while it is null.
     */
    private ConstraintLayout ctlParent;

    /**
     * Created in the instance initializer below, which runs right after the super constructor and
     * before the constructor body, so it already exists when the constructor requests scheme data.
     */
    BuyVipContract.Presenter presenter;

    {
        presenter = new BuyVipPresenter(this);
    }

    /**
     * True when the coupon deduction is applied. setVipProductType sets it from whether a coupon
     * exists, the coupon row toggles it, and a grid click clears it when there is no coupon. The
     * purchase handlers read it to decide whether to add couponId and couponAmount.
     */
    private boolean isSelected = true;

    /**
     * Stays true until a scheme arrives, then setVipSchemeInfo copies it from the scheme. It
     * decides whether cancel and back show a RetainVipPopup.
     */
    private boolean showRetain = true;
    /**
     * The four success beans are copied from each scheme and read by showSuccessPopInfo after a
     * VIP payment succeeds.
     */
    @Nullable
    private SuccessPop1Bean successPop1Bean;
    @Nullable
    private SuccessPop2Bean successPop2Bean;
    @Nullable
    private SuccessPop3Bean successPop3Bean;
    @Nullable
    private SuccessPop4Bean successPop4Bean;
    /**
     * Host activity, assigned only in the four-argument constructor. It is the context for
     * strings, images, dialogs and child popups.
     */
    Activity mContext;
    /**
     * The pay-method row and its icon and text show the saved payment method only when the scheme
     * offers more than one.
     */
    private ConstraintLayout ctPayMethod;
    private ImageView ivPayMethod;
    private TextView tvPayMethod;
    /**
     * Selects the flash-chat view ids in bindView and the flash-chat layout in
     * onCreateContentView, and turns off outside-touch and back dismissal in setVipSchemeInfo.
     */
    private boolean isFlashChatVip;
    /**
     * Null until setCustomNotification inflates the view stub. Once it is set, later calls return
     * without inflating again.
     */
    private View mNotifyView;

    /**
     * Sent as authorityType with scheme requests when non-empty, and passed to the RetainVipPopup
     * shown on cancel.
     */
    String authorityType;
    private VideoVoBean mVideoVoBean;
    /**
     * Compared with "Male" by the cancel handler and by the first scheme request, which then omits
     * the from key. Purchase requests send it as from whenever it is non-empty.
     */
    private String form;
    /**
     * Latest scheme from showVipSchemesInfo. The grid click handler reads its products and price
     * display type for the selected position.
     */
    private VipPopDtoBean bean;
    /**
     * Payment methods from the scheme. The purchase button opens PayPopupWindow only when this
     * list is non-null, and the pay-method row passes it on whole.
     */
    private List<PayMethodBean> payMethods;

    /**
     * Hands the work to BuyVipPopupWindowNew, built with the same arguments. This instance binds
     * no views, requests no data and does not register with EventBus. dealClubRes creates popups
     * through this constructor.
     */
    public BuyVipPopupWindow(@NonNull Activity context, String authorityType, String form) {
        super(context, true);
        new BuyVipPopupWindowNew(context, authorityType, form);
    }

    /**
     * Fields are assigned first because bindView and setBtnText read isFlashChatVip and mContext.
     * stepRecyclerView then creates vipAdapter, which the setViewListener handlers read. Data is
     * requested only after that, so the presenter's answer finds every view and the adapter ready.
     */
    public BuyVipPopupWindow(@NonNull Activity context, String authorityType, String form, boolean isFlashChatVip) {
        super(context, true);
        mContext = context;
        this.isFlashChatVip = isFlashChatVip;
        this.authorityType = authorityType;
        this.form = form;
        if (isFlashChatVip) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        setBackgroundColor(Color.parseColor("#f2000000"));

        bindView();
        stepRecyclerView();
        setViewListener();
        //请求数据
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(authorityType)) {
            hashMap.put("authorityType", authorityType);
        }
        if (!TextUtils.equals(form, "Male")) {
            hashMap.put("from", form);
        }
        // The loading dialog is shown before the request. The result arrives later through
        // showVipSchemesInfo, which is also what shows the popup; this constructor never calls
        // showPopupWindow itself.
        DialogLoadingUtil.showLoadingDialog(mContext);
        presenter.getVipSchemesData(hashMap);
        // This registration is undone in onDismiss. EventBus rejects a subscriber class that has
        // no @Subscribe method, and vipClose provides one.
        EventBus.getDefault().register(this);
    }

    /**
     * Looks up views for the layout chosen by isFlashChatVip. The flash-chat branch binds only the
     * grid and the purchase button, so every other view field stays null. setBtnText(null) then
     * gives the button its default label in both modes.
     */
    private void bindView() {
        if (isFlashChatVip) {
            rlvKind = findViewById(R.id.rlv_buy_flash_vip_content);
            btnPurchase = findViewById(R.id.btn_buy_flash_vip_buy);
        } else {
            ctlParent = findViewById(R.id.ctl_pop_buy_vip_root);
            ctlCountContainer = findViewById(R.id.ctl_buy_vip_count_container);
            tvCountDesc = findViewById(R.id.tv_buy_vip_count_desc);
            ctdViewCount = findViewById(R.id.ctdview_buy_vip_count);
            flipper = findViewById(R.id.flipper_buy_vip);

            llCouponContainer = findViewById(R.id.ll_buy_vip_coupon_container);
            llBanlanceContainer = findViewById(R.id.ll_buy_vip_balance_container);
            tvBalance = findViewById(R.id.tv_buy_vip_balance_desc);
            ivLogeBalance = findViewById(R.id.iv_buy_vip_balance_img);

            ivCouponImg = findViewById(R.id.iv_buy_vip_coupon_img);
            tvCouponDesc = findViewById(R.id.tv_buy_vip_coupon_desc);
            cdvCoupon = findViewById(R.id.cdv_buy_vip_coupon_count);
            tvCouponCountHint = findViewById(R.id.tv_buy_vip_coupon_hint);
            // Start state before data arrives: the countdown is hidden but keeps its space, while
            // the coupon container and coupon text are removed from the layout.
            ctlCountContainer.setVisibility(View.INVISIBLE);
            llCouponContainer.setVisibility(View.GONE);
            tvCouponDesc.setVisibility(View.GONE);

            rlvKind = findViewById(R.id.rv_buy_vip_kind);
            ivOneKind = findViewById(R.id.iv_buy_vip_one_kind);
            btnPurchase = findViewById(R.id.btn_buy_vip_purchase);
            tvCancle = findViewById(R.id.btn_buy_vip_cancle);
            banner = findViewById(R.id.banner_popup_buy_vip_head);

            tvAutoBuy = findViewById(R.id.tv_buy_vip_auto_hint);

            ctPayMethod = findViewById(R.id.ct_buy_vip_pay_method);
            ivPayMethod = findViewById(R.id.iv_buy_vip_pay_method);
            tvPayMethod = findViewById(R.id.tv_buy_vip_pay_method);
            btn_buy_vip_second = findViewById(R.id.btn_buy_vip_second);
            setFlipperInfo();
        }
        setBtnText(null);
    }

    /**
     * Notice rows change every 2500 ms, and autoStart makes the flipper call startFlipping by
     * itself once it is attached to a window.
     */
    private void setFlipperInfo() {
        flipper.setFlipInterval(2500);
        flipper.setAutoStart(true);
        flipper.setInAnimation(getAnimation(true));
        flipper.setOutAnimation(getAnimation(false));
    }

    /**
     * Builds a horizontal slide measured in the view's own width. The in animation moves from -1.0
     * (one width to the left) to 0 over 1000 ms, and the out animation moves from 0 to 1.0 (one
     * width to the right) over 500 ms. A new row therefore enters from the left while the old one
     * leaves to the right, and both vertical offsets are 0.
     */
    @NonNull
    private Animation getAnimation(boolean in) {
        TranslateAnimation mAnimation;
        if (in) {
            mAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    -1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f
            );
        } else {
            mAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f
            );
        }
        mAnimation.setDuration(in ? 1000 : 500);
        return mAnimation;
    }

    /**
     * Read by setBtnText to pick the renew label, and passed to ChatRetainPopup on back press.
     */
    private boolean mVipStatus;

    public boolean isVipStatus() {
        return mVipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
    }

    /**
     * A non-empty bottomHint becomes the whole button text. Otherwise one label is chosen in
     * priority order: renew when mVipStatus is set, the add label in flash-chat mode, and the
     * open-now label in every other case.
     */
    private void setBtnText(String bottomHint) {
        String reNewVipText = mContext.getString(R.string.renew_vip_right);
        String buyVipText = mContext.getString(R.string.add_vip_right);
        String buyNowText = mContext.getString(R.string.open_immediately);
        if (!TextUtils.isEmpty(bottomHint)) {
            btnPurchase.setText(bottomHint);
        } else {
            CPSpannableStrBuilder spannableStrBuilder = new CPSpannableStrBuilder();

            if (mVipStatus) {
                spannableStrBuilder.appendText(reNewVipText);
            } else if (isFlashChatVip) {
                spannableStrBuilder.appendText(buyVipText);
            } else {
                spannableStrBuilder.appendText(buyNowText);
            }

            if (!TextUtils.isEmpty(bottomHint)) {
                spannableStrBuilder.appendText("\n");
                spannableStrBuilder.appendText(bottomHint, ContextCompat.getColor(mContext, R.color.color_ffffff08));
            }
            btnPurchase.setText(spannableStrBuilder.build());
        }
    }

    /**
     * Sets up a three-column grid whose item decoration gives every cell zero offsets, and
     * preselects index 1 before any data exists; setVipProductType may later move the selection to
     * a product marked as checked. The click handler selects the tapped item, reports it, and
     * updates the purchase button from the coupon state.
     */
    private void stepRecyclerView() {
        vipAdapter = new VipKindAdapter(null, isFlashChatVip);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rlvKind.setLayoutManager(manager);
        rlvKind.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else if (position == (manager.getItemCount() - 1)) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                }
                outRect.top = 0;
                outRect.bottom = 0;
            }
        });
        rlvKind.setAdapter(vipAdapter);
        if (isFlashChatVip) {
            // Both modes start on the second product.
            vipAdapter.selectPosition(1);
        } else {
            vipAdapter.selectPosition(1);
        }
        // There are three outcomes. With a coupon applied, the button shows the discounted price
        // per period. With a coupon present but not applied, it falls back to setBtnText(null).
        // With no coupon, it shows the product's own button name and isSelected is cleared.
        vipAdapter.setOnItemClickListener((adapter, view, position) -> {
            vipAdapter.selectPosition(position);
            VipProductBean itemBean = vipAdapter.getItem(position);
            ActivitySkipUtils.actionReportTwo("VIP_POP_PRODUCT_CLICK", itemBean.getId(), "", "");
            if (itemBean != null) {
                if (!TextUtils.isEmpty(couponAmount)) {
                    //如果红包余额被选中，计算不同vip价格
                    if (isSelected) {
                        Glide.with(mContext).load(R.mipmap.icon_vip_selected).into(ivLogeBalance);
                        int pos = vipAdapter.getSelectPosition();
                        // salePrice is read from the scheme's product list, which setChecked has
                        // already reduced by couponAmount while isSelected is true, so no
                        // deduction is made here.
                        int salePrice = Integer.parseInt(bean.getVipProducts().get(pos).getSalePrice());
                        int day = bean.getVipProducts().get(pos).getValidDays();
                        //按周或按月计算的期数
                        int availableDay = 0;
                        // Worked values: 7 days gives 1 week and 14 gives 2; 90 days gives 3
                        // months and 180 gives 6; 365 gives 12 months. Any other length is scaled
                        // with integer division, so 100 days gives 100 * 12 / 365 = 3.
                        if (day < 30 && day % 7 == 0) {
                            availableDay = day / 7;
                        } else if (day % 30 == 0) {
                            availableDay = day / 30;
                        } else if (day == 365) {
                            availableDay = 12;
                        } else {
                            availableDay = (day * 12) / 365;
                        }
                        CPSpannableStrBuilder strBuilder = new CPSpannableStrBuilder();
                        int showSinglePriceType = bean.getShowSinglePriceType();

                        // showSinglePriceType 1 prices per week for terms under 30 days and per
                        // month otherwise, and 2 prices per day. Any other value leaves the button
                        // text as it was.
                        if (showSinglePriceType == 1) {
                            if (day < 30) {
                                // An even split is shown as an integer, for example 60 over 2
                                // weeks reads 30 per week.
                                if (salePrice % availableDay == 0) {
                                    strBuilder.appendText("抵扣后，仅需")
                                            .appendText(salePrice / availableDay + "")
                                            .appendText("元/周");
                                    btnPurchase.setText(strBuilder.build());
                                } else {
                                    // An uneven split goes through BigDecimal with one decimal and
                                    // HALF_UP rounding, so 25 over 2 weeks reads 12.5 per week.
                                    BigDecimal b1 = new BigDecimal(Double.toString(salePrice));
                                    BigDecimal b2 = new BigDecimal(Double.toString(availableDay));
                                    double f1 = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    strBuilder.appendText("抵扣后，仅需")
                                            .appendText(f1 + "")
                                            .appendText("元/周");
                                    btnPurchase.setText(strBuilder.build());
                                }
                            } else {
                                if (salePrice % availableDay == 0) {
                                    strBuilder.appendText("抵扣后，仅需").appendText((salePrice / availableDay) + "").appendText("元/月");
                                    btnPurchase.setText(strBuilder.build());
                                } else {
                                    // Monthly example: 98 over 3 months is 32.666..., which rounds
                                    // to 32.7 per month.
                                    BigDecimal b1 = new BigDecimal(Double.toString(salePrice));
                                    BigDecimal b2 = new BigDecimal(Double.toString(availableDay));
                                    double f1 = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    strBuilder.appendText("抵扣后，仅需").appendText(f1 + "").appendText("元/月");
                                    btnPurchase.setText(strBuilder.build());
                                }
                            }
                        } else if (showSinglePriceType == 2) {
                            if (salePrice % day == 0) {
                                strBuilder.appendText("抵扣后，仅需").appendText((salePrice / day) + "").appendText("元/天");
                                btnPurchase.setText(strBuilder.build());
                            } else {
                                // For a daily price, both a one-decimal and a two-decimal result
                                // are computed. With 10 over 365 days the quotient is about
                                // 0.0274, giving 0.0 at one decimal and 0.03 at two. Because 0.03
                                // is below 0.05, the two-decimal value is shown and the button
                                // does not read zero.
                                BigDecimal b1 = new BigDecimal(Double.toString(salePrice));
                                BigDecimal b2 = new BigDecimal(Double.toString(day));
                                double v1 = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                double v = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                if (v < 0.05) {
                                    strBuilder.appendText("抵扣后，仅需").appendText(v + "").appendText("元/天");
                                } else {
                                    strBuilder.appendText("抵扣后，仅需").appendText(v1 + "").appendText("元/天");
                                }
                                btnPurchase.setText(strBuilder.build());
                            }
                        }
                    } else {
                        // Coupon present but not applied: the unselected icon and the default
                        // label are shown.
                        Glide.with(mContext).load(R.mipmap.icon_vip_unselected).into(ivLogeBalance);
                        setBtnText(null);
                    }
                } else {
                    // No coupon in this scheme: the product's own button name is used, and
                    // setBtnText falls back to the default label when that name is empty.
                    setBtnText(itemBean.getButtonName());
                    isSelected = false;
                }
            }
        });
    }

    /**
     * Installs the click handlers. The purchase button and the pay-method row build the same
     * request map and differ only in the payment methods they hand to PayPopupWindow.
     */
    private void setViewListener() {
        if (btnPurchase != null) {
            // Sends the selected product's current sale price as payAmount. When isSelected is
            // true, setChecked has already taken the coupon off that price, and couponId and
            // couponAmount are added alongside it.
            btnPurchase.setOnClickListener(v -> {
                ActivitySkipUtils.actionReportTwo("VIP_POP_ORDER_CLICK", "from", "", "");
                VipKindAdapter adapter = vipAdapter;
                VipProductBean bean = adapter.getItem(adapter.getSelectPosition());
                if (bean != null) {
                    //使用优惠券
                    if (isSelected) {
                        String productId = bean.getId();
                        String realPrice = bean.getSalePrice();
                        int price = Integer.parseInt(realPrice);
                        int coupon = Integer.parseInt(couponAmount);

                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("productId", productId);
                        hashMap.put("payAmount", realPrice);
                        hashMap.put("productType", "VIP");
                        hashMap.put("payProductType", "VIP");
                        hashMap.put("couponId", couponId);
                        hashMap.put("couponAmount", couponAmount);
                        if (!TextUtils.isEmpty(form)) {
                            hashMap.put("from", form);
                        }
                        List type = new ArrayList<>();
                        // Only one payment method is passed: the entry at the saved index
                        // "key_paymethod_selected_club" when there are several, otherwise the
                        // single entry at 0. When payMethods is null, no payment popup opens.
                        int position = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
                        if (payMethods != null) {
                            if (payMethods.size() > 1) {
                                type.add(payMethods.get(position));
                            } else {
                                type.add(payMethods.get(0));
                            }
                            // On payment failure the schemes are fetched again with only
                            // authorityType and no from key. The response goes through
                            // showVipSchemesInfo, which resets the products and coupon state from
                            // the new data.
                            new PayPopupWindow(mContext, hashMap, type).setOnPayResultLisenter(new PayPopupWindow.PayResultLisenter() {
                                @Override
                                public void payfailed() {
                                    HashMap<String, String> vipHashMap = new HashMap<>();
                                    if (!TextUtils.isEmpty(authorityType)) {
                                        vipHashMap.put("authorityType", authorityType);
                                    }
                                    DialogLoadingUtil.showLoadingDialog(mContext);
                                    presenter.getVipSchemesData(vipHashMap);
                                }
                            });
                        }
                    } else {
                        //不使用优惠券
                        String productId = bean.getId();
                        // Same request without the coupon fields. payAmount is the undiscounted
                        // sale price, because setChecked has either added the coupon back or never
                        // taken it off.
                        String realPrice = bean.getSalePrice();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("productId", productId);
                        hashMap.put("payAmount", realPrice);
                        hashMap.put("productType", "VIP");
                        hashMap.put("payProductType", "VIP");
                        if (!TextUtils.isEmpty(form)) {
                            hashMap.put("from", form);
                        }
                        List type = new ArrayList<>();
                        int position = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
                        if (payMethods != null) {
                            if (payMethods.size() > 1) {
                                type.add(payMethods.get(position));
                            } else {
                                type.add(payMethods.get(0));
                            }
                            new PayPopupWindow(mContext, hashMap, type).setOnPayResultLisenter(new PayPopupWindow.PayResultLisenter() {
                                @Override
                                public void payfailed() {
                                    HashMap<String, String> vipHashMap = new HashMap<>();
                                    if (!TextUtils.isEmpty(authorityType)) {
                                        vipHashMap.put("authorityType", authorityType);
                                    }
                                    DialogLoadingUtil.showLoadingDialog(mContext);
                                    presenter.getVipSchemesData(vipHashMap);
                                }
                            });
                        }
                    }
                }
            });
        }

        // The pay-method row starts the same purchase but hands PayPopupWindow the whole
        // payMethods list instead of one chosen entry.
        ctPayMethod.setOnClickListener(v -> {
            VipKindAdapter vipAdapter = this.vipAdapter;
            VipProductBean bean = vipAdapter.getItem(vipAdapter.getSelectPosition());
            if (bean != null) {
                //使用优惠券
                if (isSelected) {
                    String productId = bean.getId();
                    String realPrice = bean.getSalePrice();
                    int price = Integer.parseInt(realPrice);
                    int coupon = Integer.parseInt(couponAmount);

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("productId", productId);
                    hashMap.put("payAmount", realPrice);
                    hashMap.put("productType", "VIP");
                    hashMap.put("payProductType", "VIP");
                    hashMap.put("couponId", couponId);
                    hashMap.put("couponAmount", couponAmount);
                    if (!TextUtils.isEmpty(form)) {
                        hashMap.put("from", form);
                    }
                    new PayPopupWindow(mContext, hashMap, payMethods).setOnPayResultLisenter(new PayPopupWindow.PayResultLisenter() {
                        @Override
                        public void payfailed() {
                            HashMap<String, String> vipHashMap = new HashMap<>();
                            if (!TextUtils.isEmpty(authorityType)) {
                                vipHashMap.put("authorityType", authorityType);
                            }
                            DialogLoadingUtil.showLoadingDialog(mContext);
                            presenter.getVipSchemesData(vipHashMap);
                        }
                    });
                } else {
                    //不使用优惠券
                    String productId = bean.getId();
                    String realPrice = bean.getSalePrice();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("productId", productId);
                    hashMap.put("payAmount", realPrice);
                    hashMap.put("productType", "VIP");
                    hashMap.put("payProductType", "VIP");
                    if (!TextUtils.isEmpty(form)) {
                        hashMap.put("from", form);
                    }
                    new PayPopupWindow(mContext, hashMap, payMethods).setOnPayResultLisenter(new PayPopupWindow.PayResultLisenter() {
                        @Override
                        public void payfailed() {
                            HashMap<String, String> vipHashMap = new HashMap<>();
                            if (!TextUtils.isEmpty(authorityType)) {
                                vipHashMap.put("authorityType", authorityType);
                            }
                            DialogLoadingUtil.showLoadingDialog(mContext);
                            presenter.getVipSchemesData(vipHashMap);
                        }
                    });
                }
            }
        });

        // Cancel shows a RetainVipPopup when showRetain is set and form is not "Male". For "Male",
        // it reads the cached VipRetainBean JSON and posts "pop1" on EventBus when the pop list
        // has more than one entry. The popup is dismissed in every case.
        tvCancle.setOnClickListener(v -> {
            if (showRetain && !TextUtils.equals(form, "Male")) {
                new RetainVipPopup(mContext, authorityType).showPopupWindow();
            }
            if (TextUtils.equals(form, "Male")) {
                String maleBanner = SPUtils.getInstance().getString("key_male_pop_bean");
                VipRetainBean serverVipBean = GsonUtils.getInstance().getClassBean(maleBanner, VipRetainBean.class);
                if (serverVipBean != null) {
                    if (serverVipBean.getPopList() != null) {
                        if (serverVipBean.getPopList().size() > 1) {
                            //有弹窗
                            EventBus.getDefault().post("pop1");
                        }
                    }
                }
                // The cache is cleared even when nothing was posted, so a cached bean is acted on
                // by one cancel at most.
                SPUtils.getInstance().put("key_male_pop_bean", "");
            }
            // dismiss comes after the post, so this popup is still registered at that point and
            // its own vipClose also receives "pop1".
            dismiss();
        });

        if (ctdViewCount != null) {
            // When the offer countdown ends, the timer is hidden and the over text is shown, but
            // only while the popup is showing. Club membership is re-checked in every case.
            ctdViewCount.setOnCountdownEndListener(cv -> {
                if (isShowing()) {
                    ctdViewCount.setVisibility(View.GONE);
                    if (tvCountDesc != null)
                        tvCountDesc.setText(R.string.prefer_over);
                }
                //倒计时结束后重新查询会员状态
                HashMap<String, String> map = new HashMap<>();
                // accountId and sessionId are read from SPUtils, and each is sent only when
                // non-empty.
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    map.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    map.put("sessionId", sessionId);
                }
                RequestBody body = ApiModel.getRequestBody(map);
                // Runs the membership check on the io scheduler and delivers the result on the
                // main thread to dealClubRes, which may dismiss this popup and show another.
                // Errors are only printed.
                ApiModel.getInstance().checkIsClubMember(body).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<String>>() {
                            @Override
                            public void onNext(@NonNull ResultResponse<String> stringResultResponse) {
                                dealClubRes(stringResultResponse.code, stringResultResponse.msg, stringResultResponse.data);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            });
        }
        if (cdvCoupon != null) {
            // The coupon timer swaps to its expired text only while the popup is showing, and
            // sends no request.
            cdvCoupon.setOnCountdownEndListener(cv -> {
                if (isShowing()) {
                    cdvCoupon.setVisibility(View.GONE);
                    tvCouponCountHint.setText(R.string.vip_coupon_expired_desc);
                }
            });
        }
    }

    /**
     * Receives every String event posted on the default EventBus while registered, including
     * "pop1" from the cancel handler, and only logs it. Having this method is what lets the
     * constructor register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipClose(String key) {
        Log.e("TAG", "efw");
    }


    /**
     * Acts on the membership result only when a resumed BaseCustomActivity exists, found by
     * scanning MyApplication.activities from the last entry back, and that activity is neither the
     * splash nor the login screen. Any code not handled below, and code 100 with empty data or
     * data that parses as true, leaves this popup as it is.
     */
    final void dealClubRes(int code, String msg, String data) {
        int size = MyApplication.activities.size();
        if (size <= 0) {
            return;
        }
        BaseCustomActivity base = null;
        for (int i = size - 1; i >= 0; i--) {
            Activity activity = MyApplication.activities.get(i);
            if (activity instanceof BaseCustomActivity) {
                BaseCustomActivity act = (BaseCustomActivity) activity;
                if (act.isActResumed()) {
                    base = act;
                    break;
                }
            }
        }
        if (base == null) {
            return;
        }
        if (base instanceof SplashActivity || base instanceof LoginActivity) {
            return;
        }
        // Code 100 with data that does not parse as true (the default is false) dismisses this
        // popup and shows ClubPopupWindowNew, unless one is already showing.
        if (code == 100 && !TextUtils.isEmpty(data)) {
            if (!NumberUtils.parseBoolean(data, false)) {
                dismiss();
                boolean hasClubPopShowing = ClubPopupWindowNew.isHasClubPopShowing();
                if (!hasClubPopShowing) {
                    new ClubPopupWindowNew(base).showPopupWindow();
                }
            }
        } else if (code == 213 || code == 216) {
            // Codes 213 and 216 dismiss this popup and build a new one for CoinUseType entry 3
            // through the three-argument constructor, without calling showPopupWindow on it.
            dismiss();
            String[] array = base.getResources().getStringArray(R.array.CoinUseType);
            String currType = array[3];
            new BuyVipPopupWindow(base, currType, form);
        } else if (code == 214 || code == 215) {
            // Codes 214 and 215 pick CoinUseType entry 1 or 2 respectively and call
            // showPopupWindow on the new popup. The new popup is built on base, the resumed
            // activity, not on mContext.
            dismiss();
            String[] array = base.getResources().getStringArray(R.array.CoinUseType);
            String currType = "";
            if (code == 214) {
                currType = array[1];
            } else {
                currType = array[2];
            }
            new BuyVipPopupWindow(base, currType, form).showPopupWindow();
        }
    }

    /**
     * If the given activity is a FlashChatActivity, it is finished unless already destroyed.
     * Otherwise every FlashChatActivity in MyApplication.activities is finished.
     */
    private void closeFlashChatAct(Activity activity) {
        if (activity instanceof FlashChatActivity) {
            if (!activity.isDestroyed()) {
                activity.finish();
            }
        } else {
            for (Activity act : MyApplication.activities) {
                if (act instanceof FlashChatActivity) {
                    act.finish();
                }
            }
        }
    }

    /**
     * Shows a non-cancelable hang-up prompt on the given activity, and skips it when the activity
     * is null or destroyed. The positive button only closes the dialog; the negative button also
     * ends the flash chat through closeFlashChatAct.
     */
    private void showSystemDialogHint(Activity activity) {
        if (null == activity) return;
        if (activity.isDestroyed()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("是否挂断");
        builder.setCancelable(false);
        builder.setPositiveButton("不挂断", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setNegativeButton("挂断", (dialog, which) -> {
            dialog.dismiss();
            closeFlashChatAct(activity);
        });
        builder.show();
    }

    /**
     * Stored only so onBackPressed can pass it to ChatRetainPopup.
     */
    public void setVideoVoBean(VideoVoBean videoVoBean) {
        mVideoVoBean = videoVoBean;
    }

    /**
     * In flash-chat mode inside FlashChatActivity, back shows a hang-up prompt if the other side
     * already hung up, otherwise a ChatRetainPopup built with mVipStatus and the stored video
     * info; this popup stays open either way. Outside that mode, when showRetain is set, a
     * RetainVipPopup with a null authorityType replaces this popup. Only the last case defers to
     * the superclass; the others return true.
     */
    @Override
    public boolean onBackPressed() {
        if (isFlashChatVip && mContext instanceof FlashChatActivity) {
            if (((FlashChatActivity) mContext).isOtherHadHangup()) {
                showSystemDialogHint(mContext);
            } else {
                ChatRetainPopup chatRetainPopup = new ChatRetainPopup(mContext, mVipStatus);
                chatRetainPopup.setVideoInfo(mVideoVoBean);
                chatRetainPopup.showPopupWindow();
            }

        } else {
            if (showRetain) {
                new RetainVipPopup(mContext, null).showPopupWindow();
                dismiss();

            } else {
                return super.onBackPressed();
            }
        }
        return true;

    }

    /**
     * Layout chosen by isFlashChatVip. bindView must use view ids from the same layout.
     */
    @NonNull
    @Override
    public View onCreateContentView() {
        if (isFlashChatVip) {
            return createPopupById(R.layout.pop_buy_flash_vip_layout);
        } else {
            return createPopupById(R.layout.popup_buy_vip_layout);
        }
    }

    /**
     * Stops both countdowns, the flipper and the banner, and removes the flipper's rows, so those
     * timers stop with the window. Each one is checked for null because the flash-chat layout
     * binds none of them. Unregistering from OnPayObserver pairs with the registration made in
     * showPopupWindow.
     */
    @Override
    public void dismiss(boolean tryAnimation) {
        super.dismiss(tryAnimation);
        if (null != ctdViewCount) {
            ctdViewCount.stop();
        }
        if (null != cdvCoupon) {
            cdvCoupon.stop();
        }
        if (null != flipper) {
            flipper.stopFlipping();
            flipper.removeAllViews();
        }
        if (null != banner) {
            banner.stopAutoPlay();
        }
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    /**
     * Presenter callback. It shows the window first, even when the data turns out to be empty, and
     * then dismisses in that case. A scheme with products goes to setVipSchemeInfo.
     */
    @Override
    public void showVipSchemesInfo(VipPopDtoBean bean) {
        if (!isShowing()) {
            showPopupWindow();
        }
        this.bean = bean;
        boolean dataError = null == bean || null == bean.getVipProducts() || bean.getVipProducts().isEmpty();
        if (dataError) {
            dismiss();
        } else {
            setVipSchemeInfo(bean);
        }
    }

    /**
     * Applies a scheme in a fixed order. Products and coupon come first through setVipProductType,
     * which may already rewrite the button through setChecked. Then come flags, dismissal rules,
     * payment method and banner, and last the selected product's button name and the notice
     * flipper. A non-empty button name on the selected product replaces any price text setChecked
     * wrote.
     */
    private void setVipSchemeInfo(@NonNull VipPopDtoBean bean) {
        btn_buy_vip_second.setVisibility(TextUtils.isEmpty(bean.getSecondButtonName()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getSecondButtonName())) {
            MyApplication.fromHtmlNew(bean.getSecondButtonName(), btn_buy_vip_second);
        }
        btn_buy_vip_second.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(bean.getSecondButtonUrl())) {
                ActivitySkipUtils.onInterceptUrl(mContext, bean.getSecondButtonUrl(), false);
            }
            dismiss();
        });
        // Hidden again on each new scheme while still keeping its space.
        ctlCountContainer.setVisibility(View.INVISIBLE);
        setVipProductType(bean);

        this.autoCarousel = bean.isAutoCarousel();
        this.showRetain = bean.isShowRetain();
        this.successPop1Bean = bean.getSuccessPop1();
        this.successPop2Bean = bean.getSuccessPop2();
        this.successPop3Bean = bean.getSuccessPop3();
        this.successPop4Bean = bean.getSuccessPop4();

        // close is parsed with a default of false. Outside-touch and back dismissal are allowed
        // only when MyApplication.isDebugPattern() is true or close parses as true, and never in
        // flash-chat mode.
        final boolean closeHide = NumberUtils.parseBoolean(bean.getClose(), false);

        if (isFlashChatVip) {
            setOutSideDismiss(false);
            setBackPressEnable(false);
        } else {
            setOutSideDismiss(MyApplication.isDebugPattern() || closeHide);
            setBackPressEnable(MyApplication.isDebugPattern() || closeHide);
        }

        // Zero or one method hides the method row. With more, the row shows the icon and
        // description at the saved index "key_paymethod_selected_club" (default 0), the same index
        // the purchase button uses.
        payMethods = bean.getPayMethods();
        if (payMethods == null || payMethods.size() == 0) { //屏蔽了支付方式为null 的情况
            ctPayMethod.setVisibility(View.GONE);
        } else {
            if (payMethods.size() == 1) {
                ctPayMethod.setVisibility(View.GONE);
            } else {
                ctPayMethod.setVisibility(View.VISIBLE);
                int position = SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
                Glide.with(mContext).load(bean.getPayMethods().get(position).getPayTypeIcon()).into(ivPayMethod);
                tvPayMethod.setText(bean.getPayMethods().get(position).getPayTypeDesc());
            }
        }

        // A null authority list leaves the banner without new data.
        List<AuthorityBean> authorityBeans = bean.getAuthorities();
        if (authorityBeans != null) {
            banner.setData(R.layout.item_vip_top_banner_layout, authorityBeans, null);
            // The lambda's banner parameter hides the field, which is why auto-play is started
            // through this.banner. For each AuthorityBean, the authority type string is mapped to
            // a number that picks which avatar view gets the user's head image. Numbers 5, 7 and
            // 9, and any unlisted type (left at -1), load no image.
            banner.setAdapter((banner, itemView, model, pos) -> {
                if (model instanceof AuthorityBean) {
                    AuthorityBean authorityBean = (AuthorityBean) model;
                    ImageView ivBan = itemView.findViewById(R.id.iv_vip_top_banner_img);
                    CircleImageView ivLogo = itemView.findViewById(R.id.iv_vip_top_banner_logo);
                    CircleImageView ivLogoHeader = itemView.findViewById(R.id.iv_vip_top_banner_logo_header);
                    CircleImageView ivLogoVisited = itemView.findViewById(R.id.iv_vip_top_banner_logo_visitied);
                    CircleImageView ivLogoExposure = itemView.findViewById(R.id.iv_vip_top_banner_exp_logo);
                    CircleImageView ivLogoLeft = itemView.findViewById(R.id.iv_vip_top_banner_left_logo);
                    CircleImageView ivVMessageLogo = itemView.findViewById(R.id.iv_vip_top_banner_right_logo);
                    RoundAngleImageView ivRecLogo = itemView.findViewById(R.id.iv_vip_top_banner_rec_logo);

                    TextView tvTitle = itemView.findViewById(R.id.tv_vip_top_banner_title);
                    TextView tvDesc = itemView.findViewById(R.id.tv_vip_top_banner_desc);

                    String title = TextUtils.isEmpty(authorityBean.getName()) ? "" : authorityBean.getName();
                    tvTitle.setText(title);

                    String authorityType = authorityBean.getAuthorityType();
                    String description = TextUtils.isEmpty(authorityBean.getExplainText()) ? "" : authorityBean.getExplainText();
                    String bannerUrl = authorityBean.getBanner();
                    GlideApp.with(mContext).load(bannerUrl).centerCrop().into(ivBan);
                    int authorityType1 = -1;

                    switch (authorityType) {
                        case "VIP_LABEL":
                            authorityType1 = 1;
                            break;
                        case "HEADER":
                            authorityType1 = 2;
                            break;
                        case "ONLINE":
                            authorityType1 = 7;
                            break;
                        case "VMESSAGE":
                            authorityType1 = 8;
                            break;
                        case "SMS":
                            authorityType1 = 9;
                            break;
                        case "VISITED":
                            authorityType1 = 5;
                            break;
                        case "LIKED":
                            authorityType1 = 6;
                            break;
                        case "EXPOSURE":
                            authorityType1 = 3;
                            break;
                        case "RECOMMEND":
                            authorityType1 = 4;
                            break;
                        case "CHAT":
                            authorityType1 = 0;
                            break;
                    }
                    switch (authorityType1) {
                        case 0:
                            GlideApp.with(mContext).load(MyApplication.getUserHead()).centerCrop().into(ivLogoLeft);
                            break;
                        case 1:
                            GlideApp.with(mContext).load(MyApplication.getUserHead()).centerCrop().into(ivLogo);
                            break;
                        case 2:
                            GlideApp.with(mContext).load(MyApplication.getUserHead()).centerCrop().into(ivLogoHeader);
                            break;
                        case 3:
                            GlideApp.with(mContext).load(MyApplication.getUserHead()).centerCrop().into(ivLogoExposure);
                            break;
                        case 4:
                            GlideApp.with(mContext).load(MyApplication.getUserHead()).centerCrop().into(ivRecLogo);
                            break;
                        case 5:
                            break;
                        case 6:
                            GlideApp.with(mContext).load(MyApplication.getUserHead()).centerCrop().into(ivLogoVisited);
                            break;
                        case 7:
                            break;
                        case 8:
                            GlideApp.with(mContext).load(MyApplication.getUserHead()).centerCrop().into(ivVMessageLogo);
                            break;
                        case 9:
                            break;
                    }
                    tvDesc.setText(description);
                    if (autoCarousel) {
                        this.banner.startAutoPlay();
                    }
                }
            });
        }

        // Reads the current selection, which is either the product setVipProductType found checked
        // or the earlier selection.
        VipKindAdapter adapter = this.vipAdapter;
        VipProductBean productBean = adapter.getItem(adapter.getSelectPosition());
        if (productBean != null) {
            String productButtonName = productBean.getButtonName();
            if (!TextUtils.isEmpty(productButtonName)) {
                setBtnText(productButtonName);
            }
        }
        setFlipperData(bean);
    }

    /**
     * Starts the success chain at the first non-null step and passes every later bean to that
     * popup. When all four are null, nothing is shown.
     */
    public void showSuccessPopInfo() {
        if (successPop1Bean != null) {
            new SuccessPop1(mContext, successPop1Bean, successPop2Bean, successPop3Bean, successPop4Bean).showPopupWindow();
        } else if (successPop2Bean != null) {
            new SuccessPop2(mContext, successPop2Bean, successPop3Bean, successPop4Bean).showPopupWindow();
        } else if (successPop3Bean != null) {
            new SuccessPop3(mContext, successPop3Bean, successPop4Bean).showPopupWindow();
        } else if (successPop4Bean != null) {
            new SuccessPop4(mContext, successPop4Bean).showPopupWindow();
        }

    }

    /**
     * With products, the grid replaces the single-kind image. The first product whose checked flag
     * parses as true becomes selected before the data is set; when none is checked, the previous
     * selection stays. The coupon state is derived next: an empty amount hides the balance row and
     * clears isSelected, while a non-empty amount sets isSelected and applies the deduction once
     * through setChecked.
     */
    private void setVipProductType(@NonNull VipPopDtoBean vipPopupWindowBean) {
        List<VipProductBean> vipProducts = vipPopupWindowBean.getVipProducts();
        if (vipProducts != null && !vipProducts.isEmpty()) {
            rlvKind.setVisibility(View.VISIBLE);
            ivOneKind.setVisibility(View.GONE);
            for (int commonPos = 0, count = vipProducts.size(); commonPos < count; commonPos++) {
                VipProductBean bean = vipProducts.get(commonPos);
                boolean hasSelected = NumberUtils.parseBoolean(bean.getChecked(), false);
                if (hasSelected) {
                    vipAdapter.selectPosition(commonPos);
                    break;
                }
            }
            vipAdapter.setNewData(vipProducts);
            vipAdapter.setVipData(vipPopupWindowBean);
        }

        couponAmount = vipPopupWindowBean.getCouponAmount();
        couponId = vipPopupWindowBean.getCouponId();
        int color = ContextCompat.getColor(mContext, R.color.red_fd);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        if (TextUtils.isEmpty(couponAmount)) {
            llBanlanceContainer.setVisibility(View.GONE);
            isSelected = false;
        } else {
            isSelected = true;
            llBanlanceContainer.setVisibility(View.VISIBLE);
            // The coupon text goes through getReplacedSpannableText with a red_fd foreground span.
            tvBalance.setText(MyApplication.getReplacedSpannableText(vipPopupWindowBean.getCouponText(), colorSpan));
            setChecked(vipPopupWindowBean);
        }
        // Every flip is followed by setChecked, so subtracting and adding back alternate, and
        // prices return to their original values after an even number of taps.
        llBanlanceContainer.setOnClickListener(v -> {
            isSelected = !isSelected;
            setChecked(vipPopupWindowBean);
        });
    }

    /**
     * Mutates the scheme's products in place. When selected, it subtracts couponAmount from every
     * sale price; when unselected, it adds the amount back. With price 98 and coupon 10, one call
     * with isSelected true gives 88 and the next call with it false gives 98 again. The adapter is
     * refreshed after each change, and when selected the button shows the discounted price per
     * period.
     */
    public void setChecked(VipPopDtoBean vipPopupWindowBean) {
        //减去红包之后的价格
        if (isSelected) {
            Glide.with(mContext).load(R.mipmap.icon_vip_selected).into(ivLogeBalance);
            VipKindAdapter adapter = vipAdapter;
            int pos = adapter.getSelectPosition();
            for (int i = 0; i < vipPopupWindowBean.getVipProducts().size(); i++) {
                VipProductBean bean = vipPopupWindowBean.getVipProducts().get(i);
                bean.setSalePrice("" + (Integer.parseInt(bean.getSalePrice()) - Integer.parseInt(couponAmount)));
            }
            vipAdapter.notifyDataSetChanged();
            // The price is read after the loop, so it is already the discounted value.
            int salePrice = Integer.parseInt(vipPopupWindowBean.getVipProducts().get(pos).getSalePrice());
            int validDays = vipPopupWindowBean.getVipProducts().get(pos).getValidDays();
            //按周或按月计算的期数
            int availableDay = 0;
            if (validDays < 30 && validDays % 7 == 0) {
                availableDay = validDays / 7;
            } else if (validDays % 30 == 0) {
                availableDay = validDays / 30;
            } else if (validDays == 365) {
                availableDay = 12;
            } else {
                availableDay = (validDays * 12) / 365;
            }
            CPSpannableStrBuilder spannableStrBuilder = new CPSpannableStrBuilder();
            int showSinglePriceType = vipPopupWindowBean.getShowSinglePriceType();

            // Same rule as the grid click handler: type 1 prices weekly or monthly depending on
            // the term, type 2 prices daily, and other values leave the button text unchanged.
            if (showSinglePriceType == 1) {
                if (validDays < 30) {
                    if (salePrice % availableDay == 0) {
                        spannableStrBuilder.appendText("抵扣后，仅需").appendText(salePrice / availableDay + "").appendText("元/周");
                        btnPurchase.setText(spannableStrBuilder.build());
                    } else {
                        BigDecimal b1 = new BigDecimal(Double.toString(salePrice));
                        BigDecimal b2 = new BigDecimal(Double.toString(availableDay));
                        double f1 = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        spannableStrBuilder.appendText("抵扣后，仅需").appendText(f1 + "").appendText("元/周");
                        btnPurchase.setText(spannableStrBuilder.build());

                    }
                } else {
                    if (salePrice % availableDay == 0) {
                        spannableStrBuilder.appendText("抵扣后，仅需").appendText((salePrice / availableDay) + "").appendText("元/月");
                        btnPurchase.setText(spannableStrBuilder.build());
                    } else {
                        BigDecimal b1 = new BigDecimal(Double.toString(salePrice));
                        BigDecimal b2 = new BigDecimal(Double.toString(availableDay));
                        double f1 = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        spannableStrBuilder.appendText("抵扣后，仅需").appendText(f1 + "").appendText("元/月");
                        btnPurchase.setText(spannableStrBuilder.build());

                    }
                }
            } else if (showSinglePriceType == 2) {
                if (salePrice % validDays == 0) {
                    spannableStrBuilder.appendText("抵扣后，仅需").appendText((salePrice / validDays) + "").appendText("元/天");
                    btnPurchase.setText(spannableStrBuilder.build());
                } else {
                    BigDecimal b1 = new BigDecimal(Double.toString(salePrice));
                    BigDecimal b2 = new BigDecimal(Double.toString(validDays));
                    double f1 = b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    double v = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // v below 0.05 means the quotient is under 0.045, which would show as 0.0 at
                    // one decimal, so the two-decimal value is used instead.
                    if (v < 0.05) {
                        spannableStrBuilder.appendText("抵扣后，仅需").appendText(v + "").appendText("元/天");
                    } else {
                        spannableStrBuilder.appendText("抵扣后，仅需").appendText(f1 + "").appendText("元/天");
                    }
                    btnPurchase.setText(spannableStrBuilder.build());
                }
            }
        } else {
            Glide.with(mContext).load(R.mipmap.icon_vip_unselected).into(ivLogeBalance);
            setBtnText(null);

            // Adds the amount back only when a coupon amount exists. The balance row that calls
            // this is hidden when the amount is empty.
            if (couponAmount != null) {
                for (int i = 0; i < vipPopupWindowBean.getVipProducts().size(); i++) {
                    VipProductBean bean = vipPopupWindowBean.getVipProducts().get(i);
                    bean.setSalePrice("" + (Integer.parseInt(bean.getSalePrice()) + Integer.parseInt(couponAmount)));
                }
                vipAdapter.notifyDataSetChanged();
            }

        }
    }

    // 轮播信息
    private void setFlipperData(@NonNull VipPopDtoBean vipPopupWindowBean) {
        // Runs only when the scheme enables notices. The popup view is counted before the flipper
        // and cache checks, so it is counted even when no notice rows are cached. Rows come from
        // the SaveBean JSON cached under "load_file_bean" and replace any rows already in the
        // flipper.
        if (vipPopupWindowBean.isShowNotices()) {
            recordPopAmount();
            if (flipper != null) {
                flipper.removeAllViews();
                final LayoutInflater from = LayoutInflater.from(getContext());

                String beanList = SPUtils.getInstance().getString("load_file_bean");
                SaveBean saveBean = GsonUtils.getInstance().getClassBean(beanList, SaveBean.class);
                if (saveBean == null || saveBean.getVipNotices() == null || saveBean.getVipNotices().size() == 0) {
                    return;
                }
                List<SaveBean.VipNoticesBean> barrageArr = saveBean.getVipNotices();
                // Shuffling the parsed list gives a fresh notice order each time a scheme is
                // applied.
                Collections.shuffle(barrageArr);
                for (int i = 0; i < barrageArr.size(); i++) {
                    SaveBean.VipNoticesBean levelBean = barrageArr.get(i);
                    String content = levelBean.getContent();
                    String avatarGif = levelBean.getAvatarGif();
                    String remark = levelBean.getNickName();

                    String action = levelBean.getAction();
                    String time = levelBean.getTime();

                    View view = from.inflate(R.layout.vip_chat_barrage_layout, null);
                    CircleImageView avatarIv = view.findViewById(R.id.civ_vip_chat_barrage_avatar);
                    TextView nickNameEf = view.findViewById(R.id.tv_vip_chat_barrage_txt);

                    GlideApp.with(getContext()).load(avatarGif).into(avatarIv);
                    // The text reads the nickname, a space, and then time, action and content run
                    // together.
                    nickNameEf.setText(remark + " " + time + action + content);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Rows fill the width and sit at the start edge, centered vertically.
                    layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    this.flipper.addView(view, layoutParams);
                }
                // Flipping starts once all rows are added; dismiss stops it.
                this.flipper.startFlipping();
            }
        }
    }

    /**
     * Counts popup views in SPUtils only while the cached club status parses as true. The count is
     * capped, so 9999 becomes 10000 and 10000 stays at 10000.
     */
    private void recordPopAmount() {
        boolean memberStatus = NumberUtils.parseBoolean(SPUtils.getInstance().getString(Constant.getSpClubKey()));
        //会员时记录弹窗次数，上限10000
        if (memberStatus) {
            int amount = SPUtils.getInstance().getInt(Constant.getSpVipPopAmountKey(), 0);
            int newAmount = amount + 1;
            if (newAmount > 10000) {
                newAmount = 10000;
            }
            SPUtils.getInstance().put(Constant.getSpVipPopAmountKey(), newAmount);
        }
    }

    private void setCustomNotification(NotifyMsgBean msgBean, long delayTime) {
        // Builds the in-popup notification at most once per popup. It returns when the root is
        // missing (as in the flash-chat layout), when the message is null, or when the view
        // already exists.
        if (ctlParent == null || msgBean == null || mNotifyView != null) {
            return;
        }
        ViewStub viewStub = findViewById(R.id.view_stub_buy_vip);
        mNotifyView = viewStub.inflate();
        // When the host is a BaseActivity, the top margin is set to the status bar height so the
        // view sits below the status bar.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mNotifyView.getLayoutParams();
        if (mContext instanceof BaseActivity) {
            params.topMargin = ((BaseActivity) mContext).getStatusBarHeight();
        }
        mNotifyView.setLayoutParams(params);

        // The view stays invisible until the delayed slide-in. The empty click listener makes it
        // clickable, so taps on it are consumed there.
        mNotifyView.setVisibility(View.INVISIBLE);
        mNotifyView.setOnClickListener(v -> {
        });

        CircleImageView avatar = mNotifyView.findViewById(R.id.civ_common_notify_avatar);
        ImageView civRealAuth = mNotifyView.findViewById(R.id.civ_common_notify_real_auth);
        TextView nickName = mNotifyView.findViewById(R.id.tv_common_notify_nick);
        TextView content = mNotifyView.findViewById(R.id.tv_common_notify_content);
        boolean visitOtherRes = SPUtils.getInstance().getBoolean("key_login_visit_other_right");
        // Without the visit-other right, the avatar is loaded with BlurTransformation at radius
        // 10.
        if (visitOtherRes) {
            GlideApp.with(mContext).load(msgBean.getAvatarGif()).into(avatar);
        } else {
            GlideApp.with(mContext).load(msgBean.getAvatarGif())
                    .transform(new BlurTransformation(10)).into(avatar);
        }
        String verifyState = msgBean.getRealPersonAuthStatus();
        String[] states = mContext.getResources().getStringArray(R.array.VideoVerifyStatus);
        // The real-person badge shows only when the status equals entry 2 of VideoVerifyStatus;
        // otherwise it is INVISIBLE and keeps its space.
        if (TextUtils.equals(verifyState, states[2])) {
            civRealAuth.setVisibility(View.VISIBLE);
        } else {
            civRealAuth.setVisibility(View.INVISIBLE);
        }

        StringBuilder nick = new StringBuilder();
        nick.append(msgBean.getNickName());
        // A present distance is appended in brackets, so nickname N with distance 3.2 reads
        // N(3.2km).
        if (!TextUtils.isEmpty(msgBean.getDistance())) {
            nick.append("(");
            nick.append(msgBean.getDistance());
            nick.append("km");
            nick.append(")");
        }
        nickName.setText(nick);
        content.setText(msgBean.getText());
        // The delay is floored at 300 ms. The slide starts at translationY equal to top minus
        // bottom, which is the view's negative height, so the view drops down into place over 300
        // ms.
        if (delayTime < 300L) {
            delayTime = 300L;
        }
        mNotifyView.postDelayed(() -> {
            mNotifyView.setVisibility(View.VISIBLE);
            //设置动画
            ObjectAnimator commonAnimator = ObjectAnimator.ofFloat(mNotifyView, "translationY", mNotifyView.getTop() - mNotifyView.getBottom(), 0);
            commonAnimator.setDuration(300L);
            commonAnimator.start();

        }, delayTime);
    }

    /**
     * Registers for payment results each time the window is shown; dismiss removes the
     * registration.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        OnPayObserver.registerPayResultTarget(this);
    }

    /**
     * A VIP payment opens the success chain. Any payment type closes this popup 50 ms later if it
     * is still showing.
     */
    @Override
    public void onPaySucceed(String payType) {
        if (TextUtils.equals(payType, "VIP")) {
            showSuccessPopInfo();
        }

        if (this.isShowing()) {
            btnPurchase.postDelayed(() -> dismiss(), 50);
        }
    }

    /**
     * Pairs with the EventBus registration made in the four-argument constructor.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
    }
}
