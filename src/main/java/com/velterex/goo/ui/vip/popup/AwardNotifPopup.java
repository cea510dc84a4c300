/*
 * Shows an award notice popup whose content comes from the server, not from the caller. The
 * constructor sets up the list and the OK button, then requests the notice with the stored
 * accountId and sessionId. The popup appears only once that request returns data, which setData
 * then fills in. Tapping a list entry makes it the only checked one and shows its text. The OK
 * button posts a claim request, stores the returned flags, runs at most one follow-up action and
 * dismisses the popup.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.AwardNotifDto;
import com.velterex.goo.model.ReceiveClubDto;
import com.velterex.goo.ui.vip.adapter.AwardNotifAdapter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.GsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class AwardNotifPopup extends BasePopupWindow {

    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.rv_award_notif)
    RecyclerView mRvSendClub;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_ok)
    TextView mBtnOk;

    /**
     * Created empty in stepRecyclerView; setData fills it and attaches the click handler.
     */
    private AwardNotifAdapter mAdapter;
    /**
     * Neither the back key nor an outside touch closes the popup. In this class it is dismissed
     * only by an empty notice response or when the claim request ends. The setup calls use the
     * ButterKnife-bound views, so they rely on onCreateContentView having bound them during
     * super(context).
     */
    public AwardNotifPopup(Activity context) {
        super(context);
        setBackPressEnable(false);
        setOutSideDismiss(false);
        stepRecyclerView();
        setViewListener();
        getPopupData();
    }

    /**
     * Code 100 with data shows the popup if hidden and refreshes it. Code 100 with null data
     * closes a showing popup. Any other code goes to ExceptionUtils.serviceException and leaves
     * visibility unchanged. Empty login values are left out of the body.
     */
    private void getPopupData(){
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

        ApiModel.getInstance().clubPopInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<AwardNotifDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<AwardNotifDto> response) {
                        if (response.code == 100) {
                            if (response.data == null){
                                if(AwardNotifPopup.this.isShowing()){
                                    dismiss();
                                }
                            }else {
                                if(!AwardNotifPopup.this.isShowing()){
                                    showPopupWindow();
                                }
                                setData(response.data);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * The banner loads only for a non-empty URL; otherwise the layout's image stays. The content
     * text starts as the first checked authority's content and is left unchanged if none is
     * checked.
     */
    private void setData(AwardNotifDto data){
        if (!TextUtils.isEmpty(data.getBannerUrl())){
            GlideApp.with(getContext())
                    .load(data.getBannerUrl())
                    .into(mIvTop);
        }
        mTvTitle.setText(data.getTitle());

        List<AwardNotifDto.Authority> authorities = data.getAuthorities();

        for (AwardNotifDto.Authority authority : authorities){
            if (authority.isChecked()){
                mTvContent.setText(authority.getContent());
                break;
            }
        }

        // The adapter and the click handler share this same list, so the checked flags changed on
        // click are what the adapter redraws.
        mAdapter.setNewData(authorities);

        // Keeps exactly one entry checked. For example, clicking position 2 of three entries shows
        // entry 2's content, clears entries 0 and 1 and checks entry 2, then redraws every row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mTvContent.setText(authorities.get(position).getContent());

            for (int index = 0; index < authorities.size(); index++){
                if (index == position){
                    authorities.get(index).setChecked(true);
                }else {
                    authorities.get(index).setChecked(false);
                }
            }

            mAdapter.notifyDataSetChanged();
        });

        mBtnOk.setText(data.getButtonName());
    }

    private void stepRecyclerView() {
        mRvSendClub.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mAdapter = new AwardNotifAdapter(null);
        mRvSendClub.setAdapter(mAdapter);
    }

    private void setViewListener(){
        mBtnOk.setOnClickListener(v -> {
            receiveClub();
        });
    }

    /**
     * Response codes are not examined here; any non-null data is acted on. First the nearby flags
     * are stored, then at most one follow-up runs, in this order: a free gift is saved as JSON,
     * else the pop3 data opens BuyClubSuccessPopup3, else a non-empty button URL is opened. The
     * popup closes after a response or a network error.
     */
    private void receiveClub() {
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

        ApiModel.getInstance().receiveClub(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<ReceiveClubDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<ReceiveClubDto> response) {
                        if (response.data != null) {
                            SPUtils.getInstance().put("key_is_show_nearby", response.data.isShowNearBy());
                            SPUtils.getInstance().put("key_nearby_focus", response.data.isNearByFocus());
                            if (response.data.getGiveGift() != null) {
                                String giftJson = GsonUtils.getInstance().toJson(response.data.getGiveGift());
                                SPUtils.getInstance().put("key_system_free_gift", giftJson);
                            } else if (response.data.getPop3() != null) {
                                new BuyClubSuccessPopup3(getContext(), response.data.getPop3())
                                        .showPopupWindow();
                            } else if (!TextUtils.isEmpty(response.data.getButtonGotoUrl())) {
                                ActivitySkipUtils.onInterceptUrl(getContext(), response.data.getButtonGotoUrl(), false);
                            }
                        }

                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife.bind uses AwardNotifPopup_ViewBinding to fill the @BindView fields from this
        // layout; every view field is null until then.
        View contentView = createPopupById(R.layout.pop_award_notif);
        ButterKnife.bind(this, contentView);

        return contentView;
    }
}
