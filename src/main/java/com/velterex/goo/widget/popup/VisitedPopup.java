/*
 * Shows a popup with one avatar and a reason text for a visit, and sends button or content taps to
 * doResponse. doResponse opens the message tab when the visit right is stored. Otherwise it opens
 * a VIP or visit purchase, or spends one trial unlock, depending on actionType. The type argument
 * picks which VipForm and VisitForm labels those purchases receive. The popup registers for pay
 * results on construction, unregisters on dismiss, and closes on a matching payment.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.model.SeeMeSurplusBean;
import com.velterex.goo.model.VisitedMsgBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import jp.wasabeef.glide.transformations.BlurTransformation;

import razerdp.basepopup.BasePopupWindow;

public class VisitedPopup extends BasePopupWindow implements OnPayResultListener {

    /**
     * These three views are filled in when onCreateContentView binds this popup, and they must be
     * bound before showFreeGiveGift runs in the constructor.
     */
    @BindView(R.id.iv_pop_visited_title)
    ImageView ivImg;
    @BindView(R.id.tv_pop_visited_desc)
    TextView tvDesc;
    @BindView(R.id.tv_pop_visited_btn)
    TextView tvBtn;
    private Context content;
    private int actionType;
    private String accountId;
    private BuyVisitPGPopup visitPGPopup;
    private BuyVipPopupWindow popup;
    private boolean hasVisitRight;
    private String type;
    /**
     * Stays "" unless type is "b", "c" or "d", so any other type opens purchases with an empty
     * source label.
     */
    String visitForm = "";
    String from = "";
    private String otherAccountId;
    String[] visitForms, vipForms;

    /**
     * The type maps to a pair of labels: "b" gives VipForm[4] and VisitForm[1], "c" gives [5] and
     * [2], and "d" gives [6] and [3].
     */
    public VisitedPopup(Context content, VisitedMsgBean user, String type) {
        super(content);
        this.content = content;
        actionType = user.getActionType();
        accountId = user.getOtherAccountId();
        this.type = type;
        visitForms = this.content.getResources().getStringArray(R.array.VisitForm);
        vipForms = this.content.getResources().getStringArray(R.array.VipForm);
        if ("b".equals(type)) {
            from = vipForms[4];
            visitForm = visitForms[1];
        } else if ("c".equals(type)) {
            from = vipForms[5];
            visitForm = visitForms[2];
        } else if ("d".equals(type)) {
            from = vipForms[6];
            visitForm = visitForms[3];
        }
        // The right is read first, so the avatar is blurred only for users without it.
        hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        showFreeGiveGift(content, user);
        OnPayObserver.registerPayResultTarget(this);
        // A fully transparent background leaves the screen behind the popup visible.
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Loads the avatar, blurring it with radius 25 and sampling 3 when the right is missing, and
     * fills the reason text and button label.
     */
    private void showFreeGiveGift(Context context, VisitedMsgBean user) {
        String imageUrl = user.getAvatarGif();
        if (hasVisitRight) {
            GlideApp.with(context).load(imageUrl)
                    .into(ivImg);
        } else {
            GlideApp.with(context).load(imageUrl)
                    .transform(new BlurTransformation(25, 3))
                    .into(ivImg);
        }
        String desc = user.getReason();
        // The red span goes to MyApplication.getReplacedSpannableText together with the reason
        // text, which returns the styled text for tvDesc.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
        tvDesc.setText(MyApplication.getReplacedSpannableText(desc, foregroundColorSpan));
        if (TextUtils.isEmpty(user.getBtnName())) {
            // Used when the bean's button name is null or "".
            tvBtn.setText("看看ta是谁");
        } else {
            tvBtn.setText(user.getBtnName());
        }
    }

    /**
     * Closing here only dismisses; unlike VisitedFPopup, no grant request is made.
     */
    @OnClick(R.id.iv_pop_visited_close)
    public void closeThis(View v) {
        dismiss();
    }

    /**
     * The button and the content area share this handler; both the stored trial count and the
     * right are re-read on every tap.
     */
    @OnClick({R.id.tv_pop_visited_btn, R.id.ct_pop_visited_content})
    public void doResponse(View v) {
        int times = SPUtils.getInstance().getInt("key_visit_times");
        hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        if (hasVisitRight) {
            MessageInfoHolder.getInstance().clear();
            if (content instanceof MainActivity) {
                ((MainActivity) content).displayMsgTab(1, true);
            }
            dismiss();
        } else {
            if (actionType == 3) {
                // Needs an Activity context for the cast; from carries the VipForm label chosen by
                // type in the constructor.
                popup = new BuyVipPopupWindow((Activity) content, "VISITED", from);
            } else if (actionType == 2) {
                visitPGPopup = new BuyVisitPGPopup((Activity) content, visitForm, null);
            } else {
                if (actionType == 1) {
                    // With a positive trial count the server is asked to unlock accountId; zero or
                    // fewer goes to the visit purchase.
                    if (times > 0) {
                        ToastUtils.showShort("通过试用权限解锁!");
                        ApiModel.getInstance().getVisitedUnlock(accountId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ResultResponse<SeeMeSurplusBean>>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        DialogLoadingUtil.closeLoadingDialog();
                                        ExceptionUtils.handleException(e);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(ResultResponse<SeeMeSurplusBean> seeMeSurplusBeanResultResponse) {
                                        DialogLoadingUtil.closeLoadingDialog();
                                        // Only code 100 is handled as a served request; on success
                                        // the stored count drops by one, for example from 3 to 2,
                                        // before the profile or chat opens and the popup closes.
                                        if (seeMeSurplusBeanResultResponse.code == 100) {
                                            if (seeMeSurplusBeanResultResponse.data.isResult()) {
                                                SPUtils.getInstance().put("key_visit_times", times - 1);
                                                if (seeMeSurplusBeanResultResponse.data.getActionType() == 1) {
                                                    UserHomeOtherSeeyaActivity.startOtherHomeAct(getContext(), accountId, 4);
                                                } else {
                                                    new NimP2pIntentBuilder(getContext(), accountId).startActivity();
                                                }
                                                dismiss();
                                            } else {
                                                // A refused unlock still offers the purchase with
                                                // the label chosen by type.
                                                visitPGPopup = new BuyVisitPGPopup((Activity) content, visitForm, null);
                                            }
                                        } else {
                                            ExceptionUtils.serviceException(seeMeSurplusBeanResultResponse.code, seeMeSurplusBeanResultResponse.msg);
                                        }
                                    }
                                });
                    } else {
                        visitPGPopup = new BuyVisitPGPopup((Activity) content, visitForm, null);
                    }
                } else {
                    visitPGPopup = new BuyVisitPGPopup((Activity) content, visitForm, null);
                }
            }
        }
    }


    /**
     * Returns true without calling super, so no back-key dismissal happens through this method.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateContentView() {
        // Binds the ButterKnife fields and click methods to the inflated layout before returning
        // it.
        View view = createPopupById(R.layout.pop_visited_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        MessageInfoHolder.getInstance().clear();
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    @Override
    public void onPaySucceed(String type) {
        // A "VIP" payment closes the popup only after this popup opened the VIP purchase; a
        // "VISITED" payment closes it whenever it is showing.
        if (TextUtils.equals(type, "VIP")) {
            if (popup != null) {
                if (isShowing()) {
                    dismiss();
                }
            }
        } else if (TextUtils.equals(type, "VISITED")) {
            if (isShowing()) {
                dismiss();
            }
        }
    }
}
