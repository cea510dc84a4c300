/*
 * Binds each props entry into a row of item_props_layout: image, name, content, button label, a
 * two-tone tips line and an optional checkbox row. Tapping the checkbox row flips its checked
 * state, refreshes its icon through setChecked and then sends the new value to the server with
 * setConfig. Tapping the button runs checkPropsStore, which asks the server whether the store may
 * be opened and forwards the entry's goto URL to ActivitySkipUtils only on a positive answer. Both
 * requests take the login account and session ids from SPUtils, run on the io scheduler, deliver
 * on the main thread and are wrapped by the shared loading dialog.
 */
package com.velterex.goo.ui.mine.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.PropsBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.CheckableRelativeLayout;
import com.velterex.goo.widget.library.base.adapter.MyBaseQuickAdapter;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.CPSpannableStrBuilder;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class PropsAdapter extends MyBaseQuickAdapter<PropsBean.PropsCategoryListBean.PropsListBean, BaseViewHolder> {

    public PropsAdapter(List data) {
        super(R.layout.item_props_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PropsBean.PropsCategoryListBean.PropsListBean bean) {

        ImageView imageView = helper.getView(R.id.iv_item_props);
        TextView tvName = helper.getView(R.id.tv_item_props_name);
        TextView tvDuring = helper.getView(R.id.tv_item_props_time);
        TextView tvTips = helper.getView(R.id.tv_item_props_tips);
        QMUIRoundButton roundButton = helper.getView(R.id.tv_item_props_btn);
        CheckableRelativeLayout rl_item_props_check = helper.getView(R.id.rl_item_props_check);
        TextView tv_item_props_check = helper.getView(R.id.tv_item_props_check);


        // The tips text is split at its first full-width opening parenthesis. The part before it
        // uses the black33 color and the part from the parenthesis on uses black99, so "Free
        // today（2 left）" gives "Free today" and "（2 left）". Without that character the whole text
        // uses black33.
        String tips = bean.getTips();
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        if (tips.contains("（")){
            String tips1 = tips.substring(0, tips.indexOf("（"));
            String tips2 = tips.substring(tips.indexOf("（"));
            builder.appendText(tips1,ContextCompat.getColor(mContext,R.color.black33));
            builder.appendText(tips2,ContextCompat.getColor(mContext,R.color.black99));
        }else {
            builder.appendText(tips,ContextCompat.getColor(mContext,R.color.black33));
        }
        tvTips.setText(builder.build());

        Glide.with(mContext).load(bean.getImg()).into(imageView);
        tvName.setText(bean.getName());
        tvDuring.setText(bean.getContent());
        roundButton.setText(bean.getButtonName());

        // A checkBoxShow of 0 hides the checkbox row; any other value shows it with the entry's
        // checkbox text.
        if (bean.getCheckBoxShow() == 0) {
            rl_item_props_check.setVisibility(View.GONE);
        } else {
            rl_item_props_check.setVisibility(View.VISIBLE);
            tv_item_props_check.setText(bean.getCheckBoxText());
            // Status 0 clears the check and 1 sets it; any other status leaves whatever checked
            // state the reused row view already had.
            if (bean.getCheckBoxStatus() == 0) {
                rl_item_props_check.setChecked(false);
            } else if (bean.getCheckBoxStatus() == 1) {
                rl_item_props_check.setChecked(true);
            }
        }

        // Syncs the icon with the state just applied, since the row view may be reused from
        // another entry.
        setChecked(rl_item_props_check,tv_item_props_check);

        // The listener is replaced on every bind, so it refers to the entry this row currently
        // shows.
        rl_item_props_check.setOnClickListener(v -> {
            rl_item_props_check.setChecked(!rl_item_props_check.isChecked());

            setChecked(rl_item_props_check,tv_item_props_check);

            // Sent after the toggle so that the posted value is the new checked state.
            setConfig(bean, rl_item_props_check);
        });

        // The button opens the entry's goto URL only after checkPropsStore gets a positive server
        // answer.
        roundButton.setOnClickListener(v -> checkPropsStore(bean.getGotoUrl()));
    }

    /**
     * Posts the entry's user config type with value "1" for checked or "0" for unchecked, plus the
     * account and session ids when they are stored. On a non-100 code the server message goes to
     * ExceptionUtils. On a transport error the dialog is only closed, and the checkbox keeps the
     * user's new state.
     */
    private void setConfig(PropsBean.PropsCategoryListBean.PropsListBean bean, CheckableRelativeLayout rl_item_props_check) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        // Ids that are missing or empty in SPUtils are left out of the request rather than sent
        // blank.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("configType", bean.getUserConfigType());

        if (rl_item_props_check.isChecked()) {
            map.put("value", "1");
        } else {
            map.put("value", "0");
        }
        RequestBody requestBody = ApiModel.getRequestBody(map);
        DialogLoadingUtil.showLoadingDialog(mContext);
        ApiModel.getInstance().setUserConfig(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Code 100 is taken as success, and the boolean payload is not read here.
                        if (response.code != 100) {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Picks the selected or unselected icon from the layout's current checked state and places it
     * on the left of the label.
     */
    private void setChecked(CheckableRelativeLayout checkableRelativeLayout,TextView tv_item_props_check){
        if (checkableRelativeLayout.isChecked()) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_check_yellow_selected);
            // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
            // would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_item_props_check.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_check_green_unselected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_item_props_check.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 检验是否能够跳转商店
     */
    public void checkPropsStore(String clickUrl) {
        // The dialog is shown before the ids are read, and each observer path that receives a
        // result or an error closes it again.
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
                        // Navigation happens only for code 100 with a true payload. Code 100 with
                        // false just closes the dialog, and other codes pass code and message to
                        // ExceptionUtils.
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
                        // Unlike setConfig, failures here are reported through
                        // ExceptionUtils.handleException.
                        ExceptionUtils.handleException(e, true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
