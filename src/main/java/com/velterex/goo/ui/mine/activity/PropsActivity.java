package com.velterex.goo.ui.mine.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.model.PropsBean;
import com.velterex.goo.ui.mine.adapter.PropsAdapter;
import com.velterex.goo.ui.mine.adapter.PropsTopAdapter;
import com.velterex.goo.ui.mine.contract.PropsContract;
import com.velterex.goo.ui.mine.presenter.PropsPresenter;
import com.velterex.goo.widget.library.utils.DialogLoadingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 道具商城: the VIP row on top and the other props below, each with its button and, where the
 * server gives one, a switch for its setting.
 */
public class PropsActivity extends BaseCustomActivity implements PropsContract.View {

    private PropsContract.Presenter presenter;
    private PropsTopAdapter topAdapter;
    private PropsAdapter propsAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_props;
    }

    @Override
    public void initView() {
        setHeaderTitle(R.string.props_title);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
        RecyclerView rvTop = findViewById(R.id.rv_act_props_top);
        RecyclerView rvProps = findViewById(R.id.rv_act_props);
        topAdapter = new PropsTopAdapter(null);
        propsAdapter = new PropsAdapter(null);
        rvTop.setLayoutManager(new LinearLayoutManager(this));
        rvProps.setLayoutManager(new LinearLayoutManager(this));
        rvTop.setAdapter(topAdapter);
        rvProps.setAdapter(propsAdapter);
        presenter = new PropsPresenter(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        DialogLoadingUtil.showLoadingDialog(this);
        presenter.queryPropsStore();
    }

    @Override
    public void showPropsStore(PropsBean data) {
        List<PropsBean.PropsCategoryListBean> categories = data == null ? null : data.getPropsCategoryList();
        if (categories == null || categories.isEmpty()) {
            return;
        }
        topAdapter.setNewData(categories.get(0).getPropsList());
        List<PropsBean.PropsCategoryListBean.PropsListBean> props = new ArrayList<>();
        for (int i = 1; i < categories.size(); i++) {
            if (categories.get(i).getPropsList() != null) {
                props.addAll(categories.get(i).getPropsList());
            }
        }
        propsAdapter.setNewData(props);
    }

    @Override
    public void canClick(boolean canClick) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}
