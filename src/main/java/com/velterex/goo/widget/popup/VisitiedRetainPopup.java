/*
 * Fetches coupon-based retention content from the server for the given source. The popup shows
 * itself only when a code-100 response carries at least one coupon; any other response, or a
 * network error, dismisses it without showing. Once shown, setRetainInfo fills the title,
 * description, button label and coupon list. Tapping a coupon, the button or the content area
 * opens a BuyVisitPGPopup. The close icon dismisses the popup and then, for a logged-in user with
 * Constant.isTimes set, requests granted visit times, stores them and shows a SeeMeSurplusPop.
 */
package com.velterex.goo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.CouponsBean;
import com.velterex.goo.model.SeeMePopwonBean;
import com.velterex.goo.model.VisitiedRetainBean;
import com.velterex.goo.ui.vip.adapter.Success4Adapter;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.ui.vip.popup.SeeMeSurplusPop;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class VisitiedRetainPopup extends BasePopupWindow {
    @BindView(R.id.tv_pop_retain_visity_title)
    TextView tvTitle;
    @BindView(R.id.rv_pop_retain_visity)
    RecyclerView rvRetain;
    @BindView(R.id.tv_pop_retain_visity_des)
    TextView tvDesc;
    @BindView(R.id.tv_pop_retain_visity_btn)
    TextView tvBtn;
    @BindView(R.id.iv_pop_retain_visity_close)
    ImageView ivClose;

    /**
     * Source value sent as the "from" parameter of the retention request; it is put into the map
     * as is, even when null.
     */
    private String visited;

    private Context mContext;


    /**
     * The request starts here and the popup shows itself from the response callback, so it appears
     * only after the request returns with coupons.
     */
    public VisitiedRetainPopup(Context context, String from) {
        super(context);
        mContext = context;
        this.visited = from;
        getVipRetainInfo();
        setBackgroundColor(Color.parseColor("#f2000000"));

    }

    /**
     * Account and session ids are added only when the stored values are non-empty. The request
     * runs on the io scheduler, and results come back on the main thread so the callbacks can
     * touch views.
     */
    private void getVipRetainInfo() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("from", visited);
        RequestBody body = ApiModel.getRequestBody(params);
        ApiModel.getInstance().getVisitedRetainInfoFromServer(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<VisitiedRetainBean>>() {
                    @Override
                    public void onNext(ResultResponse<VisitiedRetainBean> visitiedRetainBeanResultResponse) {
                        // Only code 100 with a non-null body and a non-empty coupon list shows the
                        // popup; for example, code 100 with an empty list dismisses just as a
                        // non-100 code does.
                        if (visitiedRetainBeanResultResponse.code == 100) {
                            if (visitiedRetainBeanResultResponse.data == null
                                    || visitiedRetainBeanResultResponse.data.getCoupons() == null
                                    || visitiedRetainBeanResultResponse.data.getCoupons().isEmpty()) {
                                dismiss();
                            } else {
                                showPopupWindow();
                                setRetainInfo(visitiedRetainBeanResultResponse.data);

                            }
                        } else {
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request dismisses quietly; no error is shown.
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A missing button text falls back to a fixed label, and an empty description or title hides
     * its view rather than leaving a blank line.
     */
    private void setRetainInfo(VisitiedRetainBean data) {
        String btn = data.getBtnName();
        if (TextUtils.isEmpty(btn)) {
            tvBtn.setText("立即使用");
        } else {
            tvBtn.setText(btn);
        }
        String desc = data.getText();
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);

        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(desc);

        }
        String title = data.getTitle();
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);

        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);

        }
        // The adapter starts with no data and gets the coupon list through setNewData after it is
        // attached to the RecyclerView.
        Success4Adapter adapter = new Success4Adapter(null);
        rvRetain.setLayoutManager(new LinearLayoutManager(mContext));
        rvRetain.setAdapter(adapter);
        adapter.setNewData(data.getCoupons());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponsBean couponsBean = (CouponsBean) adapter.getData().get(position);
                String[] stringArray = getContext().getResources().getStringArray(R.array.VisitForm);

                // Opens the purchase popup with entry 8 of the VisitForm array and the clicked
                // coupon's id; mContext must be an Activity or this cast fails.
                new BuyVisitPGPopup((Activity) mContext, stringArray[8], couponsBean.getCouponId());
            }
        });
        // The close listener is set here, not by annotation, so close works only after
        // setRetainInfo has run; it dismisses first and then starts the unlock request.
        ivClose.setOnClickListener(view -> {
            dismiss();
            initSeeMeUnLock();
        });

    }

    /**
     * 请求解锁
     */
    private void initSeeMeUnLock() {
        if (MyApplication.isUserLoggedin()) {
            if (Constant.isTimes) {
                HashMap<String, String> params = new HashMap<>();
                String accountId = SPUtils.getInstance().getString("key_login_accountId");
                String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    params.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    params.put("sessionId", sessionId);
                }
                RequestBody requestBody = ApiModel.getRequestBody(params);
                ApiModel.getInstance().getVisitedGive(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResultResponse<SeeMePopwonBean>>() {
                            @Override
                            public void onNext(ResultResponse<SeeMePopwonBean> visitedGiveBeanResultResponse) {
                                // Code 100 with data stores the granted times under
                                // key_visit_times and shows a SeeMeSurplusPop with that data. Code
                                // 100 with null data changes nothing, and any other code resets
                                // the stored times to 0. Errors are ignored, leaving the stored
                                // value as it was.
                                if (visitedGiveBeanResultResponse.code == 100) {
                                    if (visitedGiveBeanResultResponse.data != null) {
                                        SPUtils.getInstance().put("key_visit_times", visitedGiveBeanResultResponse.data.getTimes());
                                        SeeMeSurplusPop seeMeSurplusPop = new SeeMeSurplusPop(mContext, visitedGiveBeanResultResponse.data);
                                        seeMeSurplusPop.showPopupWindow();
                                    }
                                } else {
                                    SPUtils.getInstance().put("key_visit_times", 0);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        }

    }

    /**
     * Bound to both the button and the content container. It opens the purchase popup with entry
     * 10 of VisitForm and no coupon id, skipping that only when there is no context, and dismisses
     * in every case.
     */
    @OnClick({R.id.tv_pop_retain_visity_btn, R.id.ctl_pop_retain_visity_content})
    public void doGetFreeGift(View v) {
        if (getContext() != null) {
            String[] stringArray = getContext().getResources().getStringArray(R.array.VisitForm);
            new BuyVisitPGPopup((Activity) mContext, stringArray[10], null);
        }
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        // Binds the annotated views and click handlers to this popup; the view fields stay null
        // until this runs.
        View contentView = createPopupById(R.layout.pop_retain_visity_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void dismiss(boolean allowAnimation) {
        super.dismiss(allowAnimation);
    }

}
