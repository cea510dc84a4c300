/*
 * Shows a full-screen popup in which the user picks up to three reason tags from a server-supplied
 * list and then submits them. PopQuickSelect requests the reason list with the stored account and
 * session ids and, on success, builds the popup; the constructor fills the tag slots through
 * setReasons, choosing slots by how many reasons arrived. Taps toggle a tag in mSelectedItems,
 * which keeps picks in order and drops the oldest when a fourth is added. The button sends the
 * picks as one comma-joined string and reacts to the response code.
 */
package com.velterex.goo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.model.RecReasonBean;
import com.velterex.goo.ui.web.ActivitySkipUtils;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * 超级推荐
 */

public class QuickSelectPopup extends BasePopupWindow {

    @BindView(R.id.tv_pop_quick_select_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_quick_select_des)
    TextView tvDes;
    @BindView(R.id.tv_pop_quick_select_btn)
    TextView tvBtn;
    @BindView(R.id.ctl_pop_quick_select_words)
    ConstraintLayout ctlWords;

    /**
     * The tag slots. Each shown slot's tag holds its raw reason string, which the click handler
     * and deleteFirstSelectWord use to tell slots apart.
     */
    @BindView(R.id.tv_rec_reason_002)
    TextView tvReason002;
    @BindView(R.id.tv_rec_reason_003)
    TextView tvReason003;
    @BindView(R.id.tv_rec_reason_004)
    TextView tvReason004;
    @BindView(R.id.tv_rec_reason_005)
    TextView tvReason005;
    @BindView(R.id.tv_rec_reason_006)
    TextView tvReason006;
    @BindView(R.id.tv_rec_reason_007)
    TextView tvReason007;
    @BindView(R.id.tv_rec_reason_008)
    TextView tvReason008;
    @BindView(R.id.tv_rec_reason_009)
    TextView tvReason009;
    @BindView(R.id.tv_rec_reason_0010)
    TextView tvReason0010;
    @BindView(R.id.tv_rec_reason_center)
    TextView tvReasonCenter;

    /**
     * Counts selected stylings and picks the next gradient as i%3. It is never reset, so colors
     * keep rotating across deselects. Loops below declare their own i and leave this field alone.
     */
    int i = 0;
    /**
     * Three gradient backgrounds, used in turn for selected tags.
     */
    int drawableId[] = {R.drawable.text_bg_gradient_corner200_1, R.drawable.text_bg_gradient_corner200_2, R.drawable.text_bg_gradient_corner200_3};
    /**
     * Selected reason strings in the order picked, oldest first. It stays null until setReasons
     * runs, and doSelectRecReason keeps it at three items or fewer.
     */
    private List<String> mSelectedItems;

    /**
     * Only PopQuickSelect constructs this popup. setReasons reads bound view fields, so the
     * ButterKnife binding in onCreateContentView must already have happened by this point.
     */
    private QuickSelectPopup(Context context,RecReasonBean recReasonBean) {
        super(context);
        // Tapping outside does not close the popup, and the back key closes it only in debug mode.
        // Within this class, dismiss is called only after the submit request answers.
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugPattern());
        if(recReasonBean!=null&&recReasonBean.getConfigs()!=null){
            setReasons(recReasonBean);
        }
        // Dims the screen behind the popup with a nearly opaque black.
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    public static void PopQuickSelect(Activity context) {
        // Each id is sent only when it is stored and non-empty, so a logged-out user sends a
        // request with neither.
        HashMap<String, String> params = new HashMap<>();
        String accountIdValue = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountIdValue)) {
            params.put("accountId", accountIdValue);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiModel.getRequestBody(params);

        ApiModel.getInstance().getRecReasons(body).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<ResultResponse<RecReasonBean>>() {
                    @Override
                    public void onNext(ResultResponse<RecReasonBean> response) {
                        int code = response.code;
                        // Code 100 is the success case. The popup is shown only if data exists,
                        // the activity is still alive and there is at least one reason, since an
                        // empty list would leave every tag hidden.
                        if (code == 100) {
                            RecReasonBean data = response.data;
                            if(data==null||context.isDestroyed()){
                                return;
                            }
                            data.getCheckPopUp();
                            List<String> configs = data.getConfigs();
                            if(configs!=null&&!configs.isEmpty()){
                                new QuickSelectPopup(context,data).showPopupWindow();
                            }
                        } else {
                            ExceptionUtils.serviceException(code, response.msg, true);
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

    private void setReasons(RecReasonBean recReasonBean) {
        // Hides every child of the tag container first, so slots not used for the current count
        // stay hidden.
        int childCount = ctlWords.getChildCount();
        //先全部隐藏。等后台取消某个标签，布局也隐藏了
        for (int i = 0; i < childCount; i++) {
            View childAt = ctlWords.getChildAt(i);
            childAt.setVisibility(View.GONE);
        }
        List<String> configs = recReasonBean.getConfigs();
        // With no reasons, the title, description and button keep their layout text.
        if(configs==null||configs.isEmpty()){
            return;
        }

        tvTitle.setText(recReasonBean.getTitle());
        tvDes.setText(recReasonBean.getSubTitle());
        tvBtn.setText(recReasonBean.getButtonName());


        // Starts with nothing selected, which is why setVisibleReasonText styles every tag as
        // unselected at setup.
        mSelectedItems = new ArrayList<>();
        // Each count has its own slot pattern. For example, 3 reasons go to slots 004, 005 and
        // 006, while 4 reasons put the first in the center slot and the rest in those three.
        // Counts of ten or more use default, which fills all ten slots and ignores any reason past
        // the tenth.
        switch (configs.size()){
            case 1:
                setVisibleReasonText(tvReasonCenter,configs.get(0));
                break;
            case 2:
                setVisibleReasonText(tvReason002,configs.get(0));
                setVisibleReasonText(tvReason003,configs.get(1));
                break;
            case 3:
                setVisibleReasonText(tvReason004,configs.get(0));
                setVisibleReasonText(tvReason005,configs.get(1));
                setVisibleReasonText(tvReason006,configs.get(2));
                break;
            case 4:
                setVisibleReasonText(tvReasonCenter,configs.get(0));
                setVisibleReasonText(tvReason004,configs.get(1));
                setVisibleReasonText(tvReason005,configs.get(2));
                setVisibleReasonText(tvReason006,configs.get(3));
                break;
            case 5:
                setVisibleReasonText(tvReasonCenter,configs.get(0));
                setVisibleReasonText(tvReason007,configs.get(1));
                setVisibleReasonText(tvReason008,configs.get(2));
                setVisibleReasonText(tvReason009,configs.get(3));
                setVisibleReasonText(tvReason0010,configs.get(4));
                break;
            case 6:
                setVisibleReasonText(tvReasonCenter,configs.get(0));
                setVisibleReasonText(tvReason006,configs.get(1));
                setVisibleReasonText(tvReason007,configs.get(2));
                setVisibleReasonText(tvReason008,configs.get(3));
                setVisibleReasonText(tvReason005,configs.get(4));
                setVisibleReasonText(tvReason009,configs.get(5));
                break;
            case 7:
                setVisibleReasonText(tvReasonCenter,configs.get(0));
                setVisibleReasonText(tvReason006,configs.get(1));
                setVisibleReasonText(tvReason007,configs.get(2));
                setVisibleReasonText(tvReason004,configs.get(3));
                setVisibleReasonText(tvReason008,configs.get(4));
                setVisibleReasonText(tvReason005,configs.get(5));
                setVisibleReasonText(tvReason009,configs.get(6));
                break;
            case 8:
                setVisibleReasonText(tvReasonCenter,configs.get(0));
                setVisibleReasonText(tvReason006,configs.get(1));
                setVisibleReasonText(tvReason002,configs.get(2));
                setVisibleReasonText(tvReason004,configs.get(3));
                setVisibleReasonText(tvReason008,configs.get(4));
                setVisibleReasonText(tvReason003,configs.get(5));
                setVisibleReasonText(tvReason005,configs.get(6));
                setVisibleReasonText(tvReason0010,configs.get(7));
                break;
            case 9:
                setVisibleReasonText(tvReasonCenter,configs.get(0));
                setVisibleReasonText(tvReason0010,configs.get(1));
                setVisibleReasonText(tvReason003,configs.get(2));
                setVisibleReasonText(tvReason004,configs.get(3));
                setVisibleReasonText(tvReason005,configs.get(4));
                setVisibleReasonText(tvReason006,configs.get(5));
                setVisibleReasonText(tvReason007,configs.get(6));
                setVisibleReasonText(tvReason008,configs.get(7));
                setVisibleReasonText(tvReason009,configs.get(8));
                break;
            default:
                setVisibleReasonText(tvReasonCenter, configs.get(0));
                setVisibleReasonText(tvReason002, configs.get(1));
                setVisibleReasonText(tvReason003, configs.get(2));
                setVisibleReasonText(tvReason004, configs.get(3));
                setVisibleReasonText(tvReason005, configs.get(4));
                setVisibleReasonText(tvReason006, configs.get(5));
                setVisibleReasonText(tvReason007, configs.get(6));
                setVisibleReasonText(tvReason008, configs.get(7));
                setVisibleReasonText(tvReason009, configs.get(8));
                setVisibleReasonText(tvReason0010, configs.get(9));
        }
    }

    /**
     * The tag keeps the raw string, including any literal backslash-n, and that raw form is what
     * selection compares and submits. The displayed text turns that sequence into a real line
     * break.
     */
    private void setVisibleReasonText(TextView textView,String reason){
        textView.setVisibility(View.VISIBLE);
        textView.setTag(reason);
        textView.setText(reason.replace("\\n","\n"));
        setReasonTextBg(textView,mSelectedItems.contains(reason),mSelectedItems);
    }

    /**
     * 两个地方调用，1：初始化动态生成UI 。 2，点击事件。
     * @param view
     * @param isSelect
     * @param selectedItems
     */
    private void setReasonTextBg(View view,boolean isSelect,List<String> selectedItems){
        // Selected tags get the next gradient in turn and white text, e.g. the first, second,
        // third and fourth picks use gradients 0, 1, 2 and 0. Unselected tags get the plain
        // background and dark text.
        if (view instanceof TextView){
            TextView textView = (TextView) view;
            boolean selected = isSelect;
            if(selected){
                textView.setBackgroundResource(drawableId[i++%3]);
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));

            }else {
                textView.setBackgroundResource(R.drawable.rec_reason_normal_bg);
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.black44));
            }
        }
    }

    @OnClick({R.id.tv_rec_reason_002,R.id.tv_rec_reason_003,R.id.tv_rec_reason_004,
            R.id.tv_rec_reason_005,R.id.tv_rec_reason_006,R.id.tv_rec_reason_007,
            R.id.tv_rec_reason_008,R.id.tv_rec_reason_009,R.id.tv_rec_reason_0010,
            R.id.tv_rec_reason_center})
    public void doSelectRecReason(View view){
        // Covers taps made before setReasons has created the list.
        if(mSelectedItems==null){
            mSelectedItems = new ArrayList<>();
        }
        Object tagObj = view.getTag();
        if(tagObj instanceof String){
            String tag = (String) tagObj;
            // Lookup is by string, so two tags with the same text share one entry, and tapping
            // either toggles that entry.
            int index = mSelectedItems.indexOf(tag);
            if(index>=0){
                mSelectedItems.remove(index);
                setReasonTextBg(view,false,mSelectedItems);
            }else {
                // At three picks the oldest is dropped before the new one is added, e.g. picks A,
                // B, C and then D leave B, C, D.
                if(mSelectedItems.size()>=3){
                    // 选中之前删除第一个已选标签
                    deleteFirstSelectWord();
                }
                mSelectedItems.add(tag);
                setReasonTextBg(view,true,mSelectedItems);
            }
        }
    }

    private void deleteFirstSelectWord() {
        // Called only when the list holds three items, so index 0 exists.
        String firstAddWord = mSelectedItems.get(0);
        //遍历ctl view。 找到tag 相同的。然后移除
        int childCount = ctlWords.getChildCount();
        View firstView=null;
        // Finds the first child whose tag matches the oldest pick, so that its look is reset to
        // unselected before it leaves the list.
        for (int i = 0; i < childCount; i++) {
            View childAt = ctlWords.getChildAt(i);
            Object tag = childAt.getTag();
            if(tag instanceof String){
                if(TextUtils.equals(firstAddWord,(String)tag)){
                    firstView = childAt;
                    break;
                }
            }
        }
        if(firstView!=null){
            setReasonTextBg(firstView,false,mSelectedItems);
        }
        // Removing by index after the restyle keeps list order and view state in step.
        mSelectedItems.remove(0);
    }

    @OnClick(R.id.tv_pop_quick_select_btn)
    public void doQuickRecommend(View view){
        // Null means the tag list was never set up, so there is nothing to send.
        if(mSelectedItems==null){
            return;
        }
        // An empty selection shows a prompt and sends nothing.
        if(mSelectedItems.isEmpty()){
            ToastUtils.showRoundRectToast(view.getContext().getString(R.string.select_quick_rec_words));
            return;
        }
        // Rejects more than three picks before anything is sent.
        if(mSelectedItems.size()>3){
            ToastUtils.showRoundRectToast("最多可选择3个关键词");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Joins the picks with commas after removing literal backslash-n sequences, e.g. a pick
        // written A\nB with a literal backslash-n, followed by C, gives AB,C.
        for (int i = 0; i < mSelectedItems.size(); i++) {
            String s = mSelectedItems.get(i);
            sb.append(s.replace("\\n",""));
            sb.append(",");
        }
        // Cuts the trailing comma. This relies on the list being non-empty, which the check above
        // guarantees.
        sb.deleteCharAt(sb.length()-1);

        HashMap<String, String> params = new HashMap<>();
        String accountIdValue = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountIdValue)) {
            params.put("accountId", accountIdValue);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("reasons", sb.toString());
        RequestBody body = ApiModel.getRequestBody(params);

        ApiModel.getInstance().saveRecReasons(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse response) {
                        int code = response.code;
                        // Code 100 opens the success popup with the picks, 220 routes to a fixed
                        // in-app link, and any other code is reported. Each of these branches
                        // closes this popup.
                        if(code==100){
                            QuickRecSuccessPopup.popQuickRecSuccess(getContext(),mSelectedItems);
                            dismiss();
                        }else if(code ==220){
                            ActivitySkipUtils.onInterceptUrl(getContext(),"gooapp://supperrec.buy.pop.html",false);
                            dismiss();
                        }
                        else {
                            ExceptionUtils.serviceException(code,response.msg);
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public View onCreateContentView() {
        View contentView;
        // Male users get one layout and all others a second one. Both layouts must contain every
        // bound and clicked id, or binding fails.
        if (MyApplication.isUserMale()) {
            contentView = createPopupById(R.layout.pop_quick_select_layout);
            ButterKnife.bind(this, contentView);
        } else {
            contentView = createPopupById(R.layout.pop_quick_select_female_layout);
            ButterKnife.bind(this, contentView);
        }
        return contentView;
    }


}
