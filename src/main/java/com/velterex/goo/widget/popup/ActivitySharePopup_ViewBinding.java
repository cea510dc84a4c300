/*
 * Assigns the ten view fields of the share popup from its inflated layout and nulls them on
 * unbind, following ButterKnife's Unbinder contract. The popup's onCreateContentView calls
 * ButterKnife.bind, which creates this binding, so every field the popup uses is set before
 * setContent or setShareList can touch it.
 */
package com.velterex.goo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velterex.goo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 活动分享弹窗
 */

public class ActivitySharePopup_ViewBinding implements Unbinder {
    private ActivitySharePopup target;

    public ActivitySharePopup_ViewBinding(ActivitySharePopup target, View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_share_head, "field 'ivHead'", CircleImageView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_share_code, "field 'tvCode'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_share_copy, "field 'tvCopy'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_share_close, "field 'ivClose'", ImageView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_share_qr, "field 'ivQr'", ImageView.class);
        target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_pop_activite_share_finger, "field 'ivFinger'", ImageView.class);
        target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_pop_activity_share, "field 'rvShare'", RecyclerView.class);
        target.tvShareSelected = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_share_select, "field 'tvShareSelected'", TextView.class);
        target.btnQr = Utils.findRequiredViewAsType(source, R.id.tv_pop_activate_share_btn, "field 'btnQr'", TextView.class);
        target.tvBuble = Utils.findRequiredViewAsType(source, R.id.tv_pop_activite_share_buble, "field 'tvBuble'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivitySharePopup target = this.target;
        // Clearing target first makes a second unbind throw, and nulling each field lets the popup
        // stop holding the dismissed layout.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvCode = null;
        target.tvCopy = null;
        target.ivClose = null;
        target.ivQr = null;
        target.ivFinger = null;
        target.rvShare = null;
        target.tvShareSelected = null;
        target.btnQr = null;
        target.tvBuble = null;
    }
}
