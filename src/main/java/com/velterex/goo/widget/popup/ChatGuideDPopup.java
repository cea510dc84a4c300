/*
 * Shows a dimmed popup that lists guide users in a single row, all checked at first, and sends a
 * greeting message to whichever of them stay checked. Clicking a cell or its check icon toggles
 * that user. The consent button, the content area and, for action type 2, the close icon gather
 * the checked account ids, post them in one request and dismiss the popup. Each dismissal clears
 * the shared message holder.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.GuideMsgBean;
import com.velterex.goo.model.GuideUserBean;
import com.velterex.goo.model.MessageInfoHolder;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideDPopup extends BasePopupWindow {

    private RecyclerView mRvPopupChatGuideD;
    private Context mContext;
    private GuideMsgBean guideMsg;
    private ChatGuideDAdapter mAdapter;

    public ChatGuideDPopup(Context context, GuideMsgBean guideMsg) {
        super(context);
        mContext = context;
        this.guideMsg = guideMsg;
        bindView();
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    private void bindView() {
        // With no message or no users the popup closes at once, and none of its views get
        // listeners.
        if (guideMsg == null || guideMsg.getUsers() == null || guideMsg.getUsers().size() == 0) {
            dismiss();
            return;
        }
        ImageView ivClose = findViewById(R.id.iv_popup_chat_guide_d_close);
        TextView tvDes = findViewById(R.id.tv_popup_chat_guide_d_des);
        TextView tvConsent = findViewById(R.id.tv_popup_chat_guide_d_consent);
        ConstraintLayout ctContent = findViewById(R.id.ct_popup_chat_guide_d_content);

        String subTitle = guideMsg.getSubTitle();
        // An empty subtitle or button name falls back to fixed default text.
        if (TextUtils.isEmpty(subTitle)) {
            tvDes.setText("为你精心挑选了优质女生");
        } else {
            tvDes.setText(subTitle);
        }

        String btnName = guideMsg.getBtnName();
        if (TextUtils.isEmpty(btnName)) {
            tvConsent.setText("去搭讪");
        } else {
            tvConsent.setText(btnName);
        }

        // Every user starts selected, so sending without touching the list targets all of them.
        for (GuideUserBean bean : guideMsg.getUsers()) {
            bean.setCheck(true);
        }

        mRvPopupChatGuideD = findViewById(R.id.rv_popup_chat_guide_d);
        // The span count equals the user count, so with four users all four cells sit side by side
        // in one row.
        mRvPopupChatGuideD.setLayoutManager(new GridLayoutManager(mContext,guideMsg.getUsers().size()));
        mAdapter = new ChatGuideDAdapter(guideMsg.getUsers());
        // Taps on the check icon arrive here, and taps elsewhere in the cell come through the item
        // listener; both toggle the same flag.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_pop_chat_guide_d_check2) {
                refreshItem(adapter, position);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            refreshItem(adapter, position);
        });

        mRvPopupChatGuideD.setAdapter(mAdapter);

        ivClose.setOnClickListener(v -> {
            if (guideMsg != null) {
                int actionType = guideMsg.getActionType();
                // Action types 1 and 3 close without sending, type 2 sends with the close source,
                // and any other type ignores the tap.
                if (actionType == 1 || actionType == 3) {
                    dismiss();
                } else if (actionType == 2) {
                    sendMessage(true);
                }
            }
        });

        tvConsent.setOnClickListener(v -> {
            sendMessage(false);
        });

        ctContent.setOnClickListener(v -> {
            sendMessage(false);
        });

    }

    /**
     * Flips the user's flag in place and redraws the whole list, which the adapter's convert turns
     * into the matching check icon.
     */
    private void refreshItem(BaseQuickAdapter adapter, int position) {
        GuideUserBean guideUserBean = (GuideUserBean) adapter.getItem(position);
        guideUserBean.setCheck(!guideUserBean.isCheck());
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_chat_guided_layout);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clears the shared message holder after the base handling on each dismissal.
        MessageInfoHolder.getInstance().clear();
    }

    /**
     * 点击发送搭讪消息
     */
    private void sendMessage(boolean isClose) {
        // An empty selection shows a prompt and keeps the popup open; otherwise the request is
        // started and the popup closes without waiting for its result.
        String accountId = checkButton();
        if (TextUtils.isEmpty(accountId)) {
            ToastUtils.showShort("请选择一个聊天对象");

        } else {
            sendRandomMessage(accountId, isClose);
            dismiss();
        }
    }

    /**
     * 选中的Id
     */
    private String checkButton() {
        // Joins the checked account ids in list order with commas: checked ids a and b build
        // "a,b,", and removing the last comma gives "a,b"; no checked user gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        List<GuideUserBean> data = mAdapter.getData();
        for (GuideUserBean guideUserBean : data) {
            if (guideUserBean.isCheck()) {
                stringBuilder.append(guideUserBean.getAccountId());
                stringBuilder.append(",");
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    private void sendRandomMessage(String toAccountId, boolean isClose) {
        // Repeats the empty check from sendMessage, so an empty id list never sends a request.
        if (toAccountId.isEmpty()) {
            return;
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("toAccountId", toAccountId);
            String accountId = SPUtils.getInstance().getString("key_login_accountId");
            String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            // The close icon sends the close source, and the other controls send the button
            // source.
            params.put("from", isClose ? guideMsg.getCloseFrom() : guideMsg.getBtnFrom());
            RequestBody body = ApiModel.getRequestBody(params);
            ApiModel.getInstance().sendRandomMassage(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse>() {
                        @Override
                        public void onNext(ResultResponse value) {
                            // Code 100 shows a toast, fixed text on the close path and the
                            // server-given message otherwise; other codes go to the service error
                            // handler with their code and message.
                            if (value.code == 100) {
                                if (isClose) {
                                    ToastUtils.showShort("搭讪成功，等待回信哦");
                                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);

                                } else {
                                    ToastUtils.showShort(guideMsg.getToastMsg());
                                }
                            } else {
                                ExceptionUtils.serviceException(value.code, value.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
