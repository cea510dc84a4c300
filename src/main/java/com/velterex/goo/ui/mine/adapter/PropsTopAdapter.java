/*
 * Binds each props entry into a row of item_props_top_layout with image, name, content, an
 * optional tips line and an action button. The button calls checkPropsStore, which posts the
 * stored login account and session ids while the loading dialog is shown. It forwards the entry's
 * goto URL to ActivitySkipUtils only when the server returns code 100 with a true payload. The
 * request runs on the io scheduler, and its result is handled on the main thread.
 */
package com.velterex.goo.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.PropsBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class PropsTopAdapter extends MyBaseQuickAdapter<PropsBean.PropsCategoryListBean.PropsListBean, BaseViewHolder> {


    public PropsTopAdapter(List data) {
        super(R.layout.item_props_top_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PropsBean.PropsCategoryListBean.PropsListBean bean) {
        ImageView imageView = helper.getView(R.id.iv_item_props_vip);
        TextView tvName = helper.getView(R.id.tv_item_props_vip_name);
        TextView tvDuring = helper.getView(R.id.tv_item_props_vip_time);
        TextView tv_item_props_vip_time_new = helper.getView(R.id.tv_item_props_vip_time_new);
        TextView roundButton = helper.getView(R.id.tv_item_props_vip_btn);

        Glide.with(mContext).load(bean.getImg()).into(imageView);
        tvName.setText(bean.getName());
        tvDuring.setText(bean.getContent());
        // Null or empty tips hide the extra line. Visibility is set in both branches because row
        // views are reused between entries.
        if (!TextUtils.isEmpty(bean.getTips())){
            tv_item_props_vip_time_new.setVisibility(View.VISIBLE);
            tv_item_props_vip_time_new.setText(bean.getTips());
        }else {
            tv_item_props_vip_time_new.setVisibility(View.GONE);
        }
        roundButton.setText(bean.getButtonName());

        // The listener is set on each bind, so it captures the goto URL of the entry this row
        // currently shows.
        roundButton.setOnClickListener(v -> checkPropsStore(bean.getGotoUrl()));
    }


    /**
     * 检验是否能够跳转商店
     */
    public void checkPropsStore(String clickUrl) {
        // Works like the check in PropsAdapter: ids missing or empty in SPUtils are omitted, and
        // the observer closes the dialog opened here on both result and error.
        DialogLoadingUtil.showLoadingDialog(mContext);
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        ApiModel.getInstance().checkPropsStore(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Code 100 with a false payload does nothing besides closing the dialog;
                        // other codes show the server message through ExceptionUtils.
                        if (response.code == 100) {
                            if (response.data) {
                                ActivitySkipUtils.onInterceptUrl(mContext, clickUrl, false);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Network or parsing errors are reported through ExceptionUtils instead of
                        // being dropped.
                        ExceptionUtils.handleException(e, true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
