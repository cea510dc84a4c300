package com.velterex.goo.ui.mine.activity;

import android.Manifest;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velterex.goo.R;
import com.velterex.goo.base.app.BaseCustomActivity;
import com.velterex.goo.model.SetPrivacyBean;
import com.velterex.goo.ui.mine.adapter.SetPrivacyAdapter;
import com.velterex.goo.widget.library.utils.PermissionUtils;
import com.velterex.goo.widget.library.utils.SystemSettingPermissionViewJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私设置: the permissions the app asks for and whether each is open; a tap opens the system
 * settings page of the app, and the list is read again on return.
 */
public class SetPrivacyActivity extends BaseCustomActivity {

    @BindView(R.id.rv_act_set_privacy)
    RecyclerView rvSetPrivacy;

    private final List<SetPrivacyBean> mData = new ArrayList<>();
    private SetPrivacyAdapter mAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_set_privacy;
    }

    @Override
    public void initView() {
        setHeaderTitle(R.string.set_privacy_title);
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
        mAdapter = new SetPrivacyAdapter(mData);
        rvSetPrivacy.setLayoutManager(new LinearLayoutManager(this));
        rvSetPrivacy.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> SystemSettingPermissionViewJumpUtil.jump(this));
    }

    @Override
    public void initData() {}

    @Override
    protected void onResume() {
        super.onResume();
        mData.clear();
        mData.add(item(R.string.set_privacy_location, R.string.set_privacy_location_content, 0, Manifest.permission.ACCESS_FINE_LOCATION));
        mData.add(item(R.string.set_privacy_camera, R.string.set_privacy_camera_content, 1, Manifest.permission.CAMERA));
        mData.add(item(R.string.set_privacy_storage, R.string.set_privacy_storage_content, 2, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        mData.add(item(R.string.set_privacy_audio, R.string.set_privacy_audio_content, 3, Manifest.permission.RECORD_AUDIO));
        mData.add(item(R.string.set_privacy_phone, R.string.set_privacy_phone_content, 4, Manifest.permission.READ_PHONE_STATE));
        mAdapter.notifyDataSetChanged();
    }

    private SetPrivacyBean item(int title, int content, int type, String permission) {
        return new SetPrivacyBean(getString(title), getString(content), type, PermissionUtils.isPermissionGranted(this, permission));
    }
}
