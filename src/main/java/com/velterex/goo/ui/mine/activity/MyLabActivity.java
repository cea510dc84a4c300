/*
 * Screen for editing a user's personal labels. The user bean arrives as a serializable extra or
 * from saved state, and its labels are copied into a working list that ends with a placeholder
 * string. That list feeds both a flow layout of chosen tags and a non-scrolling list of preset
 * label groups. Tapping a chosen tag removes it and clears its preset selection, and the add
 * button appends typed labels. On back or save, the working list is compared with the original
 * labels; if they differ, the labels are joined with commas and posted with the stored account and
 * session ids, and the screen finishes with RESULT_OK on success.
 */
package com.velterex.goo.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velterex.goo.R;
import com.velterex.goo.api.ApiModel;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.constant.ZodiacUtil;
import com.velterex.goo.model.LabBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.mine.adapter.FlowlabelSignAdapter;
import com.velterex.goo.ui.mine.adapter.LabelAdapter;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.library.http.ExceptionUtils;
import com.velterex.goo.widget.library.http.ResultResponse;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.popup.EditHintPop;
import com.velterex.goo.widget.popup.InputPop;
import com.velterex.goo.widget.popup.LeftAndRightPop;
import com.velterex.goo.widget.popup.TagDeletePop;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.RequestBody;

public class MyLabActivity extends BaseCustomActivity implements EditHintPop.OnEditHintListener, LeftAndRightPop.OnLeftAndRighttListener {
    @BindView(R.id.tv_mine_mylabel_add)
    TextView tvMineMylabelAdd;
    @BindView(R.id.rl_mine_mylabel)
    RecyclerView rlMineMylabel;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;

    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
            @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
            @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
            @BindView(R.id.tv_mine_mylable_mytitle)
    TextView tvMineMylableMytitle;
    @BindView(R.id.tv_mine_mylable_num)
    TextView tvMineMylableNum;
    @BindView(R.id.flow_mine_mylable_seleted)
    CustomTagFlowLayout flowMineMylableSeleted;


    private LabelAdapter labelAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter of the chosen-tag flow layout; this adapter and labelAdapter both work on
     * mPersonalLabels.
     */
    FlowlabelSignAdapter adapterLabelPersonal;
    /**
     * Working label list: the original labels followed by the placeholder string, then edited in
     * place by tag taps, the input popup and labelAdapter.
     */
    List<String> mPersonalLabels;

    private Intent intent;
    private EditHintPop editHintPop;
    private UserInfoBean mUserInfoFrom;
    private UserInfoBean mTempUploadBean;
    /**
     * Baseline for change detection: whatever mUserInfoFrom.getPersonalLabel() returned when the
     * adapters were built, possibly null; compare sorts it in place.
     */
    private List<String> signsPer;

    private TagDeletePop deletePop;
    private LeftAndRightPop leftAndRightPop;
    /**
     * Preset label groups shown in the RecyclerView, rebuilt on every initData call.
     */
    private List<LabBean> labBeans;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        initUserInfoFromIntent(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key the intent uses, so initUserInfoFromIntent can read it back
        // after recreation.
        outState.putSerializable("userinfo", mUserInfoFrom);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_mine_mylab;
    }

    @Override
    public void initView() {
        initHeader();
        iniAdapter();
        initMylab();
    }

    /**
     * Shows the original label count; with a null or empty list the count text keeps its layout
     * value.
     */
    private void initMylab() {
        if (mUserInfoFrom.getPersonalLabel() == null||mUserInfoFrom.getPersonalLabel().size()==0){
            return;
        }else tvMineMylableNum.setText(String.valueOf(mUserInfoFrom.getPersonalLabel().size()));

    }

    @Override
    public void initListener() {
        // Opens a fresh InputPop on every tap of the add button.
        tvMineMylabelAdd.setOnClickListener(view -> {
            InputPop pop = new InputPop(this);
            pop.showPopupWindow();
            pop.setOnLeftAndRighttListener(new InputPop.OnLeftAndRighttListener() {
                @Override
                public void onPopCancel() {

                }

                @Override
                public void onDoEnsureStep(String str) {
                    // The typed label is appended at the end of the list, behind the placeholder
                    // entry; the count text is not touched here.
                    mPersonalLabels.add(str);
                    adapterLabelPersonal.notifyDataChanged();
                }
            });
        });
    }

    @Override
    public void initData() {
        // The preset groups depend only on MyApplication.isUserMale(): five groups for male users,
        // four otherwise. labelAdapter must already exist, as created in iniAdapter.
        labBeans = new ArrayList<>();
        if (MyApplication.isUserMale()) {
            LabBean labBean = new LabBean();
            labBean.setGroupName("经济");
            List<String> labBean1 = new ArrayList<>();
            labBean1.add("腕表");
            labBean1.add("家有爱车");
            labBean1.add("奢侈品");
            labBean1.add("一夜暴富");
            labBean1.add("旅行");
            labBean.setLabels(labBean1);
            labBeans.add(labBean);
            LabBean labBean2 = new LabBean();
            labBean2.setGroupName("外貌");
            List<String> labBean3 = new ArrayList<>();
            labBean3.add("胡子");
            labBean3.add("声音堪比播音员");
            labBean3.add("纹身");
            labBean3.add("八块腹肌");
            labBean3.add("人鱼线");
            labBean2.setLabels(labBean3);
            labBeans.add(labBean2);
            LabBean labBean4 = new LabBean();
            labBean4.setGroupName("穿搭");
            List<String> labBean5 = new ArrayList<>();
            labBean5.add("白衬衫");
            labBean5.add("西服");
            labBean5.add("AJ控");
            labBean5.add("潮牌爱好者");
            labBean4.setLabels(labBean5);
            labBeans.add(labBean4);

            LabBean labBean6 = new LabBean();
            labBean6.setGroupName("偏好");
            List<String> labBell7 = new ArrayList<>();
            labBell7.add("萝莉控");
            labBell7.add("声控");
            labBell7.add("腿控");
            labBell7.add("脱单告急");
            labBell7.add("人生苦短及时行乐");
            labBell7.add("我有酒也有故事");
            labBean6.setLabels(labBell7);
            labBeans.add(labBean6);

            LabBean labBean8 = new LabBean();
            labBean8.setGroupName("生活");
            List<String> labBell9 = new ArrayList<>();
            labBell9.add("健身");
            labBell9.add("户外");
            labBell9.add("机车");
            labBell9.add("漫画迷");
            labBell9.add("宠物");
            labBell9.add("游戏");
            labBean8.setLabels(labBell9);
            labBeans.add(labBean8);
        } else {
            LabBean labBean = new LabBean();
            labBean.setGroupName("外貌");
            List<String> labBean1 = new ArrayList<>();
            labBean1.add("长发");
            labBean1.add("短发");
            labBean1.add("酒窝");
            labBean1.add("声音堪比演员");
            labBean1.add("纹身");
            labBean1.add("A4腰");
            labBean1.add("马甲线");
            labBean1.add("蜜桃臀");
            labBean1.add("腿长2米");
            labBean1.add("S型身材");
            labBean.setLabels(labBean1);
            labBeans.add(labBean);

            LabBean labBean2 = new LabBean();
            labBean2.setGroupName("穿搭");
            List<String> labBean3 = new ArrayList<>();
            labBean3.add("口红控");
            labBean3.add("耳钉控");
            labBean3.add("最爱短裙");
            labBean3.add("丝袜控");
            labBean3.add("制服控");
            labBean3.add("高跟控");
            labBean3.add("AJ控");
            labBean3.add("潮牌爱好者");
            labBean3.add("cosplay");


            labBean2.setLabels(labBean3);
            labBeans.add(labBean2);
            LabBean labBean4 = new LabBean();
            labBean4.setGroupName("偏好");
            List<String> labBell5 = new ArrayList<>();
            labBell5.add("大叔控");
            labBell5.add("声控");
            labBell5.add("爱豪车");
            labBell5.add("爱旅行");
            labBell5.add("购物狂");
            labBell5.add("脱单告急");
            labBell5.add("人生苦短及时行乐");
            labBell5.add("我有酒也有故事");

            labBean4.setLabels(labBell5);
            labBeans.add(labBean4);

            LabBean labBean6 = new LabBean();
            labBean6.setGroupName("生活");
            List<String> labBell7 = new ArrayList<>();
            labBell7.add("健身");
            labBell7.add("P图小能手");
            labBell7.add("漫画迷");
            labBell7.add("宠物");
            labBell7.add("游戏");
            labBell7.add("艺术");
            labBean6.setLabels(labBell7);
            labBeans.add(labBean6);
        }

        labelAdapter.setNewData(labBeans);

    }

    private void initUserInfoFromIntent(Bundle savedInstanceState) {
        Serializable serializable;
        // Saved state takes priority over the intent, so a recreated screen keeps the bean saved
        // in onSaveInstanceState rather than rereading the extra.
        if (savedInstanceState == null) {
            intent = getIntent();
            serializable = intent.getSerializableExtra("userinfo");
        } else {
            serializable = savedInstanceState.getSerializable("userinfo");
        }

        // A missing value, or any value that is not a UserInfoBean, ends the activity.
        if (serializable instanceof UserInfoBean) {
            mUserInfoFrom = (UserInfoBean) serializable;
            mTempUploadBean = new UserInfoBean();
        } else {
            finish();
        }
    }

    private void initHeader() {

        setHeaderTitle("选择标签");
        // Back arrow: with unsaved changes, a LeftAndRightPop is built once with this activity as
        // its listener and reused afterwards; without changes the screen just closes.
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, (View v) -> {
            if (isUserInfoEdited()) {
                if (leftAndRightPop == null) {
                    leftAndRightPop = new LeftAndRightPop(this);
                    leftAndRightPop.setCancelText("放弃");
                    leftAndRightPop.setOnLeftAndRighttListener(this);
                }
                leftAndRightPop.showPopupWindow();
            } else {
                finish();
            }
        });
        ZodiacUtil.setTouchDelegate(tvHeaderviewRightTxt, 40);
        // Save runs the upload only when the labels differ from the original; otherwise it just
        // closes.
        setHeaderRightTxt(R.string.save, (View v) -> {
            if (isUserInfoEdited()) {
                uploadUserInfoToServer();
            } else {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back with changes shows EditHintPop and consumes the key by returning true;
        // without changes the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isUserInfoEdited()) {
            if (editHintPop == null) {
                editHintPop = new EditHintPop(this);
                editHintPop.setOnEditHintListener(this);
            }
            editHintPop.showPopupWindow();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Compares the working labels, minus the placeholder, with signsPer. Example: original [a,b]
     * with working [a,b,placeholder] gives false; working [a,c,placeholder] gives true.
     */
    private boolean isUserInfoEdited() {

        boolean isEdit = false;
        // The placeholder is removed before comparing and appended again afterwards. Because
        // compare sorts both lists in place, the working list ends up sorted with the placeholder
        // last, and the flow layout is refreshed to match.
        if (signsPer != null && mPersonalLabels.size() > 1 && signsPer.size() != 0) {
            mPersonalLabels.remove("FlowTagAdapter.TAG.Edit.input");
            isEdit = compare(signsPer, mPersonalLabels);
            mPersonalLabels.add("FlowTagAdapter.TAG.Edit.input");
            adapterLabelPersonal.notifyDataChanged();
        }
        // With no original labels, any entry besides the placeholder counts as an edit.
        if (signsPer == null || signsPer.size() == 0) {
            isEdit = mPersonalLabels.size() > 1;
        }

        // only the input placeholder is left although labels existed before: all were removed
        return mPersonalLabels.size() != 1
                || !mPersonalLabels.get(0).equals("FlowTagAdapter.TAG.Edit.input")
                || signsPer == null || signsPer.size() == 0 ? isEdit : true;
    }

    /**
     * Returns true when the lists differ. A size mismatch answers at once; otherwise both lists
     * are sorted in place and compared element by element, so [b,a] and [a,b] count as equal.
     * Callers see their lists reordered.
     */
    public synchronized <T extends Comparable<T>> boolean compare(List<T> list1, List<T> list2) {
        if (list1.size() != list2.size()) {
            return true;
        }
        Collections.sort(list1);
        Collections.sort(list2);
        boolean result = false;
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void uploadUserInfoToServer() {
        HashMap<String, String> map = new HashMap<>();

        StringBuilder pBuilder = new StringBuilder();
        int pSize = mPersonalLabels.size();
        // Joins every label except the placeholder, each followed by a comma, and then drops the
        // last comma. For example, [x, y, placeholder] gives "x,y", and a list holding only the
        // placeholder sends an empty string.
        for (int i = 0; i < pSize; ++i) {
            String sign = mPersonalLabels.get(i);
            if (!TextUtils.equals(sign, "FlowTagAdapter.TAG.Edit.input")) {
                pBuilder.append(sign).append(",");
            }

        }
        if (pBuilder.length() > 0) {
            pBuilder.deleteCharAt(pBuilder.length() - 1);
            String PersonalSigns = String.valueOf(pBuilder);
            map.put("personalLabel", PersonalSigns);
        } else {
            map.put("personalLabel", "");
        }

        // Account and session ids are read from SPUtils storage and sent only when non-empty.
        SPUtils spUtils = SPUtils.getInstance();
        String accountId = spUtils.getString("key_login_accountId"),
                sessionId = spUtils.getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiModel.getRequestBody(map);
        // The loading dialog shown here is closed in both onNext and onError.
        DialogLoadingUtil.showLoadingDialog(this);
        // The request runs on the io scheduler, and results arrive on the main thread, where the
        // dialog and the activity are touched.
        ApiModel.getInstance().updateUserInfoFromServer(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // Code 100 is treated as success: the caller gets RESULT_OK and the screen
                        // closes. Any other code goes to ExceptionUtils.serviceException, and the
                        // screen stays open.
                        if (response.code == 100) {// success
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Needs mUserInfoFrom, so it must run after initUserInfoFromIntent has set it.
     */
    private void iniAdapter() {
        mPersonalLabels = new ArrayList<>();
        signsPer = mUserInfoFrom.getPersonalLabel();
        if (signsPer != null) {
            mPersonalLabels.addAll(signsPer);
        }


        // The placeholder is added last here; other code finds it by string value to tell it apart
        // from real labels.
        mPersonalLabels.add("FlowTagAdapter.TAG.Edit.input");
        adapterLabelPersonal = new FlowlabelSignAdapter(this, mPersonalLabels, 2) {
            @Override
            public boolean setSelected(int iFlowlable, String bean) {
                return true;
            }
        };
        flowMineMylableSeleted.setAdapter(adapterLabelPersonal);
        // Tapping a real tag removes it and returns true; tapping the placeholder removes nothing
        // and returns false.
        flowMineMylableSeleted.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int iFlowlable, FlowLayout parent) {
                String labelName = adapterLabelPersonal.getItem(iFlowlable);

                if (!TextUtils.equals(labelName, "FlowTagAdapter.TAG.Edit.input")) {
                    removePersonalTagLabel(iFlowlable, labelName);
                    return true;
                }

                return false;
            }

            @Override
            public void onTagLongClick(View view, int position, FlowLayout parent) {

            }
        });
        labelAdapter = new LabelAdapter(null);
        // labelAdapter is handed the same flow adapter, flow layout and list, so it works on the
        // very labels shown above.
        labelAdapter.setPersonalLabAdapter(adapterLabelPersonal, flowMineMylableSeleted, mPersonalLabels);
        // Vertical scrolling is turned off in this layout manager, which is also passed to
        // removeSeleted when a chosen tag is removed.
        linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlMineMylabel.setLayoutManager(linearLayoutManager);
        rlMineMylabel.setAdapter(labelAdapter);
        labelAdapter.setOnNumberChangeLisenter(new LabelAdapter.NumberChangeLisenter() {
            @Override
            public void numberChanged(int number) {
                // labelAdapter reports count changes here, overwriting the count text.
                tvMineMylableNum.setText(String.valueOf(number));
            }
        });


    }

    /**
     * Removes the tag at the tapped position. When the label is also found in a preset group, it
     * clears that selection and rewrites the count.
     */
    private void removePersonalTagLabel(int position, String labelName) {
        // If labelName is not in the list, only the entry at position is removed, and the count
        // text stays as it was.
        if (mPersonalLabels.indexOf(labelName) == -1) {
            mPersonalLabels.remove(position);
            adapterLabelPersonal.notifyDataChanged();
        } else {
            mPersonalLabels.remove(position);
            adapterLabelPersonal.notifyDataChanged();
            int num = labelAdapter.getItemCount();
            int firstValue = -1, secondValue = 0;
            // Finds the group i and index j of the label; if it occurs more than once the last
            // match wins, and with no match firstValue stays -1 and no selection is cleared.
            for (int i = 0; i < num; i++) {
                for (int j = 0; j < Objects.requireNonNull(labelAdapter.getItem(i)).getLabels().size(); j++) {
                    if (Objects.requireNonNull(labelAdapter.getItem(i)).getLabels().get(j).equals(labelName)) {
                        firstValue = i;
                        secondValue = j;
                    }
                }
            }
            if (firstValue != -1) {
                labelAdapter.removeSeleted(firstValue, secondValue, linearLayoutManager);
            }
            // The count leaves out the placeholder: [a,b,placeholder] has size 2 after a is
            // removed, and 1 is shown.
            tvMineMylableNum.setText(String.valueOf((mPersonalLabels.size() - 1)));
        }

    }

    /**
     * The activity listens to both popups. Cancelling leaves without saving, and confirming runs
     * the upload.
     */
    @Override
    public void onPopCancel() {
        finish();
    }

    @Override
    public void onDoEnsureStep() {
        uploadUserInfoToServer();
    }
}
