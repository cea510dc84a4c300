/*
 * Shows a page with a transparent header, white title text, a back button that finishes the
 * activity and an HTML-formatted price description. BaseActivity drives the order of calls.
 * onCreate passes false to setImmersiveStatusBar before super.onCreate, getContentView supplies
 * the layout, and initView sets up the header and then fills the description. initData and
 * initListener are empty.
 */
package com.velterex.goo.ui.mine.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velterex.goo.R;
import com.velterex.goo.widget.library.base.mvp.BaseActivity;

public class TyrantVerifyActivity extends BaseActivity {
    @BindView(R.id.iv_act_tyrant_verify_big_bg)
    ImageView ivBigbg;
    @BindView(R.id.view_act_tyrant_temp_bar)
    View viewTempBar;
    @BindView(R.id.view_header_comment_root)
    View headerView;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_act_tyrant_verify_desc)
    TextView tvDesc;
    @BindView(R.id.tv_act_tyrant_verify_btn)
    TextView tvBuyBtn;
    @BindView(R.id.tv_act_tyrant_verify_countdown)
    TextView tvCountdown;

    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_tyrant_verify;
    }

    @Override
    public void initView() {
        initHeaderAndStateBar();
        // The price shown is the fixed string "1888", formatted into the description resource.
        setTyrantVipPriceDesc("1888");
    }

    private void initHeaderAndStateBar() {
        headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        tvHeaderTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        int statusBarHeight = getStatusBarHeight();
        // When getStatusBarHeight gives zero or less, the spacer keeps the height from its layout.
        // Otherwise it is resized to exactly the status bar height.
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams layoutParams = viewTempBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            viewTempBar.setLayoutParams(layoutParams);
        }
        setHeaderTitle(R.string.tyrant_video);
        setHeaderLeftLogo(R.mipmap.ic_back_left_white, v -> finish());
    }

    @SuppressWarnings("deprecation")
    private void setTyrantVipPriceDesc(String tyrantVipPrice){
        // The price fills the string resource's format argument. The result is parsed as HTML so
        // markup in the resource renders as styled text. The single-argument fromHtml is
        // deprecated, which is why the warning is suppressed.
        String txt = getString(R.string.buy_tyrant_vip_desc, tyrantVipPrice);
        tvDesc.setText(Html.fromHtml(txt));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
