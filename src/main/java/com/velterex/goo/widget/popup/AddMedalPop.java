/*
 * Shows a bottom-sliding popup that lists medal names grouped by medal type and reports the user's
 * choice when it closes. The constructor stores the medal list and, when the list is non-null,
 * builds one LabBean group per distinct type in first-seen order for AddMedalAdapter. The
 * adapter's selection callback keeps the latest selected string in mSelectString. onDismiss passes
 * that string to the registered DissmissLisenter, or null if no selection was ever reported.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velterex.goo.R;
import com.velterex.goo.model.LabBean;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.ui.dynamic.adapter.AddMedalAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择勋章popupwindow
 */
public class AddMedalPop extends BasePopupWindow {

    @BindView(R.id.iv_pop_medal_close)
    ImageView ivClose;
    @BindView(R.id.rl_pop_medal)
    RecyclerView rlMedal;
    private Context mContext;
    private List<MedalBean> medalBeanList;
    private DissmissLisenter dissmissLisenter;
    /**
     * Holds the last string reported by the adapter, and stays null until a selection changes.
     */
    private String mSelectString;

    public AddMedalPop(Context context, List<MedalBean> medalBeanList) {
        super(context);
        this.mContext = context;
        this.medalBeanList = medalBeanList;
        // A null list leaves the adapter unset and dismisses at once.
        if (medalBeanList != null) {
            initAdapter();
        } else {
            dismiss();
        }
        ivClose.setOnClickListener(v -> {
            dismiss();
        });


    }


    AddMedalAdapter addMedalAdapter;

    private void initAdapter() {
        addMedalAdapter = new AddMedalAdapter(null);
        // Vertical scrolling is turned off, so the list itself never scrolls vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlMedal.setLayoutManager(linearLayoutManager);
        rlMedal.setAdapter(addMedalAdapter);
        List<String> typeList = new ArrayList<>();
        List<LabBean> labBeans=new ArrayList<>();
        //去重
        LinkedHashSet<String> set=new LinkedHashSet<>(medalBeanList.size());
        for (int i = 0; i < medalBeanList.size(); i++) {
            set.add(medalBeanList.get(i).getType());
        }
        typeList.clear();
        typeList.addAll(set);
        for (int i = 0; i < typeList.size(); i++) {
            LabBean labBean=new LabBean();
            List<String> list=new ArrayList<>();
            labBean.setGroupName(typeList.get(i));
            // Each type gets a full pass over the medals that collects its names in list order, so
            // medals A1, B1, A2 give group A [A1, A2] and group B [B1].
            for (int j = 0; j < medalBeanList.size(); j++) {
                if (typeList.get(i).equals(medalBeanList.get(j).getType())){
                    list.add(medalBeanList.get(j).getMedalName());
                }
            }
            labBean.setLabels(list);
            labBeans.add(labBean);
        }
        addMedalAdapter.setNewData(labBeans);
        addMedalAdapter.bindToRecyclerView(rlMedal);
        addMedalAdapter.setOnSelectChangeLisenter(new AddMedalAdapter.SelectChangeLisenter() {
            @Override
            public void seleteChanged(List<String> selectedList, int groupPos, String selectedString) {
                // Only the string is kept, and the list and group position are ignored, so the
                // latest change wins.
                mSelectString=selectedString;
            }
        });


    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_medal_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The listener is optional, and without it the selection is dropped on close.
        if (dissmissLisenter!=null){
            dissmissLisenter.dissMiss(mSelectString);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The show and dismiss animations slide the popup in from the bottom and out again.
        return AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out);
    }


    public interface DissmissLisenter {
        void dissMiss(String mSelectString);
    }

    public void setOnDissmissLisenter(DissmissLisenter dissmissLisenter) {
        this.dissmissLisenter = dissmissLisenter;
    }
}
