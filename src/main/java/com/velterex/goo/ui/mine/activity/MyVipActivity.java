/*
 * Shows the signed-in user's VIP page: a header card with avatar, name, level text, progress or
 * deadline and level-based colours, a list of regular privileges, and an optional footer list of
 * temporary privileges. initData hides the button row, shows a loading dialog and calls
 * getMyVipInfo, which posts the stored account and session ids on an IO thread and hands the reply
 * to showMyVipPageInfo or failedShow on the main thread. setUserVipInfo fills every view from one
 * VipPageInfoBean and stores myVipStatus, which each purchase popup opened from this page reads.
 * The activity registers for payment results in initListener and unregisters in onDestroy, and a
 * successful payment of type "VIP" reloads the page.
 */
package com.velterex.goo.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.VipPageInfoBean;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.adapter.MyVipAdapter;
import com.velterex.goo.ui.mine.adapter.MyVipFooterAdapter;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.HttpException;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.SizeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 描述：我的vip
 */
public class MyVipActivity extends BaseCustomActivity implements OnPayResultListener {

    @BindView(R.id.rlv_act_vip_content)
    RecyclerView recyclerView;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.view_headerview_left_txt_under_line)
    View viewHeaderviewLeftTxtUnderLine;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.ct_act_vip_top)
    ConstraintLayout ctTop;
    @BindView(R.id.view_act_vip_top_back)
    View viewActVipTopBack;
    @BindView(R.id.civ_act_vip_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_act_vip_name)
    TextView tvName;
    @BindView(R.id.tv_act_vip_des)
    TextView tvVipDes;
    @BindView(R.id.pb_act_vip)
    ProgressBar progressBar;
    /**
     * Shown only when vipStatusNew is 1; it holds the deadline text under the progress bar and is
     * tinted per level.
     */
    @BindView(R.id.tv_act_isvip_data)
    TextView tvisVipData;
    /**
     * Round button that shows the deadline text only when vipStatusNew is 2; its background colour
     * follows the cost level.
     */
    @BindView(R.id.tv_act_novip_data)
    QMUIRoundButton tvNoVipData;
    @BindView(R.id.iv_act_vip_vip_layer)
    ImageView ivPhotoLayer;
    @BindView(R.id.rl_act_vip_godness)
    RelativeLayout rlGodness;
    @BindView(R.id.tv_act_vip_godness)
    TextView tvGodness;
    @BindView(R.id.tv_act_vip_godness_btn)
    QMUIRoundButton tvGodnessBtn;
    /**
     * Row of purchase and invite buttons; besides its own role, its visibility tells
     * showMyVipPageInfo whether the page has already been filled.
     */
    @BindView(R.id.fl_act_vip_btn_container)
    ConstraintLayout flMoreBtnContainer;
    /**
     * A TextView despite its name; it takes the button label from the bean and opens the purchase
     * popup.
     */
    @BindView(R.id.iv_act_vip_left_btn)
    TextView ivLeftBtn;
    @BindView(R.id.iv_act_vip_right_btn)
    ImageView ivRightBtn;
    @BindView(R.id.tv_act_vip_more_btn)
    TextView tvMoreBtn;

    /**
     * 普通权益列表适配器
     */
    private MyVipAdapter adapter;
    /**
     * 临时权益列表适配器
     */
    private MyVipFooterAdapter footerAdapter;
    /**
     * 临时权益列表
     */
    private RecyclerView rlFooter;
    /**
     * Empty-state view handed to the adapter by showServerError when loading fails.
     */
    private View emptyView;
    /**
     * Footer view that wraps the temporary-privilege list; attached to the main adapter only while
     * the bean has temporary privileges.
     */
    private View footerView;
    /**
     * 空布局
     */
    private ImageView ivEmptyIcon;
    /**
     * Text under the empty-state icon; showServerError clears it, so only the icon tells the two
     * error kinds apart.
     */
    private TextView tvEmptyDir;
    /**
     * Title row of the footer, hidden when the bean has no temporary title.
     */
    private ConstraintLayout ctFooterPresent;
    private TextView tvFooterPresent;

    /**
     * 我的VIP状态
     */
    private boolean myVipStatus;

    @Override
    public int getContentView() {
        return R.layout.activity_my_vip;
    }

    /**
     * initHeader and initRecyclerView create the adapters, empty view and footer that every later
     * loading callback writes to.
     */
    @Override
    public void initView() {
        initHeader();
        initRecyclerView();
    }

    @Override
    public void initListener() {
        // Paired with the unregister call in onDestroy; while registered, onPaySucceed can reload
        // this page.
        OnPayObserver.registerPayResultTarget(this);

        // The whole goddess row and its button both open VideoVerifyActivity, so tapping either
        // starts verification.
        rlGodness.setOnClickListener(v -> {
            startActivity(new Intent(MyVipActivity.this, VideoVerifyActivity.class));
        });

        tvGodnessBtn.setOnClickListener(v -> {
            //去认证
            startActivity(new Intent(MyVipActivity.this, VideoVerifyActivity.class));
        });
    }

    @Override
    public void initData() {
        // Hiding the button row before the first request makes showMyVipPageInfo treat a failed
        // first load as a full-page error instead of a toast.
        flMoreBtnContainer.setVisibility(View.INVISIBLE);
        DialogLoadingUtil.showLoadingDialog(this);
        getMyVipInfo();
    }

    /**
     * 初始化header
     */
    private void initHeader() {
        //设置标题
        setHeaderTitle(R.string.my_vip);

        //设置左侧返回
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
    }

    /**
     * 初始化列表样式
     */
    private void initRecyclerView() {
        // Starts with no data, so adapter.getData() stays empty until setNewData runs; failedShow
        // relies on this to pick between error page and toast.
        adapter = new MyVipAdapter(null);
        //设置空布局和footer
        LayoutInflater inflater = LayoutInflater.from(this);
        // Clears the name before any data arrives, so no layout placeholder text shows while
        // loading.
        tvName.setText("");
        // Inflated against the list's parent for layout params but not attached; the adapter
        // attaches it only when showServerError sets it.
        emptyView = inflater.inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        ivEmptyIcon = emptyView.findViewById(R.id.iv_empty_image);
        tvEmptyDir = emptyView.findViewById(R.id.tv_empty_dir);
        // Inflated once and reused; setUserVipInfo adds or removes it on every load depending on
        // the temporary-privilege list.
        footerView = inflater.inflate(R.layout.item_vip_footer_view, (ViewGroup) recyclerView.getParent(), false);
        ctFooterPresent = footerView.findViewById(R.id.ct_vip_footer_present);
        tvFooterPresent = footerView.findViewById(R.id.tv_vip_footer_present);
        rlFooter = footerView.findViewById(R.id.rl_vip_footer);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyVipActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a 60dp bottom gap only to the view at the adapter's last position, so with 4 items
        // position 3 gets 60dp and positions 0 to 2 get none.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == adapter.getItemCount() - 1) {
                    outRect.bottom = SizeUtil.dipTopx(parent.getContext(), 60);
                } else {
                    outRect.bottom = 0;
                }
            }
        });

        // Passes false to setHeaderAndEmpty before the adapter is set, so header views are not
        // combined with the empty view.
        adapter.setHeaderAndEmpty(false);
        recyclerView.setAdapter(adapter);
        //配置footer
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(MyVipActivity.this);
        // The footer list is a separate RecyclerView inside footerView, with its own layout
        // manager and adapter.
        rlFooter.setLayoutManager(layoutManager1);
        footerAdapter = new MyVipFooterAdapter(null);
        rlFooter.setAdapter(footerAdapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    /**
     * 获取页面信息
     */
    private void getMyVipInfo() {
        // Each id is added only when non-empty, so a missing login value is left out of the body
        // instead of being sent as an empty string.
        HashMap<String, String> map = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        RequestBody body = ApiModel.getRequestBody(map);
        // The request runs on an IO thread and results are delivered on the main thread, so the
        // callbacks below can touch views directly.
        ApiModel.getInstance().getVipPageInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<VipPageInfoBean>>() {
                    @Override
                    public void onNext(ResultResponse<VipPageInfoBean> response) {
                        // The loading dialog is closed on both the success and error paths before
                        // any view is updated.
                        DialogLoadingUtil.closeLoadingDialog();
                        showMyVipPageInfo(response.code, response.msg, response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        failedShow(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 展示信息
     */
    private void showMyVipPageInfo(int code, String msg, VipPageInfoBean data) {
        // A reply can arrive after the user has left the page; returning here avoids updating
        // views of a finishing or destroyed activity.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Only code 100 renders the page, and even then a null data object falls back to the
        // data-error view.
        if (code == 100) {
            if (data == null) {
                showServerError(false);
            } else {
                //设置信息
                setUserVipInfo(data);
            }
        } else {
            // 异常处理
            ExceptionUtils.serviceException(code, msg, false);
            // If the button row is visible the page already shows data from an earlier load, so
            // only a toast appears and that content stays; otherwise the error view replaces the
            // list.
            if (flMoreBtnContainer.getVisibility() == View.VISIBLE) {
                ToastUtils.showShort(msg);
            } else {
                showServerError(false);
            }
        }
    }

    /**
     * 服务器返回错误
     */
    private void showServerError(boolean isNetworkError) {
        // isNetworkError is true only from failedShow when the handled code is 1002; every other
        // failure gets the data-error icon.
        if (isNetworkError) {
            ivEmptyIcon.setImageResource(R.mipmap.ic_network_error);
        } else {
            ivEmptyIcon.setImageResource(R.mipmap.ic_data_error);
        }
        tvEmptyDir.setText("");
        // The adapter shows this view only while its list has no data.
        adapter.setEmptyView(emptyView);
        // Keeps the button row hidden so a later failure also lands on the error view instead of a
        // toast.
        flMoreBtnContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示用户的VIP信息
     */
    private void setUserVipInfo(VipPageInfoBean bean) {
        // In online-audit mode the button row stays invisible even after data loads, which also
        // makes later server errors show the error view.
        if (MyApplication.isOnLineAudit()) {
            flMoreBtnContainer.setVisibility(View.INVISIBLE);
        } else {
            flMoreBtnContainer.setVisibility(View.VISIBLE);
        }
        //设置头像
        String avatarPath = "";
        // Strips every "_small" from the avatar URL, so "a_small.gif" becomes "a.gif".
        if (!TextUtils.isEmpty(bean.getAvatarGif())) {
            if (bean.getAvatarGif().contains("_small")) {
                avatarPath = bean.getAvatarGif().replace("_small", "");
            } else {
                avatarPath = bean.getAvatarGif();
            }
        }
        GlideApp.with(this).load(avatarPath).into(civPhoto);
        //设置女神权益
        if (!TextUtils.isEmpty(bean.getSex())) {
            // Only sex "FEMALE" shows the goddess row and swaps the single more button for the
            // left and right buttons; any other or empty sex hides the row and leaves those
            // buttons as they were.
            if (bean.getSex().equals("FEMALE")) {
                if (bean.isGoddessFlag()) {
                    rlGodness.setVisibility(View.VISIBLE);
                    tvGodness.setText("您已完成女神认证，现已解锁下列特权");
                    tvGodnessBtn.setVisibility(View.GONE);
                } else {
                    rlGodness.setVisibility(View.VISIBLE);
                    tvGodness.setText("完成女神认证，免费解锁下列所有特权");
                    tvGodnessBtn.setVisibility(View.VISIBLE);
                }
                tvMoreBtn.setVisibility(View.GONE);
                ivLeftBtn.setVisibility(View.VISIBLE);
                ivRightBtn.setVisibility(View.VISIBLE);
                //设置文本
                ivLeftBtn.setText(bean.getBtnName());
                //设置点击事件
                ivLeftBtn.setOnClickListener(v -> {
                    // Reads myVipStatus at click time, so the popup gets the value from the most
                    // recent load.
                    String coinUseType = getResources().getStringArray(R.array.CoinUseType)[4];
                    String vipForm = getResources().getStringArray(R.array.VipForm)[15];
                    BuyVipPopupWindow popupWindow = new BuyVipPopupWindow(MyVipActivity.this, coinUseType, vipForm);
                    popupWindow.setVipStatus(myVipStatus);
                });
                //右侧邀请好友
                ivRightBtn.setOnClickListener(v -> {
                    ActivitySkipUtils.onInterceptUrl(MyVipActivity.this,
                            "gooapp://invite.reward.cartoon.html?type=SHARE_FIRST_STEP", false);
                });
            } else {
                rlGodness.setVisibility(View.GONE);
            }
        } else {
            rlGodness.setVisibility(View.GONE);
        }
        tvName.setText(bean.getNickLevelName());
        tvVipDes.setText(bean.getText());
        // Stored for the purchase popups opened from the header buttons, the footer list and
        // doGetMoreVip.
        myVipStatus = bean.isVipStatus();
        //VIP开通信息
        tvMoreBtn.setText(bean.getBtnName());
        //设置vip信息
        int vipStatusNew = bean.getVipStatusNew();
        // vipStatusNew chooses the header layout: 1 shows the progress bar and deadline, 0 hides
        // both, 2 shows the deadline in the round button; any other value leaves those views as
        // they were.
        if (vipStatusNew == 1) {
            //显示进度和到期信息
            tvNoVipData.setVisibility(View.GONE);
            tvisVipData.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
            // getCostLevel() must not be null when vipStatusNew is 1 or 2, as both here and
            // setTextColorAndBackground read it without a check.
            progressBar.setProgress(bean.getCostLevel().getLevelProcess());
            tvisVipData.setText(bean.getDeadlineText());
            tvVipDes.setTextSize(12);
        } else if (vipStatusNew == 0) {
            tvVipDes.setTextSize(13);
            tvNoVipData.setVisibility(View.GONE);
            tvisVipData.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else if (vipStatusNew == 2) {
            tvVipDes.setTextSize(13);
            tvNoVipData.setText(bean.getDeadlineText());
            tvNoVipData.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tvisVipData.setVisibility(View.GONE);
        }
        //设置临时权益文本
        if (!TextUtils.isEmpty(bean.getTmpTitle())) {
            ctFooterPresent.setVisibility(View.VISIBLE);
            tvFooterPresent.setText(bean.getTmpTitle());
        } else {
            ctFooterPresent.setVisibility(View.GONE);
        }
        //设置临时权益列表
        List<VipPageInfoBean.TmpAuthoritiesBean> tmpAuthorities = bean.getTmpAuthorities();
        // A null or empty list counts as no temporary privileges.
        boolean haveTmpAuth = true;
        if (tmpAuthorities == null || tmpAuthorities.size() == 0) {
            haveTmpAuth = false;
        }
        if (haveTmpAuth) {
            footerAdapter.setNewData(tmpAuthorities);
            // The footer is added only after its list has data.
            adapter.setFooterView(footerView);
            // Button taps and whole-item taps in the footer list run the same two actions.
            footerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    VipPageInfoBean.TmpAuthoritiesBean tmpAuthoritiesBean = footerAdapter.getData().get(position);
                    int id = view.getId();
                    if (id == R.id.tv_item_vip_footer_btn) {
                        // getActionType() must not be null here; action "1" switches any open
                        // MainActivity to its message tab and closes this page, "3" opens a
                        // purchase popup of type "VISITED", and any other value does nothing.
                        if (tmpAuthoritiesBean.getActionType().equals("1")) {
                            //切换主页面的消息tab
                            for (Activity activity : MyApplication.activities) {
                                if (activity instanceof MainActivity) {
                                    ((MainActivity) activity).displayMsgTab(1, true);
                                    finish();
                                }
                            }
                        } else if (tmpAuthoritiesBean.getActionType().equals("3")) {
                            String vipForm = getResources().getStringArray(R.array.VipForm)[15];
                            BuyVipPopupWindow popupWindow = new BuyVipPopupWindow(MyVipActivity.this, "VISITED", vipForm);
                            popupWindow.setVipStatus(myVipStatus);
                        }
                    }
                }
            });

            footerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    VipPageInfoBean.TmpAuthoritiesBean tmpAuthoritiesBean = footerAdapter.getData().get(position);
                    if (tmpAuthoritiesBean.getActionType().equals("1")) {
                        //切换主页面的消息tab
                        for (Activity activity : MyApplication.activities) {
                            if (activity instanceof MainActivity) {
                                ((MainActivity) activity).displayMsgTab(1, true);
                                finish();
                            }
                        }
                    } else if (tmpAuthoritiesBean.getActionType().equals("3")) {
                        String vipForm = getResources().getStringArray(R.array.VipForm)[15];
                        BuyVipPopupWindow popupWindow = new BuyVipPopupWindow(MyVipActivity.this, "VISITED", vipForm);
                        popupWindow.setVipStatus(myVipStatus);
                    }
                }
            });
        } else {
            // Removing the footer on a reload that returns no temporary privileges stops the old
            // footer list from staying on screen.
            adapter.removeFooterView(footerView);
        }
        //普通权益
        adapter.setNewData(bean.getAuthorities());
        //设置背景和文本颜色
        setTextColorAndBackground(bean);
    }

    /**
     * 设置颜色和背景
     */
    private void setTextColorAndBackground(VipPageInfoBean bean) {
        // Each level from "lv1" to "lv6" has fixed text colours and a background; an unknown level
        // string changes nothing and keeps whatever the views had before.
        int vipStatusNew = bean.getVipStatusNew();
        // Status 1 tints the deadline text under the progress bar, while status 2 instead colours
        // the background of the round deadline button.
        if (vipStatusNew == 1) {
            switch (bean.getCostLevel().getLevel()) {
                case "lv1":
                    tvName.setTextColor(Color.parseColor("#88551F"));
                    tvVipDes.setTextColor(Color.parseColor("#88551F"));
                    tvisVipData.setTextColor(Color.parseColor("#88551F"));
                    ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv1));
                    break;
                case "lv2":
                    tvName.setTextColor(Color.parseColor("#3F3E3E"));
                    tvVipDes.setTextColor(Color.parseColor("#3F3E3E"));
                    tvisVipData.setTextColor(Color.parseColor("#3F3E3E"));
                    ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv2));
                    break;
                case "lv3":
                    tvName.setTextColor(Color.parseColor("#7A4F20"));
                    tvVipDes.setTextColor(Color.parseColor("#7A4F20"));
                    tvisVipData.setTextColor(Color.parseColor("#7A4F20"));
                    ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv3));
                    break;
                case "lv4":
                    tvName.setTextColor(Color.parseColor("#403368"));
                    tvVipDes.setTextColor(Color.parseColor("#403368"));
                    tvisVipData.setTextColor(Color.parseColor("#403368"));
                    ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv4));
                    break;
                case "lv5":
                    tvName.setTextColor(Color.parseColor("#454C82"));
                    tvVipDes.setTextColor(Color.parseColor("#454C82"));
                    tvisVipData.setTextColor(Color.parseColor("#454C82"));
                    ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv5));
                    break;
                case "lv6":
                    tvName.setTextColor(Color.parseColor("#ffffff"));
                    tvVipDes.setTextColor(Color.parseColor("#ffffff"));
                    tvisVipData.setTextColor(Color.parseColor("#ffffff"));
                    ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv6));
                    break;
            }
        } else if (vipStatusNew == 0) {
            //默认背景
            ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_novip));
            // Status 0 sets only the name and description to white and uses the default
            // background, with no deadline view to colour.
            tvName.setTextColor(Color.parseColor("#ffffff"));
            tvVipDes.setTextColor(Color.parseColor("#ffffff"));
        } else if (vipStatusNew == 2) {
            switch (bean.getCostLevel().getLevel()) {
                case "lv1":
                    tvName.setTextColor(Color.parseColor("#88551F"));
                    tvVipDes.setTextColor(Color.parseColor("#88551F"));
                    tvNoVipData.setBackgroundColor(Color.parseColor("#BA8358"));
                    ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv1));
                    break;
                case "lv2":
                    tvName.setTextColor(Color.parseColor("#3F3E3E"));
                    tvVipDes.setTextColor(Color.parseColor("#3F3E3E"));
                    tvNoVipData.setBackgroundColor(Color.parseColor("#626262"));
                    ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv2));
                    break;
                case "lv3":
                    tvName.setTextColor(Color.parseColor("#7A4F20"));
                    tvVipDes.setTextColor(Color.parseColor("#7A4F20"));
                    tvNoVipData.setBackgroundColor(Color.parseColor("#B1782F"));
                    ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv3));
                    break;
                case "lv4":
                    tvName.setTextColor(Color.parseColor("#403368"));
                    tvVipDes.setTextColor(Color.parseColor("#403368"));
                    tvNoVipData.setBackgroundColor(Color.parseColor("#54457B"));
                    ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv4));
                    break;
                case "lv5":
                    tvName.setTextColor(Color.parseColor("#454C82"));
                    tvVipDes.setTextColor(Color.parseColor("#454C82"));
                    tvNoVipData.setBackgroundColor(Color.parseColor("#6972B1"));
                    ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv5));
                    break;
                case "lv6":
                    tvName.setTextColor(Color.parseColor("#ffffff"));
                    tvVipDes.setTextColor(Color.parseColor("#ffffff"));
                    tvNoVipData.setBackgroundColor(Color.parseColor("#3D3D3D"));
                    ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv6));
                    break;
            }
        }
    }

    /**
     * Same destroyed or finishing guard as showMyVipPageInfo, as this also runs from an async
     * callback.
     */
    private void failedShow(Throwable e) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Turns the throwable into an HttpException whose code and display message drive the
        // branch below.
        HttpException httpException = ExceptionUtils.handleException(e, false);
        // Unlike showMyVipPageInfo, this tests whether the regular list is empty: with no data the
        // error view appears, otherwise a toast keeps the current content.
        if (adapter.getData().isEmpty()) {
            if (httpException.getCode() == 1002) {
                showServerError(true);
            } else {
                showServerError(false);
            }
        } else {
            ToastUtils.showShort(httpException.getDisplayMessage());
        }
    }

    @OnClick({R.id.tv_act_vip_more_btn})
    public void doGetMoreVip(View view) {
        // Disabling the button for 1000ms stops quick repeated taps from creating several popups;
        // the re-enable is posted on the same view.
        view.setEnabled(false);
        String coinUseType = getResources().getStringArray(R.array.CoinUseType)[4];
        String vipForm = getResources().getStringArray(R.array.VipForm)[15];
        BuyVipPopupWindow popupWindow = new BuyVipPopupWindow(MyVipActivity.this, coinUseType, vipForm);
        popupWindow.setVipStatus(myVipStatus);
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }

    /**
     * Unregistering here stops payment results from reaching this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    @Override
    public void onPaySucceed(String payType) {
        // TextUtils.equals is null-safe, so a null payType simply skips the reload; only "VIP"
        // results trigger it.
        if (TextUtils.equals(payType, "VIP")) {

            // The reload reuses the same callbacks, so a later error after a successful load shows
            // as a toast while the button row is visible.
            getMyVipInfo();
        }
    }
}
