/*
 * A club membership offer popup that fills its views from an ActivatePopBean, either one passed to
 * the constructor or one the presenter fetches when showPopupWindow is called without it.
 * setDifferentType picks one of two layouts by bean type (10 or 8), and both join buttons open a
 * PayPopupWindow for the bean's product. The window listens for payment results through
 * OnPayObserver: it registers in the before-show callback and unregisters in dismiss.
 * isHasClubPopShowing reads the same registration. A successful club-member payment dismisses the
 * window and then shows any follow-up success popups the bean carries.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.SPUtils;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.ActivatePopBean;
import com.velterex.goo.model.NoticeBean;
import com.velterex.goo.ui.vip.adapter.ForceProductAdapter;
import com.velterex.goo.ui.vip.contract.ClubContract;
import com.velterex.goo.ui.vip.presenter.ClubPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ClubPopupWindow extends BasePopupWindow implements ClubContract.View ,CountdownView.OnCountdownEndListener, OnPayResultListener {

    @BindView(R.id.iv_pop_club_dismiss)
    ImageView ivDismiss;
    @BindView(R.id.btn_pop_club_join)
    TextView tvJoinBtn;
    @BindView(R.id.tv_club_des)
    TextView tvActDesc;
    @BindView(R.id.tv_club_type10_dir_02)
    TextView tvClubType10Dir02;
    @BindView(R.id.tv_club_type10_dir_03)
    TextView tvClubType10Dir03;
    @BindView(R.id.cdv_pop_club)
    CountdownView mCountdownView;
    @BindView(R.id.tv_pop_club_bottom_desc)
    TextView tvBottomDesc;
    @BindView(R.id.tv_club_type10_title)
    TextView tvClubType10Title;
    @BindView(R.id.ctl_pop_club_top_root)
    ConstraintLayout ctlParentRoot;
    @BindView(R.id.ctl_pop_club_container)
    ConstraintLayout ctlContentRoot;
    @BindView(R.id.ctl_pop_club_container8)
    ConstraintLayout ctlPopClubContainer8;
    @BindView(R.id.iv_pop_club_dismiss_8)
    ImageView ivPopClubDismiss8;
    @BindView(R.id.tv_club_type10_title_8)
    TextView tvClubType10Title8;
    @BindView(R.id.tv_club_type10_dir_02_8)
    TextView tvClubType10Dir028;
    @BindView(R.id.tv_club_type10_dir_03_8)
    TextView tvClubType10Dir038;
    @BindView(R.id.tv_club_des_8)
    TextView tvClubDes8;
    @BindView(R.id.btn_pop_club_join_8)
    TextView btnPopClubJoin8;
    @BindView(R.id.tv_pop_club_congratulation_8)
    TextView tvPopClubCongratulation8;
    @BindView(R.id.flipper_pop_club)
    ViewFlipper flipper;

    private Activity mContext;
    /**
     * Replaced by the bean's type in setDifferentType, and only the values 10 and 8 switch the
     * visible layout.
     */
    private int mType = 1;//默认等于1
    private ClubContract.Presenter presenter;
    private ForceProductAdapter adapter;
    private View mNotifyView;

    /**
     * Static, so it is shared by every instance, and it is reset to false each time a showing
     * passes the before-show check.
     */
    public static boolean isHasWaitedPop;


    /**
     * Passing a null bean makes showPopupWindow fetch the data from the presenter first.
     */
    public ClubPopupWindow(Activity context) {
        this(context, null);
    }


    /**
     * Reports true only while some ClubPopupWindow is registered as a pay listener, which is
     * between a passed before-show check and dismiss. An empty listener list returns false at
     * once.
     */
    public static boolean isHasClubPopShowing() {
        List<OnPayResultListener> onPayResultListeners = OnPayObserver.getPayResultListeners();
        if (onPayResultListeners.isEmpty())
            return false;
        for (int i = 0; i < onPayResultListeners.size(); i++) {
            OnPayResultListener onPayResultListener = onPayResultListeners.get(i);
            if (onPayResultListener instanceof ClubPopupWindow) {
                return true;
            }
        }
        return false;
    }

    /**
     * The fields are used right after super(context), so they must already be bound by
     * onCreateContentView by then. Outside taps never dismiss, and the back key dismisses only
     * when the app reports debug mode.
     */
    public ClubPopupWindow(Activity context, ActivatePopBean activateBean) {
        super(context);
        mContext = context;
        presenter = new ClubPresenter(this);
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugPattern());


        bindView();
        setClickListener();

        // With a bean given here, the views are filled now, and showPopupWindow goes straight to
        // showing.
        if (activateBean != null) {
            this.activateBean = activateBean;
            setDifferentType(activateBean);
        }

        setBeforeShowListener();
    }

    private ActivatePopBean activateBean;
    private String moneyPresenter;

    private void bindView() {
        // The close icon stays hidden until setDifferentType sees isClose() return true.
        ivDismiss.setVisibility(View.INVISIBLE);
        setFlipperInfo();

        ivDismiss.setOnClickListener(view -> dismiss());

    }

    /**
     * The gradient runs vertically over one text-size height, and CLAMP keeps the end colour below
     * that. For example, a text size of 40px shades y from 0 to 40.
     */
    private void setTextColorGradient(TextView tv) {
        int gradientStart = ContextCompat.getColor(mContext, R.color.color_txt_start);
        int gradientEnd = ContextCompat.getColor(mContext, R.color.color_txt_end);
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, tv.getPaint().getTextSize(), gradientStart, gradientEnd, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(mLinearGradient);
        tv.invalidate();
    }

    private void setFlipperInfo() {
        // The flipper changes child every 2000 ms, which is longer than the 1000 ms in-animation,
        // so each slide-in finishes before the next flip.
        flipper.setFlipInterval(2000);
        flipper.setAutoStart(true);
        flipper.setInAnimation(getFlipperAnimation(true));
        flipper.setOutAnimation(getFlipperAnimation(false));
    }

    /**
     * The in-animation lasts 1000 ms, slides up from two of its own heights below to rest and
     * fades in. The out-animation lasts 500 ms, moves up 1.2 of its own heights and fades out.
     * Both parts share one interpolator.
     */
    private Animation getFlipperAnimation(boolean inAnim) {
        TranslateAnimation translate;
        AlphaAnimation alpha;
        AnimationSet set = new AnimationSet(true);
        set.setDuration(inAnim ? 1000 : 500);
        if (inAnim) {
            translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0);
            translate.setFillEnabled(true);
            translate.setFillAfter(true);
            translate.setFillBefore(true);
            alpha = new AlphaAnimation(0, 1);
        } else {
            translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.2f);
            translate.setFillEnabled(true);
            translate.setFillAfter(true);
            translate.setFillBefore(true);
            alpha = new AlphaAnimation(1, 0);
        }
        set.addAnimation(translate);
        set.addAnimation(alpha);
        return set;

    }

    private void setClickListener() {
        // When the countdown reaches zero, onEnd is called.
        mCountdownView.setOnCountdownEndListener(this);

        // Only types 4 and 6 open a detail popup, and taps do nothing for any other type or
        // without a bean.
        tvBottomDesc.setOnClickListener(view -> {
            if (activateBean != null) {
                int type = activateBean.getType();
                if (type == 4) {
                    new TyrantEliteDescPop(mContext).showPopupWindow();
                } else if (type == 6) {
                    new TyrantDetailPopup(mContext).showPopupWindow();
                }
            }
        });

        // Builds the pay request: productId as a string, the sale price as the amount, and
        // CLUBMEMBER as both type keys. That value is the one onPaySucceed matches. The type-8
        // button below sends the same request.
        tvJoinBtn.setOnClickListener(view -> {
            if (activateBean != null) {
                HashMap payInfo = new HashMap<>();
                ActivatePopBean.ProductBean product = activateBean.getProduct();
                payInfo.put("productId", "" + product.getProductId());
                payInfo.put("productType", "CLUBMEMBER");
                payInfo.put("payAmount", product.getSalePrice());
                payInfo.put("payProductType", "CLUBMEMBER");
                PayPopupWindow payPopupWindow = new PayPopupWindow(mContext, payInfo);
                payPopupWindow.setOutSideDismiss(true);
                payPopupWindow.setBackPressEnable(true);
                payPopupWindow.showPopupWindow();
            }
        });
        btnPopClubJoin8.setOnClickListener(view -> {
            if (activateBean != null) {
                HashMap payInfo = new HashMap<>();
                ActivatePopBean.ProductBean product = activateBean.getProduct();
                payInfo.put("productId", "" + product.getProductId());
                payInfo.put("productType", "CLUBMEMBER");
                payInfo.put("payAmount", product.getSalePrice());
                payInfo.put("payProductType", "CLUBMEMBER");
                PayPopupWindow payPopupWindow = new PayPopupWindow(mContext, payInfo);
                payPopupWindow.setOutSideDismiss(true);
                payPopupWindow.setBackPressEnable(true);
                payPopupWindow.showPopupWindow();
            }
        });


    }


    private void setBeforeShowListener() {

        // The callback's result decides whether showing goes ahead. While the app reports online
        // audit it returns false and registers nothing, otherwise it registers this window for pay
        // results.
        setOnBeforeShowCallback((contentView, anchorView, hasAnchor) -> {
            boolean debugPattern = MyApplication.isOnLineAudit();
            if (!debugPattern) {
                isHasWaitedPop = false;
                OnPayObserver.registerPayResultTarget(ClubPopupWindow.this);
            }
            return !debugPattern;
        });
    }


    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds every @BindView field onto this window.
        View view = createPopupById(R.layout.pop_club_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        // Without a bean, this only requests data. showForcedActivateInfo then stores the bean and
        // calls this method again, which reaches super, while failedShowActivateInfo dismisses
        // instead.
        if (activateBean == null) {
            presenter.getForcedActivate();
        } else {

            super.showPopupWindow();
        }
    }

    /**
     * Unregistering makes isHasClubPopShowing stop counting this window. Stopping the flipper and
     * the countdown keeps them from running or calling onEnd after dismissal.
     */
    @Override
    public void dismiss(boolean tryBlockDismissInAnimation) {
        super.dismiss(tryBlockDismissInAnimation);
        OnPayObserver.unRegisterPayResultTarget(this);

        flipper.stopFlipping();
        mCountdownView.stop();
    }

    /**
     * 每次支付完成后检测是否该弹弹窗
     */
    private void checkActivatePopAble() {
        // Nothing is shown when the activity is gone, because a popup needs a live activity.
        if (mContext == null || mContext.isDestroyed())
            return;

        // Both follow-up popups can appear, pop1 first and then pop2.
        if (activateBean != null && activateBean.getPop1() != null) {
            new BuyClubSuccessPopup1(mContext, activateBean.getPop1()).showPopupWindow();
        }
        if (activateBean != null && activateBean.getPop2() != null) {
            new BuyClubSuccessPopup2(mContext, activateBean.getPop2()).showPopupWindow();
        }

    }

    @Override
    public void onPaySucceed(String productType) {
        // Only club-member payments react. After 50 ms, posted on the root view, this window is
        // dismissed (and unregistered) before the follow-up popups open.
        if (TextUtils.equals(productType, "CLUBMEMBER")) {
            ctlParentRoot.postDelayed(() -> {
                dismiss();
                checkActivatePopAble();
            }, 50);

        }
    }
    @Override
    public void showForcedActivateInfo(ActivatePopBean bean) {
        // A missing bean or product dismisses the window instead of showing an empty offer.
        if (bean == null || bean.getProduct() == null) {
            this.dismiss();
        } else {
            activateBean = bean;
            setDifferentType(bean);
            setType8FlipperData();
            showPopupWindow();
        }
    }

    /**
     * Pairs each file under the img asset folder with a text by index. Past the end of the text
     * array, the last text is reused once and then the first text is used. For example, with 3
     * texts and 5 images, i=3 takes txts[2] and i=4 takes txts[0].
     */
    private void setType8FlipperData() {
        AssetManager assetManager = mContext.getAssets();
        String[] txts = mContext.getResources()
                .getStringArray(R.array.ClubType8Txt);
        try {
            String[] imgNames = assetManager.list("img");
            if (imgNames != null) {
                List<NoticeBean> beans = new ArrayList<>();

                for (int i = 0; i < imgNames.length; i++) {
                    String assetUrl = "file:///android_asset/img/" + imgNames[i];
                    NoticeBean noticeBean = new NoticeBean();
                    noticeBean.setAvatarGif(assetUrl);
                    if (i < txts.length) {
                        noticeBean.setText(txts[i]);
                    } else {
                        int index = i - 1;
                        if (index < txts.length) {
                            noticeBean.setText(txts[index]);
                        } else {
                            noticeBean.setText(txts[0]);
                        }
                    }
                    beans.add(noticeBean);
                }
            }
        } catch (IOException e) {
            // If listing the assets fails, the stack trace is printed and no entries are built.
            e.printStackTrace();
        }
    }


    /**
     * Type 10 shows the main container and type 8 the alternate one. Any other type leaves both
     * containers as the layout set them.
     */
    private void setDifferentType(ActivatePopBean bean) {
        if (bean.isClose()) {
            ivDismiss.setVisibility(View.VISIBLE);
        } else {
            ivDismiss.setVisibility(View.INVISIBLE);
        }
        ActivatePopBean.ProductBean product = bean.getProduct();
        mType = bean.getType();

        if (mType == 10) {
            ctlContentRoot.setVisibility(View.VISIBLE);
            ctlPopClubContainer8.setVisibility(View.GONE);
            setType10(bean);

            // The value is in seconds and start() takes milliseconds, so 90 becomes 90000.
            long ms = bean.getPreferentialLeftSeconds();

            // The countdown shows at most once per stored preference: the flag defaults to true
            // and is set to false on the first start. The bottom text is set in both branches.
            boolean isFirst = SPUtils.getInstance().getBoolean("key_first_club_countdown", true);
            if (ms > 0 && isFirst) {
                mCountdownView.setVisibility(View.VISIBLE);
                mCountdownView.start(ms * 1000);
                SPUtils.getInstance().put("key_first_club_countdown", false);
                tvBottomDesc.setText(bean.getPreferentialText());
            } else {
                mCountdownView.setVisibility(View.GONE);
                tvBottomDesc.setText(bean.getPreferentialText());
            }

        } else if (mType == 8) {
            ctlPopClubContainer8.setVisibility(View.VISIBLE);
            ctlContentRoot.setVisibility(View.GONE);
            // The coin count is concatenated onto "" to turn it into text for setText.
            tvClubType10Dir028.setText("" + bean.getGivenCoinNum());
            tvClubDes8.setText(bean.getGivenCoinText());
            btnPopClubJoin8.setText(bean.getButtonName());
        }

    }

    private void setType10(ActivatePopBean bean) {
        tvClubType10Dir02.setText("" + bean.getGivenCoinNum());
        tvActDesc.setText(bean.getGivenCoinText());
        tvJoinBtn.setText(bean.getButtonName());
    }


    private void setCustomMsgBean(ActivatePopBean bean) {
    }

    @Override
    public void failedShowActivateInfo(Throwable error) {
        // Any fetch error closes the window.
        this.dismiss();
    }

    @Override
    public void onEnd(CountdownView cv) {

        // Only a visible window reacts. It hides the finished countdown and sets the preferential
        // text again.
        if (isShowing()) {
            mCountdownView.setVisibility(View.GONE);
            tvBottomDesc.setText(activateBean.getPreferentialText());
        }
    }


}
