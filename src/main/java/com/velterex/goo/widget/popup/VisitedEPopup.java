/*
 * Shows a popup telling the user about visitors and lets them act on it, based on a VisitedMsgBean
 * read once in the constructor. A click on the button or the content area either opens the message
 * tab, when the stored visit-right flag is set, or picks a purchase or unlock path by actionType.
 * The actionType 1 path spends one trial from the count stored under key_visit_times through an
 * unlock request. Closing with closeActionType -1 instead fetches a fresh trial count and shows
 * SeeMeSurplusPop. The popup registers for payment results when built and unregisters in
 * onDismiss, and a matching payment closes it.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class VisitedEPopup extends BasePopupWindow implements OnPayResultListener {
    @BindView(R.id.tv_pop_visited_e_num)
    TextView tvNum;
    @BindView(R.id.tv_pop_visited_e_desc)
    TextView tvDesc;
    @BindView(R.id.tv_pop_visited_e_btn)
    TextView tvBtn;
    /**
     * Assigned only on the actionType 3 branch; onPaySucceed dismisses on a "VIP" payment only
     * once this is non-null.
     */
    private BuyVipPopupWindow popup;
    /**
     * Reassigned by every purchase fallback in doResponse, including the one inside the unlock
     * callback.
     */
    private BuyVisitPGPopup visitPGPopup;
    /**
     * Seeded from storage at construction, but doResponse rereads the flag on every click before
     * using it.
     */
    private boolean hasVisitRight;
    private int actionType;
    private String otherAccountId;
    /**
     * Context from the constructor; it is cast to Activity for the purchase popups and checked
     * against MainActivity, so it is expected to be an Activity.
     */
    private Context content;
    /**
     * A value of -1 makes the close icon request free trial times; any other value only closes.
     */
    private int closeActionType;

    public VisitedEPopup(Context context, VisitedMsgBean mVisitedMsgBean) {
        super(context);
        content = context;
        actionType = mVisitedMsgBean.getActionType();
        otherAccountId = mVisitedMsgBean.getOtherAccountId();
        closeActionType = mVisitedMsgBean.getCloseActionType();
        // Fields are copied before this call; the bound views must already be set here because
        // their text is written directly.
        showFreeGiveGift(context, mVisitedMsgBean);
        hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        // Unregistered only in onDismiss, so the registration lasts until this popup is dismissed.
        OnPayObserver.registerPayResultTarget(this);
    }


    /**
     * The local String content shadows the Context field of the same name inside this method.
     */
    private void showFreeGiveGift(Context context, VisitedMsgBean mVisitedMsgBean) {
        String content = mVisitedMsgBean.getContent();
        // The red span goes to getReplacedSpannableText, which decides which part of the message
        // it colors.
        ForegroundColorSpan highlightSizeColorSpan = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
        tvDesc.setText(MyApplication.getReplacedSpannableText(content, highlightSizeColorSpan));
        String num = mVisitedMsgBean.getNum();
        tvNum.setText(num);
        // A null or empty button name falls back to the fixed default label.
        if (TextUtils.isEmpty(mVisitedMsgBean.getBtnName())){
            tvBtn.setText("看看ta是谁");
        }else{
            tvBtn.setText(mVisitedMsgBean.getBtnName());
        }
    }

    @OnClick(R.id.iv_pop_visited_e_close)
    public void closeThis(View view) {
        dismiss();
        // The popup is dismissed before the request, so any result is shown in a separate popup
        // built on the saved Context.
        if (closeActionType==-1){
            initSeeMeUnLock();
        }
    }

    private void initSeeMeUnLock() {
        // Logged-out users get no request at all.
        if(MyApplication.isUserLoggedin()){
            HashMap<String, String> doc = new HashMap<>();
            String mAccountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            // Empty credentials are left out of the body instead of being sent blank.
            if (!StringUtils.isEmpty(mAccountId)) {
                doc.put("accountId", mAccountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                doc.put("sessionId", sessionId);
            }
            RequestBody mBody = ApiModel.getRequestBody(doc);
            ApiModel.getInstance().getVisitedGive(mBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<SeeMePopwonBean>>() {

                        @Override
                        public void onNext(ResultResponse<SeeMePopwonBean> seeMePopwonBeanResultResponse) {
                            // Code 100 with data stores the returned times and shows them. Any
                            // other code resets the count to 0. Code 100 with null data leaves the
                            // stored count unchanged.
                            if (seeMePopwonBeanResultResponse.code == 100){
                                if (seeMePopwonBeanResultResponse.data!=null){
                                    SPUtils.getInstance().put("key_visit_times",seeMePopwonBeanResultResponse.data.getTimes());
                                    new SeeMeSurplusPop(content,seeMePopwonBeanResultResponse.data).showPopupWindow();
                                }
                            }else{
                                SPUtils.getInstance().put("key_visit_times",0);
                            }
                        }

                        // Failures are dropped, and the stored count stays as it was.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }


    }

    @OnClick({R.id.tv_pop_visited_e_btn, R.id.ct_pop_visited_e_content})
    public void doResponse(View view) {
        // Read once per click, and the unlock callback writes times-1 from this snapshot. For
        // example, a stored 3 becomes 2 after a successful unlock, even if the stored value
        // changed during the request.
        int times=SPUtils.getInstance().getInt("key_visit_times");
        // Reread so that a flag written after construction is honored.
        hasVisitRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
        if (hasVisitRight) {
            //调用消息
            MessageInfoHolder.getInstance().clear();
            if (content instanceof MainActivity) {
                ((MainActivity) content).displayMsgTab(1, true);
            }
            dismiss();
        } else {
            //判断VIP还是加权限
            String[] visitedArray = content.getResources().getStringArray(R.array.VisitForm);
            // 3 opens the VIP purchase, 2 opens the visit purchase, 1 tries a trial unlock, and
            // any other value opens the visit purchase. VipForm needs at least 8 entries and
            // VisitForm at least 5.
            if (actionType == 3) {
                String[] strings = content.getResources().getStringArray(R.array.VipForm);
                popup = new BuyVipPopupWindow((Activity) content, "VISITED", strings[7]);
            } else if (actionType == 2) {
                visitPGPopup = new BuyVisitPGPopup((Activity) content, visitedArray[4], null);
            } else if (actionType == 1) {
                // Only a positive count spends a trial; zero or less goes straight to the visit
                // purchase.
                if (times>0){
                    ToastUtils.showShort("通过试用权限解锁!");
                    ApiModel.getInstance().getVisitedUnlock(otherAccountId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ResultResponse<SeeMeSurplusBean>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(ResultResponse<SeeMeSurplusBean> mSeeMeSurplusBeanResultResponse) {
                                    // The loading dialog is closed on both the response path and
                                    // the error path.
                                    DialogLoadingUtil.closeLoadingDialog();
                                    if (mSeeMeSurplusBeanResultResponse.code == 100){
                                        // The server's result flag decides the outcome: true
                                        // consumes one trial and navigates, false falls back to
                                        // the purchase popup without touching the count.
                                        if (mSeeMeSurplusBeanResultResponse.data.isResult()){
                                            SPUtils.getInstance().put("key_visit_times",times-1);
                                            // A returned actionType of 1 opens the other user's
                                            // home page with mode 4; any other value opens a
                                            // one-to-one chat.
                                            if (mSeeMeSurplusBeanResultResponse.data.getActionType()==1){
                                                UserHomeOtherSeeyaActivity.startOtherHomeAct(getContext(),otherAccountId,4);
                                            }else{
                                                new NimP2pIntentBuilder(getContext(),otherAccountId).startActivity();
                                            }
                                            dismiss();
                                        }else{
                                            visitPGPopup = new BuyVisitPGPopup((Activity) content, visitedArray[4], null);
                                        }
                                    }else{
                                        // Codes other than 100 pass the server code and message to
                                        // ExceptionUtils and leave the count unchanged.
                                        ExceptionUtils.serviceException(mSeeMeSurplusBeanResultResponse.code, mSeeMeSurplusBeanResultResponse.msg);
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
                }else{
                    visitPGPopup = new BuyVisitPGPopup((Activity) content, visitedArray[4], null);
                }
            } else {
                visitPGPopup = new BuyVisitPGPopup((Activity) content, visitedArray[4], null);
            }
        }
    }

    @Override
    public View onCreateContentView() {
        // Binding here fills tvNum, tvDesc and tvBtn and attaches the click handlers;
        // showFreeGiveGift writes into those fields.
        View v = createPopupById(R.layout.pop_visited_e_layout);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clears shared message state and ends the payment registration made in the constructor.
        MessageInfoHolder.getInstance().clear();
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    @Override
    public void onPaySucceed(String type) {
        // A "VIP" payment closes this popup only after the VIP purchase branch ran; a "VISITED"
        // payment closes it whenever it is showing.
        if (TextUtils.equals(type, "VIP")) {
            if (popup != null && isShowing()) {
                dismiss();
            }
        } else if (TextUtils.equals(type, "VISITED")) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Reports the back press as handled and never calls dismiss here.
        return true;
    }

}
