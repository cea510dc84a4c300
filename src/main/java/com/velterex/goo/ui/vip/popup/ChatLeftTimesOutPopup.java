/*
 * Confirmation popup for spending a chat unlock on another account. The constructor at once asks
 * the server for the dialog text, using the stored login ids. The popup is shown only if that
 * reply has code 100, with the title, buttons and optional sub-label filled from the reply;
 * otherwise it is closed and the error is passed to ExceptionUtils. A check row toggles
 * isSelected, which is sent as nextShowConfirm with toAccountId when the main button posts the
 * unlock request. On success the registered listener is told and the popup closes. Outside taps
 * and back presses do not close it.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.AccostChatConfirmBean;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class ChatLeftTimesOutPopup extends BasePopupWindow {

    @BindView(R.id.ctl_pop_left_times_container)
    ConstraintLayout ctlContainer;
    @BindView(R.id.banner_popup_left_times_head)
    ImageView banner;
    @BindView(R.id.ll_left_times_container)
    LinearLayout llCheckContainer;
    //标题
    @BindView(R.id.tv_pop_left_times_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_times_img)
    ImageView ivChecked;
    @BindView(R.id.tv_left_times_desc)
    TextView tvCheckedDes;
    @BindView(R.id.tv_pop_left_times_use_now)
    TextView tvUseNow;
    @BindView(R.id.tv_pop_left_times_use_now_des)
    TextView tvUseNowDes;
    //点错了
    @BindView(R.id.tv_pop_left_times_cancle)
    TextView tvCancleBtn;

    /**
     * Starts true, so nextShowConfirm is sent as "1" unless the user toggles the row.
     */
    boolean isSelected = true;
    private Context mContext;
    private UnlockChatLisenter unlockChatLisenter;
    private String toAccountId;

    public ChatLeftTimesOutPopup(Activity context, String toAccountId) {
        super(context);
        this.mContext = context;
        this.toAccountId = toAccountId;
        // Results come through the main-thread scheduler, so showVisitPopInfo runs after this
        // constructor has finished setting the background and dismiss rules.
        getVisitPopInfo();

        setBackgroundColor(Color.parseColor("#f2000000"));
        setOutSideDismiss(false);
        setBackPressEnable(false);

        // llCheckContainer is already bound here because the content view is created and bound by
        // this point; each tap on the row flips the flag and redraws the icon.
        llCheckContainer.setOnClickListener(view -> {
            isSelected = !isSelected;
            setCheck();
        });
    }

    private void setCheck() {
        if (isSelected) {
            Glide.with(mContext).load(R.mipmap.icon_vip_selected).into(ivChecked);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_vip_unselected).into(ivChecked);
        }
    }

    private void getVisitPopInfo() {
        HashMap<String, String> paramMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Empty ids are left out of the map instead of being sent as blank values; the same rule
        // applies in doBuyVisitP.
        if (!StringUtils.isEmpty(accountId)) {
            paramMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramMap.put("sessionId", sessionId);
        }

        RequestBody body = ApiModel.getRequestBody(paramMap);
        // The loading dialog is closed in both onNext and onError, the only two paths that end the
        // request here.
        DialogLoadingUtil.showLoadingDialog(mContext);
        Observable<ResultResponse<AccostChatConfirmBean>> observable = ApiModel.getInstance().getAccostChtaConfirmData(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<AccostChatConfirmBean>>() {
                    @Override
                    public void onNext(ResultResponse<AccostChatConfirmBean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        showVisitPopInfo(response.code, response.msg, response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // A failed request closes the popup whether or not it was ever shown.
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showVisitPopInfo(int code, String msg, AccostChatConfirmBean data) {
        // Only code 100 fills and shows the popup; the isShowing check keeps an already visible
        // popup from being shown again.
        if (code == 100) {
            if (!isShowing()) {
                showPopupWindow();
            }
            int colorPrimary = ContextCompat.getColor(mContext, R.color.color_fe5435);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorPrimary);
            // The content text passes through getReplacedSpannableText with a colour span, so the
            // colour of its highlighted part comes from color_fe5435.
            tvTitle.setText(MyApplication.getReplacedSpannableText(data.getContent(), colorSpan));
            tvUseNow.setText(data.getMainBtnName());
            tvCancleBtn.setText(data.getMinorBtnName());
            // TextUtils.isEmpty is true for null as well as "", so either one hides the sub-label
            // entirely instead of leaving an empty line.
            if (TextUtils.isEmpty(data.getMainBtnSubName())) {
                tvUseNowDes.setVisibility(View.GONE);
            } else {
                tvUseNowDes.setVisibility(View.VISIBLE);
                tvUseNowDes.setText(data.getMainBtnSubName());
            }
        } else {
            if (isShowing()) {
                dismiss();
            }
            ExceptionUtils.serviceException(code, msg, false);
        }
    }

    @OnClick(R.id.tv_pop_left_times_cancle)
    public void doClose() {
        dismiss();
    }

    @OnClick(R.id.ct_pop_left_times_btn)
    public void doBuyVisitP() {
        HashMap<String, String> paramMap = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramMap.put("sessionId", sessionId);
        }
        paramMap.put("toAccountId", toAccountId);
        // The checkbox state maps to "1" when checked and "0" when unchecked.
        if (isSelected) {
            paramMap.put("nextShowConfirm", "1");
        } else {
            paramMap.put("nextShowConfirm", "0");
        }

        RequestBody body = ApiModel.getRequestBody(paramMap);
        DialogLoadingUtil.showLoadingDialog(mContext);
        Observable<ResultResponse<Boolean>> observable = ApiModel.getInstance().useAccostChat(body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Three outcomes: 100 shows a toast, notifies the listener and closes; 211
                        // builds a BuyChatTimesPopup from the same Activity and closes; any other
                        // code goes to ExceptionUtils and this popup stays open.
                        if (response.code == 100) {
                            ToastUtils.showShort("解锁畅聊成功！");
                            // The listener is called without a null check, so
                            // setOnUnlockchatLisenter must be called before the user can press the
                            // main button.
                            unlockChatLisenter.unLockChatSuccess();
                            dismiss();
                        } else if (response.code == 211) {
                            // The cast holds because the only constructor takes an Activity and
                            // stores it in mContext.
                            BuyChatTimesPopup chatTimesPopup = new BuyChatTimesPopup((Activity) mContext);
                            dismiss();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void dismiss(boolean tryPop) {
        super.dismiss(tryPop);
    }

    public void setOnUnlockchatLisenter(UnlockChatLisenter unlockchatLisenter) {
        this.unlockChatLisenter = unlockchatLisenter;
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.pop_chat_left_times_layout);
        // Binding through ChatLeftTimesOutPopup_ViewBinding fills the @BindView fields and click
        // handlers before the constructor body uses llCheckContainer.
        ButterKnife.bind(this, inflate);


        return inflate;
    }

    public interface UnlockChatLisenter {
        void unLockChatSuccess();
    }
}
