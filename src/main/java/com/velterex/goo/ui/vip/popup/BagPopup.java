/*
 * Shows the user's bag gifts as paged grids with one indicator dot per page, and sends a tapped
 * gift to another user. Gifts come from the constructor list or, when that is null or empty, from
 * a request shown with a progress bar. setBagGifts fills the pager and rebuilds the dots, and page
 * changes move the selected dot. A tap posts a send request and blocks further taps through
 * isItemClickAble until it ends. On code 100 the listener is told and the bag silently reloads.
 * The popup slides in from the right and drops its listener on dismiss.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.adapter.GridPageAdapter;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnBeanExecuteListener;
import com.velterex.goo.model.BagPopBean;
import com.velterex.goo.model.GiftVoBean;
import com.velterex.goo.ui.vip.adapter.GiftAdapter;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.SizeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class BagPopup extends BasePopupWindow {

    @BindView(R.id.ctl_pop_bag_container)
    ConstraintLayout ctlContainer;

    @BindView(R.id.tv_pop_bag_title)
    TextView tvTitle;

    @BindView(R.id.iv_pop_bag_back_close)
    ImageView ivClose;

    @BindView(R.id.viewpager2_pop_bag)
    ViewPager2 viewPager2;

    @BindView(R.id.ll_pop_bag_indicator_container)
    LinearLayout llIndicatorRoot;

    @BindView(R.id.tv_pop_bag_empty_dir)
    TextView tvEmptyDir;

    @BindView(R.id.pbar_pop_bag)
    ProgressBar progressBar;

    /**
     * Its items are pages of gifts, so getItemCount is the page count used to size the dots.
     */
    private GridPageAdapter<GiftVoBean, GiftAdapter> gridPageAdapter;

    private OnBeanExecuteListener<GiftVoBean> listener;

    /**
     * False while a send request is pending; both onNext and onError set it back to true so taps
     * work again.
     */
    private boolean isItemClickAble = true;

    /**
     * Receiver of sent gifts; while empty, taps on gifts do nothing.
     */
    private String otherUserId;

    /**
     * An outside touch closes the popup only when MyApplication.isDebugPattern() is true. A null
     * or empty beanList starts a visible load that dismisses the popup on failure. Any other list
     * is shown without a request.
     */
    public BagPopup(Context context, String otherUserId, int screenHeight, List<GiftVoBean> beanList) {
        super(context);
        setOutSideDismiss(MyApplication.isDebugPattern());
        this.otherUserId = otherUserId;

        tvEmptyDir.setVisibility(View.INVISIBLE);
        // An all-zero ARGB color makes the popup's own background fully transparent.
        setBackgroundColor(0x00000000);

        setContentHeight(context, screenHeight);

        initGridPageAdapter();

        if (beanList == null || beanList.isEmpty()) {
            getBagGiftsFromServer(false);
        } else {
            setBagGifts(beanList, true);
        }
    }

    /**
     * The height is applied only when it exceeds the dp_120 size. A screenHeight of 0, for
     * example, keeps the layout's own height.
     */
    private void setContentHeight(Context context, int screenHeight) {
        int minHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_120);

        if (screenHeight > minHeight) {
            ViewGroup.LayoutParams params = ctlContainer.getLayoutParams();

            params.height = screenHeight;

            ctlContainer.setLayoutParams(params);
        }
    }

    private void initGridPageAdapter() {
        gridPageAdapter = new GridPageAdapter<GiftVoBean, GiftAdapter>(GiftAdapter.class, null) {
            @Override
            protected void onClickItem(int position, int pageNum, GiftVoBean itemBean) {
                setItemClickRes(itemBean);
            }
        };
        // Configures the grid drawn on each page: four columns and two rows.
        gridPageAdapter.setColumnCount(4);
        gridPageAdapter.setRowCount(2);

        viewPager2.setAdapter(gridPageAdapter);
        viewPager2.setOffscreenPageLimit(1);
        // Moves the selected dot whenever the pager settles on a page, including a page reached by
        // tapping a dot.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                switchToViewPagerPoint(position);
            }
        });
    }

    /**
     * Selects the dot at position modulo the dot count: with three dots and position 4, the dot at
     * index 1 is selected. chilCount2 prevents a modulo by zero when there are no dots, and the
     * loop then does nothing.
     */
    private void switchToViewPagerPoint(int position) {
        int chilCount = llIndicatorRoot.getChildCount();
        int chilCount2 = chilCount > 0 ? chilCount : 1;

        position = position % chilCount2;

        for (int i = 0; i < chilCount; i++) {
            View childView = llIndicatorRoot.getChildAt(i);
            childView.setSelected(i == position);
            childView.requestLayout();
        }
    }

    /**
     * Sends one gift to otherUserId. Taps are ignored while an earlier send is pending, for a null
     * gift, or when there is no receiver. The flag is cleared before the request, so a second tap
     * cannot start another send.
     */
    private void setItemClickRes(GiftVoBean itemBean) {
        // Captured for the callback, which passes it on to the listener.
        final GiftVoBean bean = itemBean;

        if (!isItemClickAble || itemBean == null) {
            return;
        }

        if (TextUtils.isEmpty(otherUserId)) {
            return;
        }

        String giftId = itemBean.getId();

        HashMap<String, String> itemParams = new HashMap();
        itemParams.put("giftId", giftId);
        itemParams.put("toAccountId", otherUserId);

        isItemClickAble = false;
        DialogLoadingUtil.showLoadingDialog(getContext());

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            itemParams.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            itemParams.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiModel.getRequestBody(itemParams);

        ApiModel.getInstance().sendBagGifts(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        DialogLoadingUtil.closeLoadingDialog();
                        showSendGiftRes(resultResponse.code, resultResponse.msg, bean);
                        isItemClickAble = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                        isItemClickAble = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Drops the result if the popup closed while the request ran, so a dismissed popup neither
     * notifies nor reloads. On code 100, the listener gets a one-element array and the bag is
     * refetched silently, so the grid shows what the server now reports. Other codes go to
     * ExceptionUtils.serviceException.
     */
    private void showSendGiftRes(Integer code, String msg, GiftVoBean itemBean) {
        if (!isShowing()) {
            return;
        }

        if (code == 100) { // 指定序列赠送成功
            if (listener != null) {
                listener.onExecuteBeanSuccessfully(new GiftVoBean[]{itemBean});
            }

            getBagGiftsFromServer(true);  // 刷新网络礼物包数据
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
    }

    /**
     * Replaces the pages and dots with beanList. isIntentSet marks a list handed to the
     * constructor; a null one is ignored and the display kept. Any other null or empty list
     * switches to the empty state: empty text shown, dots removed, pager cleared.
     */
    private void setBagGifts(List<GiftVoBean> beanList, boolean isIntentSet) {

        if (beanList == null && isIntentSet) {
            return;
        }

        if (beanList == null || beanList.isEmpty()) {  // 为空列表表示没有礼物
            tvEmptyDir.setVisibility(View.VISIBLE);
            llIndicatorRoot.removeAllViews();
            gridPageAdapter.setNewData(null);
            return;
        }

        // 获取当前item位置
        int currentItemNum = 0;
        // Saves the current page, modulo the old page count, before the data changes, so a reload
        // keeps the user on the same page if it still exists.
        int itemCount = gridPageAdapter.getItemCount();

        if (itemCount > 0) {
            currentItemNum = viewPager2.getCurrentItem() % itemCount;
        } else {
            currentItemNum = viewPager2.getCurrentItem();
        }

        // 设置viewpager2列表数据
        tvEmptyDir.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.GONE);
        gridPageAdapter.setNewDataList(beanList);

        // 设置指示器数量
        llIndicatorRoot.removeAllViews();

        // 设置item位置
        int pageCount = gridPageAdapter.getItemCount();

        // Falls back to the first page when the saved one no longer exists. For example, on page
        // index 2 of 3, a reload that yields 2 pages gives 2 >= 2, so page 0 is shown.
        if (currentItemNum < 0 || currentItemNum >= pageCount) {
            currentItemNum = 0;
        }

        // Jumps without animation. The dots do not exist yet, so any page callback here finds no
        // children. The dots built below take their selected state from currentItemNum instead.
        viewPager2.setCurrentItem(currentItemNum, false);

        //动态创建指示器
        Activity context = getContext();

        // Without an activity no dots are built, although the pages are already set.
        if (context != null) {
            int pointSize = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
            int pointMargin = SizeUtil.dipTopx(context, 4f);

            // Builds one dp_8 square dot per page, with 4dp side and bottom margins. Tapping a dot
            // scrolls smoothly to its page, and onPageSelected then moves the selection.
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(viewPager2.getContext());

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pointSize, pointSize);

                layoutParams.leftMargin = pointMargin;
                layoutParams.rightMargin = pointMargin;
                layoutParams.bottomMargin = pointMargin;

                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundResource(R.drawable.gift_indicator_selector);
                imageView.setSelected(currentItemNum == i);

                final int targetPosition = i;
                imageView.setOnClickListener(view -> {
                    viewPager2.setCurrentItem(targetPosition, true);
                });

                llIndicatorRoot.addView(imageView);
            }
        }
    }

    /**
     * isIntentSet true means a silent reload: no progress bar, errors ignored, and null data shows
     * the empty state. Otherwise, null data, a code other than 100 or a network error dismisses
     * the popup; the last two are reported first. Every callback hides the progress bar.
     */
    private void getBagGiftsFromServer(boolean isIntentSet) {
        if (!isIntentSet) { // 非静默加载需要展示加载进度条
            progressBar.setVisibility(View.VISIBLE);
        }

        HashMap<String, String> params = new HashMap();

        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiModel.getRequestBody(params);

        ApiModel.getInstance().getBagGiftsInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<BagPopBean>>() {
                    @Override
                    public void onNext(ResultResponse<BagPopBean> resultResponse) {
                        progressBar.setVisibility(View.GONE);

                        if (resultResponse.code == 100) {
                            BagPopBean resData = resultResponse.data;

                            if (isIntentSet) {
                                List<GiftVoBean> curBeanList = resData == null ? null : resData.getGifts();
                                setBagGifts(curBeanList, false);
                            } else {
                                if (resData == null) {
                                    dismiss(true);
                                } else {
                                    setBagGifts(resData.getGifts(), false);
                                }
                            }
                        } else {
                            if (!isIntentSet) {
                                ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                                dismiss(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);

                        if (!isIntentSet) {
                            ExceptionUtils.handleException(e);
                            dismiss(true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Wired to the close icon by BagPopup_ViewBinding; closes with the dismiss animation.
     */
    @OnClick(R.id.iv_pop_bag_back_close)
    public void dismissThis(View v) {
        dismiss(true);
    }

    public OnBeanExecuteListener<GiftVoBean> getOnBeanExecuteListener() {
        return listener;
    }

    public void setOnBeanExecuteListener(OnBeanExecuteListener<GiftVoBean> listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_bag_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Drops the listener when closed through here, so a send result that arrives later cannot
     * reach it.
     */
    @Override
    public void dismiss(boolean tryAnimator) {
        super.dismiss(tryAnimator);
        listener = null;
    }

    /**
     * Slides in from one full width to the right while fading from 0.8 to full opacity over 300
     * ms. The true argument makes both parts share the linear interpolator.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        );
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1f);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * Mirrors the show animation: slides out one full width to the right while fading to 0.8
     * opacity over 300 ms.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        );
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.8f);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }
}
