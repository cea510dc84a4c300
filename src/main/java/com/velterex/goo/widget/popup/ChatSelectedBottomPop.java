package com.velterex.goo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.UserVideoVerifyBean;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet where I pick how others may start a chat with me: "1" a plain chat, "2" a gift of
 * the given coins first. The choice is saved as the user setting CHAT_TYPE.
 */
public class ChatSelectedBottomPop extends BasePopupWindow {

    private ChatSelectLisenter lisenter;

    public ChatSelectedBottomPop(Context context, int chatNeedCoins, UserVideoVerifyBean authInfo, int chatType, int invisible) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
        setOutSideDismiss(true);
        TextView tvChat = findViewById(R.id.tv_pop_chat_selected_chat);
        TextView tvGift = findViewById(R.id.tv_pop_chat_selected_gift);
        // chatNeedCoins is formatted into the gift option's label.
        tvGift.setText(context.getString(R.string.chat_selected_gift, chatNeedCoins));
        // Any chatType other than 2, including 0 or unknown values, shows the plain chat option as
        // selected.
        tvChat.setSelected(chatType != 2);
        tvGift.setSelected(chatType == 2);
        // Values are sent as the strings "1" and "2", matching the stored CHAT_TYPE setting.
        tvChat.setOnClickListener(v -> save("1"));
        tvGift.setOnClickListener(v -> save("2"));
        findViewById(R.id.tv_pop_chat_selected_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_chat_selected_bottom_layout);
    }

    private void save(String chatType) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Missing login values are left out of the request, not sent as empty strings.
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        map.put("configType", "CHAT_TYPE");
        map.put("value", chatType);
        ApiModel.getInstance().setUserConfig(ApiModel.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // The listener and the dismiss run only after the server accepts. On
                        // failure, the old selection stays shown and the popup stays open.
                        if (response.code == 100) {
                            if (lisenter != null) lisenter.select(chatType);
                            dismiss();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors also keep the popup open with the earlier choice still
                        // marked.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void setOnChatSelectLisenter(ChatSelectLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public interface ChatSelectLisenter {
        void select(String chatType);
    }
}
