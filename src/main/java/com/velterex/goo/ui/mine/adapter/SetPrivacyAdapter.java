/*
 * Binds each privacy setting into an item_set_privacy row with a title, its content and the
 * permission's on or off state.
 */
package com.velterex.goo.ui.mine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velterex.goo.R;
import com.velterex.goo.model.SetPrivacyBean;

import java.util.List;

public class SetPrivacyAdapter extends BaseQuickAdapter<SetPrivacyBean, BaseViewHolder> {
    public SetPrivacyAdapter(@Nullable List<SetPrivacyBean> data) {
        super(R.layout.item_set_privacy, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SetPrivacyBean item) {
        // The title is "允许" followed by the app name from resources and the item's title. The
        // status reads "已开启" when isOpenPermission is true and "未开启" otherwise.
        helper.setText(R.id.tv_item_set_privacy_title, "允许" + mContext.getResources().getString(R.string.app_name) + item.getTitle());
        helper.setText(R.id.tv_item_set_privacy_content, item.getContent());
        helper.setText(R.id.tv_permission_type, item.isOpenPermission() ? "已开启" : "未开启");
    }
}
