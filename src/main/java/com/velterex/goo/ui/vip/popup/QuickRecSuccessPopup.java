/*
 * Shows a near-opaque card that presents a profile after a quick recommendation, and it works in
 * one of two modes. popQuickRecSuccess fetches detail data for the stored login, then builds the
 * popup from that bean and the given words, so only setUserData fills it and its button posts the
 * string "fresh" on EventBus. When built with a SuperRecMsgsBean, setUserDataSEm fills the card
 * from that message, and its button opens the other user's homepage or a chat depending on type.
 * The popup registers with EventBus when built; onDismiss unregisters it, stops the spinning image
 * and clears key_first_recommend.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.model.EditDetailBean;
import com.velterex.goo.model.SemBean;
import com.velterex.goo.nimkit.NimP2pIntentBuilder;
import com.velterex.goo.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.velterex.goo.ui.mine.adapter.FlowTagAdapter;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.RoundAngleImageView;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class QuickRecSuccessPopup extends BasePopupWindow {


    @BindView(R.id.iv_pqrs_user_avatar)
    RoundAngleImageView ivAvatar;
    @BindView(R.id.tv_pqrs_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_pqrs_video_auth)
    ImageView ivRealAuth;
    @BindView(R.id.iv_pqrs_vip_auth)
    ImageView ivVipAuth;
    @BindView(R.id.view_pqrs_h_line)
    View viewPqrsHLine;
    @BindView(R.id.tv_pqrs_words)
    TextView tvQuickWords;
    @BindView(R.id.flow_qprs_data)
    CustomTagFlowLayout flowQprsData;
    @BindView(R.id.iv_fg_home_quick_anim_img)
    ImageView ivFgHomeQuickAnimImg;
    @BindView(R.id.iv_fg_home_quick_bottom_bg)
    ImageView ivFgHomeQuickBottomBg;
    @BindView(R.id.iv_fg_home_quick_super_recommend)
    ImageView ivFgHomeQuickSuperRecommend;
    @BindView(R.id.iv_fg_mine_quick_flash)
    ImageView ivFgMineQuickFlash;
    @BindView(R.id.ct_pop_quick_container)
    ConstraintLayout ctContainer;
    @BindView(R.id.iv_fg_home_card_quick_rec)
    ConstraintLayout ivFgHomeCardQuickRec;
    @BindView(R.id.card_pop_quick_success)
    CardView cardPopQuickSuccess;
    @BindView(R.id.tv_pop_quick_btn)
    TextView tvPopQuickBtn;
    @BindView(R.id.tv_pop_quick_success)
    TextView tvSelectedSuccess;

    private EditDetailBean mBean;
    private List<String>   mWords;
    private Context        mContext;

    /**
     * Does nothing for a null activity or for null or empty words, so no request is sent in those
     * cases.
     */
    public static void popQuickRecSuccess(Activity activity, List<String> words) {
        if (activity == null) {
            return;
        }
        if (words == null) {
            return;
        }
        if (words.isEmpty()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Login keys that are missing or empty are left out of the request rather than sent blank.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiModel.getRequestBody(params);
        // The request runs on an IO thread, and its result is handled on the main thread, where
        // the popup can be shown.
        ApiModel
                .getInstance()
                .getEditDetailData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<EditDetailBean>>() {
                    @Override
                    public void onNext(ResultResponse<EditDetailBean> editDetailBeanResultResponse) {
                        // The popup appears only for code 100 with data present; any other result,
                        // and any error, is dropped without notice.
                        if (editDetailBeanResultResponse.code == 100) {
                            if (editDetailBeanResultResponse.data != null) {
                                // The activity can be destroyed while the request is in flight,
                                // and no popup is shown on it in that case.
                                if (!activity.isDestroyed()) {
                                    // Passing no SuperRecMsgsBean and type 0 means only
                                    // setUserData fills the card.
                                    QuickRecSuccessPopup qrs = new QuickRecSuccessPopup(activity, editDetailBeanResultResponse.data, words, null, 0);
                                    qrs.setSelectedSuccessVisiable(false);
                                    qrs.showPopupWindow();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * true shows the success label and the super-recommend badge. false hides the label and shows
     * the badge only while key_first_recommend is unset or true; onDismiss stores false, so after
     * the first dismissal the badge stays hidden in this mode.
     */
    public void setSelectedSuccessVisiable(boolean visiable) {
        tvSelectedSuccess.setVisibility(visiable ? View.VISIBLE : View.GONE);
        if (visiable) {
            ivFgHomeQuickSuperRecommend.setVisibility(View.VISIBLE);
        } else {
            //显示特邀推荐
            Boolean showSuperRec = SPUtils.getInstance().getBoolean("key_first_recommend", true);
            if (showSuperRec) {
                ivFgHomeQuickSuperRecommend.setVisibility(View.VISIBLE);
            } else {
                ivFgHomeQuickSuperRecommend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The setters below use views bound by onCreateContentView, so those views must already exist
     * when super returns. If both bean with words and superRecMsg are given, both setters run, and
     * setUserDataSEm's values win on the views they share.
     */
    public QuickRecSuccessPopup(Context mContext, EditDetailBean bean, List<String> words, SemBean.SuperRecMsgsBean superRecMsg, int type) {
        super(mContext);
        this.mBean = bean;
        this.mContext = mContext;
        this.mWords = words;
        setOutSideDismiss(true);
        setBackPressEnable(true);
        if (this.mBean != null && words != null) {
            setUserData();
        }
        if (superRecMsg != null) {
            setUserDataSEm(superRecMsg, type);
        }
        // An alpha of 0xf2 over black gives a backdrop of 242 out of 255, about 95% opaque.
        setBackgroundColor(Color.parseColor("#f2000000"));
        ctContainer.setOnClickListener(v -> dismiss());
        // An exposure event is reported each time a popup is built, whether or not it is later
        // shown.
        ActivitySkipUtils.actionReport("EXPOSURE_SUCCESS");
        // Registering needs at least one @Subscribe method, which onEventXYZ provides. onDismiss
        // unregisters, so a popup that is never dismissed stays registered.
        EventBus.getDefault().register(this);
    }

    /**
     * type：按钮点击后 1 打开对方主页  2 打开聊天
     */
    private void setUserDataSEm(SemBean.SuperRecMsgsBean superRecMsg, int type) {
        GlideApp.with(getContext()).load(superRecMsg.getHeadImg()).centerCrop().into(ivAvatar);
        tvUserName.setText(superRecMsg.getNickName());
        String[] sRealAuthStatus = getContext().getResources().getStringArray(R.array.VideoVerifyStatus);
        // A user counts as real-person verified when the status equals the third entry of
        // VideoVerifyStatus. The goddess flag is checked first, so a verified goddess gets the
        // goddess icon.
        boolean isRealVerified = TextUtils.equals(superRecMsg.getRealPersonAuth(), sRealAuthStatus[2]);
        if (superRecMsg.isGoddessFlag()) {
            ivRealAuth.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_god_ness).into(ivRealAuth);
        } else if (isRealVerified) {
            ivRealAuth.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_real_verify_small).into(ivRealAuth);
        } else {
            ivRealAuth.setVisibility(View.GONE);
        }

        superRecMsg.getSex();

        // Joins the reasons, dropping each literal backslash-n pair and adding two spaces after
        // each reason, plus two more after the second when there are exactly three. For A, B and C
        // this gives "A  B    C" once the trailing spaces are trimmed.
        StringBuilder sb01 = new StringBuilder();
        int size = superRecMsg.getReasons().size();
        for (int i = 0; i < size; i++) {
            sb01.append(superRecMsg.getReasons().get(i).replace("\\n", ""));
            sb01.append("  ");
            if (i == 1 && size == 3) {
                sb01.append("  ");
            }
        }
        String words = sb01.toString().trim();
        tvQuickWords.setText(words);
        List<String> tags = superRecMsg.getTags();
        // Tags come after height, weight and constellation and are capped at five. For example,
        // 170 cm, no weight, constellation X and seven tags give 170cm, X and the first five tags.
        List<String> bData = getBasalDataList(superRecMsg);
        List<String> dData1 = new ArrayList<>();
        if (tags != null) {
            if (tags.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    dData1.add(tags.get(i));
                }
            } else {
                dData1.addAll(tags);
            }
        }
        bData.addAll(dData1);
        FlowTagAdapter flowAdapter = new FlowTagAdapter(mContext, bData, 4);
        flowAdapter.setClickAble(false);
        flowQprsData.setAdapter(flowAdapter);
        if (!TextUtils.isEmpty(superRecMsg.getButtonName())) {
            tvPopQuickBtn.setText(superRecMsg.getButtonName());
        }
        startQuickRecmAnim(ivFgHomeQuickAnimImg);
        // type 1 opens the user's homepage, 2 opens a chat with them, and any other value only
        // closes the popup.
        tvPopQuickBtn.setOnClickListener(v -> {
            if (type == 1) {
                String accountId = superRecMsg.getAccountId();
                UserHomeOtherSeeyaActivity.startOtherHomeAct(this.mContext, accountId, 1);
            } else if (type == 2) {
                new NimP2pIntentBuilder(this.mContext, superRecMsg.getAccountId()).startActivity();
            }
            dismiss();
        });
        // Tapping the card always opens the homepage, whatever type is.
        cardPopQuickSuccess.setOnClickListener(v -> {
            String accountId = superRecMsg.getAccountId();
            UserHomeOtherSeeyaActivity.startOtherHomeAct(this.mContext, accountId, 1);
            dismiss();
        });
    }

    /**
     * 开启无限旋转的动画效果
     */
    private void startQuickRecmAnim(ImageView iv) {
        // Starts only when no rotation is running, so calling it again leaves a running spin
        // untouched; one turn about the centre takes 5000 ms.
        Animation animation = iv.getAnimation();
        if (animation == null || animation.hasEnded()) {
            RotateAnimation ra = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(5000);
            ra.setRepeatCount(Animation.INFINITE);
            ra.setInterpolator(new LinearInterpolator());
            iv.startAnimation(ra);
        }
    }

    private void setUserData() {
        // Needs at least one avatar, since it loads the image of the first entry.
        GlideApp.with(mContext).load(mBean.getAvatars().get(0).getImageUrl()).centerCrop().into(ivAvatar);
        tvUserName.setText(mBean.getNickName());
        //实名
        String[] sRealAuthStatus = mContext.getResources().getStringArray(R.array.VideoVerifyStatus);
        boolean isRealVerified = TextUtils.equals(mBean.getRealPersonStatus(), sRealAuthStatus[2]);
        if (isRealVerified) {
            ivRealAuth.setVisibility(View.VISIBLE);
        } else {
            ivRealAuth.setVisibility(View.GONE);
        }

        // Uses the same join as setUserDataSEm: two spaces after each line, two more after the
        // second of exactly three, literal backslash-n pairs removed and the ends trimmed.
        StringBuilder sb01 = new StringBuilder();
        int size = mWords.size();
        for (int i = 0; i < size; i++) {
            sb01.append(mWords.get(i).replace("\\n", ""));
            sb01.append("  ");
            if (i == 1 && size == 3) {
                sb01.append("  ");
            }
        }
        String words = sb01.toString().trim();
        tvQuickWords.setText(words);
        startQuickRecmAnim(ivFgHomeQuickAnimImg);
        List<String> labels = mBean.getPersonalLabel();
        List<String> ls = new ArrayList<>();
        // With no personal labels, the tags fall back to height, weight and income. An empty but
        // present list gives no tags at all, and a longer list is cut to its first three.
        if (labels == null) {
            List<String> bData = getBasalDataList(mBean);
            ls.addAll(bData);
        } else {
            if (labels.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    ls.add(labels.get(i));
                }
            } else {
                ls.addAll(labels);
            }
        }

        FlowTagAdapter flowAdapter = new FlowTagAdapter(mContext, ls, 4);
        flowAdapter.setClickAble(false);
        flowQprsData.setAdapter(flowAdapter);
        tvPopQuickBtn.setOnClickListener(v -> {
            //发送刷新事件
            EventBus.getDefault().post("fresh");
            dismiss();
        });

    }

    /**
     * 获取标签集合  身高/体重/收入
     */
    private List<String> getBasalDataList(EditDetailBean bean) {
        // A zero height or weight is left out; height 165, weight 50 and an empty income give
        // 165cm and 50kg.
        List<String> basalData = new ArrayList<>();
        if (bean.getHeight() != 0) {
            basalData.add(bean.getHeight() + "cm");
        }
        if (bean.getWeight() != 0) {
            basalData.add(bean.getWeight() + "kg");
        }
        if (!TextUtils.isEmpty(bean.getIncomeName())) {
            basalData.add(bean.getIncomeName());
        }
        return basalData;
    }

    private List<String> getBasalDataList(SemBean.SuperRecMsgsBean bean) {
        // Works like the EditDetailBean version but ends with the constellation in place of the
        // income.
        List<String> basalData = new ArrayList<>();
        if (bean.getHeight() != 0) {
            basalData.add(bean.getHeight() + "cm");
        }
        if (bean.getWeight() != 0) {
            basalData.add(bean.getWeight() + "kg");
        }
        String cons = bean.getConstellation();
        if (!TextUtils.isEmpty(cons)) {
            basalData.add(cons);
        }
        return basalData;
    }

    /**
     * Receives every String posted on EventBus, on the main thread, and only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventXYZ(String msg) {
        Log.e("TAG", "efw");
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_quick_rec_success_layout);
        // The constructor's setters read these fields, so the binding has to happen here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        // Stops the endless rotation; the check covers a popup where neither setter started it.
        if (ivFgHomeQuickAnimImg.getAnimation() != null) {
            ivFgHomeQuickAnimImg.getAnimation().cancel();
        }
        // After any dismissal, the badge is hidden for later popups shown with
        // setSelectedSuccessVisiable(false).
        SPUtils.getInstance().put("key_first_recommend", false);
        super.onDismiss();
        EventBus.getDefault().unregister(this);
    }

}
