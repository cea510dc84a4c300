/*
 * Shows a rules popup that lists a detail bean's contents in a RecyclerView under a subtitle. The
 * content is supplied through setContent after construction, once onCreateContentView has bound
 * the views. Taps on the container, the list or the close icon dismiss the popup.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velterex.goo.R;
import com.velterex.goo.model.ShareConfigBean;
import com.velterex.goo.model.UseCheckWechatBean;
import com.velterex.goo.ui.mine.adapter.DetailAdapter;

import razerdp.basepopup.BasePopupWindow;

/**
 * 活动规则弹框
 */

public class ActivityRulePopup extends BasePopupWindow {
    @BindView(R.id.iv_pop_activity_rule_close)
    ImageView ivClose;
    @BindView(R.id.tv_pop_activity_detail_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.rv_pop_activity_detail)
    RecyclerView rvDeatail;
    @BindView(R.id.ct_pop_activity_detail)
    ConstraintLayout ctDetail;
    private Context mContext;
    private UseCheckWechatBean data;

    public ActivityRulePopup(Context context) {
        super(context);
        mContext = context;
        this.data = data;
    }

    /**
     * data must be non-null, because getContents and getPsText are called on it directly. Each
     * call builds a new adapter and layout manager, which replace the earlier ones.
     */
    public void setContent(ShareConfigBean.DetailBean data) {
        // The adapter starts with null data and gets the rows from setNewData once it is attached.
        DetailAdapter detailAdapter = new DetailAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvDeatail.setLayoutManager(manager);
        rvDeatail.setAdapter(detailAdapter);
        detailAdapter.setNewData(data.getContents());
        tvSubtitle.setText(data.getPsText());
        // Three separate tap targets all dismiss, so the user can close the popup from the
        // background, the list or the icon.
        ctDetail.setOnClickListener(v -> dismiss());
        rvDeatail.setOnClickListener(v -> dismiss());
        ivClose.setOnClickListener(v -> dismiss());
    }


    @Override
    public View onCreateContentView() {
        // Inflates the detail layout and binds the four view fields that setContent uses.
        View view = createPopupById(R.layout.popup_activity_detail_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
