/*
 * Builds the "mine" page for the current user. It shows a pull-to-refresh header with avatar,
 * nickname, profile completeness, a VIP or goddess badge and a verification icon, then optional
 * warning, invite-statistics, privilege and VIP-rights panels, and a three-column grid of shortcut
 * labels. Lazy load, lazy resume, becoming unhidden, pull-down, a VIP or club payment, a
 * request-104 result and a successful add in AddWechatPopup all call presenter.getMineBrief(). The
 * presenter answers through showMineBrief or failedLoadUserInfo. showMineBrief stores the bean in
 * userInfoBean, which several navigation helpers need to be non-null, and rebuilds the grid from
 * the shared list field. Clicks mostly check MyApplication.isUserLoggedin() first and otherwise
 * start the OnePassUtil login flow.
 */
package com.velterex.goo.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.MineBriefBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.account.activity.OnePassUtil;
import com.velterex.goo.ui.home.activity.UserHomeMeSeesaActivity;
import com.velterex.goo.ui.main.activity.MainActivity;
import com.velterex.goo.ui.mine.activity.EditInfoActivity;
import com.velterex.goo.ui.mine.activity.InviteFriendActivity;
import com.velterex.goo.ui.mine.activity.MyMedalActivity;
import com.velterex.goo.ui.mine.activity.MyVipActivity;
import com.velterex.goo.ui.mine.activity.PropsActivity;
import com.velterex.goo.ui.mine.activity.SettingsActivity;
import com.velterex.goo.ui.mine.activity.VideoVerifyActivity;
import com.velterex.goo.ui.mine.activity.WalletActivity;
import com.velterex.goo.ui.mine.adapter.MineAdapter;
import com.velterex.goo.ui.mine.contract.UserInfoContract;
import com.velterex.goo.ui.mine.presenter.UserInfoPresenter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;
import com.velterex.goo.widget.library.utils.ClipboardUtils;
import com.velterex.goo.widget.library.utils.image.ImageUtils;
import com.velterex.goo.widget.popup.AddCodeDialog;
import com.velterex.goo.widget.popup.AddWechatPopup;
import com.velterex.goo.widget.popup.UpAndDownPop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of UserInfoContract, receiving presenter results, and as an
 * OnPayResultListener so finished payments can trigger a reload; it is registered with
 * OnPayObserver in initView and unregistered in onDestroy.
 */
public class MineFragment3 extends BaseLazyFragment implements UserInfoContract.View, OnPayResultListener {

    @BindView(R.id.iv_fg_mine_vip)
    ImageView ivFgMineVip;
    @BindView(R.id.civ_fg_mine_photo)
    CircleImageView civPhoto;
    @BindView(R.id.civ_fg_mine_photo_layer)
    CircleImageView civPhotoLayer;
    @BindView(R.id.tv_fg_mine_name)
    TextView tvName;
    @BindView(R.id.tv_fg_mine_edit_data)
    TextView tvEditData;
    @BindView(R.id.tv_fg_mine_photo_layer)
    TextView tvPhotoLayer;
    @BindView(R.id.srf_fg_mine_parent)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ct_fg_mine_record)
    ConstraintLayout ctRecord;
    @BindView(R.id.tv_fg_mine_today_record)
    TextView tvTadayRecord;
    @BindView(R.id.tv_fg_mine_today_effective)
    TextView tvTodayEffective;
    @BindView(R.id.tv_fg_mine_total_effective)
    TextView tvTotalEffective;
    @BindView(R.id.tv_fg_mine_total_reward)
    TextView tvTotalReward;
    @BindView(R.id.rl_fg_mine_today_record)
    RelativeLayout rlTodayRecord;
    @BindView(R.id.rl_fg_mine_today_effective)
    ConstraintLayout rlTodayEffective;
    @BindView(R.id.rl_fg_mine_total_effective)
    ConstraintLayout rlTotalEffective;
    @BindView(R.id.rl_fg_mine_total_reward)
    ConstraintLayout rlTotalReward;
    @BindView(R.id.ct_fg_mine_vip_right)
    ConstraintLayout ctVipRight;
    @BindView(R.id.tv_fg_mine_vip_right_title1)
    TextView tvVipRightTitle1;
    @BindView(R.id.tv_fg_mine_vip_right_title2)
    TextView tvVipRightTitle2;
    @BindView(R.id.tv_fg_mine_vip_right_title3)
    TextView tvVipRightTitle3;
    @BindView(R.id.tv_fg_mine_vip_right_content_1)
    TextView tvVipRightContent1;
    @BindView(R.id.tv_fg_mine_vip_right_content_2)
    TextView tvVipRightContent2;
    @BindView(R.id.tv_fg_mine_vip_right_content_3)
    TextView tvVipRightContent3;
    @BindView(R.id.iv_fg_mine_vip_right_1)
    ImageView ivVipRight1;
    @BindView(R.id.iv_fg_mine_vip_right_2)
    ImageView ivVipRight2;
    @BindView(R.id.iv_fg_mine_vip_right_3)
    ImageView ivVipRight3;
    @BindView(R.id.ct_fg_mine_vip_right_1)
    ConstraintLayout ctVipRight1;
    @BindView(R.id.ct_fg_mine_vip_right_2)
    ConstraintLayout ctVipRight2;
    @BindView(R.id.ct_fg_mine_vip_right_3)
    ConstraintLayout ctVipRight3;
    @BindView(R.id.rl_fg_mine_kefu)
    RelativeLayout rlFgMineKefu;
    @BindView(R.id.iv_fg_mine_vip_sign)
    ImageView ivFgMineVipSign;
    @BindView(R.id.iv_fg_mine_real_verify)
    ImageView ivFgMineRealVerify;
    @BindView(R.id.rl_fg_mine_vip)
    RelativeLayout rlFgMineVip;
    @BindView(R.id.tv_fg_mine_open_vip)
    TextView tvFgMineOpenVip;
    @BindView(R.id.tv_fg_mine_vip_des)
    TextView tvFgMineVipDes;

    /**
     * Grid of shortcut labels; showMineBrief gives it a GridLayoutManager with three columns and a
     * new MineAdapter on each successful load.
     */
    @BindView(R.id.rv_fg_mine)
    RecyclerView rvMine;

    /**
     * P层
     */
    private UserInfoContract.Presenter presenter;
    /**
     * 我的页面的简要用户信息
     */
    private MineBriefBean userInfoBean;

    /**
     * Warning banner, shown only while the latest brief carries a non-null WarnDto.
     */
    @BindView(R.id.rl_women_content)
    RelativeLayout rl_women_content;
    @BindView(R.id.tv_women_content)
    TextView tv_women_content;

    /**
     * Ensures the wallet/props-store swap in showMineBrief happens once; later loads reuse the
     * already reordered list and must not swap the two back.
     */
    private boolean isFirstChange = true;

    /**
     * Labels shown in the grid, kept across loads: initData adds the base entries, showMineBrief
     * appends optional ones and never removes any, so an entry stays once added even if a later
     * brief no longer asks for it.
     */
    private List<String> list;
    /**
     * Replaced on every successful showMineBrief; the item click handler reads labels from it by
     * position.
     */
    private MineAdapter mineAdapter;
    /**
     * 联系客服的类型
     */
    private int mShowCustomerType;
    /**
     * 联系客服的内容
     */
    private String mShowCustomerContent;

    @Override
    public int getContentView() {
        // Inflated layout that holds every view bound above.
        return R.layout.fragment_mine3;
    }

    @Override
    public void initListener() {
    }

    private boolean isFirstLoad;

    @Override
    public void initView(View view) {
        isFirstLoad = true;
        // initData appends to this list, so it must be created before initData runs.
        list = new ArrayList<>();
        // refreshUserData guards against a null presenter, but the pull-down listener and
        // onActivityResult call it directly and rely on this assignment having happened.
        presenter = new UserInfoPresenter(this);
        setSmartRefreshBack();
        //初始化用户属性
        setUserInitialAttribute();
        //注册付款结果监听者
        OnPayObserver.registerPayResultTarget(this);
        //联系客服的类型
        mShowCustomerType = SPUtils.getInstance().getInt("showCustomerType", 0);
        //联系客服的内容
        mShowCustomerContent = SPUtils.getInstance().getString("showCustomerContent", null);
        // The stored type defaults to 0 when the key is absent, so the customer-service row stays
        // hidden until some non-zero type has been saved; gotoContactCustomService reads the same
        // cached type and content.
        if (mShowCustomerType == 0) {
            rlFgMineKefu.setVisibility(View.GONE);
        } else {
            rlFgMineKefu.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void initData() {
        // Base grid order: with online audit on, the list becomes "我的动态", "来访记录", "我的微信"; with
        // audit off, "认证中心" and "我的钱包" are inserted after the first entry, giving five labels. The
        // privilege row is hidden during audit here and shown otherwise, until setVipstate decides
        // again.
        list.add("我的动态");
        if (MyApplication.isOnLineAudit()) {
            rlFgMineVip.setVisibility(View.GONE);
        } else {
            rlFgMineVip.setVisibility(View.VISIBLE);
            //显示认证中心
            list.add("认证中心");
            //显示钱包
            list.add("我的钱包");

        }
        list.add("来访记录");
        list.add("我的微信");
    }

    /**
     * 下拉刷新的背景
     */
    private void setSmartRefreshBack() {
        // Pull-down header coloured with black33 text on a white background.
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setAccentColor(ContextCompat.getColor(getActivity(), R.color.black33));
        header.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.white));
        refreshLayout.setRefreshHeader(header);
        // Only pull-to-refresh is used; loading more and the footer are turned off, while
        // over-scroll dragging stays enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        // The lambda parameter shadows the field but refers to the same layout; the refresh is
        // ended in showMineBrief or failedLoadUserInfo once the presenter answers.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新用户数据
            presenter.getMineBrief();
        });
    }

    /**
     * 初始化用户属性
     */
    private void setUserInitialAttribute() {
        //设置签名的文字
        tvPhotoLayer.setText("");
        //隐藏签名的背景
        civPhotoLayer.setVisibility(View.INVISIBLE);
    }

    /**
     * 查看主页
     */
    @OnClick(R.id.civ_fg_mine_photo)
    public void preViewHomePage(View view) {
        // A signed-out user is sent to login instead of the home page.
        if (MyApplication.isUserLoggedin()) {
            //跳转到个人主页
            gotoUserHomeAct();
        } else {
            //登录跳转状态
            loginWithJumpState();
        }
    }

    /**
     * 登录跳转状态
     */
    private void loginWithJumpState() {
        // Used by every signed-out branch in this class; nothing here retries the original action
        // after login.
        new OnePassUtil(getActivity()).onePass();
    }

    /**
     * 跳转到用户主页
     */
    private void gotoUserHomeAct() {
        // userInfoBean stays null until the first successful showMineBrief, so a tap before data
        // arrives does nothing.
        if (userInfoBean != null) {
            UserHomeMeSeesaActivity.startMyHomeAct(getActivity());
        }


    }


    @OnClick(R.id.tv_fg_mine_edit_data)
    public void editMyInfo(View view) {
        if (MyApplication.isUserLoggedin()) {
            //跳转到编辑资料界面
            gotoEditInfoAct();
        } else {
            //登录跳转状态
            loginWithJumpState();
        }
    }

    /**
     * 跳转到编辑资料界面
     */
    private void gotoEditInfoAct() {
        if (userInfoBean != null) {
            EditInfoActivity.launchEditInfoAct(getActivity());
        }


    }

    /**
     * 跳转到个人vip
     */
    private void gotoUserVipAct() {
        // Reached from a click on the VIP sign that setVipstate attaches for male users.
        if (userInfoBean != null) {
            startActivity(new Intent(getActivity(), MyVipActivity.class));
        }
    }

    public void doViewWallet() {
        if (MyApplication.isUserLoggedin()) {
            //跳转到我的钱包
            gotoMyWalletAct();
        } else {
            //登录跳转状态
            loginWithJumpState();
        }
    }

    /**
     * 跳转到我的钱包
     */
    private void gotoMyWalletAct() {
        if (userInfoBean != null) {
            Intent intent = new Intent(getActivity(), WalletActivity.class);
            // The tab depends on the last loaded brief: hasCoupon true with audit off gives
            // "coupon"; hasCoupon false, or audit on, gives "gold".
            if (userInfoBean.isHasCoupon() && !MyApplication.isOnLineAudit()) {
                intent.putExtra("tag", "coupon");
            } else {
                intent.putExtra("tag", "gold");
            }
            startActivity(intent);
        }


    }


    /**
     * 浏览来访记录
     */
    public void doViewVisitors() {
        if (MyApplication.isUserLoggedin()) {
            // Switches MainActivity to its message tab at index 1; under any other host activity
            // the tap does nothing.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).displayMsgTab(1, true);
            }
        } else {
            //登录跳转状态
            loginWithJumpState();
        }
    }


    /**
     * 浏览视频认证
     */
    @OnClick(R.id.rl_fg_mine_real_verify)
    public void doVerifyId() {

        // Unlike most grid actions, this needs no loaded brief, only a signed-in user.
        if (MyApplication.isUserLoggedin()) {
            gotoVideoVerifyAct();
        } else {
            //登录跳转状态
            loginWithJumpState();
        }
    }

    /**
     * 浏览微信
     */
    public void doMyweChat() {
        if (MyApplication.isUserLoggedin()) {
            // Without a loaded brief the tap is ignored even for a signed-in user.
            if (userInfoBean != null) {
                userInfoBean.getSex();
                showAddWeChatPop();
            }
        } else {
            //登录跳转状态
            loginWithJumpState();
        }
    }

    /**
     * 跳转到视频认证
     */
    private void gotoVideoVerifyAct() {
        startActivity(new Intent(getActivity(), VideoVerifyActivity.class));
    }

    /**
     * 邀请好友
     */
    public void doMyShare() {
        if (MyApplication.isUserLoggedin()) {
            //跳转到邀请好友界面
            ActivitySkipUtils.onInterceptUrl(getActivity(),
                    userInfoBean.getShareGotoUrl(), false);
        } else {
            //登录跳转状态
            loginWithJumpState();
        }
    }

    /**
     * 显示添加微信的popupwindow
     */
    private void showAddWeChatPop() {
        // The popup is shown before its listener is set; only addSucess has an effect, reloading
        // the brief so the page reflects the change.
        AddWechatPopup popup = new AddWechatPopup(getActivity());
        popup.showPopupWindow();
        popup.setOnSendWechatSucessLisenter(new AddWechatPopup.SenWechatSucessLisenter() {
            @Override
            public void sendsucess() {

            }

            @Override
            public void addSucess() {
                refreshUserData();
            }
        });
    }

    /**
     * 浏览用户勋章
     */
    public void doViewMyMedals() {
        if (MyApplication.isUserLoggedin()) {
            //跳转到用户勋章
            gotoUserMedalAct();
        } else {
            //登录跳转状态
            loginWithJumpState();
        }
    }

    /**
     * 跳转到用户勋章
     */
    private void gotoUserMedalAct() {
        // Reached from the "我的动态" grid label as well as from any direct call.
        if (userInfoBean != null) {
            startActivity(MyMedalActivity.class);
        }
    }

    /**
     * 设置
     */
    @OnClick(R.id.rl_fg_mine_settings)
    public void doViewSettings(View view) {
        // Settings opens without a login check or a loaded brief.
        startActivity(SettingsActivity.class);
    }


    /**
     * 联系客服
     */
    @OnClick(R.id.rl_fg_mine_kefu)
    public void doContactCustomService(View view) {
        if (MyApplication.isUserLoggedin()) {
            //跳转到联系客服
            gotoContactCustomService();
        } else {
            //登录跳转状态
            loginWithJumpState();
        }
    }

    /**
     * 跳转到联系客服
     */

    private void gotoContactCustomService() {
        // Type 0 does nothing; initView already hides the row in that case.
        if (mShowCustomerType == 0) {
            return;
        } else if (mShowCustomerType == 1) {

            if (TextUtils.isEmpty(mShowCustomerContent)) {
                return;
            }
            // split takes a regex, so the pipe is escaped to match it literally. "Title|Body"
            // gives title "Title" and body "Body"; "a|b|c" uses only "a" and "b"; text without a
            // pipe gives one part and returns without a popup.
            String[] split = mShowCustomerContent.split("\\|");
            if (split.length < 2) {
                return;
            }
            // Title on top, body below, and a right-hand "复制" button; the left button has no
            // action.
            UpAndDownPop upAndDownPop = new UpAndDownPop(getActivity());
            upAndDownPop.setTitle(split[0]);
            upAndDownPop.setContent(split[1]);
            upAndDownPop.setRightButton("复制");
            upAndDownPop.showPopupWindow();
            upAndDownPop.setOnLeftOrRightLisenter(new UpAndDownPop.LeftOrRightLisenter() {
                @Override
                public void left() {
                }

                @Override
                public void right() {
                    //复制到剪切板
                    ClipboardUtils.copyText(split[1]);
                    ToastUtils.showShort(R.string.text_copy_success);
                    upAndDownPop.dismiss();
                }
            });

        } else if (mShowCustomerType == 2) {
            //用户信息未加载时无法进入客服
            if (userInfoBean == null) {
                return;
            }
            //udeskSdk对接
            String accountId = userInfoBean.getAccountId();
            // Type 2 opens the Udesk chat with the account id used both as the sdk_token user
            // field and as the customer id; any type other than 0, 1 or 2 does nothing.
            Map<String, String> info = new HashMap<>();
            info.put("sdk_token", accountId);
            UdeskConfig.Builder builder = new UdeskConfig.Builder();
            builder.setDefaultUserInfo(info);
            UdeskSDKManager.getInstance().entryChat(getActivity(), builder.build(), accountId);
        }
    }

    /**
     * 切换Fragment回来之后会自动调用,但是第一次不会
     */
    @Override
    public void onLazyResume() {
        super.onLazyResume();
        // Logs at error level every time the fragment comes back, then reloads the brief.
        Log.e("mineFragment", "onLazyResume");
        //刷新用户数据
        refreshUserData();
    }

    /**
     * 第一次初始化
     */
    @Override
    public void onLazyLoad() {
        //刷新用户数据
        refreshUserData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 刷新用户数据
     */
    public void refreshUserData() {
        // Guards against a call made before initView has created the presenter.
        if (presenter != null) {
            //刷新用户数据
            presenter.getMineBrief();
        }
    }

    /**
     * fragement的hide和show的适合会调用这个,这个是Activity不会进入
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment becomes visible again after being hidden; becoming hidden does
        // nothing.
        if (!hidden) {
            refreshUserData();
        }
    }

    /**
     * 返回skip回到这个fragment的Activity会调用
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 104 reloads; no startActivityForResult call with
        // that code is made here, so it must come from elsewhere.
        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            //更新用户信息
            presenter.getMineBrief();
        }
    }


    /**
     * Left empty: this page renders from MineBriefBean through showMineBrief instead.
     */
    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {

    }

    /**
     * 设置vip显示
     */
    private void setVipstate(MineBriefBean mineBriefBean) {

        // Any sex other than "MALE", including null, takes the goddess branch below.
        String sex = mineBriefBean.getSex();
        int vipStatus = mineBriefBean.getVipStatusNew();
        String level = mineBriefBean.getVipLevel();
        if ("MALE".equals(sex)) {
            // vipStatus 0 hides both icons, 1 shows the crown and a level badge, 2 hides the crown
            // but shows an expired badge, and any other value hides both. For example, status 2
            // with level "lv3" shows v3_expired; a level outside "lv1" to "lv6" leaves whatever
            // image the sign already had.
            if (vipStatus == 0) {
                //不是男神女神显示
                ivFgMineVip.setVisibility(View.GONE);
                ivFgMineVipSign.setVisibility(View.GONE);
            } else if (vipStatus == 2) {
                //过期男神
                ivFgMineVip.setVisibility(View.GONE);
                ivFgMineVipSign.setVisibility(View.VISIBLE);
                if ("lv1".equals(level)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v1_expired);
                } else if ("lv2".equals(level)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v2_expired);
                } else if ("lv3".equals(level)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v3_expired);
                } else if ("lv4".equals(level)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v4_expired);
                } else if ("lv5".equals(level)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v5_expired);
                } else if ("lv6".equals(level)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v6_expired);
                }
            } else if (vipStatus == 1) { //男神
                ivFgMineVip.setVisibility(View.VISIBLE);
                ivFgMineVipSign.setVisibility(View.VISIBLE);
                if ("lv1".equals(level)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_1);
                } else if ("lv2".equals(level)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_2);
                } else if ("lv3".equals(level)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_3);
                } else if ("lv4".equals(level)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_4);
                } else if ("lv5".equals(level)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_5);
                } else if ("lv6".equals(level)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.icon_vip_middle_6);
                }
            } else {
                //不是男神女神显示
                ivFgMineVip.setVisibility(View.GONE);
                ivFgMineVipSign.setVisibility(View.GONE);

            }
            // Tapping the sign opens MyVipActivity through gotoUserVipAct, which also needs a
            // loaded brief.
            ivFgMineVipSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoUserVipAct();
                }
            });
        } else {
            //女神显示,点击跳转视频认证
            if (vipStatus == 1) {
                ivFgMineVip.setVisibility(View.VISIBLE);
            } else {
                ivFgMineVip.setVisibility(View.GONE);
            }
            ivFgMineVipSign.setVisibility(View.VISIBLE);

            // goddessStatus is matched against the first three entries of the VideoVerifyStatus
            // array; a null or unmatched status falls back to the failed image, the same as entry
            // 0.
            String[] videoVerify = getResources().getStringArray(R.array.VideoVerifyStatus);

            String goddessStatus = mineBriefBean.getGoddessStatus();
            if (TextUtils.equals(goddessStatus, videoVerify[0])) {
                ivFgMineVipSign.setImageResource(R.mipmap.goddess_fail);
            } else if (TextUtils.equals(goddessStatus, videoVerify[1])) {
                ivFgMineVipSign.setImageResource(R.mipmap.goddess_certification);
            } else if (TextUtils.equals(goddessStatus, videoVerify[2])) {
                ivFgMineVipSign.setImageResource(R.mipmap.goddess);
            } else {
                ivFgMineVipSign.setImageResource(R.mipmap.goddess_fail);
            }
            // For this branch, tapping the sign opens video verification without checking login.
            ivFgMineVipSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoVideoVerifyAct();
                }
            });
        }

        MineBriefBean.PrivilegeInfoBean privilegeInfo = mineBriefBean.getPrivilegeInfo();
        // The privilege row needs both privilege data and audit off; this replaces the visibility
        // initData set.
        if (privilegeInfo != null && !MyApplication.isOnLineAudit()) {
            rlFgMineVip.setVisibility(View.VISIBLE);

            String btnName = privilegeInfo.getBtnName();
            String textLeft = privilegeInfo.getTextLeft();
            String textRight = privilegeInfo.getTextRight();

            // A null or empty button name shows textRight as plain coloured text with no
            // background; otherwise the button name is drawn in black20 on the yellow shape.
            if (btnName == null || "".equals(btnName)) {
                tvFgMineOpenVip.setText(textRight);
                tvFgMineOpenVip.setTextColor(getResources().getColor(R.color.vip_button_color));
                tvFgMineOpenVip.setBackground(null);
            } else {
                tvFgMineOpenVip.setText(btnName);
                tvFgMineOpenVip.setTextColor(getResources().getColor(R.color.black20));
                tvFgMineOpenVip.setBackground(getResources().getDrawable(R.drawable.bg_yellow_shape));
            }


            tvFgMineVipDes.setText(textLeft);

            // The URL is captured per load, so the listener set by the latest brief wins; a null
            // or empty URL makes the tap do nothing, and a signed-out tap goes to login.
            String gotoUrl = privilegeInfo.getGotoUrl();
            rlFgMineVip.setOnClickListener(view -> {
                if (MyApplication.isUserLoggedin()) {
                    if (gotoUrl == null || "".equals(gotoUrl)) {
                        return;
                    }
                    ActivitySkipUtils.onInterceptUrl(getActivity(),
                            gotoUrl, true);
                } else {
                    loginWithJumpState();

                }
            });

        } else {
            rlFgMineVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void failedLoadUserInfo(Throwable e) {
        // Only an active pull-down needs ending; finishing with false marks it as failed.
        // userInfoBean and the page keep the previous data.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showThirdPartyShareInfo(Map<String, String> info) {
        if (info != null) {
            //获取分享信息成功
            doThirdPartyShare(info);
        }
    }


    @Override
    public void showMineBrief(MineBriefBean mineInfoBean) {
        // Loads also come from lazy load, resume, unhide and payments, so the refresh is finished
        // only when a pull-down is actually running.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        // A null brief still ends the pull-down but leaves the page and userInfoBean unchanged.
        if (mineInfoBean != null) {
            this.userInfoBean = mineInfoBean;
            // Mirrors the brief's red-badge flag onto MainActivity's "mine" tab; under any other
            // host it is skipped.
            boolean showMineRedBrage = userInfoBean.isShowMineRedBrage();
            if (showMineRedBrage) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).isShowMineRed(true);
                }
            } else {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).isShowMineRed(false);
                }
            }


            MineBriefBean.WarnDtoBean warnDto = mineInfoBean.getWarnDto();
            if (warnDto != null) {
                rl_women_content.setVisibility(View.VISIBLE);
                tv_women_content.setText(warnDto.getMsg());
                // The click listener is re-attached on every load so it uses the newest warning's
                // URL.
                tv_women_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivitySkipUtils.onInterceptUrl(getActivity(),
                                warnDto.getGotoUrl(), true);
                    }
                });
            } else {
                rl_women_content.setVisibility(View.GONE);
            }
            //是否显示邀请好友
            boolean showShare = userInfoBean.isShowShare();
            // The contains check keeps repeated loads from adding the label twice, because list
            // outlives each load.
            boolean haspais = list.contains("邀请好友");
            if (showShare && !haspais) {
                list.add("邀请好友");
            }

            // Any shortcut string containing "PROPS_STORE" as a substring adds "道具商城" once; during
            // online audit it is never added.
            if (mineInfoBean.getMineShortCutList() != null && mineInfoBean.getMineShortCutList().size() != 0) {
                for (int i = 0; i < mineInfoBean.getMineShortCutList().size(); i++) {
                    if (mineInfoBean.getMineShortCutList().get(i).contains("PROPS_STORE") && !MyApplication.isOnLineAudit()) {
                        if (!list.contains("道具商城")) {
                            list.add("道具商城");
                        }
                    }
                }
            }

            //是否显示填写邀请码
            boolean showShareCode = mineInfoBean.isShowShareCode();
            boolean haspais1 = list.contains("填写邀请码");
            if (showShareCode && !haspais1) {
                list.add("填写邀请码");
            }

            //查看邀请信息,是否显示
            MineBriefBean.MyInviteInfoBean myInviteInfo = mineInfoBean.getMyInviteInfo();

            // Without invite info the whole statistics panel is hidden and its old click listeners
            // simply become unreachable.
            if (myInviteInfo == null) {
                ctRecord.setVisibility(View.GONE);
            } else {
                ctRecord.setVisibility(View.VISIBLE);
                String inviteNum = myInviteInfo.getInviteNum();
                // Server values may carry markup after the number; textBeforeTag keeps only the
                // text before the first "<".
                String todayInvite = textBeforeTag(inviteNum);

                String totalInviteNum = myInviteInfo.getTotalInviteNum();
                String totalInvite = textBeforeTag(totalInviteNum);

                String totalReward = myInviteInfo.getTotalReward();
                String reward = textBeforeTag(totalReward);

                String rank = myInviteInfo.getRank();
                tvTadayRecord.setText(rank);
                // The rank text "暂无成绩" is drawn at 14sp; other ranks keep the layout's size, and a
                // size set by an earlier load is not reset.
                if ("暂无成绩".equals(rank)) {
                    tvTadayRecord.setTextSize(14);
                }
                tvTodayEffective.setText(todayInvite);
                tvTotalEffective.setText(totalInvite);
                tvTotalReward.setText(reward);

                //查看我的邀请详情
                rlTodayRecord.setOnClickListener(view -> {
                    // Reads userInfoBean at click time, so it follows the latest loaded brief.
                    ActivitySkipUtils.onInterceptUrl(getActivity(),
                            userInfoBean.getShareGotoUrl(), false);
                });

                rlTodayEffective.setOnClickListener(view -> {
                    // Both effective-invite cells open InviteFriendActivity on tab "1"; the reward
                    // cell opens the wallet on its "gold" tab.
                    Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
                    intent.putExtra("tab", "1");
                    startActivity(intent);
                });

                rlTotalEffective.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
                    intent.putExtra("tab", "1");
                    startActivity(intent);
                });

                rlTotalReward.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), WalletActivity.class);
                    intent.putExtra("tag", "gold");
                    startActivity(intent);
                });
            }

            //是否显示vipRight
            List<MineBriefBean.VipRightListBean> vipRightList = mineInfoBean.getVipRightList();
            // The panel is shown only for exactly three entries; for example a list of two hides
            // it, since every cell below indexes 0, 1 and 2 directly.
            if (vipRightList == null || vipRightList.size() != 3) {
                ctVipRight.setVisibility(View.GONE);
            } else {
                ctVipRight.setVisibility(View.VISIBLE);
                // The body uses fixed indices, so each pass sets the same texts, listeners and
                // icons; running three times gives the same result as once.
                for (int i = 0; i < vipRightList.size(); i++) {
                    tvVipRightTitle1.setText(vipRightList.get(0).getTopText());
                    tvVipRightTitle2.setText(vipRightList.get(1).getTopText());
                    tvVipRightTitle3.setText(vipRightList.get(2).getTopText());

                    tvVipRightContent1.setText(vipRightList.get(0).getBottomText());
                    tvVipRightContent2.setText(vipRightList.get(1).getBottomText());
                    tvVipRightContent3.setText(vipRightList.get(2).getBottomText());

                    ctVipRight1.setOnClickListener(view -> {
                        ActivitySkipUtils.onInterceptUrl(getActivity(),
                                vipRightList.get(0).getGotoUrl(), false);
                    });
                    ctVipRight2.setOnClickListener(view -> {
                        ActivitySkipUtils.onInterceptUrl(getActivity(),
                                vipRightList.get(1).getGotoUrl(), false);

                    });
                    ctVipRight3.setOnClickListener(view -> {
                        ActivitySkipUtils.onInterceptUrl(getActivity(),
                                vipRightList.get(2).getGotoUrl(), false);

                    });

                    // The pic sign picks the icon: "BOMB", "SUPERREC" or "ACCOST"; any other value
                    // leaves the cell's image unchanged.
                    switch (vipRightList.get(0).getPicSign()) {
                        case "BOMB":
                            Glide.with(this).load(R.mipmap.icon_mine_boom).into(ivVipRight1);
                            break;
                        case "SUPERREC":
                            Glide.with(this).load(R.mipmap.icon_mine_super_rec).into(ivVipRight1);
                            break;
                        case "ACCOST":
                            Glide.with(this).load(R.mipmap.icon_mine_accost).into(ivVipRight1);
                            break;
                    }

                    switch (vipRightList.get(1).getPicSign()) {
                        case "BOMB":
                            Glide.with(this).load(R.mipmap.icon_mine_boom).into(ivVipRight2);
                            break;
                        case "SUPERREC":
                            Glide.with(this).load(R.mipmap.icon_mine_super_rec).into(ivVipRight2);
                            break;
                        case "ACCOST":
                            Glide.with(this).load(R.mipmap.icon_mine_accost).into(ivVipRight2);
                            break;
                    }

                    switch (vipRightList.get(2).getPicSign()) {
                        case "BOMB":
                            Glide.with(this).load(R.mipmap.icon_mine_boom).into(ivVipRight3);
                            break;
                        case "SUPERREC":
                            Glide.with(this).load(R.mipmap.icon_mine_super_rec).into(ivVipRight3);
                            break;
                        case "ACCOST":
                            Glide.with(this).load(R.mipmap.icon_mine_accost).into(ivVipRight3);
                            break;
                    }
                }

            }


            //获取头像,名字
            String avatarGif = mineInfoBean.getAvatarGif();
            // With an empty avatar URL the previous avatar stays; otherwise it is drawn
            // circle-cropped, preloaded and cached in SPUtils under "key_login_head".
            if (!TextUtils.isEmpty(avatarGif)) {
                //获取图片地址
                List<String> list = new ArrayList<>();
                list.add(avatarGif);
                GlideApp.with(this).load(avatarGif).circleCrop().into(civPhoto);
                ImageUtils.preloadImages(MyApplication.getContext(), list);
                SPUtils.getInstance().put("key_login_head", avatarGif);
            }
            String nickName = mineInfoBean.getNickName();

            tvName.setText(nickName);

            //获取数据完整度
            int integrity = mineInfoBean.getIntegrity();
            String integrityText = String.valueOf(integrity);
            // Completeness is shown as a percentage inside data_x; for example integrity 80
            // becomes "80%".
            tvEditData.setText(getString(R.string.data_x, integrityText + "%"));

            //设置vip
            setVipstate(mineInfoBean);

            //获取视频认证状态
            String realPersonStatus = mineInfoBean.getRealPersonStatus();
            // Caches the real-person status for other screens before mapping it to the
            // verification icon.
            SPUtils.getInstance().put("key_login_user_video_status", realPersonStatus);
            String[] video = getResources().getStringArray(R.array.VideoVerifyStatus);

            // Same three-entry VideoVerifyStatus lookup as the goddess badge: entry 0 and any
            // unmatched value show "none", entry 1 "doing", entry 2 "pass".
            if (TextUtils.equals(realPersonStatus, video[0])) {
                //未  提交
                ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_none);
            } else if (TextUtils.equals(realPersonStatus, video[1])) {
                //审核中
                ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_doing);
            } else if (TextUtils.equals(realPersonStatus, video[2])) {
                //通过
                ivFgMineRealVerify.setImageResource(R.mipmap.icon_real_verify_pass);
            } else {
                //未  提交
                ivFgMineRealVerify.setImageResource(R.mipmap.ic_video_verify_none);
            }
            // A fresh adapter and layout manager per load; the adapter receives the brief and its
            // data is supplied just below through setNewData.
            mineAdapter = new MineAdapter(null, mineInfoBean, getActivity());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            rvMine.setLayoutManager(gridLayoutManager);
            rvMine.setAdapter(mineAdapter);
            //重新调整顺序

            if (list.contains("道具商城") && isFirstChange) {
                //交换钱包和道具商城的位置
                Collections.swap(list, list.indexOf("我的钱包"), list.indexOf("道具商城"));
                isFirstChange = false;
            }

            // The adapter is given the shared list itself, so it always reflects the accumulated
            // labels.
            mineAdapter.setNewData(list);
            mineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Actions are chosen by label, not position, so the swap and appended entries
                    // do not shift which action a cell runs.
                    String s = mineAdapter.getData().get(position);
                    if ("我的动态".equals(s)) {
                        //跳转我的动态
                        doViewMyMedals();
                    } else if ("认证中心".equals(s)) {
                        //跳转认证中心
                        doVerifyId();
                    } else if ("我的钱包".equals(s)) {
                        //跳转钱包
                        doViewWallet();
                    } else if ("来访记录".equals(s)) {
                        //跳转来访
                        doViewVisitors();
                    } else if ("我的微信".equals(s)) {
                        //跳转到微信
                        doMyweChat();
                    } else if ("邀请好友".equals(s)) {
                        //跳转邀请好友
                        doMyShare();
                    } else if ("填写邀请码".equals(s)) {
                        //跳转填写邀请码
                        AddCodeDialog dialogFragment = new AddCodeDialog();
                        // myDialog是该对话框的TAG
                        dialogFragment.show(getActivity().getSupportFragmentManager(), "myDialog");
                    } else if ("道具商城".equals(s)) {
                        // The props store opens directly, without a login check or loaded brief.
                        Intent intent = new Intent(getActivity(), PropsActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销付款结果监听者
        OnPayObserver.unRegisterPayResultTarget(this);
    }

    @Override
    public void onPaySucceed(String payMethod) {
        // Only "VIP" and "CLUBMEMBER" payments reload the brief; any other method string, or null,
        // is ignored.
        if (TextUtils.equals(payMethod, "VIP")) {
            //刷新用户数据
            refreshUserData();
        } else if (TextUtils.equals(payMethod, "CLUBMEMBER")) {
            //刷新用户数据
            refreshUserData();
        }
    }

    /**
     * 执行第三方分享
     */
    private void doThirdPartyShare(Map<String, String> info) {
    }

    /**
     * 取第一个"<"之前的文字,没有"<"时返回整段文字
     */
    private static String textBeforeTag(String text) {
        // Example: "5<font>" gives "5", "7" with no tag gives "7", and "<b>" gives the empty
        // string.
        int end = text.indexOf("<");
        return end < 0 ? text : text.substring(0, end);
    }
}
