/*
 * Screen with a title bar and a list, whose views are assigned through
 * AreaListActivity_ViewBinding. The left title button just closes it; the right one finishes with
 * a result intent that holds an empty bundle.
 */
package com.velterex.goo.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;

public class AreaListActivity extends BaseCustomActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Both view fields must stay non-private, because the binding class writes them directly using
     * these layout ids.
     */
    @BindView(R.id.tb_act_area_list_top)
    TitleBar           titleBar;
    @BindView(R.id.rlv_area_list_content)
    RecyclerView       mRecyclerView;
    public static final int    TAG_AREA_LIST_RESQUEST_CODE = 66;
    public static final String TAG_AREA_LIST_KEY           = "tag_area_list_key";
    public static final String TAG_AREA_LIST_AREA          = "tag_area_list_area";
    private             String intentName;

    @Override
    public int getContentView() {
        return R.layout.activity_area_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                // The request-code constant is passed as the result code, so a caller compares
                // resultCode with TAG_AREA_LIST_RESQUEST_CODE, not with RESULT_OK.
                setResult(TAG_AREA_LIST_RESQUEST_CODE, intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        stepRecyclerView();
    }

    private void stepRecyclerView() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
