/*
 * Shows the user's wallet as two pages, gold and coupons, in a ViewPager with a sliding tab strip.
 * initView sets up the header and the status-bar spacer. initData creates the presenter, reads the
 * "coupon" and "tag" intent extras, shows a loading dialog and builds the pages. The tag chooses
 * which page opens first. onDestroy unsubscribes the presenter that initData created.
 */
package com.velterex.goo.ui.mine.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velterex.goo.R;
import com.velterex.goo.base.adapter.TabPagerAdapter;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.model.UserPocketBean;
import com.velterex.goo.ui.mine.contract.WalletContract;
import com.velterex.goo.ui.mine.fragment.CouponFragment;
import com.velterex.goo.ui.mine.fragment.GoldFragment;
import com.velterex.goo.ui.mine.presenter.WalletPresenter;
import com.velterex.goo.widget.library.base.helper.StatusBarUtil;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.HttpException;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.widget.flycotab.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: <我的钱包、余额>
 */
public class WalletActivity extends BaseCustomActivity implements WalletContract.View  {
    /**
     * Filled by WalletActivity_ViewBinding from the layout returned by getContentView.
     */
    @BindView(R.id.st_act_wallet)
    SlidingTabLayout stWallet;
    @BindView(R.id.vp_act_wallet_content)
    ViewPager vpWallet;
    @BindView(R.id.position_view)
    View positionView;

    /**
     * These starting titles are replaced in initFragmentListAndAdapter before the adapter or the
     * tab strip reads mTitles.
     */
    private String[] mTitles = new String[]{"余额","金币"};

    private List<Fragment> mFragments;

    private GoldFragment goldFragment;
    private CouponFragment couponFragment;
    private TabPagerAdapter tabAdapter;

    private WalletPresenter mPresenter;

    /**
     * Set only when the "coupon" extra is a MyCouponPageBean; otherwise it stays null.
     */
    private UserInfoBean.MyCouponPageBean myCouponPageBean;
    /**
     * "gold" or "coupon" chooses the starting page; any other value, including null, falls back to
     * page 0.
     */
    private String tag;
    /**
     * Reset to null whenever getPocketLogInfo is called with an empty or null lastId.
     */
    private String mLastId;   //上次查询的 lastId


    @Override
    public int getContentView() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        initHeader();
    }

    @Override
    public void initData() {
        // Created first because onDestroy calls unSubscribe on it and would fail if it were still
        // null.
        mPresenter = new WalletPresenter(this);
        Intent intent = getIntent();
        Serializable f = intent.getSerializableExtra("coupon");
        // The instanceof check leaves the field null when the extra is missing or of another type,
        // instead of throwing ClassCastException.
        if (f instanceof UserInfoBean.MyCouponPageBean){
            myCouponPageBean = (UserInfoBean.MyCouponPageBean) f;
        }
        tag = intent.getStringExtra("tag");

        DialogLoadingUtil.showLoadingDialog(this);
        // 获取总的  钱包 金额信息
        getPocketLogInfo(null);

        initFragmentListAndAdapter();
    }

    @Override
    public void initListener() {

    }

    private void initHeader(){
        setHeaderTitle(R.string.my_wallet);
        // The back arrow simply finishes the activity.
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v->{
            finish();
        });

        StatusBarUtil.setStatusBarMode(this, true);
        // From KitKat on, the spacer view is resized to the status bar's height so the content
        // below it starts under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight ;
            //获取状态栏高度
            statusBarHeight = getStatusBarHeight();
            //占位 View 的高度设为状态栏高度
            ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            positionView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Page order and title order must match, because the adapter and the tab strip both index the
     * same array: index 0 is gold and index 1 is coupons.
     */
    private void initFragmentListAndAdapter(){
        mFragments  = new ArrayList<>();
        goldFragment = new GoldFragment();
        mFragments.add(goldFragment);
        mTitles = new String[]{"金币", "优惠券"};
        couponFragment = new CouponFragment();
        mFragments.add(couponFragment);
        // A limit of 1 keeps one page alive on each side of the current one, so with only two
        // pages both fragments stay in memory.
        vpWallet.setOffscreenPageLimit(1);  //只缓存2个Fragment
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragments ,mTitles);
        vpWallet.setAdapter(tabAdapter);
        stWallet.setViewPager(vpWallet,  mTitles);

        // For example, tag "coupon" selects index 1: the pager jumps there without the
        // smooth-scroll animation (false), and the tab strip is set to the same index so both stay
        // in step.
        if ("gold".equals(tag)) {
            //金币
            vpWallet.setCurrentItem(0, false);
            stWallet.setCurrentTab(0);
        } else if ("coupon".equals(tag)) {
            //优惠券
            vpWallet.setCurrentItem(1, false);
            stWallet.setCurrentTab(1);
        } else {
            vpWallet.setCurrentItem(0, false);
            stWallet.setCurrentTab(0);
        }
    }

    /**
     * A null or empty lastId means the first page, so mLastId is cleared. Any other value is put
     * into params under "lastId" to request the next page.
     */
    private void getPocketLogInfo(String lastId) {

        HashMap<String,Object> params = new HashMap<>();
        if (TextUtils.isEmpty(lastId)){
            //lastId 为null 的话  从第一页开始
            mLastId = null;
        } else {
            // 当lastId不为null时，即是 分页加载的请求页面
            params.put("lastId",lastId);
        }

    }


    /**
     * Callback from the presenter with the pocket query result; the body is empty.
     */
    @Override
    public void showQueryPocketInfo(int code, String msg, UserPocketBean userPocket) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions so no result arrives after the activity is gone.
        mPresenter.unSubscribe();
    }

    @Override
    public void failedConnectServer(Throwable e) {
        // Converts the throwable into an HttpException, passing false as the second argument, and
        // reads its code and display message.
        HttpException httpException = ExceptionUtils.handleException(e, false);
        httpException.getCode();
        httpException.getDisplayMessage();
    }


}
