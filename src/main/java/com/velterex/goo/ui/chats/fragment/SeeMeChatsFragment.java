/*
 * Shows a two-column grid of users who visited the current user's profile, and decides what a tap
 * on each card does. The presenter loads list type 2. Refresh replaces the data, and load-more
 * pages by the message id of the last item. Each response is stored in the static chatsBeans. The
 * click handlers read it to choose between opening a profile or chat, spending a trial unlock, or
 * showing a purchase popup. A successful unlock flips the tapped card, reloads the list and then
 * opens the profile or chat. The fragment listens to OnPayObserver for masked users and payment
 * success until onDestroyView unregisters it.
 */
package com.velterex.goo.ui.chats.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.NetworkUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.listener.OnMaskUserListener;
import com.velterex.goo.listener.OnPayObserver;
import com.velterex.goo.listener.OnPayResultListener;
import com.velterex.goo.model.ChatsBean;
import com.velterex.goo.model.SeeMeChatsBean;
import com.velterex.goo.model.SeeMeSurplusBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.chats.adapter.SeeMeListAdapter;
import com.velterex.goo.ui.chats.contract.LookSeeContract;
import com.velterex.goo.ui.chats.presenter.LookSeePresenter;
import com.velterex.goo.ui.home.FlipperUtils;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.vip.popup.BuyVipPopupWindow;
import com.velterex.goo.ui.vip.popup.BuyVisitPGPopup;
import com.velterex.goo.widget.Rotate3dAnimation;
import com.velterex.goo.widget.library.base.mvp.BaseLazyFragment;
import com.velterex.goo.widget.library.constant.Constant;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * desc：看过我聊天列表
 */

public class SeeMeChatsFragment extends BaseLazyFragment<LookSeePresenter> implements LookSeeContract.View, View.OnClickListener ,OnMaskUserListener, OnPayResultListener {

    /**
     * Header block that is shown only while the latest refresh carried at least one visitor
     * message, and hidden otherwise.
     */
    @BindView(R.id.rl_fg_see_me)
    RelativeLayout rlFgSeeMe;
    @BindView(R.id.rlv_fg_see_me)
    RecyclerView rlvLooked;
    @BindView(R.id.refresh_fg_see_me)
    SmartRefreshLayout refreshLayout;
    /**
     * Cycles through the visitor messages filled in by FlipperUtils; flipping is stopped in
     * onDestroyView.
     */
    @BindView(R.id.flipper_fg_see_me_tip_off)
    ViewFlipper flipperTipOff;
    /**
     * Bottom purchase button; it is shown only when the trial count is zero or negative and the
     * response has a non-empty bottom button name.
     */
    @BindView(R.id.tv_see_me_buy)
    TextView tvSeeMe;
    /**
     * img_unsurplus and ll_surplus are set together by the response handlers: a count above 0
     * shows ll_surplus, a count of 0 shows img_unsurplus, and a negative count hides both.
     */
    @BindView(R.id.img_unsurplus)
    ImageView img_unsurplus;
    /**
     * Remaining trial unlock count as text; it is also decremented locally after each successful
     * unlock.
     */
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;
    @BindView(R.id.ll_surplus)
    ConstraintLayout ll_surplus;


    /**
     * Image in the empty view, switched between the no-data, data-error and network-error pictures
     * before the view is attached.
     */
    private ImageView emptyImage;
    private View emptyView;
    private LookSeeContract.Presenter presenter;
    private SeeMeListAdapter adapter;
    private BuyVipPopupWindow popup;
    /**
     * Latest response from either refresh or load-more, replaced on every call, including with
     * null. Because it is static, it is shared by every instance of this fragment. Click handlers
     * treat null as "no data" and do nothing or show a toast.
     */
    public static SeeMeChatsBean chatsBeans;
    private final boolean isNoVipUnlimited = true;
    /**
     * Set from outside through setActionType; actionType1 selects the popup shown by showPop.
     */
    private int actionType1;
    private int topActionType;
    private int centerX;
    private int centerY;
    private int depthZ = 700;
    private int duration = 600;
    private boolean isOpen = false;
    private Rotate3dAnimation openAnimation;

    /**
     * The adapter is created in stepRecyclerView, so this must run before initListener attaches
     * click listeners to it. The presenter created here serves every later load call.
     */
    @Override
    public void initView(View inflate) {
        presenter = new LookSeePresenter(this);
        stepRecyclerView();
        initCommentEmptyView();
        // Each flip of the visitor-message flipper slides with the marquee in/out animations.
        flipperTipOff.setInAnimation(getContext(), R.anim.anim_marquee_in);
        flipperTipOff.setOutAnimation(getContext(), R.anim.anim_marquee_out);
    }

    private void stepRecyclerView() {
        adapter = new SeeMeListAdapter(null);
        // A one-element array; only manager[0] is ever used.
        final GridLayoutManager[] manager = {new GridLayoutManager(getActivity(), 2)};
        rlvLooked.setLayoutManager(manager[0]);

        int divideSize = getResources().getDimensionPixelSize(R.dimen.dp_2);
        rlvLooked.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // In a two-column grid, adapter positions 0 and 1 form the first row, so they get
                // no top gap. Every other item gets dp_2 above it, and every item gets dp_2 below
                // and on both sides. Two stacked rows are therefore separated by 2 × dp_2: the
                // upper row's bottom plus the lower row's top.
                int index = parent.getChildAdapterPosition(view);
                if (index == 0 || index == 1) {
                    outRect.top = 0;
                } else {
                    outRect.top = divideSize;
                }
                outRect.bottom = divideSize;
                outRect.left = divideSize;
                outRect.right = divideSize;
            }
        });
        rlvLooked.setAdapter(adapter);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_see_me_chats;
    }

    @Override
    public void initData() {

    }

    private void initCommentEmptyView() {
        // The empty view is inflated against the list's parent. It is only attached to the adapter
        // when a response or error leaves nothing to show.
        emptyView = getEmptyView((ViewGroup) rlvLooked.getParent());
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyDir = emptyView.findViewById(R.id.tv_empty_dir);
        tvEmptyDir.setText(R.string.no_body_see_you);

        // Tapping the empty view acts as a retry: it refreshes the parent's counts, shows a
        // loading dialog and reloads list type 2.
        emptyView.setOnClickListener(v -> {
            notifyParentRefresh();
            DialogLoadingUtil.showLoadingDialog(getActivity());
            presenter.getChatsListData(2);
        });
    }

    /**
     * Registration with OnPayObserver is paired with the unregister calls in onDestroyView.
     */
    @Override
    public void initListener() {
        OnPayObserver.registerMaskUserTarget(this);
        OnPayObserver.registerPayResultTarget(this);
        setRefreshListener();
        // Tapping a card's chat icon opens the chat directly when the card is already visited or
        // either audit flag is set. Otherwise, with trials left above 0, it asks the presenter to
        // unlock and passes the card view for the flip animation. With no trials left, actionType
        // 3 opens the VIP popup and any other value opens the visit-package popup with
        // VisitForm[8]. Nothing happens while chatsBeans is null.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChatsBean look = SeeMeChatsFragment.this.adapter.getItem(position);
                if (view.getId() == R.id.iv_item_see_me_chat) {
                    if (look != null) {
                        if (look.isCheckVisited() || MyApplication.getTuiguangAudit() || MyApplication.isOnLineAudit()) {
                            new NimP2pIntentBuilder(getActivity(), look.getAccountId()).startActivity();
                        } else if (chatsBeans != null) {
                            if (chatsBeans.getVisitedTrialLeftTimes() > 0) {
                                presenter.getVisitedUnlock(look.getAccountId(), view);
                            } else {
                                String[] forms = getActivity().getResources().getStringArray(R.array.VisitForm);
                                if(chatsBeans.getActionType() == 3){
                                    new BuyVipPopupWindow(getActivity(), "VISITED", "VIP_VISITED_PAGE_CARD");
                                }else if(chatsBeans.getActionType() == 2){
                                    new BuyVisitPGPopup(getActivity(), forms[8], null);
                                }else{
                                    new BuyVisitPGPopup(getActivity(), forms[8], null);
                                }
                            }
                        }
                    }
                }
            }
        });
        // Tapping a card opens the visitor's profile when the card is visited or the online audit
        // flag is set; unlike the chat icon, the other audit flag is not checked here. Otherwise
        // it follows the same unlock path. With no trials left, actionType 3 shows the VIP popup
        // with VipForm[10], 2 shows the visit popup with VisitForm[8], and any other value does
        // nothing.
        adapter.setOnItemClickListener((adapter, view, position)->{
            ChatsBean look = SeeMeChatsFragment.this.adapter.getItem(position);
            if (look != null){
                if (look.isCheckVisited() || MyApplication.isOnLineAudit()) {
                    String accountId = look.getAccountId();

                    UserHomeOtherSeeyaActivity.startOtherHomeAct(getActivity(), accountId, 4);
                }else if(chatsBeans != null) {
                    if (chatsBeans.getVisitedTrialLeftTimes() > 0) {
                        presenter.getVisitedUnlock(look.getAccountId(), view);
                    } else {
                        if(chatsBeans.getActionType() == 3){
                            String[] forms = getResources().getStringArray(R.array.VipForm);
                            popup = new BuyVipPopupWindow(getActivity(), "VISITED", forms[10]);
                        }else if(chatsBeans.getActionType() == 2){
                            String[] forms = getResources().getStringArray(R.array.VisitForm);
                            new BuyVisitPGPopup(getActivity(), forms[8], null);
                        }
                    }
                }
            }
        });
    }



    /**
     * Refresh reloads the first page. Load-more sends the msgId of the last loaded item as the
     * paging cursor, or an empty string when the list is empty. For example, with 20 items the id
     * of item 19 is sent.
     */
    private void setRefreshListener() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                notifyParentRefresh();
                presenter.getChatsListData(2);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String messageId = "";
                if(!adapter.getData().isEmpty()){
                    int finalPosition = adapter.getData().size();
                    messageId = adapter.getData().get(finalPosition - 1).getMsgId();
                }
                presenter.getChatsLoadMoreData(2,messageId);
            }
        });
    }


    /**
     * Loads only for a logged-in user; onPaySucceed also goes through here, so a payment while
     * logged out triggers no reload.
     */
    @Override
    public void onLazyLoad() {
        if (MyApplication.isUserLoggedin()) {
            presenter.getChatsListData(2);
        }

    }

    /**
     * Uses bottomActionType rather than actionType: 3 shows the VIP popup with VipForm[11], 2
     * shows the visit popup with VisitForm[9]. Any other value, or no data, does nothing.
     */
    @OnClick(R.id.tv_see_me_buy)
    public void clickSeeMe() {
        if (chatsBeans != null){
            if(chatsBeans.getBottomActionType() == 3){
                String[] forms = getResources().getStringArray(R.array.VipForm);
                popup = new BuyVipPopupWindow(getActivity(), "VISITED", forms[11]);
            }else if(chatsBeans.getBottomActionType() == 2) {
                String[] forms = getResources().getStringArray(R.array.VisitForm);
                new BuyVisitPGPopup(getActivity(), forms[9], null);
            }
        }
    }

    @OnClick({R.id.img_unsurplus,R.id.ll_surplus})
    public void clickSurplus(View view){
        // img_unsurplus toggles which of the two counter views is visible and then schedules a
        // popup. ll_surplus opens a popup immediately, unless trials remain.
        switch (view.getId()){
            case R.id.img_unsurplus:
                if (img_unsurplus.getVisibility() == View.VISIBLE){
                    img_unsurplus.setVisibility(View.GONE);
                    ll_surplus.setVisibility(View.VISIBLE);
                }else{
                    img_unsurplus.setVisibility(View.VISIBLE);
                    ll_surplus.setVisibility(View.GONE);
                }
                // The popup opens 500 ms after the toggle so the visibility change is seen first;
                // the task posts back to the main thread and skips a detached fragment.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (getActivity() == null) {
                                return;
                            }
                            String[] forms = getActivity().getResources().getStringArray(R.array.VisitForm);
                            if(chatsBeans != null){
                                if(chatsBeans.getActionType() == 3){
                                    new BuyVipPopupWindow(getActivity(), "VISITED", "VIP_VISITED_PAGE_CARD");
                                }else if(chatsBeans.getActionType() == 2){
                                    new BuyVisitPGPopup(getActivity(), forms[10], null);
                                }else{
                                    new BuyVisitPGPopup(getActivity(), forms[10], null);
                                }
                            }
                        });
                    }
                };
                Timer time= new Timer();
                time.schedule(task, (long) 500);
                break;
            // With trials still left, or before any data has arrived, a toast tells the user to
            // tap a person instead. With no trials left, a popup is chosen by actionType: VIP for
            // 3, the visit popup with VisitForm[10] otherwise.
            case R.id.ll_surplus:
                if(chatsBeans != null) {
                    if (chatsBeans.getVisitedTrialLeftTimes() > 0) {
                        ToastUtils.showShort("别点我，点你感兴趣的人");
                    } else {
                        String[] forms = getActivity().getResources().getStringArray(R.array.VisitForm);
                        if(chatsBeans.getActionType() == 3){
                            new BuyVipPopupWindow(getActivity(), "VISITED", "VIP_VISITED_PAGE_CARD");
                        }else if(chatsBeans.getActionType() == 2){
                            new BuyVisitPGPopup(getActivity(), forms[10], null);
                        }else{
                            new BuyVisitPGPopup(getActivity(), forms[10], null);
                        }
                    }
                }else {
                    ToastUtils.showShort("别点我，点你感兴趣的人");
                }
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Only a ChatsFragment parent is asked to refresh; under any other parent this does nothing.
     */
    private void notifyParentRefresh() {
        if (getParentFragment() instanceof ChatsFragment) {
            ((ChatsFragment) getParentFragment()).refreshDataImmediately();
        }
    }

    /**
     * Returns null when the parent is not a ChatsFragment.
     */
    private String getVipStatus() {
        String vipStatus = null;
        if (getParentFragment() instanceof ChatsFragment) {
            vipStatus = ((ChatsFragment) getParentFragment()).getmVipStatus();
        }

        return vipStatus;
    }

    /**
     * Returns null when the parent is not a ChatsFragment; isVip is passed straight through to the
     * parent.
     */
    private String getVisitedRightText(boolean isVip) {
        String chatRight = null;
        if (getParentFragment() instanceof ChatsFragment) {
            chatRight = ((ChatsFragment) getParentFragment()).getVisitedText(isVip);
        }

        return chatRight;
    }

    /**
     * Returns 0 when the parent is not a ChatsFragment, so callers never decrement in that case.
     */
    private int getSeeMeCount() {
        int seeMeCount = 0;
        if (getParentFragment() instanceof ChatsFragment) {
            seeMeCount = ((ChatsFragment) getParentFragment()).getLookMeCount();
        }

        return seeMeCount;
    }

    /**
     * Guards on presenter because this can be called before initView has created it.
     */
    void buyVipNeedRefresh() {
        if (presenter != null) {
            presenter.getChatsListData(2);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops observer callbacks from reaching this fragment after its views
        // are gone.
        super.onDestroyView();
        OnPayObserver.unRegisterMaskUserTarget(this);
        OnPayObserver.unRegisterPayResultTarget(this);
        if (flipperTipOff != null) {
            flipperTipOff.stopFlipping();
        }
    }

    @Override
    public void showRefreshChatsListInfo(SeeMeChatsBean chatsBean) {
        // The response is stored before any check, so a null or empty response also clears the
        // data that click handlers rely on.
        chatsBeans = chatsBean;
        refreshLayout.finishRefresh();
        // The header is shown only for a non-empty visitor-message list; topActionType is handed
        // to FlipperUtils together with the messages.
        if (chatsBean != null && chatsBean.getVisitedMsgs() != null &&
                !chatsBean.getVisitedMsgs().isEmpty()) {
            rlFgSeeMe.setVisibility(View.VISIBLE);
            FlipperUtils.flipVisitors(getActivity(), flipperTipOff, chatsBean.getVisitedMsgs(),chatsBean.getTopActionType());
        } else {
            rlFgSeeMe.setVisibility(View.GONE);
        }

        if (chatsBeans!= null && chatsBeans.getDetails()!= null && !chatsBeans.getDetails().isEmpty()) {
            // The trial count is mirrored to SPUtils under key_visit_times on every non-empty
            // page.
            SPUtils.getInstance().put("key_visit_times",chatsBean.getVisitedTrialLeftTimes());
            // Only exactly -1 sets Constant.isTimes to true; every other value, including other
            // negatives, clears it.
            if (chatsBean.getVisitedTrialLeftTimes() == -1){
                Constant.isTimes = true;
            }else{
                Constant.isTimes = false;
            }
            // Traced: a count of 3 shows "3", hides the bottom button and shows ll_surplus. A
            // count of 0 shows the bottom button if it has a name, and shows img_unsurplus. A
            // count of -1 hides both counter views and leaves only the named bottom button.
            if (chatsBean.getVisitedTrialLeftTimes() >= 0){
                tv_surplus.setText(chatsBean.getVisitedTrialLeftTimes()+"");
                if (chatsBean.getVisitedTrialLeftTimes() == 0){
                    if(!TextUtils.isEmpty(chatsBean.getBottomBtnName())){
                        tvSeeMe.setText(chatsBean.getBottomBtnName());
                        tvSeeMe.setVisibility(View.VISIBLE);
                    }else{
                        tvSeeMe.setVisibility(View.GONE);
                    }
                    img_unsurplus.setVisibility(View.VISIBLE);
                    ll_surplus.setVisibility(View.GONE);
                }else{
                    tvSeeMe.setVisibility(View.GONE);
                    img_unsurplus.setVisibility(View.GONE);
                    ll_surplus.setVisibility(View.VISIBLE);
                }
            }else{
                if(!TextUtils.isEmpty(chatsBean.getBottomBtnName())){
                    tvSeeMe.setText(chatsBean.getBottomBtnName());
                    tvSeeMe.setVisibility(View.VISIBLE);
                }else{
                    tvSeeMe.setVisibility(View.GONE);
                }

                img_unsurplus.setVisibility(View.GONE);
                ll_surplus.setVisibility(View.GONE);
            }

            boolean hasSeeRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);

            // setNewData replaces the whole list with this page, which is what refresh needs.
            adapter.setNewData(chatsBeans.getDetails());
        } else {
            // An empty page clears the flag and attaches the empty view with the no-data picture.
            Constant.isTimes = false;
            emptyImage.setImageResource(R.mipmap.ic_data_nothing);
            adapter.setEmptyView(emptyView);
        }
    }


    @Override
    public void showLoadMoreChatsListInfo(SeeMeChatsBean look) {
        // Like refresh, the response replaces chatsBeans, so a trailing empty page leaves it
        // without details.
        chatsBeans = look;
        if (look!= null && look.getDetails()!= null && !look.getDetails().isEmpty()) {
            SPUtils.getInstance().put("key_visit_times",look.getVisitedTrialLeftTimes());
            if (look.getVisitedTrialLeftTimes() == -1){
                Constant.isTimes = true;
            }else{
                Constant.isTimes = false;
            }
            if (look.getVisitedTrialLeftTimes() >= 0){
                tv_surplus.setText(look.getVisitedTrialLeftTimes()+"");
                if (look.getVisitedTrialLeftTimes() == 0){
                    if(!TextUtils.isEmpty(look.getBottomBtnName())){
                        tvSeeMe.setText(look.getBottomBtnName());
                        tvSeeMe.setVisibility(View.VISIBLE);
                    }else{
                        tvSeeMe.setVisibility(View.GONE);
                    }
                    img_unsurplus.setVisibility(View.VISIBLE);
                    ll_surplus.setVisibility(View.GONE);
                }else{
                    tvSeeMe.setVisibility(View.GONE);
                    img_unsurplus.setVisibility(View.GONE);
                    ll_surplus.setVisibility(View.VISIBLE);
                }
            }else{
                if(!TextUtils.isEmpty(look.getBottomBtnName())){
                    tvSeeMe.setText(look.getBottomBtnName());
                    tvSeeMe.setVisibility(View.VISIBLE);
                }else{
                    tvSeeMe.setVisibility(View.GONE);
                }
                img_unsurplus.setVisibility(View.GONE);
                ll_surplus.setVisibility(View.GONE);
            }

            boolean hasSeeRight = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
            // The load state is finished before addData appends this page after the existing
            // items.
            refreshLayout.finishLoadMore();

            adapter.addData(look.getDetails());
            // The adapter's see-right flag is refreshed from SPUtils only when it differs from the
            // stored value.
            if (adapter.isHasSeeRight() != hasSeeRight){
                adapter.setHasSeeRight(hasSeeRight);
            }

        } else {
            // An empty or null page ends paging, so further pulls show "no more data".
            refreshLayout.finishLoadMoreWithNoMoreData();
            Constant.isTimes = false;
        }
    }

    @Override
    public void showResponseErrorInfo(int errCode, String errMsg) {
        // The error picture is used only when nothing is on screen; already loaded items stay
        // visible.
        if (adapter.getData().isEmpty()) {
            emptyImage.setImageResource(R.mipmap.ic_data_error);
            adapter.setEmptyView(emptyView);
        }
        // Only the state actually in progress is finished, so one handler serves both refresh and
        // load-more failures.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showServerError() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (adapter.getData().isEmpty()) {
            // When the list is empty, the picture depends on connectivity: the network-error image
            // without a network, otherwise the data-error image.
            if(NetworkUtil.isNetworkAvailable(getActivity())){
                emptyImage.setImageResource(R.mipmap.ic_data_error);
            }else{
                emptyImage.setImageResource(R.mipmap.ic_network_error);
            }
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showRefreshChatsListInfo(String accountId, SeeMeSurplusBean surplusBean, View view) {
        // Runs only when the unlock succeeded. The first matching detail in chatsBeans is marked
        // visited, and the trial count drops by exactly one (for example 3 → 2), which is mirrored
        // to tv_surplus and SPUtils.
        if (surplusBean.isResult()){
            for (int i = 0; i < chatsBeans.getDetails().size(); i++) {
                if (chatsBeans.getDetails().get(i).getAccountId().equals(accountId)){
                    chatsBeans.getDetails().get(i).setCheckVisited(true);
                    chatsBeans.setVisitedTrialLeftTimes(chatsBeans.getVisitedTrialLeftTimes() - 1);
                    tv_surplus.setText(chatsBeans.getVisitedTrialLeftTimes()+"");
                    SPUtils.getInstance().put("key_visit_times",chatsBeans.getVisitedTrialLeftTimes());
                    break;
                }
            }

            List<ChatsBean> data = adapter.getData();
            // Every adapter item with this account id starts the flip on the same tapped view
            // passed in from the click handler.
            for (int i = 0; i < data.size(); i++) {
                if(data.get(i).getAccountId().equals(accountId)){
                    AnimatorSet mSetRight = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.rotate_in_anim);
                    AnimatorSet mSetLeft = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.rotate_out_anim);
                    float distance = 16000;// 视距
                    // The camera distance is screen density × 16000, for example 48000 at density
                    // 3. A larger distance keeps the rotated card from looking stretched toward
                    // the viewer.
                    final float scale = getResources().getDisplayMetrics().density * distance;
                    view.setCameraDistance(scale); // 设置视距
                    mSetRight.setTarget(view);
                    mSetLeft.setTarget(view);
                    // Both animator sets target the same view and start together; their XML
                    // decides how the out and in halves line up.
                    mSetLeft.start();
                    mSetRight.start();
                    final int finalI = i;
                    mSetLeft.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // When the out rotation ends, the avatar is reloaded and the list is
                            // refreshed from the server. Then, after a delay, the app opens the
                            // profile when the unlock result's actionType is 1, and the chat
                            // otherwise.
                            super.onAnimationEnd(animation);
                            ImageView headImg = view.findViewById(R.id.iv_item_see_me_avatar);
                            String img = data.get(finalI).getHeadImg();
                            if(getActivity() != null && !TextUtils.isEmpty(img) && headImg != null ){
                                Glide.with(getActivity()).load(img).into(headImg);
                            }
                            presenter.getChatsListData(2);
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        if (surplusBean != null && surplusBean.getActionType() == 1){
                                            UserHomeOtherSeeyaActivity.startOtherHomeAct(getActivity(), accountId, 4);
                                        }else{
                                            new NimP2pIntentBuilder(getActivity(), accountId).startActivity();
                                        }
                                    });
                                }
                            };
                            // The 500 ms delay lets the flip settle before leaving the screen;
                            // the task posts the start back to the main thread and skips a
                            // detached fragment.
                            Timer time= new Timer();
                            time.schedule(task, (long) 500);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onMaskedUser(String toChatUserId) {
        // Only the first item with the masked account id is removed. The parent's visitor count
        // then drops by one if it is positive (5 → 4); a count of 0 is left alone.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (TextUtils.equals(adapter.getData().get(i).getAccountId(), toChatUserId)) {
                adapter.remove(i);
                if (getSeeMeCount() > 0) {
                    int newCount = getSeeMeCount() - 1;
                    if (getParentFragment() instanceof ChatsFragment) {
                        ((ChatsFragment) getParentFragment()).updateLookMeCount(newCount);
                    }
                }
                break;
            }
        }
    }
    /**
     * Values are stored even before the adapter exists; the adapter only receives actionType once
     * it has been created.
     */
    public void setActionType(int actionType,int topActionType){
        actionType1 = actionType;
        this.topActionType = topActionType;
        if(adapter != null){
            adapter.setActionType(actionType);
        }
    }

    /**
     * Uses the stored actionType1: 3 shows the VIP popup with VipForm[15], 2 shows the visit popup
     * with VisitForm[9], and any other value shows nothing.
     */
    public void showPop(){
        if (actionType1 == 3){
            String[] forms = getResources().getStringArray(R.array.VipForm);
            popup = new BuyVipPopupWindow(getActivity(), "VISITED", forms[15]);
        }else if(actionType1 == 2){
            String[] forms = getResources().getStringArray(R.array.VisitForm);
            new BuyVisitPGPopup(getActivity(), forms[9], null);
        }

    }
    public void showSuccessPop(){
    }

    /**
     * The paid account id is not used; any payment success reloads the whole list.
     */
    @Override
    public void onPaySucceed(String accountId) {
        onLazyLoad();
    }
}
