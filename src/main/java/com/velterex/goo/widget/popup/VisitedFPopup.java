/*
 * Shows a near-opaque popup with two avatars and a visit message, and routes a tap on its button
 * or content area by stored entitlement and by the bean's actionType. With the visit right stored
 * under key_login_visit_other_right, a tap opens the message tab. Without it, the tap opens a
 * purchase popup or spends one trial unlock counted in key_visit_times. The popup registers for
 * pay results on construction and unregisters in onDismiss. Closing it with closeActionType -1
 * asks the server to grant trial unlocks and shows their count in a SeeMeSurplusPop.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.model.SeeMePopwonBean;
import com.velterex.goo.model.SeeMeSurplusBean;
import com.velterex.goo.model.VisitedMsgBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.ui.vip.popup.SeeMeSurplusPop;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class VisitedFPopup extends BasePopupWindow implements OnPayResultListener {

    private CircleImageView ivMe;
    private CircleImageView ivShe;
    private RelativeLayout rlButton;
    private RelativeLayout rlContent;
    private TextView tvText;
    private TextView tvBtn;
    private ImageView ivClose;
    private TextView tvCancle;
    /**
     * Holds the most recent visit-purchase popup opened from a click or a refused unlock; it is
     * only assigned, never read, in this class.
     */
    BuyVisitPGPopup visitPGPopup;
    /**
     * Non-null only after an actionType 3 tap has opened the VIP purchase popup; onPaySucceed uses
     * it to decide whether a "VIP" payment closes this popup.
     */
    private BuyVipPopupWindow popup;
    String accountId;
    /**
     * Re-read from SPUtils at every tap, so a right bought after the popup opened takes effect
     * without recreating it.
     */
    private boolean hasVisitRight;
    /**
     * Chooses the tap route when the visit right is missing: 3 opens the VIP purchase, 2 opens the
     * visit purchase, 1 tries a trial unlock, and any other value opens the visit purchase.
     */
    private int actionType;
    Context context;
    /**
     * Set to -1 when closing the popup should request trial unlocks through initSeeMeUnLock.
     */
    private int closeActionType;
    /**
     * context must be assigned before builderView, because builderView passes it to Glide and the
     * click handlers later cast it to Activity.
     */
    public VisitedFPopup(Context content, VisitedMsgBean bean) {
        super(content);
        this.context = content;
        actionType = bean.getActionType();
        accountId = bean.getOtherAccountId();
        closeActionType = bean.getCloseActionType();
        builderView(bean);
        hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        // Pairs with the unregistration in onDismiss, so pay results reach this popup only while
        // it is open.
        OnPayObserver.registerPayResultTarget(this);
        setBackgroundColor(Color.parseColor("#f2000000"));
    }


    /**
     * Binds views from the popup layout, loads both avatars and the text, and installs the button,
     * content and close handlers.
     */
    private void builderView(VisitedMsgBean bean) {
        ivMe = findViewById(R.id.iv_pop_match_me);
        ivShe = findViewById(R.id.iv_pop_match_she);
        rlButton = findViewById(R.id.rl_pop_match_button);
        tvText = findViewById(R.id.tv_pop_match_text);
        tvBtn = findViewById(R.id.tv_pop_match_btn);
        ivClose = findViewById(R.id.iv_pop_match_close);
        rlContent = findViewById(R.id.rl_pop_match_conent);
        Glide.with(context).load(bean.getMyAvatarGif()).into(ivMe);
        Glide.with(context).load(bean.getOtherAvatarGif()).into(ivShe);
        tvText.setText(bean.getContent());
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the
        // built-in label.
        if (TextUtils.isEmpty(bean.getBtnName())) {
            tvBtn.setText("看她说了什么");
        } else {
            tvBtn.setText(bean.getBtnName());
        }
        rlButton.setOnClickListener(v -> {
            hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            // Read at click time; the unlock callback later stores this value minus one, so times
            // 2 becomes 1 after a successful unlock.
            int times = SPUtils.getInstance().getInt("key_visit_times");
            if (hasVisitRight) {
                MessageInfoHolder.getInstance().clear();
                // The message tab is switched only when the popup is hosted by MainActivity; any
                // other host just sees the popup dismiss.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).displayMsgTab(1, true);
                }
                dismiss();
            } else {
                // Entry 5 of the VisitForm array is passed to BuyVisitPGPopup as its source label
                // on every visit-purchase route in this class.
                String[] visitForms = context.getResources().getStringArray(R.array.VisitForm);
                if (actionType == 3) {
                    String[] vipForms = context.getResources().getStringArray(R.array.VipForm);
                    // The cast needs an Activity context and throws ClassCastException for any
                    // other Context; the "VISITED" tag is the same string onPaySucceed checks.
                    popup = new BuyVipPopupWindow((Activity) context, "VISITED", vipForms[8]);
                } else if (actionType == 2) {
                    visitPGPopup = new BuyVisitPGPopup((Activity) context, visitForms[5], null);
                } else {
                    if (actionType == 1) {
                        // Zero or fewer stored trial unlocks skip the request and go straight to
                        // the visit purchase.
                        if (times > 0) {
                            ToastUtils.showShort("通过试用权限解锁!");
                            // The request runs on the io scheduler and its result arrives on the
                            // main thread, so the callbacks below may touch views and start
                            // activities.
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
                                            // Only code 100 counts as a served request; any other
                                            // code goes to ExceptionUtils.serviceException along
                                            // with the server message.
                                            if (seeMeSurplusBeanResultResponse.code == 100) {
                                                // isResult false means the server refused the
                                                // unlock, so the user is offered the visit purchase
                                                // instead.
                                                if (seeMeSurplusBeanResultResponse.data.isResult()) {
                                                    SPUtils.getInstance().put("key_visit_times", times - 1);
                                                    // The action type in the response, not the popup's
                                                    // own actionType, picks the target: 1 opens the
                                                    // other user's home page and any other value opens a
                                                    // P2P chat with accountId.
                                                    if (seeMeSurplusBeanResultResponse.data.getActionType() == 1) {
                                                        UserHomeOtherSeeyaActivity.startOtherHomeAct(getContext(), accountId, 4);
                                                    } else {
                                                        new NimP2pIntentBuilder(getContext(), accountId).startActivity();
                                                    }
                                                    dismiss();
                                                } else {
                                                    visitPGPopup = new BuyVisitPGPopup((Activity) context, visitForms[5], null);
                                                }
                                            } else {
                                                ExceptionUtils.serviceException(seeMeSurplusBeanResultResponse.code, seeMeSurplusBeanResultResponse.msg);
                                            }
                                        }
                                    });
                        } else {
                            visitPGPopup = new BuyVisitPGPopup((Activity) context, visitForms[5], null);
                        }
                    } else {
                        visitPGPopup = new BuyVisitPGPopup((Activity) context, visitForms[5], null);
                    }
                }
            }
        });
        // Repeats the button handler's routing, except that a successful unlock here leaves the
        // popup open.
        rlContent.setOnClickListener(v -> {
            int times = SPUtils.getInstance().getInt("key_visit_times");
            hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            if (hasVisitRight) {
                MessageInfoHolder.getInstance().clear();
                if (context instanceof MainActivity) {
                    ((MainActivity) context).displayMsgTab(1, true);
                }
                dismiss();
            } else {
                String[] visitForms = context.getResources().getStringArray(R.array.VisitForm);
                if (actionType == 3) {
                    String[] vipForms = context.getResources().getStringArray(R.array.VipForm);
                    popup = new BuyVipPopupWindow((Activity) context, "VISITED", vipForms[8]);
                } else if (actionType == 2) {
                    visitPGPopup = new BuyVisitPGPopup((Activity) context, visitForms[5], null);
                } else {
                    if (actionType == 1) {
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
                                            if (seeMeSurplusBeanResultResponse.code == 100) {
                                                if (seeMeSurplusBeanResultResponse.data.isResult()) {
                                                    SPUtils.getInstance().put("key_visit_times", times - 1);
                                                    if (seeMeSurplusBeanResultResponse.data.getActionType() == 1) {
                                                        UserHomeOtherSeeyaActivity.startOtherHomeAct(getContext(), accountId, 4);
                                                    } else {
                                                        new NimP2pIntentBuilder(getContext(), accountId).startActivity();
                                                    }
                                                } else {
                                                    visitPGPopup = new BuyVisitPGPopup((Activity) context, visitForms[5], null);
                                                }
                                            } else {
                                                ExceptionUtils.serviceException(seeMeSurplusBeanResultResponse.code, seeMeSurplusBeanResultResponse.msg);
                                            }
                                        }
                                    });
                        } else {
                            visitPGPopup = new BuyVisitPGPopup((Activity) context, visitForms[5], null);
                        }
                    } else {
                        visitPGPopup = new BuyVisitPGPopup((Activity) context, visitForms[5], null);
                    }
                }
            }
        });
        // Dismisses first; for closeActionType -1 the grant request then runs, and its result
        // opens a separate popup.
        ivClose.setOnClickListener(v -> {
            dismiss();
            if (closeActionType == -1) {
                initSeeMeUnLock();
            }
        });
    }

    /**
     * Does nothing unless a user is logged in; accountId and sessionId are read from preferences
     * and added to the request body only when non-empty.
     */
    private void initSeeMeUnLock() {
        if (MyApplication.isUserLoggedin()) {
            HashMap<String, String> params = new HashMap<>();
            String accountIds = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountIds)) {
                params.put("accountId", accountIds);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            RequestBody body = ApiModel.getRequestBody(params);
            ApiModel.getInstance().getVisitedGive(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<SeeMePopwonBean>>() {
                        // Errors are dropped, so a failed grant request leaves key_visit_times as
                        // it was.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(ResultResponse<SeeMePopwonBean> response) {
                            // With code 100 and data present, the granted count replaces
                            // key_visit_times and is shown; any other code resets the count to 0
                            // so later taps go to purchase.
                            if (response.code == 100) {
                                if (response.data != null) {
                                    SPUtils.getInstance().put("key_visit_times", response.data.getTimes());
                                    // Uses the stored context because this popup has already been
                                    // dismissed by the time the response arrives.
                                    new SeeMeSurplusPop(context, response.data).showPopupWindow();
                                }
                            } else {
                                SPUtils.getInstance().put("key_visit_times", 0);
                            }
                        }
                    });
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_match_success_layout);
    }

    /**
     * Clears the held message info and stops pay callbacks whichever path dismissed the popup.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        MessageInfoHolder.getInstance().clear();
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    /**
     * Returns true without calling super, so no back-key dismissal happens through this method.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onPaySucceed(String type) {
        // A "VIP" payment closes the popup only when this popup opened the VIP purchase, while a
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
