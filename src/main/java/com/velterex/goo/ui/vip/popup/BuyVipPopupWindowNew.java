/*
 * Shows a bottom-sliding popup that loads VIP purchase plans from the presenter, lists them in a
 * horizontal product strip, and builds a pay request for the chosen plan. The constructor prepares
 * the views and listeners, opens a loading dialog and requests scheme data; showVipSchemesInfo
 * then either fills the popup or dismisses it when no products arrive. The chosen product lives in
 * mSelProductDto and is shared by the item click, the coupon checkbox and setBottomContent, which
 * rewrites the buy button from pipe-separated strings. Showing registers the window with
 * OnPayObserver and dismissing unregisters it; a VIP payment success opens the first non-null
 * success popup.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.PayMethodBean;
import com.velterex.goo.model.SuccessPop1Bean;
import com.velterex.goo.model.SuccessPop2Bean;
import com.velterex.goo.model.SuccessPop3Bean;
import com.velterex.goo.model.SuccessPop4Bean;
import com.velterex.goo.ui.vip.adapter.BuyVipNewBannerItemAdapter;
import com.velterex.goo.ui.vip.adapter.BuyVipNewProductAdapter;
import com.velterex.goo.ui.vip.contract.BuyVipNewContract;
import com.velterex.goo.ui.vip.presenter.BuyVipNewPresenter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.mvp.MyPopupWindow;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 会员购买弹窗
 */
public class BuyVipPopupWindowNew extends MyPopupWindow<BuyVipNewPresenter> implements BuyVipNewContract.View, OnPayResultListener
        , BaseQuickAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Built in the constructor and used again to reload schemes after a failed payment.
     */
    private BuyVipNewContract.Presenter presenter;
    /**
     * Host activity, used for Glide, assets, loading dialogs and the child popups.
     */
    private Activity mContext;

    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.banner_popup_buy_vip_head)
    BGABanner mBanner;
    @BindView(R.id.rv_buy_vip_kind)
    RecyclerView mRvProduct;
    @BindView(R.id.view_bottom_bg)
    View mViewBottomBg;
    @BindView(R.id.cb_coupon)
    CheckBox mCbCoupon;
    @BindView(R.id.ll_buy_vip)
    LinearLayout mLlBuyVip;
    @BindView(R.id.tv_buy_vip_one)
    TextView mTvBuyVipOne;
    @BindView(R.id.tv_buy_vip_two)
    TextView mTvBuyVipTwo;
    @BindView(R.id.tv_buy_vip_three)
    TextView mTvBuyVipThree;
    @BindView(R.id.tv_active_text)
    TextView mTvActiveText;
    @BindView(R.id.tv_close)
    TextView mTvClose;

    /**
     * Backing list handed to the product adapter; it is cleared and refilled in place so the
     * adapter keeps the same reference.
     */
    private List<VipPopNewDto.VipProductDto> mProductDtoList = new ArrayList<>();
    private BuyVipNewProductAdapter mProductAdapter;
    /**
     * Chosen product; null until a scheme with a checked product arrives or an item is tapped, and
     * setBottomContent does nothing while it is null.
     */
    private VipPopNewDto.VipProductDto mSelProductDto;
    /**
     * Link opened by the close button before dismissing; when empty or null the button only
     * dismisses.
     */
    private String mCloseButtonGoto;
    /**
     * The from value given to the constructor, sent again with the pay request.
     */
    private String form;

    /**
     * Success popups from the scheme; showSuccessPopInfo opens the first non-null one and passes
     * the later ones to it.
     */
    private SuccessPop1Bean successPop1Bean;
    private SuccessPop2Bean successPop2Bean;
    private SuccessPop3Bean successPop3Bean;
    private SuccessPop4Bean successPop4Bean;
    private String authorityType;
    /**
     * Pay methods from the scheme; only the first one is handed to the pay popup.
     */
    private List<PayMethodBean> mPayMethods;

    /**
     * Delegates with the default, non-transparent background.
     */
    public BuyVipPopupWindowNew(Activity activity, String authorityType, String from) {
        this(activity, authorityType, from, false);
    }

    public BuyVipPopupWindowNew(Activity activity, String authorityType, String from, boolean transparentBackground) {
        super(activity, true);
        this.presenter = new BuyVipNewPresenter(this);
        this.mContext = activity;
        this.authorityType = authorityType;
        this.form = from;
        // A background color of 0 is fully transparent.
        if (transparentBackground) {
            setBackgroundColor(0);
        }
        // These steps use the ButterKnife fields, so they need onCreateContentView to have bound
        // them before this point.
        bindView();
        stepRecyclerView();
        setViewListener();

        // authorityType is sent only when non-empty, and from is left out when it equals "Male";
        // for example from "Male" with authorityType "A" sends only authorityType=A.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(authorityType)) {
            params.put("authorityType", authorityType);
        }
        if (!TextUtils.equals(from, "Male")) {
            params.put("from", from);
        }
        // Results come back through showVipSchemesInfo.
        DialogLoadingUtil.showLoadingDialog(mContext);
        presenter.getVipSchemesData(params);
    }

    private void bindView() {
        // setFlags replaces every other paint flag with the strike-through flag alone.
        mTvBuyVipThree.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Loads the bold font from the app assets each time the popup is built; only the second
        // button line uses it.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "DINBold.otf");
        mTvBuyVipTwo.setTypeface(typeFace);
    }

    private void stepRecyclerView() {
        // Products scroll sideways, one row.
        mRvProduct.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mProductAdapter = new BuyVipNewProductAdapter(mProductDtoList);
        mRvProduct.setAdapter(mProductAdapter);
    }

    private void setViewListener() {
        mProductAdapter.setOnItemClickListener(this);
        mCbCoupon.setOnCheckedChangeListener(this);
        mLlBuyVip.setOnClickListener(this);
        mTvClose.setOnClickListener(v -> {
            // Opens the configured link first, then always dismisses.
            if (!TextUtils.isEmpty(mCloseButtonGoto))
                ActivitySkipUtils.onInterceptUrl(getContext(), mCloseButtonGoto, false);
            this.dismiss();
        });
    }

    /**
     * Whether back closes the popup is decided by setBackPressEnable in setVipSchemeInfo.
     */
    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds the annotated fields through the generated binding class.
        View view = createPopupById(R.layout.popup_buy_vip_new_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * After the superclass dismisses, banner auto-play stops and the window leaves the pay
     * observer; the null check covers a banner that was never bound.
     */
    @Override
    public void dismiss(boolean tryAnimation) {
        super.dismiss(tryAnimation);
        if (mBanner != null) mBanner.stopAutoPlay();
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    @Override
    public void showVipSchemesInfo(VipPopNewDto scheme) {
        // The popup is shown before checking, so with a null scheme or no products it appears and
        // is dismissed at once.
        if (!isShowing()) showPopupWindow();
        boolean isShow = true;
        if (scheme != null && scheme.getVipProducts() != null && !scheme.getVipProducts().isEmpty()) {
            isShow = false;
        }
        if (isShow) {
            dismiss();
        } else {
            setVipSchemeInfo(scheme);
        }
    }

    private void setVipSchemeInfo(VipPopNewDto scheme) {
        mPayMethods = scheme.getPayMethods();
        successPop1Bean = scheme.getSuccessPop1();
        successPop2Bean = scheme.getSuccessPop2();
        successPop3Bean = scheme.getSuccessPop3();
        successPop4Bean = scheme.getSuccessPop4();
        mCloseButtonGoto = scheme.getCloseButtonGoto();
        if (!TextUtils.isEmpty(scheme.getCloseButtonName())) {
            mTvClose.setText(scheme.getCloseButtonName());
            mTvClose.setVisibility(View.VISIBLE);
        } else {
            mTvClose.setVisibility(View.GONE);
        }

        // One flag governs both outside taps and the back key; when false, neither closes the
        // popup.
        boolean isClose = scheme.isClose();
        setOutSideDismiss(isClose);
        setBackPressEnable(isClose);

        // Without a banner URL the title image keeps its layout default.
        if (!TextUtils.isEmpty(scheme.getBannerUrl())) {
            GlideApp.with(mContext).load(scheme.getBannerUrl()).into(mIvTitle);
        }
        setBanner(scheme.getAuthorities());

        // Replaces the whole list with the new scheme's products.
        mProductDtoList.clear();
        mProductDtoList.addAll(scheme.getVipProducts());
        if (mProductAdapter != null) mProductAdapter.notifyDataSetChanged();

        // The first product flagged checked becomes the selection; if none is flagged, the
        // previous selection (null on first load) stays.
        for (VipPopNewDto.VipProductDto bean : mProductDtoList) {
            if (bean.isChecked()) {
                mSelProductDto = bean;
                break;
            }
        }
        setBottomContent();
    }

    /**
     * Rebuilds the coupon row, the buy button lines and the activity text from mSelProductDto.
     */
    private void setBottomContent() {
        if (mSelProductDto == null) return;
        boolean isShowCoupon = true;
        // The coupon row shows only when both the coupon id and its text are non-empty.
        if (TextUtils.isEmpty(mSelProductDto.getCouponId()) || TextUtils.isEmpty(mSelProductDto.getCouponContent())) {
            isShowCoupon = false;
        }
        if (isShowCoupon) {
            mCbCoupon.setVisibility(View.VISIBLE);
            mViewBottomBg.setVisibility(View.VISIBLE);
            mCbCoupon.setText(MyApplication.getReplacedSpannableText(mSelProductDto.getCouponContent()));
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            mCbCoupon.setVisibility(View.INVISIBLE);
            mViewBottomBg.setVisibility(View.INVISIBLE);
        }

        String couponName = mSelProductDto.getButtonCouponName();
        String btnName = mSelProductDto.getButtonName();
        // The coupon button name is used only while the coupon row is visible and ticked; either
        // name splits on '|' into up to three lines, e.g. "Buy|18|30" fills lines one, two and
        // three, while "Buy" alone clears line two and hides line three; parts past the third are
        // ignored.
        if (mCbCoupon.getVisibility() == View.VISIBLE && mCbCoupon.isChecked()) {
            String[] couponNames = couponName.split("\\|");
            mTvBuyVipOne.setText(couponNames[0]);
            if (couponNames.length >= 2) {
                mTvBuyVipTwo.setText(couponNames[1]);
            } else {
                mTvBuyVipTwo.setText("");
            }
            if (couponNames.length >= 3) {
                mTvBuyVipThree.setVisibility(View.VISIBLE);
                mTvBuyVipThree.setText(couponNames[2]);
            } else {
                mTvBuyVipThree.setVisibility(View.GONE);
            }
        } else {
            String[] btnNames = btnName.split("\\|");
            // Hidden first, then shown again below only if a third part exists.
            mTvBuyVipThree.setVisibility(View.GONE);
            mTvBuyVipOne.setText(btnNames[0]);
            if (btnNames.length >= 2) {
                mTvBuyVipTwo.setText(btnNames[1]);
            } else {
                mTvBuyVipTwo.setText("");
            }
            if (btnNames.length >= 3) {
                mTvBuyVipThree.setVisibility(View.VISIBLE);
                mTvBuyVipThree.setText(btnNames[2]);
            } else {
                mTvBuyVipThree.setVisibility(View.GONE);
            }
        }

        // Activity text appears only when non-empty.
        if (!TextUtils.isEmpty(mSelProductDto.getActiveContent())) {
            mTvActiveText.setVisibility(View.VISIBLE);
            mTvActiveText.setText(mSelProductDto.getActiveContent());
        } else {
            mTvActiveText.setVisibility(View.GONE);
        }
    }

    /**
     * Each banner page holds a list of authority items, drawn in a vertical RecyclerView inside
     * banner_buy_vip_new; auto-play starts here and stops in dismiss.
     */
    private void setBanner(List<List<VipPopNewDto.AuthorityDto>> urls) {
        mBanner.setData(R.layout.banner_buy_vip_new, urls, null);
        mBanner.setAdapter((banner, itemView, model, position) -> {
            if (model instanceof List) {
                List<VipPopNewDto.AuthorityDto> models = (List<VipPopNewDto.AuthorityDto>) model;
                RecyclerView rv = itemView.findViewById(R.id.rv_banner_buy_vip_new);
                // Vertical scrolling is turned off so the inner list does not scroll inside the
                // banner page.
                rv.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                BuyVipNewBannerItemAdapter adapter = new BuyVipNewBannerItemAdapter(models);
                rv.setAdapter(adapter);
            }
        });
        mBanner.startAutoPlay();
    }

    @Override
    public void showPopupWindow() {
        // Registered on every show and paired with the unregister in dismiss.
        super.showPopupWindow();
        OnPayObserver.registerPayResultTarget(this);
    }

    @Override
    public void onPaySucceed(String payType) {
        // Only the "VIP" pay type opens success popups, but any success dismisses this popup 50 ms
        // later through the title image's message queue.
        if (TextUtils.equals(payType, "VIP")) showSuccessPopInfo();
        if (isShowing()) mIvTitle.postDelayed(this::dismiss, 50);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tap is reported with the product id before the selection changes.
        ActivitySkipUtils.actionReportTwo("VIP_POP_PRODUCT_CLICK", String.valueOf(mProductDtoList.get(position).getId()), "", "");
        mSelProductDto = mProductDtoList.get(position);
        // Redraws the bottom with the checkbox's current state; if the sync below changes the
        // checkbox, onCheckedChanged redraws it again and refreshes the list.
        setBottomContent();

        // The tapped product is marked checked; every other product is unchecked and has its
        // coupon flag reset to true, so coming back to it starts with the coupon ticked.
        for (VipPopNewDto.VipProductDto bean : mProductDtoList) {
            if (mSelProductDto.equals(bean)) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
                bean.setCouponChecked(true);
            }
        }
        // 复选框与所选商品的优惠券勾选状态不一致时同步复选框，否则只刷新列表
        if (mCbCoupon.isChecked() != mSelProductDto.isCouponChecked())
            mCbCoupon.setChecked(mSelProductDto.isCouponChecked());
        else mProductAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Needs mSelProductDto set; stores the tick on that product, then refreshes the list and
        // the button text.
        mSelProductDto.setCouponChecked(isChecked);
        mProductAdapter.notifyDataSetChanged();
        setBottomContent();
    }

    @Override
    public void onClick(View v) {
        // Only the buy row is routed here.
        switch (v.getId()) {
            case R.id.ll_buy_vip:
                jumpPay();
                break;
        }
    }

    /**
     * Builds the pay parameters for the chosen product, using coupon prices when the coupon
     * applies, and sets up a pay popup with the first pay method.
     */
    public void jumpPay() {
        ActivitySkipUtils.actionReportTwo("VIP_POP_ORDER_CLICK", "from", "", "");
        String id = String.valueOf(mSelProductDto.getId());
        String payAmount;
        String couponId = "";
        String couponAmount = "";
        // Coupon price and ids apply only while the checkbox is visible and ticked; otherwise the
        // plain payAmount is sent with no coupon keys.
        if (mCbCoupon.getVisibility() == View.VISIBLE && mCbCoupon.isChecked()) {
            payAmount = mSelProductDto.getCouponPayAmount();
            couponId = mSelProductDto.getCouponId();
            couponAmount = mSelProductDto.getCouponAmount();
        } else {
            payAmount = mSelProductDto.getPayAmount();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", id);
        params.put("payAmount", payAmount);
        params.put("productType", "VIP");
        params.put("payProductType", "VIP");
        // Coupon keys go in only when both the id and the amount are non-empty.
        if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(couponAmount)) {
            params.put("couponId", couponId);
            params.put("couponAmount", couponAmount);
        }
        // Unlike the scheme request, from is sent whenever it is non-empty, "Male" included.
        if (!TextUtils.isEmpty(form)) {
            params.put("from", form);
        }

        List<PayMethodBean> payMethodBeans = new ArrayList<>();
        SPUtils.getInstance().getInt("key_paymethod_selected_club", 0);
        // With no pay-method list from the scheme, no pay popup is created.
        if (mPayMethods != null) {
            payMethodBeans.add(mPayMethods.get(0));
            PayPopupWindow payPopupWindow = new PayPopupWindow(mContext, params, payMethodBeans);
            payPopupWindow.setOnPayResultLisenter(new PayPopupWindow.PayResultLisenter() {
                @Override
                public void payfailed() {
                    // On failure the schemes are requested again with only authorityType, and
                    // showVipSchemesInfo refreshes this popup.
                    HashMap<String, String> params = new HashMap<>();
                    if (!TextUtils.isEmpty(authorityType)) {
                        params.put("authorityType", authorityType);
                    }
                    DialogLoadingUtil.showLoadingDialog(mContext);
                    presenter.getVipSchemesData(params);
                }
            });
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom edge.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides out toward the bottom edge, mirroring the show animation.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss();
    }


    /**
     * 进行会员支付成功后，会弹窗成功Pop的展示
     */
    public void showSuccessPopInfo() {
        // Only one popup is opened: the first non-null bean picks the class and the later beans
        // are passed along, e.g. with pop1 null and pop2 set, SuccessPop2 opens with pops 2 to 4.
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
}
