/*
 * Screen for sending user feedback: the user picks at most one category tag, types a message of up
 * to 300 characters and a contact number, then taps the submit button. Text watchers on both
 * inputs keep the button enabled only while both are non-blank. The contact field is prefilled
 * from a stored login phone. Submitting builds a parameter map, hands it to a new presenter and
 * shows a loading dialog; the presenter reports back through showFeedBackResult, and onDestroy
 * unsubscribes it.
 */
package com.velterex.goo.ui.mine.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.ui.mine.adapter.FlowTagAdapter;
import com.velterex.goo.ui.mine.contract.FeedBackContract;
import com.velterex.goo.ui.mine.presenter.FeedBackPresenter;
import com.velterex.goo.widget.CustomTagFlowLayout;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;
import com.velterex.goo.widget.library.utils.NumberUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Description 用户反馈
 */

public class FeedBackActivity extends BaseCustomActivity implements FeedBackContract.View {

    @BindView(R.id.flow_act_feedback)
    CustomTagFlowLayout flowLayout;
    @BindView(R.id.et_act_feedback_input)
    EditText etFeedBack;
    @BindView(R.id.et_act_feedback_phone)
    EditText etContact;
    @BindView(R.id.tv_act_feedback_btn)
    TextView tvBtn;

    /**
     * Caps the feedback length; initData applies it as a LengthFilter, so typed or pasted text
     * past 300 characters is cut off.
     */
    private int mInputMaxLength = 300;
    /**
     * Text of the selected category tag; null until a tag is picked.
     */
    private String type;
    private FeedBackContract.Presenter presenter;

    @Override
    public int getContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        initHeader();
        setBtnEnableStatus();
        setTagFlowInfo();
    }

    @Override
    public void initData() {
        etFeedBack.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInputMaxLength)});
        // If a stored phone is found, setText fires the contact text watcher, which re-runs the
        // button check.
        String telephone = SPUtils.getInstance().getString("key_login_telephone");
        if (!TextUtils.isEmpty(telephone)) {
            etContact.setText(telephone);
        }
    }

    @Override
    public void initListener() {
    }

    private void initHeader() {
        setHeaderTitle(R.string.feedback);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, view -> finish());
    }

    /**
     * Both values are trimmed, so whitespace-only input counts as empty and keeps the button
     * disabled.
     */
    private void setBtnEnableStatus() {
        String feed = etFeedBack.getText().toString().trim();
        String contact = etContact.getText().toString().trim();
        if (TextUtils.isEmpty(feed) || TextUtils.isEmpty(contact)) {
            tvBtn.setEnabled(false);
        } else {
            tvBtn.setEnabled(true);
        }
    }

    /**
     * 设置标签信息
     */
    private void setTagFlowInfo() {
        type = null;
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.FeedBackType));
        // onSelected stores the chosen item's text in type, which doFeedback later sends.
        FlowTagAdapter adapter = new FlowTagAdapter(this, list, 1) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                FeedBackActivity.this.type = getItem(position);
            }
        };
        // Limits the flow to a single selected tag, matching the single type value.
        flowLayout.setMaxSelectCount(1);
        flowLayout.setAdapter(adapter);
    }

    @OnTextChanged(value = R.id.et_act_feedback_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFeedbackChanged(Editable editable) {
        setBtnEnableStatus();
    }

    @OnTextChanged(value = R.id.et_act_feedback_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onContactChanged(Editable editable) {
        setBtnEnableStatus();
    }

    @OnClick(R.id.tv_act_feedback_btn)
    public void doFeedback(View view) {
        // With no tag selected, a fixed default category label is sent instead.
        if (TextUtils.isEmpty(type)) {
            type = "其他";
        }
        String contact = etContact.getText().toString().trim();
        String feed = etFeedBack.getText().toString().trim();
        // These checks repeat the button rule as a guard: each shows a toast and stops before any
        // request is made.
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShort(getString(R.string.please_set_your_contact));
            return;
        }
        if (TextUtils.isEmpty(feed)) {
            ToastUtils.showShort(getString(R.string.feed_back_hint));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("content", feed);
        params.put("mobile", contact);
        // The presenter is stored in a field so that onDestroy can unsubscribe it.
        presenter = new FeedBackPresenter(this);
        presenter.commitFeedBackInfo(params);
        DialogLoadingUtil.showLoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unSubscribe();
        }
    }

    @Override
    public void showFeedBackResult(String result) {
        // Passes false as the fallback value, so a result that does not read as true is shown as a
        // failure.
        boolean success = NumberUtils.parseBoolean(result, false);
        if (success) {
            ToastUtils.showShort("提交成功");
            // Waiting 1500 ms before finishing leaves time for the toast to show before the screen
            // closes.
            tvBtn.postDelayed(this::finish, 1500L);
        } else {
            ToastUtils.showShort("提交失败");
        }
    }
}
