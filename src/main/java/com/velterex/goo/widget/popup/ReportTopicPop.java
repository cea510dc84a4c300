package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.BaseCustomPopupWindow;
import com.velterex.goo.ui.chats.activity.ReportActivity;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 动态的举报 / 屏蔽 / 删除弹窗: another user's dynamic can be reported or blocked, my own deleted.
 */
public class ReportTopicPop extends BaseCustomPopupWindow {

    private OnLoatheTopicListener onLoatheTopicListener;
    private String mAccountId;
    private String mTopicId;

    public ReportTopicPop(Context context) {
        // context must be an Activity, or this cast throws ClassCastException.
        super((Activity) context);
    }

    @Override
    public int setContentViewLayoutRes() {
        return R.layout.pop_report_topic_layout;
    }

    @Override
    public void beforeSetContentView() {
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // An empty background drawable is set so outside touches dismiss the window on older
        // Android versions too.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void afterSetContentView() {
        View root = getContentView();
        root.findViewById(R.id.tv_pop_report_topic_report).setOnClickListener(v -> {
            // Reporting only opens the report screen; no request is sent from here.
            ReportActivity.launcherReport(mActivity, mAccountId, mTopicId);
            dismiss();
        });
        root.findViewById(R.id.tv_pop_report_topic_block).setOnClickListener(v ->
                request(ApiModel.getInstance().loatheTopic(body()), () -> {
                    if (onLoatheTopicListener != null) onLoatheTopicListener.OnSucceedLoatheTopic(mAccountId, mTopicId);
                }));
        root.findViewById(R.id.tv_pop_report_topic_delete).setOnClickListener(v ->
                request(ApiModel.getInstance().doDeleteTopic(body()), () -> {
                    if (onLoatheTopicListener != null) onLoatheTopicListener.OnDeleteTopic(mAccountId, mTopicId);
                }));
        root.findViewById(R.id.tv_pop_report_topic_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * My own dynamic offers delete only; another user's offers report and block.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Ownership is decided at each show from the stored login id. setmAccountId must be called
        // before showing, or the wrong options appear.
        boolean mine = TextUtils.equals(mAccountId, SPUtils.getInstance().getString("key_login_accountId"));
        View root = getContentView();
        root.findViewById(R.id.tv_pop_report_topic_report).setVisibility(mine ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.tv_pop_report_topic_block).setVisibility(mine ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.tv_pop_report_topic_delete).setVisibility(mine ? View.VISIBLE : View.GONE);
        // Visibility is set before the window is shown, so the first frame already has the right
        // options.
        super.showAtLocation(parent, gravity, x, y);
    }

    private okhttp3.RequestBody body() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        // The stored topic id goes with block and delete, so setmTopicId must be called first.
        map.put("topicId", mTopicId);
        return ApiModel.getRequestBody(map);
    }

    private void request(Observable<ResultResponse<String>> observable, Runnable onSuccess) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> response) {
                        if (response.code == 100) {
                            // onSuccess runs only on code 100. Other codes and errors are reported
                            // through ExceptionUtils.
                            onSuccess.run();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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
        // The popup closes right after subscribing, not after the result. Callbacks and error
        // toasts arrive once it is gone.
        dismiss();
    }

    @Override
    public float getBgAlpha() {
        return 0.5f;
    }

    public void setmAccountId(String accountId) {
        mAccountId = accountId;
    }

    public void setmTopicId(String topicId) {
        mTopicId = topicId;
    }

    public void setOnLoatheTopicListener(OnLoatheTopicListener onLoatheTopicListener) {
        this.onLoatheTopicListener = onLoatheTopicListener;
    }

    public interface OnLoatheTopicListener {
        void OnSucceedLoatheTopic(String accountId, String topicId);

        void OnDeleteTopic(String accountId, String topicId);
    }
}
