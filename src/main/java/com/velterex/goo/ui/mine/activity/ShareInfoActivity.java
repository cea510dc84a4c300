/*
 * Shows an invite-friends screen whose layout depends on the "type" intent extra. Types "1" and
 * "2" show a grid of share platforms, and type "3" shows an invite leaderboard with day, week and
 * month tabs and arrows for moving between periods. initView reads the type and sets up the header
 * and the notice flipper. initData then creates the presenter, shows a loading dialog and requests
 * the share config for that type. shareInfoSuccess and showRankDate are the view callbacks that
 * take the config and the ranking data; for type "3", shareInfoSuccess itself requests the first
 * ranking through getRankDate. The type, the loaded config, the index of the shown period and two
 * looping animator sets are kept in fields so that click handlers and onDestroy can reach them.
 */
package com.velterex.goo.ui.mine.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.ZodiacUtil;
import com.velterex.goo.model.CustomAlertBean;
import com.velterex.goo.model.RankDateBean;
import com.velterex.goo.model.SaveBean;
import com.velterex.goo.model.ShareConfigBean;
import com.velterex.goo.model.SystemNotifyAlertBean;
import com.velterex.goo.model.WithdrawCheckBean;
import com.velterex.goo.ui.home.FlipperUtils;
import com.velterex.goo.ui.mine.adapter.InviteAdapter;
import com.velterex.goo.ui.mine.adapter.ShareAdapter;
import com.velterex.goo.ui.mine.adapter.TextAdapter;
import com.velterex.goo.ui.mine.contract.ShareInfoContract;
import com.velterex.goo.ui.mine.presenter.ShareConfigPresenter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.ui.web.WebViewActivity;
import com.velterex.goo.widget.CheckableRelativeLayout;
import com.velterex.goo.widget.RotateTransformation;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.GsonUtils;
import com.velterex.goo.widget.library.utils.NumberUtils;
import com.velterex.goo.widget.popup.ActivityRulePopup;
import com.velterex.goo.widget.popup.ActivitySharePopup;
import com.velterex.goo.widget.popup.AddCodeDialog;
import com.velterex.goo.widget.popup.SystemNotifyPop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 邀请好友
 */
public class ShareInfoActivity extends BaseCustomActivity implements ShareInfoContract.View {

    /**
     * Four-column share grids: this one is filled for type "1" and the next one for type "2".
     */
    @BindView(R.id.rv_share_1)
    RecyclerView rvShare1;
    @BindView(R.id.rv_share_2)
    RecyclerView rvShare2;
    @BindView(R.id.tv_sharecode_pop)
    TextView tv_sharecode_pop;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.ll_type1)
    LinearLayout ll_type1;
    @BindView(R.id.ll_type2)
    LinearLayout ll_type2;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_copycode)
    TextView tv_copycode;
    /**
     * Marquee of notices. initView gives it slide animations, and shareInfoSuccess fills it
     * through FlipperUtils only when more than one notice is stored; otherwise its bar stays
     * hidden.
     */
    @BindView(R.id.flipper_fg_see_me_tip_off)
    ViewFlipper flipperTipOff;
    @BindView(R.id.rl_share_notices)
    RelativeLayout rl_share_notices;
    @BindView(R.id.img_type2_share)
    ImageView img_type2_share;
    @BindView(R.id.ct_share_type_2_my_grade)
    ConstraintLayout ctInviteNumber;
    @BindView(R.id.tv_share_type_2_reward_title)
    TextView tvRewardTitle;
    @BindView(R.id.tv_share_type_2_withdraw)
    TextView tvWithDraw;
    @BindView(R.id.tv_share_type_2_invite_title)
    TextView tvInviteTitle;
    @BindView(R.id.tv_share_type_2_reward_number)
    TextView tvReward;
    @BindView(R.id.tv_share_type_2_invite_number)
    TextView tvInviteNumber;
    @BindView(R.id.ct_share_type_3)
    ConstraintLayout ct_type3;
    @BindView(R.id.tv_share_type_3_head_button)
    TextView tvHeadButton;
    @BindView(R.id.iv_share_type_3_head)
    ImageView ivHead3;
    @BindView(R.id.tv_share_type_3_tips)
    TextView tvTips;
    @BindView(R.id.tv_share_type_3_head_buble)
    TextView tvThirdBuble;
    @BindView(R.id.ct_share_type_3_my_grade)
    ConstraintLayout ctMyGrade;
    @BindView(R.id.tv_share_type_3_grade_content)
    TextView tvGradeContent;
    @BindView(R.id.tv_share_type_3_bottom_button)
    TextView tvBottomButton;
    /**
     * Created in initData. getRankDate, the period arrow handlers and onDestroy all call it, so
     * initData has to have run before any of them.
     */
    private ShareInfoContract.Presenter presenter;
    @BindView(R.id.iv_pop_invite_friend_finger)
    ImageView ivFinger;
    @BindView(R.id.tv_share_type_3_activity_rule)
    TextView tvRule;
/**
 * Set only by shareInfoSuccess. The lambdas there capture the same bean through its parameter.
 */
private ShareConfigBean shareConfigBean;
    /**
     * Written on each copy-code click with the clipboard service and the last clip set; nothing
     * else in this class reads either field.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Layout selector taken from the intent extra "type" and passed unchanged to
     * presenter.getShareConfig. shareInfoSuccess compares it with "1", "2" and "3". Any other
     * value, or a missing extra (null), leaves all three layout blocks as the layout file sets
     * them and only fills the title, help icon and code.
     */
    private String type;
    @BindView(R.id.tv_share_type_3_share_code_pop)
    TextView tvCodePop;
    /**
     * Day, week and month tabs. Nothing links them, so every handler that checks one explicitly
     * unchecks the other two. getCheck and setCheck read their state.
     */
    @BindView(R.id.rl_share_type_3_day)
    CheckableRelativeLayout rlDay;
    @BindView(R.id.rl_share_type_3_week)
    CheckableRelativeLayout rlWeek;
    @BindView(R.id.rl_share_type_3_month)
    CheckableRelativeLayout rlMonth;
    @BindView(R.id.tv_share_type_3_month)
    TextView tvMonth;
    @BindView(R.id.tv_share_type_3_week)
    TextView tvWeek;
    @BindView(R.id.tv_share_type_3_day)
    TextView tvDay;
    @BindView(R.id.iv_share_type_3_first_head)
    CircleImageView ivFirstHead;
    @BindView(R.id.tv_share_type_3_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_share_type_3_first_grade)
    TextView tvFirstGrade;
    @BindView(R.id.tv_share_type_3_first_rank_bonus)
    TextView tvFirstBonus;
    @BindView(R.id.iv_share_type_3_second_head)
    CircleImageView ivSecondHead;
    @BindView(R.id.tv_share_type_3_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_share_type_3_second_grade)
    TextView tvSecondGrade;
    @BindView(R.id.tv_share_type_3_second_rank_bonus)
    TextView tvSecondBonus;
    @BindView(R.id.iv_share_type_3_third_head)
    CircleImageView ivThirdHead;
    @BindView(R.id.tv_share_type_3_third_name)
    TextView tvThirdName;
    @BindView(R.id.tv_share_type_3_third_grade)
    TextView tvThirdGrade;
    @BindView(R.id.tv_share_type_3_third_rank_bonus)
    TextView tvThirdBonus;
    /**
     * Row for fourth place. Its tvCheckFourth text expands and collapses rvFourthList.
     */
    @BindView(R.id.ll_share_type_3_fourth)
    ConstraintLayout llFourth;
    @BindView(R.id.tv_share_type_3_check_fourth)
    TextView tvCheckFourth;
    @BindView(R.id.tv_share_type_3_fourth_rank_bonus)
    TextView tvFourthBonus;
    /**
     * Row for tenth place. Its tvCheckTenth text expands and collapses rvTenthList, but only when
     * more than ten ranks arrive.
     */
    @BindView(R.id.ll_share_type_3_tenth)
    ConstraintLayout llTenth;
    @BindView(R.id.tv_share_type_3_check_tenth)
    TextView tvCheckTenth;
    @BindView(R.id.tv_share_type_3_tenth_rank_bonus)
    TextView tvTenthBonus;
    @BindView(R.id.tv_share_type_3_second_code)
    TextView tvSecondCode;
    @BindView(R.id.tv_share_type_3_first_code)
    TextView tvFirstCode;
    @BindView(R.id.tv_share_type_3_third_code)
    TextView tvThirdCode;
    /**
     * Holds ranks from fourth place on, up to tenth place (list indexes 3 to 9).
     */
    @BindView(R.id.rv_share_type_3_list_forth)
    RecyclerView rvFourthList;
    @BindView(R.id.tv_share_type_3_date)
    TextView tvDate;
    @BindView(R.id.ct_share_type_3_tips)
    ConstraintLayout ctTips;
    @BindView(R.id.iv_share_type_3_tips_title)
    ImageView ivTipsTitle;
    @BindView(R.id.tv_share_type_3_tips_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_share_type_3_tips_ps)
    TextView tvTipsPs;
    @BindView(R.id.rv_share_type_3_list_tips_content)
    RecyclerView rvTipsContent;
    /**
     * Index of the shown period within RankDateBean.getPeriods(), set by showRankDate. The arrow
     * handlers read it when tapped, so they step from whichever period was drawn last. It starts
     * at 0 and keeps its old value when the returned period is not found in the list.
     */
    private int currentPeriod;
    /**
     * Endless scale pulse on the top button. It is created only for type "3", so it stays null for
     * the other types.
     */
    private AnimatorSet animatorSet;
    /**
     * The same pulse for the pointing-finger image, kept separate so onDestroy can cancel both.
     */
    private AnimatorSet _animatorSet;
    /**
     * Holds ranks from eleventh place on. It is filled only when more than ten ranks arrive.
     */
    @BindView(R.id.rv_share_type_3_list_tenth)
    RecyclerView rvTenthList;
    @BindView(R.id.tv_share_type_3_last)
    TextView tvLastPeriod;
    @BindView(R.id.tv_share_type_3_next)
    TextView tvNextPeriod;

    @BindView(R.id.rl_share_type_3_first)
    RelativeLayout rlFirst;
    @BindView(R.id.rl_share_type_3_second)
    RelativeLayout rlSecond;
    @BindView(R.id.rl_share_type_3_third)
    RelativeLayout rlThird;

    @Override
    public void initView() {
        // Read before anything else, because initData passes it to the presenter and
        // shareInfoSuccess branches on it.
        type = getIntent().getStringExtra("type");
        initHeader();
        // The flipper gets its marquee in/out animations here. Which notices it shows is decided
        // later, once the config has loaded.
        flipperTipOff.setInAnimation(this,R.anim.anim_marquee_in);
        flipperTipOff.setOutAnimation(this,R.anim.anim_marquee_out);
        // The small previous/next period arrows are passed to ZodiacUtil.setTouchDelegate with 50,
        // a larger value than the 20 given to the entry text for type "3".
        ZodiacUtil.setTouchDelegate(tvLastPeriod,50);
        ZodiacUtil.setTouchDelegate(tvNextPeriod,50);
    }

    /**
     * Handles both share-code taps. The pop text opens an AddCodeDialog. The copy text puts the
     * config's code on the clipboard as plain text labelled "text" and shows a long toast.
     */
    @OnClick({R.id.tv_sharecode_pop,R.id.tv_copycode})
    public void shareWx(View view){
        String shareCode = "1";
        if (shareConfigBean != null && ("2".equals(type) || !TextUtils.isEmpty(shareConfigBean.getCode()))){
            shareCode =  shareConfigBean.getCode();
        }
        switch (view.getId()){
            case R.id.tv_sharecode_pop:
                AddCodeDialog msgCenterDialog = new AddCodeDialog();
                // "myDialog" is the fragment-manager tag the dialog is added under.
                msgCenterDialog.show(getSupportFragmentManager(), "myDialog");
                break;
            case R.id.tv_copycode:
                // Copies the code from the loaded config, so this click does nothing until
                // shareInfoSuccess has set shareConfigBean.
                if (shareConfigBean == null){
                    break;
                }
                // Copies getCode() directly, which is the same value shareInfoSuccess put into
                // tv_code.
                myClip = ClipData.newPlainText("text",shareConfigBean.getCode());
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(this, "邀请码已复制", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * 初始化数据源
     */
    @Override
    public void initData() {
        // The presenter gets this activity as its view. The loading dialog goes up before the
        // request, and shareInfoSuccess handles the config that comes back for this type.
        presenter = new ShareConfigPresenter(this);
        DialogLoadingUtil.showLoadingDialog(this);
        presenter.getShareConfig(type);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //---------------------------以下是自定义toolbar-----------------------------------

    /**
     * 初始化toolbar头部
     */
    private void initHeader() {
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> {
            //返回点击事件
            finish();
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_share_info;
    }

    @Override
    protected void onDestroy() {
        // Each animator set is null unless the type "3" layout was drawn, hence the null checks
        // before cancelling.
        super.onDestroy();
        if (flipperTipOff!=null){
            flipperTipOff.stopFlipping();
        }
        if (animatorSet != null){
            animatorSet.cancel();
        }
        if (_animatorSet != null){
            _animatorSet.cancel();
        }
        // Requests still in flight are dropped, so none calls into the closed screen.
        presenter.unSubscribe();
    }

    /**
     * 加载邀请好友配置
     */
    @Override
    public void shareInfoSuccess(final ShareConfigBean shareConfigBean) {
        // The bean is kept for shareWx, which reads its code on every click. Before this callback
        // has run, those clicks skip the code.
        this.shareConfigBean = shareConfigBean;
        // Title, help icon and share code are set the same way for every type, before the
        // type-specific branches.
        setHeaderTitle(shareConfigBean.getTitle());
        setHeaderRightLogo(R.mipmap.icon_complain, view -> {
            // Opens the config's help URL in WebViewActivity. TextUtils.isEmpty counts null as
            // empty, so a missing or blank URL falls back to the fixed help page.
            if (!TextUtils.isEmpty(shareConfigBean.getHelpUrl())){
                WebViewActivity.lanuch(this,shareConfigBean.getHelpUrl());
            }else {
                WebViewActivity.lanuch(this,"https://cdn.share-help.example/help/index.htm");
            }
        });
        tv_code.setText(shareConfigBean.getCode());
        if ("2".equals(type)){
            // The parsed invite count decides the summary block. -1 hides the block. Any other
            // value shows it and sets up its clickable texts; for example, "12" is shown as 12
            // next to the reward amount.
            int inviteNumber = NumberUtils.parseInt(shareConfigBean.getInviteNum());
            if (inviteNumber == -1){
                ctInviteNumber.setVisibility(View.GONE);
            }else {
                ctInviteNumber.setVisibility(View.VISIBLE);
                tvReward.setText(shareConfigBean.getInviteReward());
                // Concatenating with "" turns the int into a String. Passing the int alone would
                // call TextView.setText(int), which treats it as a string resource ID.
                tvInviteNumber.setText(""+inviteNumber);
                tvWithDraw.setOnClickListener(view -> {
                    withDraw();
                });
                // The invite title and count both open InviteFriendActivity with tab "1". The
                // reward title and amount below both open WalletActivity with tag "gold".
                tvInviteTitle.setOnClickListener(view -> {
                    Intent intent = new Intent(this,InviteFriendActivity.class);
                    intent.putExtra("tab","1");
                    startActivity(intent);
                });
                tvInviteNumber.setOnClickListener(view -> {
                    Intent intent = new Intent(this,InviteFriendActivity.class);
                    intent.putExtra("tab","1");
                    startActivity(intent);
                });
                tvRewardTitle.setOnClickListener(view -> {
                    Intent intent = new Intent(this,WalletActivity.class);
                    intent.putExtra("tag","gold");
                    startActivity(intent);
                });
                tvReward.setOnClickListener(view -> {
                    Intent intent = new Intent(this,WalletActivity.class);
                    intent.putExtra("tag","gold");
                    startActivity(intent);
                });
            }
            // Exactly one of the three layout blocks is visible at a time; each branch sets all
            // three.
            ll_type2.setVisibility(View.VISIBLE);
            ll_type1.setVisibility(View.GONE);
            ct_type3.setVisibility(View.GONE);
            GlideApp.with(this).load(shareConfigBean.getImageUrl()).into(img_type2_share);

            // Notices come from JSON cached in SPUtils under "load_file_bean" and parsed into
            // SaveBean. The bar needs at least two notices, so a single notice, an empty list or a
            // null bean hides it.
            String loadFile = SPUtils.getInstance().getString("load_file_bean");
            SaveBean saveBean = GsonUtils.getInstance().getClassBean(loadFile, SaveBean.class);
            if (saveBean!=null && saveBean.getShareNotices()!=null && saveBean.getShareNotices().size()>1){
                rl_share_notices.setVisibility(View.VISIBLE);
                FlipperUtils.flipShareData(this,flipperTipOff,saveBean.getShareNotices());
            }else {
                rl_share_notices.setVisibility(View.GONE);
            }
            // 可分享的平台
            List<String> data = new ArrayList<>();
            // Platform labels are added in a fixed order, each only when its config is non-null.
            // If only the WeChat config and the share URL exist, the list is ["微信", "复制链接"], which
            // fits one grid row. All six labels wrap into a row of four and a row of two.
            if (shareConfigBean.getWechatConfig()!=null){
                data.add("微信");
            }
            if (shareConfigBean.getVxConfig()!=null){
                data.add("朋友圈");
            }
            if (shareConfigBean.getQqConfig()!=null){
                data.add("QQ");
            }
            if (shareConfigBean.getQzoneConfig()!=null){
                data.add("QQ空间");
            }
            if (shareConfigBean.getQrConfig()!=null){
                data.add("复制二维码");
            }
            if (shareConfigBean.getShareUrl()!=null){
                data.add("复制链接");
            }
            // The adapter starts with no items (null) but holds the whole config. setNewData then
            // supplies the labels, one grid cell each.
            ShareAdapter adapter = new ShareAdapter(null,shareConfigBean,this);
            GridLayoutManager layoutManager = new GridLayoutManager(this,4);
            rvShare2.setLayoutManager(layoutManager);
            rvShare2.setAdapter(adapter);
            adapter.setNewData(data);

        }else  if ("1".equals(type)){
            // Type "1" uses the same platform grid as type "2", but without the invite summary.
            ll_type1.setVisibility(View.VISIBLE);
            ll_type2.setVisibility(View.GONE);
            ct_type3.setVisibility(View.GONE);

            GlideApp.with(this).load(shareConfigBean.getImageUrl()).into(img_share);

            // The notice bar is always hidden for type "1", whatever is cached.
            rl_share_notices.setVisibility(View.GONE);

            // 可分享的平台
            List<String> data = new ArrayList<>();
            if (shareConfigBean.getWechatConfig()!=null){
                data.add("微信");
            }
            if (shareConfigBean.getVxConfig()!=null){
                data.add("朋友圈");
            }
            if (shareConfigBean.getQqConfig()!=null){
                data.add("QQ");
            }
            if (shareConfigBean.getQzoneConfig()!=null){
                data.add("QQ空间");
            }
            if (shareConfigBean.getQrConfig()!=null){
                data.add("复制二维码");
            }
            if (shareConfigBean.getShareUrl()!=null){
                data.add("复制链接");
            }
            ShareAdapter adapter = new ShareAdapter(null,shareConfigBean,this);
            GridLayoutManager layoutManager = new GridLayoutManager(this,4);
            rvShare1.setLayoutManager(layoutManager);
            rvShare1.setAdapter(adapter);
            adapter.setNewData(data);
        } else if ("3".equals(type)){

            // Type "3" draws the leaderboard layout. Its ranking content arrives separately
            // through showRankDate.
            ll_type1.setVisibility(View.GONE);
            ll_type2.setVisibility(View.GONE);
            ct_type3.setVisibility(View.VISIBLE);
            // Both buttons show the same label. The top one follows getTopBtnGotoUrl, and the
            // bottom one opens the share popup.
            tvHeadButton.setText(shareConfigBean.getBtnName());
            tvBottomButton.setText(shareConfigBean.getBtnName());
            Glide.with(this).load(shareConfigBean.getImageUrl()).into(ivHead3);

            // The tip line is shown only when getRankTips is non-empty (null counts as empty).
            if (TextUtils.isEmpty(shareConfigBean.getRankTips())){
                tvTips.setVisibility(View.GONE);
            }else {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(shareConfigBean.getRankTips());
            }

            String loadFile = SPUtils.getInstance().getString("load_file_bean");
            SaveBean saveBean = GsonUtils.getInstance().getClassBean(loadFile, SaveBean.class);
            // Same rule as type "2" (more than one notice), but read from the separate
            // getShare3Notices list.
            if (saveBean!=null && saveBean.getShare3Notices()!=null && saveBean.getShare3Notices().size()>1){
                rl_share_notices.setVisibility(View.VISIBLE);
                FlipperUtils.flipShareData(this,flipperTipOff,saveBean.getShare3Notices());
            }else {
                rl_share_notices.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(shareConfigBean.getBubble())){
                tvThirdBuble.setVisibility(View.VISIBLE);
                tvThirdBuble.setText(shareConfigBean.getBubble());
            }else {
                tvThirdBuble.setVisibility(View.GONE);
            }


            // 活动福利说明
            ShareConfigBean.WelfareBean welfare = shareConfigBean.getWelfare();
            // A null welfare hides the whole benefits block. Otherwise its subtitle, postscript
            // and content lines are shown, the lines in a vertical list.
            if (welfare == null){
                ctTips.setVisibility(View.GONE);
            }else {
                ctTips.setVisibility(View.VISIBLE);
                tvSubtitle.setText(welfare.getSubTitle());
                tvTipsPs.setText(welfare.getPsText());

                TextAdapter textAdapter = new TextAdapter(null);
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
                rvTipsContent.setLayoutManager(layoutManager1);
                rvTipsContent.setAdapter(textAdapter);
                textAdapter.setNewData(welfare.getContents());
            }

            // The first ranking request uses the config's rankFocus with a null period, and the
            // matching tab is checked and restyled. An empty focus sends no request and checks no
            // tab. A value other than "day", "week" or "month" still sends a request but checks no
            // tab, and getCheck then reports "day" to the period arrows.
            if (!TextUtils.isEmpty(shareConfigBean.getRankFocus())) {
                getRankDate(null,shareConfigBean.getRankFocus());
                if ("day".equals(shareConfigBean.getRankFocus())){
                    rlDay.setChecked(true);
                    rlWeek.setChecked(false);
                    rlMonth.setChecked(false);
                    setCheck();
                }else if ("week".equals(shareConfigBean.getRankFocus())){
                    rlDay.setChecked(false);
                    rlWeek.setChecked(true);
                    rlMonth.setChecked(false);
                    setCheck();
                }else if ("month".equals(shareConfigBean.getRankFocus())){
                    rlDay.setChecked(false);
                    rlWeek.setChecked(false);
                    rlMonth.setChecked(true);
                    setCheck();
                }
            }
            // Each tab click checks only that tab, restyles all three through setCheck and
            // requests that range with a null period, the same as the first request. Tapping the
            // tab that is already checked requests again.
            rlDay.setOnClickListener(view -> {
                rlDay.setChecked(true);
                rlWeek.setChecked(false);
                rlMonth.setChecked(false);
                setCheck();
                getRankDate(null,"day");
            });

            rlWeek.setOnClickListener(view -> {
                rlDay.setChecked(false);
                rlWeek.setChecked(true);
                rlMonth.setChecked(false);
                setCheck();
                getRankDate(null,"week");
            });

            rlMonth.setOnClickListener(view -> {
                rlDay.setChecked(false);
                rlWeek.setChecked(false);
                rlMonth.setChecked(true);
                setCheck();
                getRankDate(null,"month");
            });

            // getReplacedSpannableText builds the entry text, coloured with the text_red colour
            // resource. A tap hands the entry URL to ActivitySkipUtils.onInterceptUrl with false.
            ForegroundColorSpan orange = new ForegroundColorSpan(getResources().getColor(R.color.text_red));
            tvCodePop.setText(MyApplication.getReplacedSpannableText(shareConfigBean.getEntryText(),orange));
            ZodiacUtil.setTouchDelegate(tvCodePop,20);
            tvCodePop.setOnClickListener(view -> {
                ActivitySkipUtils.onInterceptUrl(this,shareConfigBean.getEntryGotoUrl(),false);
            });

            // The rule link appears only when getDetail() is non-null, and the popup it opens
            // shows that detail.
            if(shareConfigBean.getDetail() == null){
                tvRule.setVisibility(View.GONE);
            }else {
                tvRule.setVisibility(View.VISIBLE);
                tvRule.setOnClickListener(view -> {
                    ActivityRulePopup popup = new ActivityRulePopup(this);
                    popup.setContent(shareConfigBean.getDetail());
                    popup.showPopupWindow();
                });
            }

            // The head image and the bottom button both open the share popup for the same config.
            ivHead3.setOnClickListener(view -> {
                // 弹出分享功能
                showSharePop(shareConfigBean);
            });


            // 按钮缩放动画 tvHeadButton
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(tvHeadButton, "scaleX", 0.8f, 0.9f,0.9f,0.8f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(tvHeadButton, "scaleY", 0.8f, 0.9f,0.9f,0.8f);
            // A repeat count of -1 is ValueAnimator.INFINITE. The pulse runs until onDestroy
            // cancels the set.
            scaleXAnimator.setRepeatCount(-1);
            scaleYAnimator.setRepeatCount(-1);
            // With four values spread evenly over 2000 ms and a linear interpolator, the scale
            // rises from 0.8 to 0.9 in about 667 ms, holds about 667 ms, then falls back. It ends
            // where it began, so each repeat joins smoothly. setDuration on the set replaces the
            // durations of both child animators.
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXAnimator,scaleYAnimator);
            animatorSet.setDuration(2000);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();

            //手指动画
            Glide.with(this).load((R.mipmap.icon_invite_finger_white)).apply(
                    RequestOptions.bitmapTransform(new RotateTransformation( - 45f))
            ).into(ivFinger);

            // The top button routes its URL through ActivitySkipUtils.onInterceptUrl with false,
            // the same way as the entry text.
            tvHeadButton.setOnClickListener(view -> {
                ActivitySkipUtils.onInterceptUrl(this,shareConfigBean.getTopBtnGotoUrl(),false);
            });

            tvBottomButton.setOnClickListener(view -> showSharePop(shareConfigBean));

            // Same values, timing and endless repeat as the button pulse, applied to the finger
            // image, which Glide loads with RotateTransformation(-45f).
            ObjectAnimator _scaleXAnimator = ObjectAnimator.ofFloat(ivFinger, "scaleX", 0.8f, 0.9f,0.9f,0.8f);
            ObjectAnimator _scaleYAnimator = ObjectAnimator.ofFloat(ivFinger, "scaleY", 0.8f, 0.9f,0.9f,0.8f);
            _scaleXAnimator.setRepeatCount(-1);
            _scaleYAnimator.setRepeatCount(-1);
            _animatorSet = new AnimatorSet();
            _animatorSet.playTogether(_scaleXAnimator,_scaleYAnimator);
            _animatorSet.setDuration(2000);
            _animatorSet.setInterpolator(new LinearInterpolator());
            _animatorSet.start();
        }
    }

    /**
     * Asks the server whether the user can withdraw, then routes by the result. accountId and
     * sessionId are read from SPUtils and each is added only when non-empty, so with neither
     * stored the request body is built from an empty map. The call runs on the io scheduler, and
     * its result is handled on the main thread.
     */
    private void withDraw() {
        // 判断提现是否可以支付
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if(!StringUtils.isEmpty(accountId)){
            params.put("accountId",  accountId);
        }
        if(!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId",sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(params);
        ApiModel.getInstance().withdrawCheck(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<WithdrawCheckBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<WithdrawCheckBean> value) {
                        // 判断是否可以提现
                        DialogLoadingUtil.closeLoadingDialog();
                        // A null data field falls through to nothing beyond closing the loading
                        // dialog.
                        WithdrawCheckBean bean = value.data;
                        if (bean != null) {
                            // Result 1 opens WalletWithdrawalActivity with the check bean as the
                            // "bean" extra. Result 2 shows a popup. Result 3 opens
                            // RealNameActivity with the mobile number. Result 4 opens
                            // AddBankActivity with the real name. Any other result does nothing.
                            switch (bean.getResult()) {
                                case 1 :
                                    Intent intent = new Intent(ShareInfoActivity.this, WalletWithdrawalActivity.class);
                                    intent.putExtra("bean",bean);
                                    startActivity(intent);
                                    break;
                                case 2 :
                                    SystemNotifyAlertBean test = new SystemNotifyAlertBean();
                                    CustomAlertBean customAlertBean = new CustomAlertBean();
                                    CustomAlertBean.ButtonsBean buttonsBean1 = new CustomAlertBean.ButtonsBean();
                                    CustomAlertBean.ButtonsBean buttonsBean2 = new CustomAlertBean.ButtonsBean();

                                    List<CustomAlertBean.ButtonsBean> list = new ArrayList<>();

                                    buttonsBean1.setName(bean.getBtnName1());
                                    buttonsBean1.setGotoUrl(bean.getGotoUrl1());

                                    buttonsBean2.setName(bean.getBtnName2());
                                    buttonsBean2.setGotoUrl(bean.getGotoUrl2());

                                    list.add(buttonsBean1);
                                    list.add(buttonsBean2);

                                    // The popup can be closed, and its two buttons take their
                                    // labels and target URLs from btnName1/gotoUrl1 and
                                    // btnName2/gotoUrl2, in that order.
                                    customAlertBean.setCanClose(true);
                                    customAlertBean.setContent(bean.getContent());
                                    customAlertBean.setImageUrl(bean.getImage());
                                    customAlertBean.setTitle(bean.getTitle());
                                    customAlertBean.setButtons(list);

                                    test.setCustomAlert(customAlertBean);
                                    // The popup is attached to whatever
                                    // MyApplication.getActivity() returns.
                                    new SystemNotifyPop(MyApplication.getActivity(),test).showPopupWindow();
                                    break;
                                case 3 :
                                    Intent intent1 = new Intent(ShareInfoActivity.this, RealNameActivity.class);
                                    intent1.putExtra("phone",bean.getMobile());
                                    startActivity(intent1);
                                    break;
                                case 4 :
                                    Intent intent2 = new Intent(ShareInfoActivity.this, AddBankActivity.class);
                                    intent2.putExtra("name",bean.getRealName());
                                    startActivity(intent2);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog closes and nothing else happens: no message and no
                        // navigation.
                        DialogLoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a new popup on every call, filled from the config passed in.
     */
    private void showSharePop(ShareConfigBean value){
        ActivitySharePopup sharePopup = new ActivitySharePopup(this);
        sharePopup.setContent(value);
        sharePopup.showPopupWindow();
    }

    /**
     * Styles each tab label from its checked state. A checked label is #594BEE at 18, an unchecked
     * one white at 16; setTextSize(float) takes sp units. Callers change the checked states first
     * and then call this.
     */
    private void setCheck(){
        if (rlDay.isChecked()){
            tvDay.setTextColor(Color.parseColor("#594BEE"));
            tvDay.setTextSize(18);
        }else {
            tvDay.setTextColor(Color.parseColor("#ffffff"));
            tvDay.setTextSize(16);
        }
        if (rlWeek.isChecked()){
            tvWeek.setTextColor(Color.parseColor("#594BEE"));
            tvWeek.setTextSize(18);
        }else {
            tvWeek.setTextColor(Color.parseColor("#ffffff"));
            tvWeek.setTextSize(16);
        }
        if (rlMonth.isChecked()){
            tvMonth.setTextColor(Color.parseColor("#594BEE"));
            tvMonth.setTextSize(18);
        }else {
            tvMonth.setTextColor(Color.parseColor("#ffffff"));
            tvMonth.setTextSize(16);
        }
    }

    /**
     * 显示邀请排行榜内容
     */
    @Override
    public void showRankDate(RankDateBean value) {
        // A null result changes nothing on screen.
        if (value!=null){
            ForegroundColorSpan orangered = new ForegroundColorSpan(Color.parseColor("#FE6C2E"));
            tvDate.setText(value.getPeriod());
            List<String> rankBonus = value.getPeriodBouns();
            // The bonus list needs at least five entries. Indexes 0 to 2 go to the podium, 3 to
            // the fourth-place row and 4 to the tenth-place row. With fewer entries, all bonus
            // texts keep what they showed before.
            if (rankBonus!=null && rankBonus.size()>=5){

                // Example: a bonus of "188" becomes "188元". StyleSpan makes characters 0 to 3
                // ("188") bold, and AbsoluteSizeSpan(20, true) draws "元" (3 to 4) at 20 dp, since
                // true means the size is in dip.
                String stringOne = rankBonus.get(0)+"元";
                String stringTwo = rankBonus.get(1)+"元";
                String stringThree = rankBonus.get(2)+"元";
                SpannableString spannableStringOne = new SpannableString(stringOne);
                spannableStringOne.setSpan(new StyleSpan(Typeface.BOLD),0,rankBonus.get(0).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置粗体属性
                spannableStringOne.setSpan(new AbsoluteSizeSpan(20,true),rankBonus.get(0).length(),stringOne.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvFirstBonus.setText(spannableStringOne);
                SpannableString spannableStringTwo = new SpannableString(stringTwo);
                spannableStringTwo.setSpan(new StyleSpan(Typeface.BOLD),0,rankBonus.get(1).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置粗体属性
                spannableStringTwo.setSpan(new AbsoluteSizeSpan(20,true),rankBonus.get(1).length(),stringTwo.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvSecondBonus.setText(spannableStringTwo);
                SpannableString spannableStringThree = new SpannableString(stringThree);
                spannableStringThree.setSpan(new StyleSpan(Typeface.BOLD),0,rankBonus.get(2).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置粗体属性
                spannableStringThree.setSpan(new AbsoluteSizeSpan(20,true),rankBonus.get(2).length(),stringThree.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvThirdBonus.setText(spannableStringThree);
                // Fourth- and tenth-place bonuses get the suffix as plain text, with no spans.
                tvFourthBonus.setText(rankBonus.get(3)+"元");
                tvTenthBonus.setText(rankBonus.get(4)+"元");
            }
            List<String> periods = value.getPeriods();
            if (periods!=null && periods.size() != 0){
                // Finds the index of the returned period by equality. If the list has duplicates,
                // the last match wins. If there is no match, currentPeriod keeps its previous
                // value.
                for (int i=0;i<periods.size();i++){
                    if (value.getPeriod().equals(periods.get(i))){
                        currentPeriod = i;
                    }
                }
                // Example: with three periods, index 0 hides the previous arrow, index 1 shows
                // both, and index 2 hides the next arrow. The handlers are only reachable when
                // their arrow is visible.
                if ((currentPeriod-1) < 0){
                    tvLastPeriod.setVisibility(View.GONE);
                }else {
                    tvLastPeriod.setVisibility(View.VISIBLE);
                }
                if ((currentPeriod+1) == periods.size()){
                    tvNextPeriod.setVisibility(View.GONE);
                }else {
                    tvNextPeriod.setVisibility(View.VISIBLE);
                }
                // The arrows request the neighbouring period for whichever tab getCheck reports
                // when tapped. They go to the presenter directly and show the same loading dialog
                // that getRankDate would.
                tvLastPeriod.setOnClickListener(view -> {
                    DialogLoadingUtil.showLoadingDialog(this);
                    presenter.getRankDate(periods.get(currentPeriod-1),getCheck());
                });
                tvNextPeriod.setOnClickListener(view -> {
                    DialogLoadingUtil.showLoadingDialog(this);
                    presenter.getRankDate(periods.get(currentPeriod+1),getCheck());
                });
            }

            // The user's own rank line is hidden when getRankText is empty. Otherwise it is
            // highlighted in #FE6C2E.
            if (TextUtils.isEmpty(value.getRankText())){
                ctMyGrade.setVisibility(View.GONE);
            }else {
                ctMyGrade.setVisibility(View.VISIBLE);
                tvGradeContent.setText(MyApplication.getReplacedSpannableText(value.getRankText(),orangered));
            }

            // A periodStatus of 1 hides the podium, both expand toggles and both lists; the bonus
            // amounts and period arrows above still show. Any other status draws the ranks.
            if (value.getPeriodStatus() == 1){
                tvCheckFourth.setVisibility(View.GONE);
                tvCheckTenth.setVisibility(View.GONE);
                rlFirst.setVisibility(View.GONE);
                rlSecond.setVisibility(View.GONE);
                rlThird.setVisibility(View.GONE);
                rvFourthList.setVisibility(View.GONE);
                rvTenthList.setVisibility(View.GONE);
            }else {

                tvCheckFourth.setVisibility(View.VISIBLE);
                tvCheckTenth.setVisibility(View.VISIBLE);

                // 这一步必须要做,否则不会显示.
                Drawable drawableUp = getResources().getDrawable(R.mipmap.icon_check_up);
                drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                Drawable drawableDown = getResources().getDrawable(R.mipmap.icon_check_down);
                drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                // Both toggles start collapsed: the down arrow with the tag "up". The tag holds
                // the toggle's state, and each click handler below flips the arrow, the tag and
                // the visibility of its list together.
                tvCheckFourth.setCompoundDrawables(null, null, drawableDown, null);
                tvCheckFourth.setCompoundDrawablePadding(5);
                tvCheckFourth.setTag("up");

                tvCheckTenth.setCompoundDrawables(null, null, drawableDown, null);
                tvCheckTenth.setCompoundDrawablePadding(5);
                tvCheckTenth.setTag("up");


                List<RankDateBean.RanksBean> rankList = value.getRanks();
                if (rankList != null && rankList.size()!=0){
                    // Stores each rank's 1-based position as a string, so the list rows can show
                    // their place; for example, index 3 becomes "4".
                    for (int i=0;i<rankList.size();i++){
                        rankList.get(i).setPosition((i+1)+"");
                    }
                    // The podium shows at most three entries. One rank fills first place only, two
                    // fill first and second, and three or more fill all three slots.
                    if (rankList.size() == 1){
                        RankDateBean.RanksBean firstBean = rankList.get(0);
                        rlFirst.setVisibility(View.VISIBLE);
                        Glide.with(this).load(firstBean.getAvatarGif()).into(ivFirstHead);
                        tvFirstName.setText(firstBean.getNickName());
                        tvFirstGrade.setText(MyApplication.getReplacedSpannableText(firstBean.getInviteText(),orangered));
                        tvFirstCode.setText(firstBean.getShareCode());
                    }else if (rankList.size() == 2){
                        RankDateBean.RanksBean firstBean = rankList.get(0);
                        rlFirst.setVisibility(View.VISIBLE);
                        Glide.with(this).load(firstBean.getAvatarGif()).into(ivFirstHead);
                        tvFirstName.setText(firstBean.getNickName());
                        tvFirstGrade.setText(MyApplication.getReplacedSpannableText(firstBean.getInviteText(),orangered));
                        tvFirstCode.setText(firstBean.getShareCode());

                        RankDateBean.RanksBean secondBean = rankList.get(1);
                        rlSecond.setVisibility(View.VISIBLE);
                        Glide.with(this).load(secondBean.getAvatarGif()).into(ivSecondHead);
                        tvSecondName.setText(secondBean.getNickName());
                        tvSecondGrade.setText(MyApplication.getReplacedSpannableText(secondBean.getInviteText(),orangered));
                        tvSecondCode.setText(secondBean.getShareCode());
                    }else if (rankList.size() >= 3){
                        RankDateBean.RanksBean firstBean = rankList.get(0);

                        rlFirst.setVisibility(View.VISIBLE);
                        Glide.with(this).load(firstBean.getAvatarGif()).into(ivFirstHead);
                        tvFirstName.setText(firstBean.getNickName());
                        tvFirstGrade.setText(MyApplication.getReplacedSpannableText(firstBean.getInviteText(),orangered));
                        tvFirstCode.setText(firstBean.getShareCode());


                        RankDateBean.RanksBean secondBean = rankList.get(1);
                        rlSecond.setVisibility(View.VISIBLE);
                        Glide.with(this).load(secondBean.getAvatarGif()).into(ivSecondHead);
                        tvSecondName.setText(secondBean.getNickName());
                        tvSecondGrade.setText(MyApplication.getReplacedSpannableText(secondBean.getInviteText(),orangered));
                        tvSecondCode.setText(secondBean.getShareCode());


                        RankDateBean.RanksBean thirdBean = rankList.get(2);
                        rlThird.setVisibility(View.VISIBLE);
                        Glide.with(this).load(thirdBean.getAvatarGif()).into(ivThirdHead);
                        tvThirdName.setText(thirdBean.getNickName());
                        tvThirdGrade.setText(MyApplication.getReplacedSpannableText(thirdBean.getInviteText(),orangered));
                        tvThirdCode.setText(thirdBean.getShareCode());
                    }
                    // Lists of 4 to 10 ranks put everything from the fourth place on into the
                    // first expandable list. For 8 ranks, that is indexes 3–7, which is five rows.
                    // The tenth-place toggle gets an empty handler here.
                    if (rankList.size()>3 && rankList.size() <=10) {
                        List<RankDateBean.RanksBean> rankFour = new ArrayList<>();
                        for (int i = 3; i < rankList.size(); i++) {
                            rankFour.add(rankList.get(i));
                        }
                        InviteAdapter adapterFour = new InviteAdapter(null);
                        LinearLayoutManager layoutManagerFour = new LinearLayoutManager(this);
                        rvFourthList.setLayoutManager(layoutManagerFour);
                        rvFourthList.setAdapter(adapterFour);
                        adapterFour.setNewData(rankFour);

                        // Tag "up" means collapsed: a tap shows the up arrow, sets "down" and
                        // reveals the list. Any other tag goes back to collapsed.
                        tvCheckFourth.setOnClickListener(view -> {
                            if ("up".equals(tvCheckFourth.getTag())){
                                tvCheckFourth.setCompoundDrawables(null, null, drawableUp, null);
                                tvCheckFourth.setCompoundDrawablePadding(5);
                                tvCheckFourth.setTag("down");
                                rvFourthList.setVisibility(View.VISIBLE);
                            }else {
                                tvCheckFourth.setCompoundDrawables(null, null, drawableDown, null);
                                tvCheckFourth.setCompoundDrawablePadding(5);
                                tvCheckFourth.setTag("up");
                                rvFourthList.setVisibility(View.GONE);
                            }
                        });

                        tvCheckTenth.setOnClickListener(view -> {
                        });
                    }
                    // With more than ten ranks, indexes 3 to 9 (places 4 to 10, seven rows) go to
                    // the first list and indexes from 10 on go to the second. For 15 ranks that is
                    // seven rows and five rows.
                    if (rankList.size() >10){
                        List<RankDateBean.RanksBean> rankFour = new ArrayList<>();
                        for (int i = 3; i < 10; i++) {
                            rankFour.add(rankList.get(i));
                        }
                        InviteAdapter adapterFour = new InviteAdapter(null);
                        LinearLayoutManager layoutManagerFour = new LinearLayoutManager(this);
                        rvFourthList.setLayoutManager(layoutManagerFour);
                        rvFourthList.setAdapter(adapterFour);
                        adapterFour.setNewData(rankFour);

                        tvCheckFourth.setOnClickListener(view -> {
                            if ("up".equals(tvCheckFourth.getTag())){
                                tvCheckFourth.setCompoundDrawables(null, null, drawableUp, null);
                                tvCheckFourth.setCompoundDrawablePadding(5);
                                tvCheckFourth.setTag("down");
                                rvFourthList.setVisibility(View.VISIBLE);
                            }else {
                                tvCheckFourth.setCompoundDrawables(null, null, drawableDown, null);
                                tvCheckFourth.setCompoundDrawablePadding(5);
                                tvCheckFourth.setTag("up");
                                rvFourthList.setVisibility(View.GONE);
                            }
                        });


                        List<RankDateBean.RanksBean> rankTen = new ArrayList<>();
                        for (int i = 10; i < rankList.size(); i++) {
                            rankTen.add(rankList.get(i));
                        }
                        InviteAdapter adapterten = new InviteAdapter(null);
                        LinearLayoutManager layoutManagerten = new LinearLayoutManager(this);
                        rvTenthList.setLayoutManager(layoutManagerten);
                        rvTenthList.setAdapter(adapterten);
                        adapterten.setNewData(rankTen);
                        // The tenth-place toggle follows the same tag cycle as the fourth-place
                        // one, but for the list of ranks beyond ten.
                        tvCheckTenth.setOnClickListener(view -> {
                            if ("up".equals(tvCheckTenth.getTag())){
                                tvCheckTenth.setCompoundDrawables(null, null, drawableUp, null);
                                tvCheckTenth.setCompoundDrawablePadding(5);
                                tvCheckTenth.setTag("down");
                                rvTenthList.setVisibility(View.VISIBLE);
                            }else {
                                tvCheckTenth.setCompoundDrawables(null, null, drawableDown, null);
                                tvCheckTenth.setCompoundDrawablePadding(5);
                                tvCheckTenth.setTag("up");
                                rvTenthList.setVisibility(View.GONE);
                            }
                        });
                    }
                }else {
                    // An empty or null rank list hides all three podium slots.
                    rlFirst.setVisibility(View.GONE);
                    rlSecond.setVisibility(View.GONE);
                    rlThird.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reports the first checked tab in the order day, week, month. With none checked, it falls
     * back to "day".
     */
    private String getCheck() {
        if (rlDay.isChecked()){
            return "day";
        }else if (rlWeek.isChecked()){
            return "week";
        }else if (rlMonth.isChecked()){
            return "month";
        }else {
            return "day";
        }
    }

    @Override
    public void shareSuccess(Boolean value) {

    }

    /**
     * Shows the loading dialog, then asks the presenter for the given period and range. The first
     * request and the tab clicks come through here, always with a null period.
     */
    private void getRankDate(String period,String focus){
        DialogLoadingUtil.showLoadingDialog(this);
        presenter.getRankDate(period,focus);
    }

}
